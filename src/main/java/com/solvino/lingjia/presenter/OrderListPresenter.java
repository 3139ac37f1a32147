package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.OrderApi;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.ResponseSubscriber;

public class OrderListPresenter extends AbstractPresenter<OrderListContract.View> implements OrderListContract.Presenter {

    public OrderListPresenter(Context context, OrderListContract.View view) {
        super(context, view);
    }

    /**
     * page is sent as the request's first argument and also picks the view callback. A value of 1
     * goes to showOrderList and anything else to showMoreOrders. The second argument is always
     * empty.
     */
    public void loadOrderList(final int page) {
        OrderApi.OrderLoader.loadOrderList(new ResponseSubscriber(this, page == 1) {
            public void handleResponse(Response<OrderFragmentDO> response) {
                super.onNext(response);
                OrderListPresenter.this.hideLoading();
                if (page == 1) {
                    OrderListPresenter.this.view.showOrderList(response.data);
                } else {
                    OrderListPresenter.this.view.showMoreOrders(response.data);
                }
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, page, "");
    }
}
