package com.lanmevio.entry.data;

import java.io.Serializable;

/**
 * Base of every model the lists, views and the stored login data carry.
 */
public class Entry implements Serializable {

    public Entry() {
    }
}
