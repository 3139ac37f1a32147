package com.solvino.lingjia.push.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MessageReceivedHandler implements PushHandler {

    @Override
    public void handle(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only logs the title, message and extras; a message has no other effect. It reads the
        // intent's extras Bundle without a null check.
        Log.i("MessageHandle", "receivedMessage: " +
                "title:" + bundle.getString("cn.jpush.android.TITLE") +
                "+message:" + bundle.getString("cn.jpush.android.MESSAGE") +
                "+extras:" + bundle.getString("cn.jpush.android.EXTRA"));
    }
}
