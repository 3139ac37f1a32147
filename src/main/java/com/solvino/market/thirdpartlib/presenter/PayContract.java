package com.solvino.market.thirdpartlib.presenter;

import com.platform.mvp.MvpContract;

/**
 * PayPresenter extends the view contract and PayView the presenter contract. ShareActivity and
 * PayPresenterImpl implement them in that order.
 */
public class PayContract {

    public interface PayPresenter extends MvpContract.ContractView {

    }

    public interface PayView extends MvpContract.Presenter {

    }
}
