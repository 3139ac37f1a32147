package com.solvino.market.appcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checking, requesting, and handing each result to a listener.
 */
public class PermissionUtil {

    /**
     * Told once for each permission of a request's result.
     */
    public interface OnPermissionListener {
        void onGrant(String permission, boolean granted);
    }

    private PermissionUtil() {
    }

    public static boolean isAllowPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the permission unless it is granted; true when a request was made, so the result
     * comes later to onRequestPermissionsResult with requestCode.
     */
    public static boolean applyPermission(Activity activity, String permission, int requestCode) {
        return applyPermissions(activity, requestCode, permission);
    }

    /**
     * Requests those of the permissions that are not granted yet; true when a request was made.
     */
    public static boolean applyPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isAllowPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return true;
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, OnPermissionListener listener) {
        for (int i = 0; i < permissions.length; i++) {
            listener.onGrant(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
