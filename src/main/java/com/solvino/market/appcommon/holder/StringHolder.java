/*
 * Wraps one public, mutable String so that several callers can share and update it.
 */
package com.solvino.market.appcommon.holder;

/**
 * Class: 参数封装<br>
 */
public class StringHolder {
    public String text;
    public StringHolder(String text) {
        this.text = text;
    }
}
