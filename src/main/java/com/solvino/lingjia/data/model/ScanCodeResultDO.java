/*
 * Holds a pay call's result: the fields appId through sign, the paySucc and submitSucc flags,
 * outTradeId and resultMsg.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

public class ScanCodeResultDO extends Entry {


    public String appId;
    public String mchId;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;

    public boolean paySucc;
    public boolean submitSucc;
    public String outTradeId;
    public String resultMsg;


}
