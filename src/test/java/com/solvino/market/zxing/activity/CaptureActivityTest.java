package com.solvino.market.zxing.activity;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner reads nothing from an empty frame, and reads a bar code held across the portrait
 * screen (its frames come turned from the landscape sensor).
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void barCodeAcrossThePortraitScreenIsRead() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        PreviewFrames.show(capture, new BitMatrix(1));
        assertFalse(capture.isFinishing());

        PreviewFrames.show(capture, new Code128Writer().encode("134567890123456789", BarcodeFormat.CODE_128, 400, 120));
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("134567890123456789", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }
}
