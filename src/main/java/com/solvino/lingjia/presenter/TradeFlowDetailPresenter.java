/*
 * Fetches one trade-flow record by code through the trade loader and passes the response data
 * straight to the view.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.TradeApi;
import com.solvino.lingjia.data.model.TradeFlowDetailDO;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.PresenterSubscriber;

public class TradeFlowDetailPresenter extends AbstractPresenter<TradeFlowDetailContract.View> implements TradeFlowDetailContract.Presenter {

    public TradeFlowDetailPresenter(Context context, TradeFlowDetailContract.View view) {
        super(context, view);
    }

    public void loadTradeFlowDetail(String code) {
        TradeApi.TradeLoader.loadTradeDetail(new PresenterSubscriber<Response<TradeFlowDetailDO>>(this) {
            @Override
            public void onNext(Response<TradeFlowDetailDO> response) {
                super.onNext(response);
                // The data goes to the view without a null check, so the view receives whatever
                // the response carries.
                view.showTradeFlowDetail(response.data);
            }
        }, code);

    }
}
