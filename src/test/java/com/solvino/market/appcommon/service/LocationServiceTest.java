package com.solvino.market.appcommon.service;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.solvino.market.appcommon.holder.LocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: started with an intent, the service asks the AMap client for one fix; the fix is posted
 * on EventBus as a LocationEvent, its time is saved and the service stops itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    public static class Listener {
        LocationEvent event;

        @Subscribe
        public void onLocation(LocationEvent event) {
            this.event = event;
        }
    }

    @Test
    public void theFixReachesEventBusAndTheServiceStops() {
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationService.class)).create().startCommand(0, 1);
        LocationService service = controller.get();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);

        // The AMap client is a device service: hand the fix to its listener as the client does.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setCityCode("021");
        service.onLocationChanged(fix);
        EventBus.getDefault().unregister(listener);

        assertSame(fix, listener.event.location);
        assertNotEquals(0L, RuntimeEnvironment.getApplication().getSharedPreferences("appcommon_data", 0).getLong("location.strategy.auto", 0));
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }
}
