/*
 * Presenter for the pay contract that adds nothing to BasePresenter beyond handing it the view.
 */
package com.solvino.market.thirdpartlib.presenter;

import com.platform.mvp.BasePresenter;

public class PayPresenterImpl extends BasePresenter<PayContract.PayView> implements
        PayContract.PayPresenter {
    public PayPresenterImpl(PayContract.PayView view) {
        super(view);
    }
}
