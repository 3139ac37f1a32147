package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

/**
 * One take-out status group: its code (the order query's status), its name and how many orders
 * it holds.
 */
public class OrderTakeoutTitleDO extends Entry {

    private String code;
    private String name;
    private int num;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
