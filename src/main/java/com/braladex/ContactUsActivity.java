/*
 * Contact form screen. It checks name, email, mobile number and message in that order, and when
 * all pass and the device is online it posts them to the contact endpoint through Retrofit. A
 * blocking progress dialog covers the request. A 200 status thanks the user and closes the screen,
 * and a 400 status shows the server's message. The shared floating menu is bound on create, resume
 * and each key press, and back asks whether to go to the previous screen or the home screen.
 */
package com.braladex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.braladex.Util.Validation;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {
    FloatingActionButton fab;
    RelativeLayout mainlayout;

    private EditText edt_userName;
    /**
     * Replaced by a new dialog on every send; onDestroy dismisses only the latest one.
     */
    ProgressDialog pDialog;
    private EditText edt_userEmail;
    private EditText edt_userContactus;
    private EditText message;
    private Button send;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton, floatingActionButton0, floatingActionButton1, floatingActionButton2, floatingActionButton3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        // Both calls store this screen's views in FloatingButton's static fields, replacing those
        // of the screen that opened this one.
        FloatingButton.setFloatingButtonControls(this);
        FloatingButton.showFloatingButton(this);

        mainlayout = findViewById(R.id.mainview);
        // Any touch on the root layout hides the soft keyboard if a view has focus. Returning
        // false leaves the touch unconsumed, so normal handling goes on.
        mainlayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                View current = getCurrentFocus();
                if (current != null) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(current.getWindowToken(), 0);
                }
                return false;
            }
        });

        init();
        listener();
    }


    private void init() {

        edt_userName = findViewById(R.id.edt_userName);
        edt_userEmail = findViewById(R.id.edt_userEmail);
        edt_userContactus = findViewById(R.id.edt_userContactus);
        message = findViewById(R.id.message);
        send = findViewById(R.id.send);
    }


    private void listener() {


        send.setOnClickListener(this);
    }

    /**
     * Only the send button uses this listener. The checks stop at the first failure, so each tap
     * marks at most one field. For example, an empty name together with a bad email marks only the
     * name.
     */
    @Override
    public void onClick(View v) {


        // The name emptiness test does not trim, so a name made only of spaces goes on to
        // isValidName.
        if (edt_userName.getText().toString().length() == 0) {
            edt_userName.setError("Enter your name");
        } else if (!Validation.isValidName(String.valueOf(edt_userName.getText()))) {
            edt_userName.setError("Enter valid name");
        } else if (edt_userEmail.getText().toString().trim().length() == 0) {
            edt_userEmail.setError("Enter email id");
        } else if (!Validation.isValidEmail(edt_userEmail.getText().toString().trim())) {
            edt_userEmail.setError("Enter valid email id");
        } else if (edt_userContactus.getText().toString().trim().length() == 0) {
            edt_userContactus.setError("Enter mobile no");
        } else if (!Validation.isValidPhoneNumber(edt_userContactus.getText().toString())) {
            edt_userContactus.setError("Enter valid mobile no");
        } else if (message.getText().toString().trim().length() == 0) {
            message.setError("Enter your message");
        } else {
            if (Validation.isConnectingToInternet(this)) {
                callData();
            } else {
                Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the trimmed field values into the request. wireframe_name and wireframe are fixed
     * values sent with every request.
     */
    private void callData() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", Constant.APIService.METHOD_CONTACT);
        jsonObject.addProperty("name", edt_userName.getText().toString().trim());
        jsonObject.addProperty("email", edt_userEmail.getText().toString().trim());
        jsonObject.addProperty("mobileNo", edt_userContactus.getText().toString().trim());
        jsonObject.addProperty("message", message.getText().toString().trim());
        jsonObject.addProperty("wireframe_name", "Tenants");
        jsonObject.addProperty("wireframe", "1");

        onContactData(jsonObject);

    }

    private void onContactData(JsonObject jsonObject) {
        // A new dialog is created for each send. It cannot be cancelled and blocks further taps
        // until a response, a failure or closing the screen dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);

        // enqueue runs the call off the main thread, and on Android Retrofit delivers the
        // callbacks back on the main thread, so they can touch views and dialogs.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.contact(jsonObject);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    pDialog.dismiss();
                    return;
                }
                Log.d("onResponse", response.body().toString());
                JSONObject jsonObject;
                try {
                    // The Gson body is turned to text and parsed again as org.json. A missing
                    // status or result field throws JSONException, which is caught, so the dialog
                    // below is still dismissed.
                    jsonObject = new JSONObject(response.body().toString());
                    // status is read as a string and compared ignoring case. Any value other than
                    // 200 or 400 just dismisses the dialog, with no message.
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Shows the thanks toast once per element of result. Two elements show it
                        // twice, and an empty array closes the screen with no toast.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonArray.getJSONObject(0);

                            Toast.makeText(ContactUsActivity.this, "Thank you for contacting us one of the person from our company will contact you soon", Toast.LENGTH_LONG).show();

                        }
                        finish();
                    } else if (jsonObject.getString("status").equalsIgnoreCase("400")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Only the first element's msg is shown; an empty result array throws and
                        // is caught.
                        JSONObject jsonObject2 = jsonArray.getJSONObject(0);
                        Toast.makeText(ContactUsActivity.this, jsonObject2.getString("msg"), Toast.LENGTH_LONG).show();
                        Log.d("onResponse", jsonObject2.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                pDialog.dismiss();


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failures only close the dialog. The form keeps its input and no message is
                // shown, so the user can tap send again.
                pDialog.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        // FloatingButton's static fields point at whichever screen bound them last. After
        // returning from another screen, that is the other screen, so they are rebound here.
        FloatingButton.setFloatingButtonControls(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A reply that comes later dismisses the dialog again, which does nothing.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Rebinds the floating menu on every key press, before the default key handling runs.
        FloatingButton.setFloatingButtonControls(this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Closes the floating menu first if it is open, then offers two ways out instead of a
        // plain back.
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
        // Starts Screen2 without finishing this screen. Dismissing the dialog without choosing
        // keeps the user here.
        alertDialog.setNegativeButton("HOME SCREEN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(ContactUsActivity.this, Screen2.class);
                startActivity(intent);

            }
        });

        alertDialog.show();
    }

}
