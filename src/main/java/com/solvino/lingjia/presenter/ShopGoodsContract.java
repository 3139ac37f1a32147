/*
 * Pairs a presenter with a view that receives three separate results: the discount, the
 * scan-to-pay result and the goods list.
 */
package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.DiscountDO;
import com.solvino.lingjia.data.model.ScanCodeResultDO;
import com.solvino.lingjia.data.model.ShopGoodsListDO;
import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class ShopGoodsContract {

    public interface View extends PageView {
        void showDiscount(DiscountDO discountDO);
        void showScanResult(ScanCodeResultDO scanCodeResultDO);
        void showGoodsList(ShopGoodsListDO shopGoodsListDO);
    }

    public interface Presenter extends BasePresenter {
    }
}
