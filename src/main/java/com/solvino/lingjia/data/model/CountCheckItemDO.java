package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

public class CountCheckItemDO extends Entry {

    public String strRefundAmount; // 退货金额
    public String orderId; // 关联Id
    public String strAmount; // 金额
    public String icon; // 图标Url

    /**
     * Starts at 1, not 0, when nothing else sets it.
     */
    public int status = 1; // 状态
    /**
     * 说明
     */
    public String statusTip;
    public String transType; // 交易类型
    public String transDate; // 交易时间
    public String name; // 类型
}
