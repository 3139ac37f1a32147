package com.solvino.market.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solvino.market.zxing.R;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * The scanner: shows the back camera's preview, decodes its frames with zxing and returns the
 * first code it reads as the extra "result" with RESULT_OK. Back cancels.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceHolder holder;
    private Camera.Size previewSize;
    // The luminance of the frame being decoded, turned to the portrait screen.
    private byte[] turned;
    // The open back camera, null while paused.
    Camera camera;

    /**
     * Opens the scanner for a result under requestCode. from names the caller; every caller gets
     * the same screen.
     */
    public static void startForResult(Activity activity, String from, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_zxing_activity_capture);
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
        // Payment codes are QR codes or Code 128 bar codes.
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS,
                EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            closeOnCameraError();
            return;
        }
        // The screen is portrait; the back camera's sensor lies landscape.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        previewSize = parameters.getPreviewSize();
        // One NV21 buffer: frames that come while one is decoded are dropped.
        camera.addCallbackBuffer(new byte[previewSize.width * previewSize.height * 3 / 2]);
        turned = new byte[previewSize.width * previewSize.height];
        camera.setPreviewCallbackWithBuffer(this);
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Without the callback, frames still queued are dropped.
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        String text = decode(data, previewSize.width, previewSize.height);
        if (text == null) {
            camera.addCallbackBuffer(data);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            closeOnCameraError();
            return;
        }
        camera.startPreview();
    }

    private void closeOnCameraError() {
        Toast.makeText(this, R.string.ls_zxing_msg_camera_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Reads the luminance of an NV21 frame turned a quarter right, as the portrait screen shows it,
     * so that a bar code lying across the screen is read along its bars. Null when no code is found.
     */
    private String decode(byte[] data, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(turned, height, width, 0, 0,
                height, width, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
