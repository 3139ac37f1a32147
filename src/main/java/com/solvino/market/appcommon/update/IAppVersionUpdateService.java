/*
 * Started service that reads an optional "appType" extra, defaulting to "CAPP". On each start with
 * a non-null intent, it reads the user id for CAPP or the login id for any other type. Binding is
 * not supported.
 */
package com.solvino.market.appcommon.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.platform.helper.AppPreferences;

public class IAppVersionUpdateService extends Service {
    private String appType = "CAPP";

    public void checkVersion() {
        if (appType.equals("CAPP")) {
            AppPreferences.getUserId();
        } else {
            AppPreferences.getLoginId();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // An intent without the extra keeps the type from the previous start.
            if (intent.hasExtra("appType")) {
                appType = intent.getStringExtra("appType");
            }
            checkVersion();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
