package com.solvino.market.appcommon.view.swipetoloadlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.platform.BaseApplication;
import com.solvino.market.appcommon.view.swipetoloadlayout.seagoor.LxRefreshHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SwipeToLoadLayoutTest {

    private int refreshes;

    @Test
    public void pullingPastTheHeaderRefreshesOnceAndAShortPullDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeToLoadLayout swipe = new SwipeToLoadLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        swipe.addView(list, -1, -1);
        swipe.onFinishInflate();
        activity.setContentView(swipe);
        swipe.setRefreshHeaderView(new LxRefreshHeaderView(activity));
        swipe.setOnRefreshListener(() -> refreshes++);
        shadowOf(Looper.getMainLooper()).idle();

        pull(swipe, 60);
        assertEquals(0, refreshes);
        assertEquals(0f, list.getTranslationY(), 0f);

        pull(swipe, 400);
        assertEquals(1, refreshes);
        assertTrue(swipe.isRefreshing());
        swipe.setRefreshing(false);
        assertEquals(0f, list.getTranslationY(), 0f);
    }

    private static void pull(SwipeToLoadLayout swipe, int distance) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 10; y <= 10 + distance; y += 10) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
    }
}
