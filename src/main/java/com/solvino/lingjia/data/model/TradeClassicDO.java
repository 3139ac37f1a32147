/*
 * Selectable trade-type option pairing a display name with a code, both empty and unselected by
 * default.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

public class TradeClassicDO extends Entry{
    public String name = "";

    public String code = "";

    public boolean selected = false;
}
