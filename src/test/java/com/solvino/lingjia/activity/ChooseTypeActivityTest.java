package com.solvino.lingjia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.lanmevio.util.SerializableHashMap;
import com.solvino.lingjia.R;
import com.solvino.lingjia.views.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: started with a map of key to name and the selected key, a dialog along the bottom edge
 * opens the wheel on the selected name, even after the screen is recreated; turning it and
 * confirming returns the chosen key.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTypeActivityTest {

    @Test
    public void confirmReturnsTheKeyOfTheChosenName() {
        SerializableHashMap map = new SerializableHashMap();
        map.getMap().put("1", "支付宝");
        map.getMap().put("2", "微信");
        map.getMap().put("3", "银行卡");
        Intent intent = new Intent().putExtra("map", map).putExtra("select", "2");
        ActivityController<ChooseTypeActivity> controller =
                Robolectric.buildActivity(ChooseTypeActivity.class, intent).setup();
        ChooseTypeActivity screen = controller.recreate().get();

        // A dialog window along the bottom edge, the screen behind it dimmed.
        View window = screen.getWindow().getDecorView();
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        assertEquals(screen.getResources().getDisplayMetrics().heightPixels, at[1] + window.getHeight());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);

        WheelView wheel = screen.findViewById(R.id.wheel_type);
        assertEquals("微信", wheel.getDisplayedValues()[wheel.getCurrentItem()]);
        // One item up: the wheel shows three items over its height; the first touch slop only
        // starts the drag.
        swipeUp(wheel, wheel.getHeight() / 3 + ViewConfiguration.get(screen).getScaledTouchSlop());
        assertEquals("银行卡", wheel.getDisplayedValues()[wheel.getCurrentItem()]);

        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("3", shadowOf(screen).getResultIntent().getStringExtra("type"));
    }

    private static void swipeUp(WheelView wheel, int distance) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - distance * i / 20f, 0));
        }
        // Held still before lifting, so the wheel settles instead of flinging.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, y - distance, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - distance, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
