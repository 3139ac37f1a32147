/*
 * Fetches one bill by id and hands the response data to the view's showBillDetail.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.BillDetailApi;
import com.solvino.lingjia.data.model.BillDetailDO;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.ResponseSubscriber;

public class BillDetailPresenter extends AbstractPresenter<BillDetailContract.View> implements BillDetailContract.Presenter {
    public BillDetailPresenter(Context context, BillDetailContract.View view) {
        super(context, view);
    }

    public void loadBillDetail(String billId) {
        BillDetailApi.BillDetailLoader.loadBillDetail(new ResponseSubscriber(this) {
            // Unlike the other presenters' handlers, this one does not call super.onNext before
            // passing the data on, null included.
            public void handleResponse(Response<BillDetailDO> response) {
                BillDetailPresenter.this.view.showBillDetail(response.data);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, billId);
    }
}
