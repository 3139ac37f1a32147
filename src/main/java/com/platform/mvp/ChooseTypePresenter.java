package com.platform.mvp;

/**
 * The presenter of ChooseTypeActivity; it needs nothing beyond AbstractPresenter.
 */
public class ChooseTypePresenter<V extends BaseContract.PageView> extends AbstractPresenter<V> {

    public ChooseTypePresenter(V view) {
        super(view);
    }
}
