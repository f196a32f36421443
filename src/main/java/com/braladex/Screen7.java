/*
 * Reuses every behaviour of Screen6 and changes only the layout it inflates.
 */
package com.braladex;

/**
 * Opened from the about tile: Screen6's back control, floating menu and back-key dialog.
 */
public class Screen7 extends Screen6 {

    @Override
    int layout() {
        return R.layout.activity_screen7;
    }
}
