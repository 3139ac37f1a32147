/*
 * Thin wrappers over SharedPreferences in private mode. Each call opens the named file, then reads
 * or writes one string or boolean key, or clears the whole file.
 */
package com.lanmevio.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    /**
     * These names are public and not final, so any caller can reassign them, and later reads and
     * writes then go to a different file.
     */
    public static String userPrefsName = "user";
    public static String storagePrefsName = "storage";

    public static String getString(Context context, String name, String key) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key gives an empty string, never null.
        return sp.getString(key, "");
    }

    public static void putString(Context context, String name, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting failure.
        editor.apply();
    }

    /**
     * The argument order here is name first, then context, unlike the other methods.
     */
    public static void clearPrefs(String prefsName, Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
