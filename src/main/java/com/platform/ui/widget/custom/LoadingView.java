/*
 * Image view that shows a loading GIF through GlideUtil and is shown or hidden by switching
 * between VISIBLE and GONE.
 */
package com.platform.ui.widget.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.GlideUtil;

public class LoadingView extends AppCompatImageView {

    /**
     * Only the two-argument constructor, used by XML inflation, starts the GIF load; this one
     * leaves the image empty.
     */
    public LoadingView(Context context) {
        super(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadGif();
    }

    private void loadGif() {
        GlideUtil.loadGif(getContext(), this, R.drawable.ls_loading);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
