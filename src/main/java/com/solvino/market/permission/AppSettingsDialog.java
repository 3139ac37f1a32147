/*
 * Shows a dialog asking the user to grant a permission in system settings. The positive button
 * opens this app's details page in the settings app through startActivityForResult with the
 * caller's request code, so the calling activity can check the permission again in
 * onActivityResult. The negative button either finishes the activity or only closes the dialog.
 */
package com.solvino.market.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.solvino.market.zxing.R;

/**
 * 提示用户进入设置界面，打开权限
 */
public class AppSettingsDialog {


    /**
     * msgTip is a string resource id. setCancelable(false) stops the dialog from closing on back
     * or on a touch outside it, so the user has to press one of the two buttons. When canCancel is
     * false, the negative button gets a null listener and only dismisses the dialog, leaving the
     * activity open.
     */
    public static void showPermissionDialog(final Activity activity, int msgTip, final int requestCode,
                                            boolean canCancel) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(msgTip).setCancelable(false).setNegativeButton(R.string.ls_zxing_cap_cancel,
                        canCancel ? new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        } : null)
                .setPositiveButton(R.string.ls_zxing_cap_permit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = buildAppSettingsIntent(activity);
                        activity.startActivityForResult(intent, requestCode);

                    }
                }).create();
        dialog.show();
    }

    private static Intent buildAppSettingsIntent(Context cxt) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The action opens the settings app's app-details screen, whatever its class; the package:
        // data URI selects this app on that screen.
        intent.setData(Uri.parse("package:" + cxt.getPackageName()));
        return intent;
    }
}
