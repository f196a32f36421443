/*
 * Runs the contact form end to end against ContactServer.handle, served by a real HTTP server on
 * loopback. Each test opens the form from the home screen's floating menu, types with App.press,
 * sends, and checks the toast, whether the form finished and what the server kept. One server
 * serves the whole class, and its port goes into the braladex.backend property before any screen
 * opens, so ApiClient's first Retrofit points at it. Tests replace the backend handler to script
 * refusals, errors and held replies.
 */
package com.braladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import backend.ContactServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    /**
     * Values that pass every rule, typed as "id=text". The mobile number has 10 digits, within the
     * 10 to 13 allowed.
     */
    private static final String[] VALID = {"edt_userName=Ann Lee", "edt_userEmail=ann@example.com",
            "edt_userContactus=9876543210", "message=Please call me"};
    /**
     * Port 0 lets the system pick a free port; the chosen port is read back for the property.
     */
    private static HttpServer server;
    /**
     * Volatile because the server's thread reads it while the test thread replaces it.
     */
    private static volatile HttpHandler backend;

    /** The app is pointed at the backend stand-in, through a server whose handler a test may swap. */
    @Before
    public void pointAppAtStandIn() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // The context calls whatever backend holds at request time, so a test can change the
            // reply without restarting the server.
            server.createContext(ContactServer.PATH, exchange -> backend.handle(exchange));
            server.start();
            System.setProperty("braladex.backend", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        // Reset for every test, so a handler swapped by an earlier test does not carry over, and
        // MESSAGES starts empty so get(0) is this test's message.
        backend = ContactServer::handle;
        ContactServer.MESSAGES.clear();
    }

    private static App contactForm() {
        // With the menu open, the menu item's label is matched before the home tile with the same
        // text, which would open Screen6 instead of the form.
        return App.start().press("menu", "Contact us");
    }

    @Test
    public void validFormIsSentAndThanked() {
        App app = contactForm();
        Activity form = app.top();
        app.press(VALID).press("Send");

        // The kept body must carry method "contack_us" as spelled, the typed fields, and
        // wireframe_name "Tenants" and wireframe "1", which the form adds without any typing here.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you for contacting us"));
        assertTrue(form.isFinishing());
        JsonObject kept = ContactServer.MESSAGES.get(0);
        assertEquals("contack_us", kept.get("method").getAsString());
        assertEquals("Ann Lee|ann@example.com|9876543210|Please call me|Tenants|1", String.join("|",
                kept.get("name").getAsString(), kept.get("email").getAsString(), kept.get("mobileNo").getAsString(),
                kept.get("message").getAsString(), kept.get("wireframe_name").getAsString(), kept.get("wireframe").getAsString()));
    }

    @Test
    public void fieldErrorsStopAtTheFirstBadField() {
        App app = contactForm();
        // Each step fixes the previous field and breaks the next one, so every Send reports
        // exactly one error, in the order name, email, mobile, message. Three spaces fail the name
        // rule because a letter is required, "ann@" fails the email pattern, and "12345" has too
        // few digits.
        String[][] steps = {{"edt_userName=", "edt_userName", "Enter your name"},
                {"edt_userName=   ", "edt_userName", "Enter valid name"}, {"edt_userName=Ann Lee", "edt_userEmail", "Enter email id"},
                {"edt_userEmail=ann@", "edt_userEmail", "Enter valid email id"},
                {"edt_userEmail=ann@example.com", "edt_userContactus", "Enter mobile no"},
                {"edt_userContactus=12345", "edt_userContactus", "Enter valid mobile no"},
                {"edt_userContactus=9876543210", "message", "Enter your message"}};
        for (String[] step : steps) {
            app.press(step[0], "Send");
            EditText field = app.view(step[1]);
            assertEquals(step[2], String.valueOf(field.getError()));
            // Cleared so the next step's assertion sees only the error that Send just set.
            field.setError(null);
        }
        // No step reached the server, since every Send had an invalid field.
        assertTrue(ContactServer.MESSAGES.isEmpty());
    }

    @Test
    public void offlineToastsAndSendsNothing() {
        // offline is pressed after typing but before Send, so the check made on Send is what stops
        // the request.
        App app = contactForm().press(VALID).press("offline", "Send");
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        assertTrue(ContactServer.MESSAGES.isEmpty());
        assertEquals(ContactUsActivity.class, app.top().getClass());
    }

    @Test
    public void refusalToastsItsMessageAndErrorsOnlyCloseTheDialog() {
        // The reply is HTTP 200 with "400" in its status field: refusal is carried in the JSON
        // body, and the form toasts result[0].msg and stays open.
        backend = exchange -> {
            byte[] reply = "{\"status\":\"400\",\"result\":[{\"msg\":\"Email already used\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        };
        App app = contactForm().press(VALID).press("Send");
        assertEquals("Email already used", ShadowToast.getTextOfLatestToast());
        assertFalse(app.top().isFinishing());

        backend = exchange -> {
            // HTTP 500 with no body (-1) is delivered by Retrofit as an unsuccessful response with
            // no body. The asserts require that the form only closes its progress dialog, with no
            // toast and without finishing.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        };
        // Cleared so the null check below can prove that this Send raised no toast.
        ShadowToast.reset();
        app.press("Send");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(app.top().isFinishing());
    }

    @Test
    public void closingTheScreenMidSendDismissesTheDialog() {
        // The handler holds its reply until released, so the request is still pending when the
        // activity is recreated.
        CountDownLatch reply = new CountDownLatch(1);
        backend = exchange -> {
            try {
                reply.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            ContactServer.handle(exchange);
        };
        App app = contactForm().press(VALID);
        // Clicked directly rather than through press, since press would settle and wait about five
        // seconds on the progress dialog while the reply is held.
        app.view("send").performClick();
        Activity form = app.top();
        // recreate destroys this activity and builds a new one; the dialog shown by the old one
        // must not stay showing.
        form.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Read while the request is still pending, before the reply is released.
        boolean leftShowing = ShadowDialog.getLatestDialog().isShowing();
        reply.countDown();
        // Releasing the latch frees the server thread, and settle runs the late callback after the
        // old activity is gone.
        app.settle();
        assertFalse(leftShowing);
    }

    @Test
    public void touchingTheBackgroundHidesTheKeyboard() {
        App app = contactForm();
        EditText name = app.view("edt_userName");
        name.requestFocus();
        // The shadow is told the current focus too, so code reading getCurrentFocus finds the name
        // field.
        shadowOf(app.top()).setCurrentFocus(name);
        InputMethodManager keyboard = (InputMethodManager) app.top().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(name, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        long now = SystemClock.uptimeMillis();
        // A touch down at (5, 5) on the mainview view, outside the field, must hide the soft
        // keyboard.
        app.view("mainview").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
