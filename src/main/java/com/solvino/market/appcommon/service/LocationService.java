/*
 * Started service that takes one high-accuracy location fix with the AMap client and then stops
 * itself. onStartCommand creates the client on the first start, configures a one-shot request and
 * starts it. onLocationChanged keeps the coordinates and city code and records the fix time in
 * shared preferences under "location.strategy.auto". It then posts a LocationEvent on the default
 * EventBus and calls stopSelf, after which onDestroy stops and destroys the client.
 */
package com.solvino.market.appcommon.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solvino.market.appcommon.holder.LocationEvent;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;

public class LocationService extends Service implements AMapLocationListener {

    private double latitude;
    private double longitude;
    private String cityCode;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is created in onStartCommand. It is stopped before being destroyed so the
        // running request ends first.
        locationClient.stopLocation(); // 停止定位
        locationClient.onDestroy(); // 销毁定位客户端。
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        latitude = amapLocation.getLatitude();
        longitude = amapLocation.getLongitude();
        cityCode = amapLocation.getCityCode();

        LogUtil.d("home page lat+++++++" + latitude);
        LogUtil.d("home page lng+++++++" + longitude);
        LogUtil.d("home page cityCode+++++++" + cityCode);
        SharedPreferencesHelper.getInstance().saveData("location.strategy.auto", System.currentTimeMillis());
        // Subscribers receive the whole AMapLocation; the fields above are only logged here.
        EventBus.getDefault().post(new LocationEvent(amapLocation));
        stopSelf();
    }

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }
        // A fresh option object is built on every start command, while the client is reused across
        // starts.
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode yields a single result per startLocation, which pairs with the stopSelf
        // call in onLocationChanged.
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }
}
