/*
 * Plain list entry carrying one coupon's number, status, title, prices, type, validity dates and
 * selectability, with no logic of its own.
 */
package com.platform.data;

import com.lanmevio.entry.data.Entry;

public class CouponDO extends Entry{
    public String couponNo;
    public int status;
    public String statusTip;
    public String couponTitle;
    public String couponPrice;
    public int couponType;
    public String effectStartDate;
    public String effectEndDate;
    public double numPrice;
    public int numDiscountPrice;
    public boolean couldSelect;
    public String limitTip;
}
