/*
 * Plain shop record extending Entry, holding a shop's identity, location, contact, state flags,
 * delivery settings and two stored timestamps as public mutable fields.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

/**
 * Domain model
 */
public class ShopInfoDO extends Entry {
    /**
     * All fields are public and mutable. gmtCreate and gmtModified are doubles, which hold a
     * millisecond timestamp exactly.
     */
    public int id;
    public String iconUrl;
    public String mchId;
    public String appId;
    public String companyNo;
    public String name;
    /**
     * Coordinates are kept as text, so any numeric use must parse them first.
     */
    public String latitude;
    public String longitude;
    public String geoHash;
    public String address;
    public String province;
    public String cityCode;
    /**
     * The int fields default to 0 whenever a value is absent.
     */
    public int netState;
    public double gmtCreate;
    public double gmtModified;
    public int status;
    public String mchType;
    public int modifier;
    public String phone;

    public int supportWm;
    public int brandFlag;
    public String promotionTip;
    public String saleStartTime;
    public String saleEndTime;
    public int transFee;
    public int transMinAmount;
    public String town;
    public int creditFlag;
    public int netDefault;
}
