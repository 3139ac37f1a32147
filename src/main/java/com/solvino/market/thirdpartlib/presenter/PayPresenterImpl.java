package com.solvino.market.thirdpartlib.presenter;

import com.platform.mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter; ShareActivity creates it in setPresenter.
 */
public class PayPresenterImpl extends BasePresenter<PayContract.PayPresenter> implements
        PayContract.PayView {
    public PayPresenterImpl(PayContract.PayPresenter view) {
        super(view);
    }
}
