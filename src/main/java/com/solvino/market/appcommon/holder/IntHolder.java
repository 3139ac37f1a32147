/*
 * Wraps one public, mutable int so that several callers can share and update it.
 */
package com.solvino.market.appcommon.holder;

/**
 * Class: 参数封装<br>
 */
public class IntHolder {
    public int number;
    public IntHolder(int number) {
        this.number = number;
    }
}
