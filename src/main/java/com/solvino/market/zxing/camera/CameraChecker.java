package com.solvino.market.zxing.camera;

import android.content.Context;
import android.hardware.Camera;

/**
 * Checks the camera itself. Below API 23 the camera permission is granted at install time, and a
 * camera the user or a security app has blocked only shows when it is opened.
 */
public class CameraChecker {

    /**
     * Opens and releases the back camera; false when it cannot be opened.
     */
    public static boolean checkCamera(Context context) {
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
