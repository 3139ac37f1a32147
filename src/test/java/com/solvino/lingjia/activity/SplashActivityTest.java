/*
 * Robolectric tests cover the splash screen's choice between Login and Main for three states of
 * stored login id and update flag. screenAfterSplash builds the splash, then advances the main
 * looper's clock in two steps on either side of 1.5 s: nothing may start before 1.5 s, and by 1.5
 * s a screen has started and the splash is finishing.
 */
package com.solvino.lingjia.activity;

import android.content.Intent;

import com.platform.helper.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the launcher's splash opens Login or Main 1.5 s after it starts, and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the splash as the launcher does and returns the screen it opens after the delay. */
    private String screenAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1400 ms no screen has started yet.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // At 1500 ms in total the delayed start has run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutStoredLoginOpensLogin() {
        // The update flag alone, without a login id, still leads to Login.
        AppPreferences.setUpdateFlag(true);

        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void loginIdWithoutUpdateFlagOpensLogin() {
        // A login id without the update flag also leads to Login, so Main needs both.
        AppPreferences.setLoginId(RuntimeEnvironment.getApplication(), "LJ10002");

        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void storedLoginOpensMain() {
        AppPreferences.setLoginId(RuntimeEnvironment.getApplication(), "LJ10002");
        AppPreferences.setUpdateFlag(true);

        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
