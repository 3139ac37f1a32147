/*
 * Describes a store: its contact details, opening state, delivery hours and delivery charges, plus
 * a list of feature badges. Freight, free-delivery threshold and minimum order are longs in cents,
 * while the starting amount is a double. For example, transFreeAmount 3000 means orders of 30.00
 * need no freight.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

import java.util.List;

/**
 * 商店信息
 */
public class StoreInfoDO extends Entry {
    public int shopId;
    public String shopAddress;
    public String shopName;
    public String phone;
    public int status; //当前店铺经营状态 1营业 0暂停营业
    public String statusTitle;
    public String saleStopTip; //店铺停售提示语
    public String saleTime; //当前营业时间
    public String saleStartTime; //60分钟送达开始时间
    public String saleEndTime; //60分钟送达结束时间
    public long freight; //店铺基础配送费，单位分
    public String latitude; //纬度信息
    public String longitude; //经度信息
    public long transFreeAmount; //满足该订单额，不需要收取运费，单位分
    public String transDesc; //店铺运费说明
    public long transMinAmount; //最小起配金额，单位分
    public String iconUrl; //店铺图片
    public String mchId; // 商户号

    public long transFreeDistance;//配送范围
    public List<FeaturesBean> features;
    public double numStartAmount;//起送费

    /**
     * One feature badge of a store: its icon, name, display order and creation and modification
     * values.
     */
    public static class FeaturesBean extends Entry {
        public int id;
        public int orderNum;
        public String companyNo;
        public String featureIcon;
        public String featureName;
        public double gmtCreate;
        public double gmtModified;
    }
}
