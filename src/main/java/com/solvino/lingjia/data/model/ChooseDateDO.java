package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

/**
 * The date range chosen for the reconciliation: timeType "D" with start and end days
 * ("yyyy-MM-dd"), or "M" with a month ("yyyy-MM") as start and an empty end.
 */
public class ChooseDateDO extends Entry {

    public String timeType;
    public String startTime;
    public String endTime;

    public ChooseDateDO(String timeType, String startTime, String endTime) {
        this.timeType = timeType;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
