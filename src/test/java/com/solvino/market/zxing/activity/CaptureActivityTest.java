package com.solvino.market.zxing.activity;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.platform.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CaptureActivityTest {

    @Test
    public void firstCodeSeenIsReturnedAsResult() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity.startForResult(caller, "lingjia", 1);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();

        PreviewFrames.show(capture, new BitMatrix(1));
        assertFalse(capture.isFinishing());

        PreviewFrames.show(capture, new QRCodeWriter().encode("284619302751846392", BarcodeFormat.QR_CODE, 300, 300));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("284619302751846392", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void barCodeAcrossThePortraitScreenIsRead() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        PreviewFrames.show(capture, new Code128Writer().encode("134567890123456789", BarcodeFormat.CODE_128, 400, 120));
        assertEquals("134567890123456789", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }
}
