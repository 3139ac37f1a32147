/*
 * Forwards a custom event and its label to Baidu's StatService, under the given context, for usage
 * statistics.
 */
package com.solvino.market.appcommon.utils;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * Usage statistics through Baidu's StatService.
 */
public class MTJUtil {

    private MTJUtil() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }
}
