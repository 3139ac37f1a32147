package com.solvino.lingjia.views.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel cyclic recycle adapter.
 */
public interface WheelViewAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a view for an item by its index
     * @param index the item index
     * @param cachedView the old view for reusing if possible
     * @param parent the parent that this item view will be attached to
     * @return the item view
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Gets a view for an invalid item (outside wheel)
     * @param cachedView the invalid view for reusing if possible
     * @param parent the parent that this item view will be attached to
     * @return the invalid view
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * Registers an observer that is called when changes happen to the data used by this adapter.
     * @param observer the observer to be registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that is called when changes happen to the data used by this adapter.
     * @param observer the observer to be unregistered
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
