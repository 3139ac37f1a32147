/*
 * Holds one page of an account query: the time window, which defaults to timeType N with empty
 * times, the CountCheckItemDO rows, hasNextPage, the amount figures as strings and a count.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

import java.util.List;

/**
 * 账目查询
 */
public class CountCheckDTO extends Entry {
    public String timeType = "N"; // 时间类型
    public String startTime = ""; // 开始时间
    public String endTime = ""; // 终止时间
    public String mchCreateTime = ""; // 商户注册时间
    public boolean hasNextPage;
    public List<CountCheckItemDO> items;

    public String strAmount;
    public String strFeeAmount;
    public String strSsAmount;
    public String strFeeRate;

    public int num;


}
