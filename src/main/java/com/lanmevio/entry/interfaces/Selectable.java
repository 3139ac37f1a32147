package com.lanmevio.entry.interfaces;

/**
 * A view or adapter that reports what the user picked.
 */
public interface Selectable<T> {

    void setSelectionListener(SelectionListener<T> listener);
}
