/*
 * Extends GoodsItemDO so that a shop product carries innerCode and num for ShopGoodsListDO's
 * totals, plus display and sale fields; price is a String that getTotalGoodsPrice parses as a
 * double.
 */
package com.solvino.lingjia.data.model;

public class ShopGoodsDO extends GoodsItemDO {


    public String thumbUrl;
    public String thumbUrlName;
    public String prodCode;
    public String availableNum;
    public float remainTime;
    public String rawPrice;
    public int buyNum;
    public int numPrice;
    public String prodName;
    public String unit;
    public String detailUrl;
    public int shopId;
    public String saleTags;
    public float saleNum;
    public String price;
    public int salesType;
    public int limitNum;
    public String unitDesc;
    public int saleStatus;
    public String suggestTip;
    public boolean isWeight;
    public boolean saleEnable;


    /**
     * Only innerCode and num are set; every product field stays at its default.
     */
    public ShopGoodsDO(String innerCode, int num) {
        super(innerCode, num);
    }
}
