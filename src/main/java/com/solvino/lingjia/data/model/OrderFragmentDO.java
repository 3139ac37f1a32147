/*
 * Models one response of the order list: a PageDO holding the orders and a next-page flag, plus a
 * list of OrderTakeoutTitleDO under orderStatus. Each OrderDO keeps its amounts both as strings
 * and as int num fields, along with its goods lines and a TransportInfo.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

import java.util.List;

/**
 * 订单 fragment 项model
 */
public class OrderFragmentDO extends Entry {

    public PageDO page;
    public List<OrderTakeoutTitleDO> orderStatus;

    public static class PageDO extends Entry {
        /**
         * Stays false unless the response sets it, so a missing field ends paging.
         */
        public boolean hasNextPage=false;//是否有下一页
        public List<OrderDO> items;

    }

    /**
     * Unlike the other nested classes, TransportInfo does not extend Entry.
     */
    public static class TransportInfo {
        public String name;
        public String phone;
        public String address;
    }

    /**
     * An order in the list; its fields have no defaults, so strings are null and numbers are 0
     * when absent.
     */
    public static class OrderDO extends Entry {
        public String shopName;
        public String shopIcon;
        public String statusTip;
        public String statusDesc;
        public int status;
        public int numLingAmount;
        public int numOrderType;
        public String freightAmount;//外卖配送费
        public int shopId;
        public String orderType;
        public String promotionAmount;
        public String createTime;
        public int numFeeAmount;
        public String feeAmount;
        public String currentTime;
        public String lingAmount;
        public String buyComment;
        public int numAmount;
        /**
         * salerComment is typed Object, as is goodsCdkeys in GoodDO, so code using them must check
         * the runtime type before casting.
         */
        public Object salerComment;
        public String payChannel;
        public String amount;
        public List<GoodDO> goods;
        public String orderId;
        public int numTotalPrice;
        public String totalPrice;
        public int goodsCount;
        public int wmSequence;//外卖流水号
        public String payTime;
        public int goodsFlag;
        public String saleTime;//外卖发货时间
        public String balanceAmount;
        public String exchangeAmount;
        public String payEndTime;//付款截止时间
        public String refundTime;//退款时间
        public int refundFlag;//是否退款
        public String serviceTime;//派送时间
        public String receiveAmount;//订单实收款
        public String userId;
        public TransportInfo transport;
    }

    public static class GoodDO extends Entry {
        public String itemId;
        public String picUrl;
        public String unitDesc;
        public String finalPrice;
        public String buyNumber;
        public String itemName;
        public String memo;//商品备注
        public String sumPrice;
        public Object goodsCdkeys;
    }

}
