package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK, which no registry serves: the three calls the app makes, doing
 * nothing, as no push server is reached. Pushes reach the app as the broadcasts its manifest
 * declares for ShopCustomJPushReceiver.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
