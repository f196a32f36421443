/*
 * Static, stateless checks. The string checks throw NullPointerException on null input rather than
 * returning false.
 */
package com.braladex.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

/**
 * Checks for the contact form's fields and for the network.
 */
public class Validation {

    /**
     * Letters and spaces, with at least one letter; a name of spaces only is not valid.
     */
    public static boolean isValidName(String name) {
        // matches must cover the whole string. \p{L} accepts letters of any script, so "José"
        // passes, while "Ann 2" fails on the digit.
        return name.matches("[\\p{L} ]*\\p{L}[\\p{L} ]*");
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 10 to 13 digits with an optional leading +, nothing else.
     */
    public static boolean isValidPhoneNumber(String number) {
        return number.matches("\\+?\\d{10,13}");
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
