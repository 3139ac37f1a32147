/*
 * Reacts to the user opening a notification by bringing the app to the foreground. It checks
 * whether this app's process appears among the running processes and, if so, starts the main
 * activity directly; otherwise it starts whatever launch intent the package manager reports for
 * the app's package.
 */
package com.solvino.lingjia.push.handler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.solvino.lingjia.activity.MainActivity;

public class NotificationOpenedHandler implements PushHandler {

    @Override
    public void handle(Context context, Intent intent) {
        //用户点击打开了通知
        if (isAppRunning(context)) {
            // Starting through the launcher action resumes the existing task rather than stacking
            // a new screen.
            launchMainActivity(context);
        } else {
            launchPackageIntent(context);
        }
    }

    /**
     * Returns true when the current process id is listed among the running app processes, false
     * otherwise.
     */
    public boolean isAppRunning(Context context) {

        int myPid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == myPid) {
                return true;
            }
        }
        return false;
    }

    public void launchMainActivity(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is required because the context here is not an activity.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    public void launchPackageIntent(Context context) {
        // Asks the package manager for the package's launcher entry, so the start screen is
        // whichever the manifest declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.solvino.lingjia");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}
