package com.platform.mvp;

import android.content.Context;

/**
 * A presenter for a page that needs nothing beyond AbstractPresenter.
 */
public class SimplePresenter<V extends BaseContract.PageView> extends AbstractPresenter<V> {

    public SimplePresenter(Context context, V view) {
        super(context, view);
    }
}
