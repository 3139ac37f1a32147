/*
 * Receives push-service broadcasts and routes them by intent action to one of three handlers:
 * custom messages, arriving notifications and opened notifications. Registration and connection
 * actions are matched but do nothing, and any other action is ignored. Each handler is created on
 * first use and kept in a field, so later broadcasts to the same receiver instance reuse it.
 */
package com.solvino.lingjia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solvino.lingjia.push.handler.MessageReceivedHandler;
import com.solvino.lingjia.push.handler.NotificationOpenedHandler;
import com.solvino.lingjia.push.handler.NotificationReceivedHandler;
import com.solvino.lingjia.push.handler.PushHandler;

/**
 * 自定义接收器
 */
public class ShopCustomJPushReceiver extends BroadcastReceiver {

    /**
     * Null until the matching action first arrives.
     */
    private PushHandler messageHandler;
    private PushHandler notificationReceivedHandler;
    private PushHandler notificationOpenedHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent with a null action matches no branch and is dropped.
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            Log.i("ShopCustomJPushReceiver", "onReceive: MESSAGE_RECEIVED");

            // Lazy creation means a handler is only built for actions that actually occur.
            if(messageHandler == null)
                messageHandler = new MessageReceivedHandler();

            messageHandler.handle(context, intent);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            Log.i("ShopCustomJPushReceiver", "onReceive: NOTIFICATION_RECEIVED");

            // Arriving notifications go to the handler that may speak an announcement.
            if(notificationReceivedHandler == null)
                notificationReceivedHandler = new NotificationReceivedHandler();

            notificationReceivedHandler.handle(context, intent);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            Log.i("ShopCustomJPushReceiver", "onReceive: NOTIFICATION_OPENED");

            // Opened notifications bring the app's UI to the front.
            if(notificationOpenedHandler == null)
                notificationOpenedHandler = new NotificationOpenedHandler();

            notificationOpenedHandler.handle(context, intent);

        }else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {

        }
    }
}
