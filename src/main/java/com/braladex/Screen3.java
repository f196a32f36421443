/*
 * Screen with a back button and a list button that opens Screen4, plus the shared floating menu.
 * It rebinds the menu on resume and on every key press. On back, it offers the previous screen or
 * the home screen.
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

public class Screen3 extends AppCompatActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen3);
        init();
        // showFloatingButton runs before setFloatingButtonControls here. Its handlers read the
        // dimmer only when tapped, and by then both calls have run.
        FloatingButton.showFloatingButton(this);
        FloatingButton.setFloatingButtonControls(this);


    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.list).setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // Closes this screen directly, skipping the dialog that onBackPressed shows.
                finish();
                break;
            case R.id.list:
               startActivity(new Intent(this,Screen4.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        // Rebinds before super, so the static fields point at this screen again after another
        // screen replaced them.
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
        // Closes an open menu before showing the dialog so the dimmer does not stay over it.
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
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens Screen2 while leaving this screen unfinished.
                Intent intent = new Intent(Screen3.this, Screen2.class);
                startActivity(intent);

            }
        });

        alertDialog.show();
    }
}
