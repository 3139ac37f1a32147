package com.solvino.market.thirdpartlib.presenter;

import com.platform.mvp.MvpContract;

/**
 * PayView extends the view contract and PayPresenter the presenter contract. ShareActivity and
 * PayPresenterImpl implement them in that order.
 */
public class PayContract {

    public interface PayView extends MvpContract.ContractView {

    }

    public interface PayPresenter extends MvpContract.Presenter {

    }
}
