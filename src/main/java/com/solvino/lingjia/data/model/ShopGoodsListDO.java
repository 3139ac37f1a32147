/*
 * Computes purchase figures for a goods list. Summing num gives the count, and once setDiscountDO
 * has been called, the price getters derive the total, pay, discount and rate amounts, each one
 * reparsing the formatted string of the one before. Without a DiscountDO they return "--" or an
 * empty string.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;
import com.solvino.market.appcommon.utils.DecimalUtil;
import com.solvino.market.appcommon.utils.StringUtil;

import java.util.List;

public class ShopGoodsListDO extends Entry {

    private DiscountDO discountDO;

    public List<ShopGoodsDO> items;


    public void setDiscountDO(DiscountDO discountDO) {
        this.discountDO = discountDO;
    }


    public String getBuyCount() {
        int num = 0;
        // items must not be null; an empty list yields "0".
        for (ShopGoodsDO item : items) {
            num += item.num;
        }
        return num + "";
    }

    public String getTotalGoodsPrice() {
        String totalPrice="--";
        if(null!=discountDO){
            double buyTotal = 0.0;
            for (ShopGoodsDO item : items) {
                // Each price is parsed as a double and multiplied by num, e.g. 2.50×2 + 1.00×3 =
                // 8.0; a null or non-numeric price throws.
                buyTotal = DecimalUtil.add(buyTotal, DecimalUtil.mul(Double.parseDouble(item.price), item.num));
            }
            totalPrice = StringUtil.formartY(buyTotal);
        }
        return totalPrice;
    }

    public String getPayPrice() {
        String payPrice="--";
        if(null!=discountDO){
            double totalGoodsPrice = Double.parseDouble(getTotalGoodsPrice());
            // sellDiscount is a percent: with a total of 8.0 and sellDiscount 90, the pay price is
            // 8.0 × 0.90 = 7.2, and getDiscountPrice then gives 8.0 − 7.2 = 0.8.
            payPrice = StringUtil.formartY(DecimalUtil.mul(totalGoodsPrice, discountDO.sellDiscount / 100.00));
        }
        return payPrice;
    }

    public String getDiscountPrice() {
        String discountPrice="--";
        if(null!=discountDO){
            double totalGoodsPrice = Double.parseDouble(getTotalGoodsPrice());
            double payPrice = Double.parseDouble(getPayPrice());
            discountPrice = StringUtil.formartY(DecimalUtil.sub(totalGoodsPrice, payPrice));
        }
        return discountPrice;
    }

    public String getRatePrice() {
        String ratePrice = "";
        if (null != discountDO) {

            if (discountDO.mchType == 3) {//直属门店
                double goodsAmount = Double.parseDouble(getTotalGoodsPrice());
                // Because pay = goods × sellDiscount/100, sub comes to goods × rate up to
                // rounding: goods 8.0, sellDiscount 90 and rate 0.006 give 8.0 × 0.894 = 7.152
                // before DecimalUtil.format, and 7.2 − 7.152 = 0.048.
                double discountAmount = DecimalUtil.div(discountDO.sellDiscount, 100.0) - discountDO.rate;
                double rateAmount = DecimalUtil.format(DecimalUtil.mul(goodsAmount, discountAmount));
                double priceMoney = Double.parseDouble(getPayPrice());
                double sub = DecimalUtil.sub(priceMoney, rateAmount);
                // A zero result on a nonzero total is raised to the minimum of 0.01, while a zero
                // total keeps 0.
                ratePrice = StringUtil.formartY(goodsAmount == 0 || sub != 0 ? sub : 0.01);
            } else {
                double priceMoney = Double.parseDouble(getPayPrice());
                // Here rate applies to the pay price, e.g. 7.2 × 0.006 = 0.0432, with the same
                // 0.01 floor when the pay price is nonzero.
                double rateDoubleMoney = DecimalUtil.mul(priceMoney, discountDO.rate);
                ratePrice = StringUtil.formartY(priceMoney == 0 || rateDoubleMoney != 0 ? rateDoubleMoney : 0.01);
            }
        }
        return ratePrice;
    }

    public String getSelectMoney() {
        String selectMoney = "";
        if (null != discountDO) {
            selectMoney = StringUtil.formartY(Double.parseDouble(getPayPrice()));
        }
        return selectMoney;
    }

    public String getBuyData() {
        StringBuffer dataBuffer = new StringBuffer();
        for (ShopGoodsDO item : items) {
            // Items with num 0 are skipped: A×2, B×0, C×1 gives "A,2;C,1;" with a trailing
            // semicolon, and no items give an empty string.
            if(item.num!=0){
                dataBuffer.append(item.innerCode);
                dataBuffer.append(",");
                dataBuffer.append(item.num);
                dataBuffer.append(";");
            }
        }
        return dataBuffer.toString();
    }
}
