/*
 * Pairs a presenter with a view that receives the shop index data in one callback.
 */
package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.ShopIndexDO;
import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class ShopIndexContract {

    public interface View extends PageView {
        void showShopIndex(ShopIndexDO shopIndexDO);
    }

    public interface Presenter extends BasePresenter {
    }
}
