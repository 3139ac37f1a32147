package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class OrderListContract {

    public interface View extends PageView {
        /**
         * showOrderList is called for page 1, and showMoreOrders for any other page.
         */
        void showOrderList(OrderFragmentDO orderFragmentDO);
        void showMoreOrders(OrderFragmentDO orderFragmentDO);
    }

    public interface Presenter extends BasePresenter {
    }
}
