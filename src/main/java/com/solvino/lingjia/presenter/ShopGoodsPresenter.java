/*
 * Runs three independent requests, each passing its response data to the matching view method.
 * They share no state and may be called in any order.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.GoodsApi;
import com.solvino.lingjia.data.api.SellDiscountApi;
import com.solvino.lingjia.data.model.DiscountDO;
import com.solvino.lingjia.data.model.ScanCodeResultDO;
import com.solvino.lingjia.data.model.ShopGoodsListDO;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.ResponseSubscriber;

public class ShopGoodsPresenter extends AbstractPresenter<ShopGoodsContract.View> implements ShopGoodsContract.Presenter {

    public ShopGoodsPresenter(Context context, ShopGoodsContract.View view) {
        super(context, view);
    }

    public void loadGoodsList() {
        // loadGoodsList is the only request here built with the two-argument subscriber and a true
        // flag, while the others use the one-argument form.
        GoodsApi.GoodsLoader.loadGoodsList(new ResponseSubscriber(this,true) {
            public void handleResponse(Response<ShopGoodsListDO> response) {
                // In each handler the base onNext runs first, and the data, null included, then
                // goes to the view.
                super.onNext(response);
                ShopGoodsPresenter.this.view.showGoodsList(response.data);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        });
    }

    public void scanCode(String payCode, String totalAmount, String innerCodes) {
        GoodsApi.GoodsLoader.loadItemsPay(new ResponseSubscriber(this) {
            public void handleResponse(Response<ScanCodeResultDO> response) {
                super.onNext(response);
                ShopGoodsPresenter.this.view.showScanResult(response.data);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, payCode, totalAmount, innerCodes);
    }

    public void loadDiscount() {
        // Takes no arguments, so the request carries nothing from the view.
        SellDiscountApi.SellDiscountLoader.loadSellDiscount(new ResponseSubscriber(this) {
            public void handleResponse(Response<DiscountDO> response) {
                super.onNext(response);
                ShopGoodsPresenter.this.view.showDiscount(response.data);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        });
    }
}
