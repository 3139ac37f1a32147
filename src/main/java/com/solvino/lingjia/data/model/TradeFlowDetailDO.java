/*
 * Detail record for a single trade-flow entry extending Entry, with numeric status and pay-channel
 * codes each paired with a ready-to-show text.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

public class TradeFlowDetailDO extends Entry {
    public String serialNo;

    public String transType;

    public String transDate;

    /**
     * Amounts arrive as formatted strings and are shown rather than computed on.
     */
    public String strAmount;

    public String strAmountAfter;

    public int status;

    public String statusTip;

    public int payChannel;

    public String payChannelTip;

    public String memo;

    public int direction;

    public String transBodyName;

    public String transTypeName;
}
