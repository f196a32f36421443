/*
 * Shows a fixed layout with a back control that finishes the screen, plus the shared floating
 * menu. Subclasses override only layout(), so onCreate, the menu wiring and the back-key dialog
 * are common to all three screens. The back key never leaves directly: it closes the menu and asks
 * whether to finish this screen or to start Screen2, which is opened on top without finishing this
 * one.
 */
package com.braladex;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Opened from the contactUs tile. Its only control is back, plus the shared floating menu;
 * Screen7 and Screen8 are the same screen with their own layouts.
 */
public class Screen6 extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the overridable layout(), so subclasses reuse everything else.
        // Each of their layouts must contain the back id, or findViewById gives null and
        // setOnClickListener throws.
        setContentView(layout());
        findViewById(R.id.back).setOnClickListener(this);
        FloatingButton.setFloatingButtonControls(this);
        FloatingButton.showFloatingButton(this);
    }

    int layout() {
        return R.layout.activity_screen6;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        FloatingButton.setFloatingButtonControls(this);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FloatingButton.setFloatingButtonControls(this);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * super.onBackPressed is never called, so the back key by itself never closes the screen; only
     * a dialog button does.
     */
    @Override
    public void onBackPressed() {
        // The menu is closed before the dialog is shown; ScreensTest checks that the menu is
        // closed and its dimmer is GONE after back.
        FloatingButton.closeFActionMenu();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Electrical Contractor App");
        alertDialog.setIcon(R.mipmap.app_icon);
        alertDialog.setPositiveButton("PREVIOUS SCREEN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setNegativeButton("HOME SCREEN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Screen2 is started without finish(), so this screen stays underneath it on the
                // back stack.
                startActivity(new Intent(Screen6.this, Screen2.class));
            }
        });
        alertDialog.show();
    }
}
