package com.solvino.market.appcommon.view.swipetoloadlayout;

/**
 * Told when the user pulls a SwipeToLoadLayout down far enough to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
