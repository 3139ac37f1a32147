/*
 * Groups JSON items in a list that starts empty, with an optional JSON header and footer, both
 * null by default.
 */
package com.solvino.market.appcontainer.ui.views.recyclerview.model;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public final class RecyclerSection {
    public List<JsonElement> items = new ArrayList<JsonElement>();
    public JsonElement header = null;
    public JsonElement footer = null;
}
