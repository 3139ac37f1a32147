/*
 * Pairs user base info with wallet info for one response.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

public class UserInfoIndexDO extends Entry {
    public BaseUserDO userBaseInfo; //个人基本信息
    public BaseLingpayDO creditInfo; //零钱袋基本信息
}
