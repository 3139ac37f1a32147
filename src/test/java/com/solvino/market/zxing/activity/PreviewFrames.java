package com.solvino.market.zxing.activity;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The camera's part in tests: hands CaptureActivity's preview callback one NV21 frame of the
 * camera's preview size, through Robolectric's ShadowCamera.
 */
public class PreviewFrames {

    /**
     * The scanner that screen has just asked for shows the payment code as a QR code, and its
     * result goes back to screen.
     */
    public static void scan(Activity screen, String code) throws WriterException {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        show(capture, new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300));
        Shadows.shadowOf(screen).receiveResult(started.intent, Shadows.shadowOf(capture).getResultCode(),
                Shadows.shadowOf(capture).getResultIntent());
    }

    /**
     * Shows code (drawn by a zxing writer) in the middle of the portrait screen: the frame holds it
     * as the back camera's landscape sensor sees it, a quarter turned left. A 1x1 empty matrix
     * gives an empty frame.
     */
    public static void show(CaptureActivity activity, BitMatrix code) {
        Camera.Size size = activity.camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int left = (height - code.getWidth()) / 2;
        int top = (width - code.getHeight()) / 2;
        for (int j = 0; j < code.getHeight(); j++) {
            for (int i = 0; i < code.getWidth(); i++) {
                if (code.get(i, j)) {
                    frame[(height - 1 - left - i) * width + top + j] = 0;
                }
            }
        }
        Shadows.shadowOf(activity.camera).invokePreviewCallback(frame);
    }
}
