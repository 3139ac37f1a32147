/*
 * Wraps a list of options and tracks which single option is selected.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

import java.util.ArrayList;

public class SelectorDO extends Entry {
    public ArrayList<SelectorItemDO> list;

    public SelectorDO(ArrayList<SelectorItemDO> list) {
        this.list = list;
    }

    /**
     * Returns the first flagged item. If no item is flagged, it falls back to the first item, and
     * returns null only for an empty list.
     */
    public SelectorItemDO getSelected() {
        for (SelectorItemDO item : list) {
            if (item.isSelected) {
                return item;
            }
        }
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Flags items equal to currentDO and clears every other item. If currentDO is not in the list,
     * nothing stays selected.
     */
    public void setSelect(SelectorItemDO currentDO) {
        for (SelectorItemDO item : list) {
            if (item.equals(currentDO)) {
                item.isSelected = true;
            } else {
                item.isSelected = false;
            }
        }
    }
}
