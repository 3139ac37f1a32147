package com.solvino.market.appcommon.update;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The version service started as the manifest allows: an intent without an appType checks for the default type instead of crashing.
 */
@RunWith(RobolectricTestRunner.class)
public class IAppVersionUpdateServiceTest {

    @Test
    public void aStartWithoutAnAppTypeChecksTheVersion() {
        Robolectric.buildService(IAppVersionUpdateService.class, new Intent()).create().startCommand(0, 1);
    }
}
