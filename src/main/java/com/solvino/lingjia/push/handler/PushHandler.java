/*
 * Single callback contract the push receiver hands each recognized broadcast to, with the
 * receiving context and the original intent.
 */
package com.solvino.lingjia.push.handler;

import android.content.Context;
import android.content.Intent;

public interface PushHandler {

    void handle(Context context, Intent intent);
}
