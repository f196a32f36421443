/*
 * Drives the real activities under Robolectric: start opens the launcher activity, and press turns
 * each word into one user action. After every word, settle runs queued main-thread work, waits
 * while a ProgressDialog shows, opens every activity that was started, and drops finished ones.
 * screens is a stack with the newest activity on top. Intents with no component are collected in
 * leftApp instead of being opened. show renders the top screen or the open dialog as one line of
 * text, for assertions and printing.
 */
package com.braladex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.clans.fab.Label;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app under Robolectric, started as a launcher starts it, and a user's presses: "back", a
 * dialog's button, "menu" (the floating menu's own button), an id's name or a word on the screen
 * to tap, "id=text" to type into a field, and "offline" to take the network down.
 */
class App {
    /**
     * Newest first: open pushes and top peeks at the same end, so top() is the latest opened
     * screen that has not finished, or null when none is left.
     */
    final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Implicit intents, such as the home intent sent on logout, which have no activity class that
     * open could build.
     */
    final List<Intent> leftApp = new ArrayList<>();

    static App start() {
        Context context = RuntimeEnvironment.getApplication();
        App app = new App();
        // The launcher intent resolved from the app's manifest; a null here would make open throw.
        app.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return app;
    }

    Activity top() {
        return screens.peek();
    }

    AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing support AlertDialog counts. A ProgressDialog (a framework AlertDialog) or
        // a dismissed dialog gives null, so press treats the word as a screen press.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    <T extends View> T view(String idName) {
        Activity activity = top();
        // An unknown name gives id 0, which matches no view, so the result is null and press falls
        // back to searching by text.
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    App press(String... words) {
        for (String word : words) {
            AlertDialog dialog = dialog();
            // back is tested before the dialog branch, so it reaches the activity even while a
            // dialog is showing.
            if (word.equals("back")) {
                top().onBackPressed();
            } else if (dialog != null) {
                // While a dialog shows, every word is taken as a button label. A word matching
                // neither button does nothing, and no other kind of press can happen.
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    Button button = dialog.getButton(which);
                    if (button.getText().toString().equals(word)) button.performClick();
                }
            } else if (word.equals("offline")) {
                // With no active network, Validation.isConnectingToInternet returns false for the
                // rest of this test.
                shadowOf(top().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            } else if (word.equals("menu")) {
                ((FloatingActionMenu) view("material_design_android_floating_action_menu")).toggle(false);
            } else if (word.contains("=")) {
                ((EditText) view(word.substring(0, word.indexOf('=')))).setText(word.substring(word.indexOf('=') + 1));
            } else {
                // The word is tried first as an id name, then as a shown floating menu item's
                // label, then as any shown TextView's text.
                View target = view(word);
                // A shown menu item covers the screen's own words.
                if (target == null) target = find(top().getWindow().getDecorView(), word, FloatingActionButton.class);
                if (target == null) target = find(top().getWindow().getDecorView(), word, TextView.class);
                while (!target.isClickable()) target = (View) target.getParent();
                // The loop above climbs from the found view to its nearest clickable ancestor,
                // since text often sits inside a clickable tile. A word that matches nothing
                // leaves target null and the press throws NullPointerException.
                target.performClick();
            }
            // Settling after each word lets the next word see the screens and dialogs the previous
            // one opened.
            settle();
        }
        return this;
    }

    /** Runs what the presses posted, waits for the backend's reply, and follows started screens. */
    void settle() {
        // At most 200 rounds of 25 ms, about five seconds. ApiClient posts Retrofit callbacks to
        // the main looper, so each idle() runs any reply that has meanwhile arrived on the network
        // thread. The loop stops at once when no ProgressDialog is showing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog progress = ShadowDialog.getLatestDialog();
            if (!(progress instanceof ProgressDialog && progress.isShowing())) break;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Intent next;
        // Each started intent is removed as it is returned, so none is opened twice. Intents
        // started by a screen opened here are picked up by the same loop.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // A null component means an implicit intent, such as CATEGORY_HOME, with no class to
            // build.
            if (next.getComponent() == null) leftApp.add(next);
            else open(next);
        }
        // Any screen that called finish() is dropped wherever it sits in the stack, so top() moves
        // to the screen below.
        screens.removeIf(Activity::isFinishing);
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // report isShown when press searches them.
            screens.push(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first, children in order, returning the first match. Label views are skipped because
     * they repeat a menu button's text; the FloatingActionButton is searched for instead, and its
     * label text is compared.
     */
    private static View find(View view, String word, Class<?> kind) {
        if (kind.isInstance(view) && !(view instanceof Label) && shown(view) && word.equals(view instanceof TextView
                ? ((TextView) view).getText().toString() : ((FloatingActionButton) view).getLabelText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word, kind);
            if (found != null) return found;
        }
        return null;
    }

    /** A closed menu's items and labels may still be drawn while their hiding animation waits. */
    private static boolean shown(View view) {
        // The menu's own toggle button is also a child of FloatingActionMenu, so it counts as
        // hidden while the menu is closed; press reaches it by id through view instead.
        return view.isShown() && !(view.getParent() instanceof FloatingActionMenu
                && !((FloatingActionMenu) view.getParent()).isOpened());
    }

    /** The screen's class and the words it shows, or the open dialog's. */
    String show() {
        AlertDialog dialog = dialog();
        if (dialog != null) {
            return "dialog: " + words(dialog.getWindow().getDecorView(), new StringBuilder());
        }
        // With no screen left, the intents in leftApp tell where the app went, for example the
        // home intent after logout.
        return top() == null ? "no screen of the app is open" + (leftApp.isEmpty() ? "" : "; opened " + leftApp)
                : top().getClass().getSimpleName() + ": " + words(top().getWindow().getDecorView(), new StringBuilder());
    }

    private static StringBuilder words(View view, StringBuilder out) {
        if (view instanceof TextView && shown(view)) {
            TextView text = (TextView) view;
            // An empty field shows its hint, and a field error follows in parentheses, so the
            // output shows validation results.
            CharSequence word = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (word != null && word.length() > 0) out.append(out.length() > 0 ? " | " : "").append(word);
            if (text.getError() != null) out.append(" (").append(text.getError()).append(")");
        }
        if (view instanceof WebView) {
            // A WebView has no text views, so it is shown as the URL Robolectric recorded as last
            // loaded.
            out.append(out.length() > 0 ? " | " : "").append("page ").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            words(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
