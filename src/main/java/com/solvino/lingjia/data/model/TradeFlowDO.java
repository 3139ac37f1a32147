/*
 * Paged trade-flow result: a list of flow items, the trade types available for filtering, and
 * whether another page follows.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

import java.util.List;

/**
 * Domain model
 */
public class TradeFlowDO extends Entry {

    /**
     * Stays false unless set, so a caller reads a page without this value as the last page.
     */
    public boolean hasNextPage = false;

    /**
     * Left null until assigned.
     */
    public List<TradeFlowItemDO> items;

    public List<TradeClassicDO> transTypes; //交易类型

    /**
     * One flow line with its amounts and date already formatted as text.
     */
    public static class TradeFlowItemDO extends Entry {
        public String serialNo;
        public String transType;
        public String transDate;
        public String strAmount;
        public String strAmountAfter;
        public String title;
        public int status;
        public int diretion;
    }
}
