package com.platform;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the platform: keeps the application context for the helpers that have no
 * Context of their own, and whether the app is active (in the foreground).
 */
public class BaseApplication extends Application {

    public static Context appContext;

    public static Context context;

    public static Application instance;

    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
    }
}
