package com.solvino.market.appcommon.model;

import java.io.Serializable;

public class TakeSelfAddressInfo implements Serializable {
    /**
     * A string here, unlike the int shopId in StoreInfoDO.
     */
    public String shopId;//附近门店id
    public String addressId;//地址id
    public String name;//门店名称
    public String address;//门店地址
    public String lat;//纬度
    public String lng;//经度
    public long distance;//距离
    public boolean recommend;//是否推荐
}
