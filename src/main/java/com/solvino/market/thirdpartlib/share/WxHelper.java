/*
 * Builds a registered IWXAPI for the app id and launches an auth activity through an implicit
 * intent carrying a state and a code. A null context falls back to BaseApplication.appContext.
 */
package com.solvino.market.thirdpartlib.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanmevio.util.ActivityUtils;
import com.platform.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxHelper {

    public static String wxState = "";
    // 提供方法 创建 IWXAPI 实现
    public static IWXAPI createWxApi(Context context) {
        // Uses the application context, so the returned API holds no reference to the caller's
        // activity.
        context = context != null ? context.getApplicationContext() : BaseApplication.appContext;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        return wxApi;
    }

    public static void launchWxAuth(Activity context,String state,String code){
        if(null != context) {
            // A null activity skips the launch; otherwise state and code go under WX_STATE and
            // WX_CODE.
            Intent intent = new Intent("com.xg.gj.auth.weixin");
            intent.putExtra("WX_STATE",state);
            intent.putExtra("WX_CODE",code);
            ActivityUtils.startActivityIntent(context, intent);
        }
    }
}
