/*
 * Models an order detail response: the order with its goods lines, delivery data in TransInfoBean
 * and a list of promotions. Most order and goods fields default to empty strings or "0.00", so
 * unset fields read as blanks or zero amounts rather than null.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;
import com.solvino.market.appcommon.utils.StringUtil;

import java.util.List;

/**
 * 订单详情数据对象
 */
public class OrderDetailDO extends Entry{

    public OrderDO order;
    public TransInfoBean transInfo;
    public List<PromotionDO> promotions;


    public static class OrderDO extends Entry {

        public String shopName = "";
        public int status=0;
        public String statusTip="";
        public String orderType="";
        public String payTime="";
        public String createTime="";
        public String amount = "0.00";
        public long numAmount =0;

        public List<GoodDO> goods;
        public String totalPrice="0.00";
        public long numTotalPrice=0;
        public String orderId="";
        public String payChannel="";
        /**
         * Unlike the other amount strings, promotionAmount and freightAmount have no default and
         * stay null if they are not set.
         */
        public String promotionAmount;
        public long numPromotionAmount=0;
        public String freightAmount;
        public String feeAmount="0.00";
        public long numFeeAmount=0;
        public String buyComment="";
        public String wmSequence;
        /**
         * numOrderType starts at 1 and goodsFlag at 0 when they are not set.
         */
        public int numOrderType =1;
        public int goodsFlag = 0;
    }

    public static class GoodDO extends Entry {

        public String picUrl = "";
        public String itemName = "";
        public String unitDesc = "";
        public String finalPrice = "0.00";
        public String buyNumber = "0";
        public String rawPrice="0.00";


    }

    public static class TransInfoBean extends Entry {

        public String orderId;
        public int transportType;
        public float transportExpressFee;
        public String addressLongitude;
        public String buyerAddress;
        public int id;
        public String addressLatitude;
        public double gmtCreate;
        public float addressDistance;
        public double gmtModified;
        public String buyerName;
        public String buyerMobile;
        public String courierRealname;
        public String courierMobile;
        /**
         * 送货费用 单位:分
         */
        public int freightAmount;

        /**
         * Converts the fee from fen to yuan before formatting: freightAmount 550 becomes 5.5 and
         * is passed to StringUtil.formartY, and dividing by 100.0 keeps the fraction that integer
         * division would drop.
         */
        public String transFee(){
            return StringUtil.formartY(freightAmount / 100.0);
        }
    }

    public static class PromotionDO extends Entry {
        public String promotionTitle = "";
        public String promotionAmount = "";

    }
}
