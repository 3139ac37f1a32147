/*
 * Wraps the LoadingView from the ls_loading_layout inflation and exposes its show, hide and
 * drawable, so callers toggle the loading indicator without reaching into the layout.
 */
package com.platform.ui.widget.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solvino.market.appcommon.R;

public class LoadingLayout extends RelativeLayout {
    private LoadingView loadingView;

    public LoadingLayout(Context context) {
        super(context);
        initViews();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.ls_loading_layout, this);
        // Each constructor inflates, so the LoadingView is found before any show or hide call.
        loadingView = (LoadingView) findViewById(R.id.iv_loading);
    }

    public void showLoading() {
        loadingView.show();
    }

    public void hideLoading() {
        loadingView.hide();
    }

    /**
     * Returns the indicator's current drawable, which may be null before any image is set.
     */
    public Drawable getDrawable() {
        return loadingView.getDrawable();
    }
}
