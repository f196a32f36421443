/*
 * Checks rules that need no screen: how AppPreferance stores and reads back the two emails, and
 * sample inputs on both sides of the Validation field rules.
 */
package com.braladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braladex.Util.Validation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void preferencesReadBackTheEmails() {
        Context context = RuntimeEnvironment.getApplication();
        // setEmail and setLoginEmail keep separate values under the same key name: getEmail and
        // getEmailIDValue read the first, and getLoginEmail reads the second.
        AppPreferance.setEmail(context, "ann@example.com", "userEmail");
        AppPreferance.setLoginEmail(context, "lee@example.com", "userEmail");
        assertEquals("ann@example.com", AppPreferance.getEmail(context));
        assertEquals("ann@example.com", AppPreferance.getEmailIDValue(context, "userEmail"));
        assertEquals("lee@example.com", AppPreferance.getLoginEmail(context, "userEmail"));
    }

    @Test
    public void fieldRules() {
        assertTrue(Validation.isValidName("Ann Lee"));
        // "Ann 2" fails on the digit, "ann@example" fails because Android's email pattern needs a
        // dot in the domain, and a space inside the number fails the phone rule.
        assertFalse(Validation.isValidName("Ann 2"));
        assertTrue(Validation.isValidEmail("ann@example.com"));
        assertFalse(Validation.isValidEmail("ann@example"));
        assertTrue(Validation.isValidPhoneNumber("+919876543210"));
        assertFalse(Validation.isValidPhoneNumber("98765 43210"));
    }
}
