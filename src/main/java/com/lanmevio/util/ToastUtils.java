/*
 * Shows toasts through the application context. showThrottled reuses one shared Toast and limits
 * repeats. A message equal by hash to the last one is shown again only after more than 2500 ms,
 * while a different message replaces the text at once. The static fields hold the throttling state
 * across all callers.
 */
package com.lanmevio.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.platform.BaseApplication;

public class ToastUtils {
    /**
     * The one Toast reused by showThrottled. Until it is reset, later calls only change its text
     * or show it again.
     */
    protected static Toast currentToast = null;
    private static long lastShowTime = 0;
    private static long currentTime = 0;
    private static int lastMessageHash;
    /**
     * Any nonzero value blocks every throttled toast path. The two direct show methods do not
     * check it.
     */
    private static int suppressFlag = 0;

    /**
     * After a reset, the next throttled call creates a new toast on the application context of the
     * activity it is given.
     */
    public static void resetToast() {
        currentToast = null;
    }

    /**
     * 显示资源ID对应字符串
     */
    public static void showToastRes(int resId) {
         // This bypasses throttling and the shared toast, creating a fresh long toast on each
         // call.
         Toast.makeText(BaseApplication.appContext, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 限制显示频率上限
     */
    public static void showThrottled(Activity activity, String message) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The first call, or the first after resetToast, creates and shows the toast and records
        // its time and message hash.
        if (suppressFlag == 0 && currentToast == null) {
            makeToast(activity, message);
            lastShowTime = System.currentTimeMillis();
            lastMessageHash = message.hashCode();
        } else {
            currentTime = System.currentTimeMillis();
            // Messages are compared by hashCode only, so two different strings with equal hashes
            // count as repeats.
            if (lastMessageHash == message.hashCode()) {
                // Example: a toast is shown at 1000 ms. The same message at 3000 ms is ignored,
                // since the gap is 2000, and at 3600 ms it is shown, since the gap is 2600.
                if (currentTime - lastShowTime > 2500) {
                    showCurrentToast();
                    lastShowTime = currentTime;
                }
            } else {
                lastMessageHash = message.hashCode();
                // The new text is shown immediately, and the 2500 ms window restarts from now.
                updateToastText(message);
                lastShowTime = currentTime;
            }
        }
    }

    /**
     * 显示Toast
     *
     */
    public static void showToast(String message) {
        Toast.makeText(BaseApplication.appContext, message, Toast.LENGTH_LONG).show();
    }

    private static void showCurrentToast() {
        if (suppressFlag == 0 && currentToast != null) {
            currentToast.show();
        }
    }


    private static void makeToast(Activity activity, String message) {
        if (suppressFlag == 0) {
            currentToast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG);
            currentToast.show();
        }
    }

    private static void updateToastText(String message) {
        if (suppressFlag == 0 && currentToast != null) {
            currentToast.setText(message);
            currentToast.show();
        }
    }
}
