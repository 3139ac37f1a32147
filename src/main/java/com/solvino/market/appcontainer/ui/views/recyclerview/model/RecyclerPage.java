/*
 * Holds a count and two string maps, params and headers, both null until assigned.
 */
package com.solvino.market.appcontainer.ui.views.recyclerview.model;

import java.util.Map;

public class RecyclerPage {
    public int count;
    public Map<String,String>  params = null;
    public Map<String,String>  headers = null;
}
