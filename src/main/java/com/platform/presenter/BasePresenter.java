package com.platform.presenter;

import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.BaseContract;

/**
 * A presenter for a page that needs nothing beyond AbstractPresenter; it takes its context from
 * the view's activity.
 */
public class BasePresenter<V extends BaseContract.PageView> extends AbstractPresenter<V> {

    public BasePresenter(V view) {
        super(view);
    }
}
