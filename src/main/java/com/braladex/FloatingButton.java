/*
 * Keeps the current screen's floating action menu in static fields so every screen shares one set
 * of handlers. setFloatingButtonControls binds the menu and the background dimmer and keeps the
 * dimmer's visibility in step with the menu. showFloatingButton binds the three menu items to the
 * web view and contact screens. Each call overwrites what an earlier screen stored, so screens
 * call setFloatingButtonControls again on resume. closeFActionMenu and the item handlers need it
 * to have run for the current screen first.
 */
package com.braladex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.braladex.Util.Validation;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class FloatingButton {

    static FloatingActionButton visitWebsiteButton;
    static FloatingActionButton contactUsButton, portfolioButton;
    static FloatingActionMenu floatingActionMenu;
    static FrameLayout bckgroundDimmer;


    public static void showFloatingButton(final Activity activity) {

        floatingActionMenu = activity.findViewById(R.id.material_design_android_floating_action_menu);
        visitWebsiteButton = activity.findViewById(R.id.material_design_floating_action_menu_item1);
        contactUsButton = activity.findViewById(R.id.material_design_floating_action_menu_item2);
        portfolioButton = activity.findViewById(R.id.material_design_floating_action_menu_item3);

        visitWebsiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item handler closes the menu with animation and hides the dimmer itself
                // before leaving the screen.
                floatingActionMenu.close(true);
                bckgroundDimmer.setVisibility(View.GONE);

                // Web content needs a connection, so without one only a toast is shown and the
                // menu stays closed.
                if (Validation.isConnectingToInternet(activity)) {
                    Intent viewIntent = new Intent(activity, WebViewActivity.class);
                    // WebViewActivity reads this code under the VISIT_VALUE key; portfolioButton
                    // sends a different code.
                    viewIntent.putExtra(Constant.APIService.VISIT_VALUE, "001");
                    activity.startActivity(viewIntent);
                } else {
                    Toast.makeText(activity, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingActionMenu.close(true);
                bckgroundDimmer.setVisibility(View.GONE);

                // Contact opens without a connection check; ContactUsActivity checks connectivity
                // only when sending.
                Intent intent = new Intent(activity, ContactUsActivity.class);
                activity.startActivity(intent);
            }
        });

        portfolioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingActionMenu.close(true);
              bckgroundDimmer.setVisibility(View.GONE);

                if (Validation.isConnectingToInternet(activity)) {
                    Intent viewIntent = new Intent(activity, WebViewActivity.class);
                    viewIntent.putExtra(Constant.APIService.VISIT_VALUE, "002");
                    activity.startActivity(viewIntent);
                } else {
                    Toast.makeText(activity, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    public static void setFloatingButtonControls(Activity activity){
        bckgroundDimmer = activity.findViewById(R.id.background_dimmer);
        floatingActionMenu = activity.findViewById(R.id.material_design_android_floating_action_menu);

        // Shows the dimmer while the menu is open and hides it when the menu closes, whatever
        // closed it.
        floatingActionMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {

                if (opened) {
                    bckgroundDimmer.setVisibility(View.VISIBLE);
                } else {
                    bckgroundDimmer.setVisibility(View.GONE);
                }

            }
        });

        // A tap on the dimmer outside the menu closes the menu.
        bckgroundDimmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bckgroundDimmer.setVisibility(View.GONE);
                floatingActionMenu.close(true);
            }
        });

    }

    public static void closeFActionMenu(){
        // Does nothing when the menu is already closed, so back handlers can call it
        // unconditionally.
        if (floatingActionMenu.isOpened()){
            floatingActionMenu.close(true);
            bckgroundDimmer.setVisibility(View.GONE);
        }
    }
}
