/*
 * Requests the shop index and passes the response data to the view's showShopIndex.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.ShopIndexApi;
import com.solvino.lingjia.data.model.ShopIndexDO;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.ResponseSubscriber;

public class ShopIndexPresenter extends AbstractPresenter<ShopIndexContract.View> implements ShopIndexContract.Presenter {

    public ShopIndexPresenter(Context context, ShopIndexContract.View view) {
        super(context, view);
    }

    public void loadShopIndex() {
        ShopIndexApi.ShopIndexLoader.loadShopIndex(new ResponseSubscriber(this) {
            public void handleResponse(Response<ShopIndexDO> response) {
                // The base onNext runs before the view sees the data, which is passed on even when
                // null.
                super.onNext(response);
                ShopIndexPresenter.this.view.showShopIndex(response.data);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        });
    }
}
