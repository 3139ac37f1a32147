/*
 * Static helpers for two jobs. recycleView walks a view tree, detaching background drawables and
 * emptying containers. isAppInForeground decides whether this app is in front of the user. It
 * first checks the running process list, and it can switch to a check of the top task alone. That
 * switch is latched in the shared checkedOnce flag for the life of the process.
 */
package com.lanmevio.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

public class AppUtils {
    /**
     * 递归回收View
     */
    public static void recycleView(View view) {
        if (view == null) {
            return;
        }
        // Clearing the callback means the drawable no longer holds a reference back to this view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {
            // Children are handled before the parent empties itself, so the whole subtree is
            // visited before views are removed.
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                recycleView(((ViewGroup) view).getChildAt(index));
            }
            // AdapterView来说，不可移除ChildView
            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    /**
     * This is set the first time a process-list check finds no foreground process at all,
     * including this app. From then on, every call uses only the top-task check.
     */
    private static boolean checkedOnce = false;

    /**
     * 判断应用是否在前台(锁屏时返回false)
     */
    public static boolean isAppInForeground(final Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (!checkedOnce) {
            try {
                final String packageName = context.getPackageName();
                final List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
                if (procList != null) {
                    // 没有任何其他进程处于前台时为true
                    boolean noOtherForeground = true;
                    for (final RunningAppProcessInfo info : procList) {
                        if (info.processName.equals(packageName)) {
                            // When this app's process is foreground or visible, the answer is
                            // decided here. It is true unless the keyguard is showing, so a locked
                            // screen gives false.
                            if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    || info.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                final KeyguardManager keyguardManager = (KeyguardManager) context
                                        .getSystemService(Context.KEYGUARD_SERVICE);
                                return !keyguardManager.inKeyguardRestrictedInputMode();
                            }
                        } else {
                            // noOtherForeground stays true only while no other process has been seen
                            // in the foreground.
                            if (noOtherForeground && info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                noOtherForeground = false;
                            }
                        }
                    }

                    // Example: the list has this app at IMPORTANCE_SERVICE and no other foreground
                    // process. The flag is latched, and the result comes from the top task's
                    // package.
                    if (noOtherForeground) {
                        checkedOnce = true;
                        return !isTopActivityOutside(context, am);
                    }
                }
            } catch (final Exception ignored) {
            }
        } else {
            return !isTopActivityOutside(context, am);
        }
        // False is reached when the process list is null, another process is foreground, or an
        // exception was swallowed.
        return false;
    }

    public static boolean isTopActivityOutside(final Context context, final ActivityManager am) {
        try {
            final List<RunningTaskInfo> tasks = am.getRunningTasks(1);
            // The result is true only when a top task exists and its activity belongs to another
            // package. An empty list or any exception, such as a null topActivity, gives false.
            if (!tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        } catch (final Exception ignored) {
        }
        return false;
    }
}
