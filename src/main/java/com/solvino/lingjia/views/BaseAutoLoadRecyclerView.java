/*
 * RecyclerView that reports when scrolling hits either edge. After each scroll it checks, per axis
 * that moved, whether further movement that way is still possible; if not, a forward move reports
 * the end and a backward move reports the top. Reports are suppressed while the loading flag is
 * set.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class BaseAutoLoadRecyclerView extends RecyclerView {

    private static final String TAG = "AutoLoadRecyclerView";
    /**
     * While true, edge callbacks are not delivered; only setLoading changes it.
     */
    private boolean isLoading = false;
    /**
     * Edge callbacks are skipped while no listener is set.
     */
    private OnAutoLoadListener mListener;

    public BaseAutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public BaseAutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Called after each scroll step, so at an edge the listener can be called several times in a
     * row; callers must guard against repeats.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (isLoading) {
            return;
        }
        // Each axis that moved is tested in the direction just scrolled. Once it cannot move
        // further, a positive delta reports the end and a negative delta the top.
        if (dx != 0 && !canScrollHorizontally(dx)) {
            if (dx > 0) {
                if (mListener != null) {
                    mListener.onScrollEnd();
                }
            } else {
                if (mListener != null) {
                    mListener.onScrollTop();
                }
            }
        }

        // Example: dy of 12 with the last row fully visible makes canScrollVertically(12) false,
        // so onScrollEnd fires.
        if(dy != 0 && !canScrollVertically(dy)){
            Log.i(TAG, "onScrolled: 不可以"+dy);
            if(dy>0){
                if (mListener != null) {
                    mListener.onScrollEnd();
                }
            }else{
                if (mListener != null) {
                    mListener.onScrollTop();
                }
            }
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnAutoLoadListener(OnAutoLoadListener listener) {
        this.mListener = listener;
    }

    /**
     * Edge callbacks: onScrollEnd for the bottom or right edge, onScrollTop for the top or left
     * edge.
     */
    public interface OnAutoLoadListener {

        void onScrollEnd();

        void onScrollTop();
    }
}
