/*
 * Holds one page of account records as AccountItemDO rows, together with a bill summary, a
 * transType map, a credit amount and a flag for a further page.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class AccountListDO extends Entry {

    public String transType;
    public String billDate;
    @SerializedName("num")
    public String billNum;
    @SerializedName("amount")
    public String billAmount;

    public Map<String, String> transTypeMap;
    public String creditAmount;
    public boolean hasNextPage;


    public ArrayList<AccountItemDO> items;

}
