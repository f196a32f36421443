/*
 * Builds one shared Retrofit on the first getClient call and returns that same instance to every
 * later caller. The base URL is therefore read only once, and setting the property after the first
 * call changes nothing.
 */
package com.braladex;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for ApiInterface. The system property "braladex.backend" replaces BASE_URL, so the
 * app can be pointed at a backend on this machine.
 */
class ApiClient {

    private static Retrofit retrofit;

    static Retrofit getClient() {
        if (retrofit == null) {
            // The Handler is bound to the main looper, so each response callback is posted to the
            // UI thread and runs after any work already queued there.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("braladex.backend", Constant.APIService.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, where views and toasts can be used.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            mainHandler.post(runnable);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
