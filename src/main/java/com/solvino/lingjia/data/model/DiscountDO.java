/*
 * Holds discount settings; ShopGoodsListDO divides sellDiscount by 100 and multiplies amounts by
 * rate.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

public class DiscountDO extends Entry {

    public double rate; // 结算费率
    public int sellDiscount; // 折扣比例
    public int mchType; // 商户类型

    public int isDiscount = 0;
    public String discountDesc = "";
}
