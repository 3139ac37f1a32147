/*
 * User account record extending Entry, holding login identity, contact, role fields and the shop
 * it belongs to.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

/**
 * Domain model
 */
public class UserInfoDO extends Entry {


    public int id;
    public String loginId;
    public String companyNo;
    public String phone;
    public String nickname;
    public String loginPwd;
    public int rid;
    public int isAdmin;
    public String userId;
    public int shopId;
}
