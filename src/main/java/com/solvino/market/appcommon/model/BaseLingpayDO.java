package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

/**
 * 零钱袋基本信息
 */
public class BaseLingpayDO extends Entry {
    public boolean forbid;                      //是否冻结，true 表示冻结，false 表示没有冻结
    public int creditState;                     //信用借还款状态：(-1 未授权/ 0 表示开通/可用 / 1 表示冻结 / 2 表示关闭)
    /**
     * Amounts default to zero and display strings to empty, so unset fields never read as null.
     */
    public long balanceAmount = 0L;             //当前零钱包有多少钱
    public long creditAmount = 0L;              //额度用分表示
    public long feeAmount = 0L;                 //当前账单到期日所需要缴纳的费用
    /**
     * Display strings are set separately and never computed from the long amounts here; update
     * both together.
     */
    public String strFeeAmount = "";            //当前账单到期日所需要缴纳的费用, 用于页面显示
    public long repaymentAmount = 0L;           //零钱包还款金额
    public String strRepaymentAmount = "";      //零钱包还款金额，用于页面显示
    public String billDate = "";                //账单日
    public String leftStr = "";                 //左边显示
    public String rightStr = "";                //右边显示
    public boolean canQuota = false;            //true 可搜到额度，false 显示等待砍额
}
