/*
 * Screen opened by Screen2's registerContractor button, with a back button and the shared floating
 * menu. The system back key brings up a dialog choosing the previous screen or Screen2, and the
 * menu is rebound on resume and on each key press.
 */
package com.braladex;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

public class Screen5 extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen5);
        init();
    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(this);
        // setFloatingButtonControls comes before showFloatingButton, so the dimmer is stored
        // before any item handler can run.
        FloatingButton.setFloatingButtonControls(this);
        FloatingButton.showFloatingButton(this);


    }

    @Override
    public void onClick(View view) {
        // Only the back button routes here, and it finishes without asking.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onResume() {
        // Another screen may have overwritten FloatingButton's static views while this one was
        // hidden.
        FloatingButton.setFloatingButtonControls(this);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FloatingButton.setFloatingButtonControls(this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // If the menu is open, it is closed and the dimmer hidden before the dialog appears.
        FloatingButton.closeFActionMenu();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Electrical Contractor App");

        // Setting Icon to Dialog
        alertDialog.setIcon(R.mipmap.app_icon);

        alertDialog.setPositiveButton("PREVIOUS SCREEN",
                new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                });
        alertDialog.setNegativeButton("HOME SCREEN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                Intent intent = new Intent(Screen5.this, Screen2.class);
                startActivity(intent);

            }
        });

        alertDialog.show();
    }
}
