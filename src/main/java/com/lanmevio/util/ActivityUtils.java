/*
 * Static helpers that finish an activity, tolerating null, and start activities from an Intent or
 * a target class.
 */
package com.lanmevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    public static void finishActivity(Activity activity) {
        // A null activity is ignored, while the start methods call through on the given context
        // without a null check.
        if (activity != null) {
            activity.finish();
        }
    }

    public static void startActivityIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void startActivityOfClass(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        context.startActivity(intent);
    }

}
