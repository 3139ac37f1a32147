/*
 * Wheel adapter over a list supplied by the caller: it turns each element into display text and
 * can find an element's position by equality.
 */
package com.solvino.lingjia.views.wheel.adapters;

import android.content.Context;

import java.util.ArrayList;

public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {
    // items
    private ArrayList<T> items;

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ListWheelAdapter(Context context, ArrayList<T> items) {
        super(context);
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // in the wheel.
        this.items = items;
    }

    /**
     * Linear search with equals that returns the first matching index, so with duplicates the
     * earliest one wins; returns -1 for a null argument, a null or empty list, or no match.
     */
    public int getItemIndex(T t){
        if(t == null || items == null || items.size() <= 0){
            return -1;
        }
        for(int i = 0 ; i < items.size();i++){
            if(t.equals(items.get(i))){
                return  i;
            }
        }
        return -1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            // CharSequence items are returned as they are, so styled text keeps its spans; any
            // other type falls back to toString, so an Integer 5 shows as "5".
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        // Indexes out of range, such as -1 or the list size, yield null.
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }
}
