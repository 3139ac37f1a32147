/*
 * Adds nothing to RecyclerEntryAdapter, and the constructor passes the item view class straight
 * through.
 */
package com.solvino.lingjia.adapter;

import com.lanmevio.ui.adapter.RecyclerEntryAdapter;

public class CountCheckAdapter extends RecyclerEntryAdapter {


    public CountCheckAdapter(Class viewClass) {
        super(viewClass);
    }
}
