/*
 * Attaches this activity to its presenter after the base onCreate has set the presenter up, and
 * detaches it when the activity finishes.
 */
package com.platform.ui;

import android.os.Bundle;

import com.platform.mvp.MvpContract;

/**
 * 对话框Activity
 */
public abstract class BaseDialogActivity<T extends MvpContract.Presenter> extends BaseFragmentActivity<T> implements MvpContract.ContractView {

    @Override
    public void finish() {
        super.finish();
        presenter.detachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
    }
}
