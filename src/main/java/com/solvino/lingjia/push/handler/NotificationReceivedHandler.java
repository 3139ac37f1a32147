package com.solvino.lingjia.push.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norvevel.voicebroadcast.VoiceBroadcaster;
import com.solvino.market.appcommon.utils.LogUtil;
import com.platform.helper.AppPreferences;

import org.json.JSONObject;

/**
 * Speaks an announcement when a notification arrives, based on a JSON object carried in the
 * notification's extras. A voice-broadcast type with a non-empty amount speaks that amount, and a
 * takeout type speaks a fixed new-order phrase; each only when its matching voice setting in
 * AppPreferences is on. Any parse or runtime failure is logged and nothing is spoken.
 */
public class NotificationReceivedHandler implements PushHandler {
    @Override
    public void handle(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // May be null or non-JSON; both end in the catch below.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.i("NotificationHandle", "onReceive: extras:" + extras);

        try {
            JSONObject extrasJO = new JSONObject(extras);
            // optString returns an empty string for a missing key, so an absent type matches
            // neither branch.
            String extrasType = extrasJO.optString("type");
            if ("MCH_VOICE_BROADCAST".equals(extrasType) && AppPreferences.getVoiceState()) {
                String amount = extrasJO.optString("amount");
                // An empty amount would give nothing to announce, so it is skipped.
                if (!TextUtils.isEmpty(amount)) {
                    VoiceBroadcaster.getInstance(context).broadcastAccount(amount);
                }
            } else if ("MCH_TAK_OUT_BROADCAST".equals(extrasType) && AppPreferences.getTakeoutVoiceState()) {
                // The takeout announcement carries no data from the payload.
                VoiceBroadcaster.getInstance(context).broadcast("您有新的花生有信订单");
            }
        } catch (Exception e) {
            // Broad catch also covers a missing extras Bundle and errors from the broadcaster.
            LogUtil.e("NotificationHandle", "Unexpected: extras is not a valid json");
        }
    }
}
