/*
 * Starts the activity registered for an implicit action, passing type and payId as extras; a null
 * activity does nothing.
 */
package com.solvino.market.thirdpartlib.pay;

import android.app.Activity;
import android.content.Intent;

import com.lanmevio.util.ActivityUtils;

public class PayLauncher {
    public static void launchPay(Activity context,int type,String payId){
        if(null != context) {
            Intent intent = new Intent("com.xg.gj.pay.weixin");
            intent.putExtra("type",type);
            // The pay id travels under the key err, so the receiver must read that key.
            intent.putExtra("err",payId);
            ActivityUtils.startActivityIntent(context, intent);
        }
    }
}
