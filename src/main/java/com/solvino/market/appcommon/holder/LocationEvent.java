package com.solvino.market.appcommon.holder;

import com.amap.api.location.AMapLocation;

/**
 * Posted on the EventBus when a location fix arrives.
 */
public class LocationEvent {

    public AMapLocation location;

    public LocationEvent(AMapLocation location) {
        this.location = location;
    }
}
