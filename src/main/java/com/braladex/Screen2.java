/*
 * Home screen that opens five other screens from its buttons and carries the shared floating menu.
 * Back asks whether to log out. On yes, it clears the stored login email, brings up the device
 * home screen, finishes this activity and those below it with the same affinity, and signs out of
 * Firebase.
 */
package com.braladex;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

public class Screen2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used only on logout, to sign out.
     */
    private FirebaseAuth mAuth;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen2);

        mAuth = FirebaseAuth.getInstance();

        init();

        // Bound after setContentView so the menu and dimmer views already exist.
        FloatingButton.setFloatingButtonControls(this);
        FloatingButton.showFloatingButton(this);



    }

    private void init() {
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.contactUs).setOnClickListener(this);
        findViewById(R.id.freeQuote).setOnClickListener(this);
        findViewById(R.id.registerContractor).setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tap starts a new screen on top without finishing this one.
        switch (view.getId()){
            case R.id.about:
                startActivity(new Intent(this,Screen7.class));
                break;
            case R.id.contactUs:
                startActivity(new Intent(this,Screen6.class));
                break;
            case R.id.freeQuote:
                startActivity(new Intent(this,Screen3.class));
                break;
            case R.id.gallery:
                startActivity(new Intent(this,Screen8.class));
                break;
            case R.id.registerContractor:
                startActivity(new Intent(this,Screen5.class));
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-points FloatingButton at this screen's views after another screen replaced them.
        FloatingButton.setFloatingButtonControls(this);
    }

    @Override
    public void onBackPressed() {
        FloatingButton.closeFActionMenu();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Electrical Contractor App");

        // Setting Dialog Message
        alertDialog.setMessage("Do you want to logout?");

        // Setting Icon to Dialog
        alertDialog.setIcon(R.mipmap.app_icon);

        // Setting Positive "Yes" Btn
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(DialogInterface dialog, int which) {

                        // Stores an empty string, the same value getLoginEmail returns when
                        // nothing was ever stored, so the login email reads as absent.
                        AppPreferance.setLoginEmail(Screen2.this, "", "userEmail");
                        // Launching the device home with NEW_TASK brings the launcher to the front
                        // before finishAffinity closes this screen and those below it with the
                        // same affinity.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Screen2.this.finishAffinity();
                        // Runs after finishAffinity, which schedules the finishing and returns, so
                        // the sign-out still happens.
                        mAuth.signOut();

                    }
                });

        // Setting Negative "NO" Btn
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    // An empty handler is enough, because the dialog closes itself when a button
                    // is tapped.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialog.show();
    }
}
