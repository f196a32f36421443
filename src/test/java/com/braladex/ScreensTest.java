/*
 * Walks the screens through App. Home tiles and floating menu items open their screens, and the
 * back key on home offers logout. Inner screens close on their Back control and ask on the back
 * key. The web screen loads the page that matches the code it was opened with. Each check starts
 * from a fresh App.start.
 */
package com.braladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void homeTilesOpenTheirScreens() {
        String[] tiles = {"About us", "Contact us", "Free quote", "Gallery", "Register contractor"};
        // Paired by index with tiles. The "Contact us" tile opens Screen6, while the menu item
        // with the same label opens ContactUsActivity.
        Class<?>[] screens = {Screen7.class, Screen6.class, Screen3.class, Screen8.class, Screen5.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(tiles[i], screens[i], App.start().press(tiles[i]).top().getClass());
        }
    }

    @Test
    public void backOnHomeAsksToLogoutAndYesLogsOut() {
        App app = App.start();
        // A login email is stored first, so the test can see logout clear it.
        AppPreferance.setLoginEmail(app.top(), "ann@example.com", "userEmail");

        app.press("back");
        assertEquals("dialog: Electrical Contractor App | Do you want to logout? | NO | YES", app.show());
        app.press("NO");
        assertNull(app.dialog());
        assertEquals("ann@example.com", AppPreferance.getLoginEmail(app.top(), "userEmail"));

        Activity home = app.top();
        // YES clears the login email, starts the home intent (kept in leftApp) and finishes the
        // home screen, so no app screen remains.
        app.press("back", "YES");
        assertEquals("", AppPreferance.getLoginEmail(home, "userEmail"));
        assertTrue(app.leftApp.get(0).hasCategory(Intent.CATEGORY_HOME));
        assertNull(app.top());
    }

    @Test
    public void freeQuoteListOpensScreen4() {
        assertEquals(Screen4.class, App.start().press("Free quote", "Request a quote").top().getClass());
    }

    @Test
    public void innerScreensCloseOnBackAndAskOnBackKey() {
        // Each way is the list of presses that reaches one inner screen; the last way presses a
        // menu item by its id name. ContactUsActivity skips the Back-control check below.
        String[][] ways = {{"Free quote"}, {"Free quote", "Request a quote"}, {"Register contractor"},
                {"Contact us"}, {"About us"}, {"Gallery"}, {"menu", "material_design_floating_action_menu_item2"}};
        for (String[] way : ways) {
            App app = App.start().press(way);
            Activity inner = app.top();
            if (!(inner instanceof ContactUsActivity)) {
                assertTrue(app.press("Back").top() != inner && inner.isFinishing());
                // Pressing the way's last word again from the screen below reopens the same kind
                // of screen for the back-key checks.
                inner = app.press(way[way.length - 1]).top();
            }
            FloatingActionMenu menu = app.view("material_design_android_floating_action_menu");
            // Opening the menu shows the dimmer; the back key must close the menu and hide the
            // dimmer before its dialog appears.
            assertTrue(app.press("menu").view("background_dimmer").isShown() && menu.isOpened());
            app.press("back");
            assertFalse(menu.isOpened());
            assertEquals(View.GONE, app.view("background_dimmer").getVisibility());
            app.press("HOME SCREEN");
            assertEquals(Screen2.class, app.top().getClass());
            // HOME SCREEN opens Screen2 on top without finishing the inner screen, so Screen2 is
            // popped by hand to put the inner screen back on top.
            app.screens.pop();
            app.press("back", "PREVIOUS SCREEN");
            assertTrue(inner.getClass().getSimpleName(), inner.isFinishing());
        }
    }

    @Test
    public void floatingMenuOpensItsScreens() {
        App app = App.start().press("menu");
        assertEquals(View.VISIBLE, app.view("background_dimmer").getVisibility());
        // Tapping the dimmer by id closes the menu and hides the dimmer again.
        app.press("background_dimmer");
        assertEquals(View.GONE, app.view("background_dimmer").getVisibility());
        assertFalse(((FloatingActionMenu) app.view("material_design_android_floating_action_menu")).isOpened());

        assertEquals(ContactUsActivity.class, App.start().press("menu", "Contact us").top().getClass());
        assertEquals("001", page(App.start().press("menu", "Visit website")));
        assertEquals("002", page(App.start().press("menu", "Portfolio")));

        // Offline, Portfolio leaves the home screen on top and toasts instead of opening the web
        // screen.
        app = App.start().press("offline", "menu", "Portfolio");
        assertEquals(Screen2.class, app.top().getClass());
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageFollowsTheCode() {
        assertEquals(Constant.APIService.VISIT_WEBSITE, url(App.start().press("menu", "Visit website")));
        assertEquals(Constant.APIService.PORTFOLIO_WEBISITE, url(App.start().press("menu", "Portfolio")));
    }

    private static String page(App app) {
        return app.top().getIntent().getStringExtra(Constant.APIService.VISIT_VALUE);
    }

    private static String url(App app) {
        return shadowOf((WebView) app.view("webView")).getLastLoadedUrl();
    }
}
