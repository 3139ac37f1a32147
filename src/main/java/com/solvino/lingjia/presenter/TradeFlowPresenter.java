package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.TradeApi;
import com.solvino.lingjia.data.model.TradeFlowDO;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.ResponseSubscriber;

public class TradeFlowPresenter extends AbstractPresenter<TradeFlowContract.View> implements TradeFlowContract.Presenter {

    public TradeFlowPresenter(Context context, TradeFlowContract.View view) {
        super(context, view);
    }

    /**
     * page goes to the request and also to the view. A page of 1 is reported as the first page,
     * and any other value as a later page.
     */
    public void loadTradeFlow(final String transType, final int page) {
        TradeApi.TradeLoader.loadTradeQuery(new ResponseSubscriber(this, page == 1) {
            public void handleResponse(Response<TradeFlowDO> response) {
                // The base subscriber handles the response before the view is updated.
                super.onNext(response);
                TradeFlowPresenter.this.view.showTradeFlow(response.data, page == 1);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, transType, page);
    }
}
