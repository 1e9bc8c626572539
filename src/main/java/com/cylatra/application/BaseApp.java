package com.cylatra.application;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the classes that have no context of their own.
 */
public class BaseApp extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * Null until BaseApp.onCreate has run, so callers must run after application start.
     */
    public static Context getContext() {
        return sContext;
    }
}
