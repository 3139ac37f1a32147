/*
 * Delivery or fulfilment types with a code and label. Declaration order differs from code, so look
 * up types by code, not ordinal().
 */
package com.solvino.market.appcommon.model;

/**
 * Class: 订单类型
 */
public enum OrderType {
    TYPE_HOUR(1,"1小时送达"),
    TYPE_PRECALL(0,"预约送达"),
    TYPE_SELFPICK(2,"门店自提"),
    TYPE_STORE_CONSUME(3,"门店消费"),
    TYPE_TRANS(4,"物流配送"),
    TYPE_VIRTUAL(5,"虚拟商品");

    OrderType(int orderType,String orderDesc) {
        this.code = orderType;
        this.desc = orderDesc;
    }

    public int code;
    public String desc;
}
