/*
 * Holds one row of an account list, which is either a data row or a title row, told apart by type.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;
import com.google.gson.annotations.SerializedName;

public class AccountItemDO extends Entry {
    public static int BILL_DATA = 0;
    public static int BILL_TITLE = 1;

    /**
     * Holds BILL_DATA (0) or BILL_TITLE (1), as set by the constructor.
     */
    public int type;
    public String itemTitle;

    /**
     * The JSON keys amount, transDate and title map to fundAmount, fundDate and fundTitle.
     */
    @SerializedName("amount")
    public String fundAmount;
    public String diretion;
    @SerializedName("transDate")
    public String fundDate;
    public int status;
    @SerializedName("title")
    public String fundTitle;
    public String serialNo;
    public String transType;


    /**
     * Only type and itemTitle are set here; every other field keeps its default of null or 0.
     */
    public AccountItemDO(int type, String itemTitle) {
        this.type = type;
        this.itemTitle = itemTitle;
    }
}
