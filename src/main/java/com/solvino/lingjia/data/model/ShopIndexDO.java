/*
 * Holds the shop index data; credit appears both as the display text strCreditAmount and as
 * numCreditAmount, and status and bizType are int codes.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

public class ShopIndexDO extends Entry{

    public String shopName;
    public String shopId;
    public String icon;
    public String userId;
    public String companyId;
    /**
     * 商户状态
     */
    public int status;

    public String strCreditAmount;
    public long numCreditAmount;
    /**
     * 经营类型
     */
    public int bizType;
    public String mchId;

}
