package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush client SDK, which no registry serves. It holds only the three calls the
 * app makes and keeps what they set; no push server is reached. Pushes reach the app as the
 * broadcasts its manifest declares for ShopCustomJPushReceiver.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    static boolean debugMode;
    static Context context;
    static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        if (debugMode) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static void setAlias(Context ctx, int sequence, String newAlias) {
        alias = newAlias;
        if (debugMode) {
            Log.d(TAG, "alias " + sequence + " " + newAlias);
        }
    }
}
