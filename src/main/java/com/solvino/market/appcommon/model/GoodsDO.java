package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

public class GoodsDO extends Entry {
    public String innerCode;
    public String prodName;
    public String prodCode;
    public String price;
    public String unit;
    public String unitDesc;
    public String saleTags;
    public String thumbUrl;//商品图标
    public String thumbUrlName;
    public String detailUrl;//商品详情图片
    public double buyNum; //购买数量
    public double availableNum;//库存数量
    public double saleNum;     //销售数量
    public boolean saleEnable;//是否可购买
    public int saleStatus; //商品当前状态
    public Object saleEnableTip;//商品不可被购买的提示文案
    /**
     * Prices in fen live beside the string forms price and rawPrice; keep both in step.
     */
    public long numRawPrice;//原价 单位分
    public long numPrice; // 价格 单位分
    public String rawPrice;
    public int salesType;//商品类型（ 0 猜你喜欢、1 零售商品、4 秒杀商品、5 打折商品、6 特惠商品、7 限购商品）
    public int limitNum;//限购数量
    /**
     * An int of milliseconds holds at most about 24.8 days.
     */
    public int remainTime; //秒杀和限时特惠商品剩余时间 单位毫秒
    public String salesTypeName;
    public String suggestTip; //购买建议文案提示
    public boolean isWeight;

    /**
     * Casts toward zero, so 2.7 reads as 2 and 0.5 as 0.
     */
    public int getbBuyNum() {
        return (int) buyNum;
    }

    public int getAvailableNum() {
        return (int) availableNum;
    }

    public int getSaleNum() {
        return (int) saleNum;
    }

    public int shopId;
}
