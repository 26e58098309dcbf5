package com.dradadex.xk.application;

import android.content.SharedPreferences;

/** The app's Application: the app-wide context and its settings. */
public class Application extends android.app.Application {
    public static Application instance;
    public static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }
}
