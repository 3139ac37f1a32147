/*
 * Wraps a single voucher code string in an Entry.
 */
package com.solvino.lingjia.data.model;

import com.lanmevio.entry.data.Entry;

/**
 * Domain model
 */
public class VoucherCodeDO extends Entry {
    public String voucherCode;
}
