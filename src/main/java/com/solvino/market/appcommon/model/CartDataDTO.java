/*
 * Holds one shop's cart and computes totals and selection state over its items. An item counts
 * toward totals only when it is selected and its saleStatus is 1, which equals
 * GoodStatus.IN_THE_SALE. Buy counts come through getbBuyNum, which truncates the double buyNum.
 * The two transfor methods turn items into ShopCartItem records for callers.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 购物车商品数据
 */
public class CartDataDTO extends Entry {
    public StoreInfoDO shop;
    public ArrayList<CartItem> items;

    public static class CartItem extends GoodsDO {
        public boolean isSelect = true;
    }

    /**
     * Parses each price string as a float and multiplies it by the truncated count. For example,
     * "12.5" with buyNum 2.7 gives 12.5 × 2 = 25, formatted as "25.00". A non-numeric price makes
     * Float.parseFloat throw NumberFormatException.
     */
    public String getTotalPrice() {
        float price = 0;
        for (CartItem item : items) {
            if (item.isSelect && item.saleStatus == 1) {
                float _price = Float.parseFloat(item.price);
                price += _price * item.getbBuyNum();
            }
        }
        return new DecimalFormat("#0.00").format(price);
    }

    /**
     * Uses the price in cents. The double product is narrowed back into the long sum by +=; for
     * example, 250 × 2.0 adds 500.
     */
    public long getTotalPriceNum() {
        long price = 0;
        for (CartItem item : items) {
            if (item.isSelect && item.saleStatus == 1) {
                price += item.numPrice * item.buyNum;
            }
        }
        return price;
    }

    /**
     * Only items with a count above zero and on sale can break "all selected". An empty list
     * returns true.
     */
    public boolean isAllSelect() {
        for (CartItem item : items) {
            if (item.getbBuyNum() > 0) {
                if (!item.isSelect && item.saleStatus == 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Items that are not on sale keep their current flag.
     */
    public void updateAll(boolean ischecked) {
        for (CartItem item : items) {
            if (item.saleStatus == 1) {
                item.isSelect = ischecked;
            }
        }
    }

    public ArrayList<ShopCartItem> transforShopCartItem() {
        ArrayList<ShopCartItem> shopCartItems = new ArrayList<>();
        for (CartItem item : items) {
            ShopCartItem shopCartItem = new ShopCartItem();
            shopCartItem.shopId = "" + item.shopId;
            shopCartItem.count = item.getbBuyNum();
            shopCartItem.itemId = item.innerCode;
            shopCartItem.select = item.isSelect;
            shopCartItems.add(shopCartItem);
        }
        return shopCartItems;
    }

    /**
     * Unlike the method above, this keeps only selected items with a truncated count above zero.
     */
    public ArrayList<ShopCartItem> transforEnableShopCartItem() {
        ArrayList<ShopCartItem> shopCartItems = new ArrayList<>();
        for (CartItem item : items) {
            if (item.isSelect && item.getbBuyNum() > 0) {
                ShopCartItem shopCartItem = new ShopCartItem();
                shopCartItem.shopId = "" + item.shopId;
                shopCartItem.count = item.getbBuyNum();
                shopCartItem.itemId = item.innerCode;
                shopCartItem.select = item.isSelect;
                shopCartItems.add(shopCartItem);
            }
        }
        return shopCartItems;
    }
}
