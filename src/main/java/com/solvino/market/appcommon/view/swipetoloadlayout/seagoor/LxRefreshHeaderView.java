package com.solvino.market.appcommon.view.swipetoloadlayout.seagoor;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;

/**
 * Refresh header of a SwipeToLoadLayout: a bar that tells whether to pull on, release, or that
 * the refresh is running.
 */
public class LxRefreshHeaderView extends TextView {

    public LxRefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setHeight(DeviceUtils.dp2px(60));
        setTextColor(getResources().getColor(R.color.ls_font_color_9));
        setText(R.string.ls_refresh_pull);
    }

    public void onPull(boolean releaseToRefresh) {
        setText(releaseToRefresh ? R.string.ls_refresh_release : R.string.ls_refresh_pull);
    }

    public void onRefreshing() {
        setText(R.string.ls_refresh_refreshing);
    }
}
