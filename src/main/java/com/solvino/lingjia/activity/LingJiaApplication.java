/*
 * Application subclass that runs the base setup, then initialises SharedPreferencesHelper, then
 * sets up JPush with debug mode following LogUtil.isDebug.
 */
package com.solvino.lingjia.activity;

import cn.jpush.android.api.JPushInterface;

import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.SharedPreferencesHelper;
import com.platform.BaseApplication;

public class LingJiaApplication extends BaseApplication {

    private void initPush() {
        if (LogUtil.isDebug) {
            JPushInterface.setDebugMode(true);
        } else {
            JPushInterface.setDebugMode(false);
        }
        JPushInterface.init(this);
        // Registers this device under its device id as the push alias, with sequence 0.
        JPushInterface.setAlias(this, 0, DeviceUtils.getDeviceIdNew(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesHelper.init(this);
        initPush();
    }

}
