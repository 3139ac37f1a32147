package com.solvino.market.appcommon.view.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.solvino.market.appcommon.view.swipetoloadlayout.seagoor.LxRefreshHeaderView;

/**
 * Pull-to-refresh layout. Its target is its child R.id.swipe_target (or a view put in its place by
 * setTargetView, such as an empty or error view); pulling down where the target cannot scroll up
 * slides the target down under the refresh header, and letting go past the header's height starts
 * refreshing and calls the OnRefreshListener. A progress spinner can cover the target while the
 * first page loads.
 */
public class SwipeToLoadLayout extends FrameLayout {

    /**
     * The child the layout gives (R.id.swipe_target).
     */
    private View swipeTarget;
    private View targetView;
    private LxRefreshHeaderView headerView;
    private ProgressBar progressView;
    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /**
     * How far the target is pulled down, in pixels.
     */
    private int offset;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        swipeTarget = getChildAt(0);
        targetView = swipeTarget;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Only the classic style (0) exists: the header slides down above the target.
     */
    public void setSwipeStyle(int style) {
    }

    public void setRefreshHeaderView(LxRefreshHeaderView header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the refreshing header; the listener is not called.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            headerView.onRefreshing();
            moveTo(headerView.getHeight());
        } else {
            moveTo(0);
        }
    }

    public View getTargetView() {
        return targetView;
    }

    /**
     * Shows view in the target's place. The swipe_target child is only hidden; any other former
     * target is removed.
     */
    public void setTargetView(View view) {
        if (view == targetView) {
            return;
        }
        if (targetView == swipeTarget) {
            targetView.setVisibility(GONE);
        } else {
            removeView(targetView);
        }
        if (view.getParent() == null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(VISIBLE);
        targetView = view;
    }

    public void loadingProgress() {
        if (progressView == null) {
            progressView = new ProgressBar(getContext());
            addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressView.setVisibility(VISIBLE);
    }

    public void stopProgress() {
        progressView.setVisibility(GONE);
    }

    public void removeProgress() {
        removeView(progressView);
        progressView = null;
    }

    private boolean canPull() {
        return refreshEnabled && !refreshing && headerView != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = ev.getY() - downY > touchSlop && !targetView.canScrollVertically(-1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && !targetView.canScrollVertically(-1)) {
                    dragging = true;
                }
                if (dragging) {
                    // Half the finger's way, so the pull feels resisted.
                    moveTo(Math.max(0, (int) (dy / 2)));
                    headerView.onPull(offset >= headerView.getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerView.getHeight()) {
                    setRefreshing(true);
                    onRefreshListener.onRefresh();
                } else {
                    moveTo(0);
                }
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    /**
     * Slides the content down by newOffset and the header to just above it.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                child.setTranslationY(offset - child.getHeight());
            } else if (child != progressView) {
                child.setTranslationY(offset);
            }
        }
    }
}
