/*
 * Supplies wheel items as TextViews whose text comes from getItemText, which subclasses implement.
 * Data-set observers are kept in a DataSetObservable.
 */
package com.solvino.lingjia.views.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are texts, each shown in a TextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    /**
     * Holds the observers registered through this adapter.
     */
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Gets the text of an item by its index.
     */
    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // A cached view is reused only when it is a TextView; either way the text is set here, so
        // a reused view never keeps an old item's text.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        // The empty item reuses any cached view as it is, of any type, and sets no text.
        return cachedView != null ? cachedView : new TextView(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
