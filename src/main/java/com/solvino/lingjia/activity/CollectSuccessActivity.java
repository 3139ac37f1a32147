/*
 * A success screen with no data to load. Its title bar hides the left side and colours the right
 * text, and a title click at position 2 closes it.
 */
package com.solvino.lingjia.activity;

import android.os.Bundle;
import android.view.View;

import com.solvino.lingjia.R;
import com.solvino.market.appcommon.view.TitleView;
import com.platform.mvp.SimplePresenter;
import com.platform.ui.BaseFragmentActivity;

public class CollectSuccessActivity extends BaseFragmentActivity<SimplePresenter> {
    TitleView titleView;

    @Override
    public void initViews() {
        this.titleView = (TitleView) findViewById(R.id.title_view);
        this.titleView.hideLeftLayout();
        this.titleView.setRightTextColor(getResources().getColor(R.color.lsshop_btn_color));
        this.titleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only position 2 finishes the screen. Other title clicks are ignored.
                if (position == 2) {
                    CollectSuccessActivity.this.finish();
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_success;
    }

    @Override
    public void initDataBundle(Bundle savedInstanceState) {
    }

    @Override
    public void setPresenter() {
        this.presenter = new SimplePresenter<>(this, this);
    }
}
