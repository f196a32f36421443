/*
 * Prints the launched home screen, then replays the press property one word at a time. Each
 * printed line shows the pressed word, any toast it raised and the screen that results.
 */
package com.braladex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: opens the launcher's screen and prints what it shows, then presses the
 * comma-separated words of -Dpress, printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeScreen() {
        App app = App.start();
        assertEquals(Screen2.class, app.top().getClass());
        System.out.println(app.show());
        // An unset property splits into one empty word, which is skipped.
        for (String word : System.getProperty("press", "").split(",")) {
            if (word.isEmpty()) continue;
            app.press(word.trim());
            String toast = ShadowToast.getTextOfLatestToast();
            System.out.println("[" + word.trim() + "] " + (toast == null ? "" : "toast \"" + toast + "\"; ") + app.show());
            // Reset so that each toast is printed only after the press that raised it.
            ShadowToast.reset();
        }
    }
}
