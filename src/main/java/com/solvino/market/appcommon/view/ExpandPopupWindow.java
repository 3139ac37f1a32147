package com.solvino.market.appcommon.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup that drops down below its anchor. It does not close on outside touches: its content
 * decides when it closes.
 */
public class ExpandPopupWindow extends PopupWindow {

    public ExpandPopupWindow(Context context, int width, int height, View content) {
        super(context);
        setContentView(content);
        setWidth(width);
        setHeight(height);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
