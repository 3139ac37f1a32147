package com.solvino.lingjia.views.wheel.adapters;

import android.content.Context;

import com.solvino.lingjia.views.wheel.WheelView;

/**
 * Wheel adapter over an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private T[] items;
    private WheelView wheelView;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    /**
     * The wheel that shows this adapter.
     */
    public void setWheelView(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public CharSequence getItemText(int index) {
        return items[index].toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
