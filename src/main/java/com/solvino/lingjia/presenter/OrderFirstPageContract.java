/*
 * Pairs a presenter with a view that receives only the first page of the order list. There is no
 * callback here for later pages.
 */
package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class OrderFirstPageContract {

    public interface View extends PageView {
        /**
         * Receives the order list loaded with page 1.
         */
        void showOrderFirstPage(OrderFragmentDO orderFragmentDO);
    }

    public interface Presenter extends BasePresenter {
    }
}
