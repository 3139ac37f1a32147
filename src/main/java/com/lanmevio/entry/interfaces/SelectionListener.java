package com.lanmevio.entry.interfaces;

import android.content.Intent;

/**
 * Receives an item the user picked, whether it is selected, and an Intent telling what to do.
 */
public interface SelectionListener<T> {

    void onSelectionChanged(T item, boolean selected, Intent intent);
}
