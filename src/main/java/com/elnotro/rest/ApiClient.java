package com.elnotro.rest;

import android.os.Handler;
import android.os.Looper;

import com.elnotro.util.UpdateValues;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for UpdateValues.BaseURL, anew when that setting changes. Callbacks
 * run on the main thread, where the screens touch their views.
 */
public class ApiClient {
    private static Retrofit retrofit = null;

    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(UpdateValues.BaseURL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UpdateValues.BaseURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
        }
        return retrofit;
    }
}
