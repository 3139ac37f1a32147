/*
 * Declares an empty class with no fields or methods; only its type exists.
 */
package com.solvino.market.appcommon.holder;

public class Placeholder {
}
