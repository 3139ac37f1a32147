/*
 * Footer row for a list that shows either a loading message with a spinner or a no-more message
 * without it, driven by a loading flag. It can also show any error text in place of both.
 */
package com.platform.ui.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;

public class LoadMoreFooterView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView footerText;

    /**
     * Flag used by refreshState; setLoadError leaves it unchanged, so the next refreshState
     * replaces the error text.
     */
    private boolean loading;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void updateFooter(int textId, int progressVisibility) {
        footerText.setText(textId);
        progressBar.setVisibility(progressVisibility);
    }

    public void initViews() {
        inflate(getContext(), R.layout.xg_recyclerview_footer, this);
        footerText = (TextView) this.findViewById(R.id.tv_footer);
        progressBar = (ProgressBar) findViewById(R.id.footer_progress);
        // Fixed 62 dp height, converted to pixels, across the full width, with content centred.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(62.0F)));
        setGravity(Gravity.CENTER);
    }

    public void refreshState() {
        if (loading) {
            updateFooter(R.string.x_cap_is_loading, VISIBLE);
        } else {
            updateFooter(R.string.x_cap_no_more, GONE);
        }
    }

    public void setFooterState(boolean loading) {
        this.loading = loading;
        refreshState();
    }

    /**
     * resId must be a string resource; the spinner is hidden.
     */
    public void setLoadError(int resId) {
        updateFooter(resId, GONE);
    }
}
