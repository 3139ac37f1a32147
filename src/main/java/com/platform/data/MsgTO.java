package com.platform.data;

import com.lanmevio.entry.data.Entry;

/**
 * An error page to show. msgType: -4 request failed, -11 location failed, -12 city not open,
 * -13 location off, -14 no network.
 */
public class MsgTO extends Entry {

    public int msgType;

    public MsgTO(int msgType) {
        this.msgType = msgType;
    }
}
