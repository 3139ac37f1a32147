package com.solvino.market.appcommon.utils;

import android.util.Log;

/**
 * Log lines of the app; isDebug also turns on the debug output of the SDKs.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static boolean isDebug = false;

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
