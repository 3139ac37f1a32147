/*
 * Holds the login result (shop, user and login id) and persists it through FileUtil in the app
 * file named by ServiceConfig.loginTarget, so getLoginData, which uses BaseApplication.context,
 * reads back what saveLoginData wrote.
 */
package com.solvino.lingjia.data.model;

import android.content.Context;

import com.lanmevio.entry.data.Entry;
import com.solvino.lingjia.util.ServiceConfig;
import com.solvino.market.appcommon.utils.FileUtil;
import com.platform.BaseApplication;

public class LoginSuccessData extends Entry {

    public ShopInfoDO shopInfo;
    public UserInfoDO userInfo;
    public String loginId;

    public static LoginSuccessData getLoginData() {
        return (LoginSuccessData) FileUtil.readFileOIS(BaseApplication.context.getFileStreamPath(ServiceConfig.loginTarget));
    }

    public static void saveLoginData(Context context, LoginSuccessData data) {
        FileUtil.writeFileOOS(context.getFileStreamPath(ServiceConfig.loginTarget), data, false);
    }

}
