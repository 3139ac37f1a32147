package com.lanmevio.entry.interfaces;

/**
 * A view that shows one item.
 */
public interface Populatable<T> {

    void populate(T item);
}
