/*
 * Requests page 1 of the order list and passes the response data to the view's showOrderFirstPage.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.OrderApi;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.ResponseSubscriber;

public class OrderFirstPagePresenter extends AbstractPresenter<OrderFirstPageContract.View> implements OrderFirstPageContract.Presenter {

    public OrderFirstPagePresenter(Context context, OrderFirstPageContract.View view) {
        super(context, view);
    }

    /**
     * Same request as OrderListPresenter with page fixed to 1 and an empty second argument. No
     * loading indicator is touched here.
     */
    public void loadOrderFirstPage() {
        OrderApi.OrderLoader.loadOrderList(new ResponseSubscriber(this) {
            public void handleResponse(Response<OrderFragmentDO> response) {
                // The base handling runs before the view sees the data, which is passed on even
                // when null.
                super.onNext(response);
                OrderFirstPagePresenter.this.view.showOrderFirstPage(response.data);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, 1, "");
    }
}
