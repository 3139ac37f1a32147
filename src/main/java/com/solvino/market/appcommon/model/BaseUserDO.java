/*
 * Holds a user's profile, membership card and wallet flags. The card balance is kept as display
 * text, while the coin balance is a numeric long.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

public class BaseUserDO extends Entry {
    public String imgUrl;               //头像链接
    public String nickname;             //昵称
    public String accountNo;            //会员卡号
    public String balance;              //会员卡余额
    public String userId;               //用户id
    public String phone;               //用户手机号
    public long numBalance;            // 拥有的钢镚余额
    public boolean hasSetPayPwd;        //钞票是否设置支付密码
    public boolean hasOpenLhq;          //是否开通了零钱袋
    public int couponNum;        // 优惠券数
    public boolean bdWx;                //是否绑定微信
}
