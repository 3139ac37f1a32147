package com.platform.mvp;

/**
 * A presenter that takes its context from the view's activity.
 */
public class BasePresenter<V extends BaseContract.PageView> extends AbstractPresenter<V> {

    public BasePresenter(V view) {
        super(view);
    }
}
