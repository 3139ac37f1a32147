package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for small values of the shared modules; init(Context) must run first,
 * in the Application's onCreate.
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "appcommon_data";

    private static SharedPreferencesHelper instance;

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPreferencesHelper(context.getApplicationContext());
    }

    public static SharedPreferencesHelper getInstance() {
        return instance;
    }

    /**
     * Keeps an Integer, Long, Float or Boolean as that type, anything else as its string.
     */
    public void saveData(String key, Object data) {
        SharedPreferences.Editor editor = preferences.edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else {
            editor.putString(key, String.valueOf(data));
        }
        editor.apply();
    }
}
