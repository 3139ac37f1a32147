/*
 * A flat cart-line record; CartDataDTO fills shopId, count, itemId and select.
 */
package com.solvino.market.appcommon.model;

import java.io.Serializable;

public class ShopCartItem implements Serializable {
    public String shopId;
    public int count;
    public String itemId;
    public boolean select = false;

    /**
     * Neither order nor edit is set by CartDataDTO's conversions, so they keep their defaults of 0
     * and false.
     */
    public long order = 0;
    public boolean edit;
}
