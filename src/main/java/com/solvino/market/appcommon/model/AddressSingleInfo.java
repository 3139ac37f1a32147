package com.solvino.market.appcommon.model;

import java.io.Serializable;

public class AddressSingleInfo implements Serializable {
    public String shopId;//附近门店id
    public String addressId;//地址id
    public String cityCode;//城市code
    public String name;//联系人姓名
    public String sex;//联系人性别 1先生；0女士
    public String mobile;//手机号
    public String address;//地址描述
    /**
     * Coordinates are kept as strings; parse them before doing any arithmetic.
     */
    public String lat;//纬度
    public String lng;//经度
    public String tag;//标签（家，公司，其它）
    /**
     * Starts as an empty string, unlike the other text fields, which start null.
     */
    public String doornumber = "";//门牌号
    public long distance;//距离商铺的距离
    public String locationName;
    public boolean distScope;//是否超出配送范围
    public String dynamicFreight;//运费
    public boolean recommend;
    public String dynamicTransportDesc;
    public int orderType;
}
