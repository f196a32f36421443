/*
 * Reuses every behaviour of Screen6 and changes only the layout it inflates.
 */
package com.braladex;

/**
 * Opened from the gallery tile: Screen6's back control, floating menu and back-key dialog.
 */
public class Screen8 extends Screen6 {

    @Override
    int layout() {
        return R.layout.activity_screen8;
    }
}
