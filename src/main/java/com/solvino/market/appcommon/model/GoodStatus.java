/*
 * Sale-status codes that are compared against GoodsDO.saleStatus; status 1 is the one cart totals
 * accept.
 */
package com.solvino.market.appcommon.model;

/**
 * 商品状态
 */
public class GoodStatus {

    public static final int STOP_SALE = 0;          //停售
    public static final int IN_THE_SALE = 1;        //在售
    public static final int OUT_SALE = 2;           //下架
    public static final int BEEN_RESTRICTED = -2;   //被限购

}
