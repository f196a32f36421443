/*
 * Reads and writes two email strings in the private SharedPreferences file named by
 * SHARED_PREFERENCE_NAME. Getters return an empty string when nothing has been stored, and setters
 * commit before returning.
 */
package com.braladex;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferance  {

    public static final String SHARED_PREFERENCE_NAME = "test";

    public  static  final String EMAIL = "email";
    public static final String EMAIL_LOGIN = "loginEmail";

    public static String getEmail(Context context){

        SharedPreferences prfs = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return prfs.getString(EMAIL, "");
    }


    public static String getEmailIDValue(Context context, String Key){

        SharedPreferences prfs = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return prfs.getString(EMAIL, "");
    }
    public static void setEmail(Context context, String value, String Key){

        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCE_NAME, context.MODE_PRIVATE).edit();
        editor.putString(EMAIL, value);
        // commit writes synchronously on the calling thread, so a getter called right afterwards
        // sees the new value.
        editor.commit();
    }


    /**
     * Screen2 stores an empty string here on logout. getLoginEmail cannot tell that apart from a
     * value that was never stored.
     */
    public static void setLoginEmail(Context context, String value, String Key) {

        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCE_NAME, context.MODE_PRIVATE).edit();
        editor.putString(EMAIL_LOGIN, value);
        editor.commit();

    }


    public static String getLoginEmail(Context context, String Key){

        SharedPreferences prfs = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return prfs.getString(EMAIL_LOGIN, "");
    }
}
