/*
 * Carries the detail of one bill: amounts, fee and settlement figures arrive as display strings,
 * while status, orderType and payChannel are int codes whose ready-made text sits in statusTip,
 * orderTypeTip and payChannelTip.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

/**
 * 账单详情
 */
public class BillDetailDO extends Entry {

    public int status;
    /**
     * 交易日期
     */
    public String transDate;
    /**
     * 产品类型
     */
    public int orderType;
    public String memo;
    /**
     * 交易流水号
     */
    public String orderId;
    public String statusTip;

    public String icon; // 图标Url

    public String strAmount; // 金额
    public String strRefundAmount;// 退款金额
    public String name; // 类型
    /**
     * 支付方式
     */
    public int payChannel;
    public String payChannelTip;
    public String orderTypeTip;

    public String strFeeRate; // 手续费费率
    public String strFeeAmount; // 手续费
    public String strJsAmount;  // 结算金额（到帐金额）
}
