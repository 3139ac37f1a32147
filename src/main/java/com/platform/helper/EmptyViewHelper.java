/*
 * Swaps a list for an EmptyView placeholder. It either adds the placeholder beside a RecyclerView
 * in the same parent or makes it the target of a SwipeToLoadLayout. A placeholder already present
 * is reused, so repeated calls do not stack views.
 */
package com.platform.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;
import com.platform.data.EmptyDO;
import com.platform.ui.widget.EmptyView;

public class EmptyViewHelper {


    /**
     * Hides the RecyclerView and shows a sibling EmptyView that fills the parent. With no parent,
     * nothing changes and null is returned. A reused EmptyView keeps its earlier entry, because
     * only a newly created one is bound.
     */
    public static EmptyView showEmptyView(RecyclerView recyclerView, EmptyDO entry) {
        EmptyView emptyView = null;
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        if (parent != null) {
            if ((emptyView = findEmptyView(parent)) != null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView = new EmptyView(recyclerView.getContext());
                emptyView.bindEntry(entry);
                parent.addView(emptyView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            recyclerView.setVisibility(View.GONE);
        }
        return emptyView;
    }

    public static EmptyView findEmptyView(ViewGroup parent) {
        if (parent != null) {
            // Scans from the last child, so the most recently added EmptyView is found first.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View view = parent.getChildAt(i);
                if (view instanceof EmptyView) {
                    return (EmptyView) view;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the target only when it is not already an EmptyView; otherwise the given entry is
     * ignored.
     */
    public static void setEmptyView(SwipeToLoadLayout swipeToLoadLayout, EmptyDO entry) {
        if (!(swipeToLoadLayout.getTargetView() instanceof EmptyView)) {
            EmptyView emptyView = new EmptyView(swipeToLoadLayout.getContext());
            emptyView.bindEntry(entry);
            swipeToLoadLayout.setTargetView(emptyView);
        }
    }
}
