package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * App-wide helpers that need one shared instance.
 */
public class AppUtil {

    private static final AppUtil instance = new AppUtil();

    public static AppUtil getInstance() {
        return instance;
    }

    /**
     * Lets the WebViews keep the cookies the portal at url sets, and writes the cookie store out so
     * a page loaded next already has them.
     */
    public void synCookiesSotre(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.flush();
    }
}
