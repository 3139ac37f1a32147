/*
 * Pairs a goods innerCode with a quantity; ShopGoodsListDO sums num and writes both fields out.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

public class GoodsItemDO extends Entry {

    public String innerCode;

    public int num;

    public GoodsItemDO(String innerCode, int num) {
        this.innerCode = innerCode;
        this.num = num;
    }
}
