/*
 * The detail view supplies the order id used to fetch the detail, and the order sn that the
 * presenter attaches to each event it posts.
 */
package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.OrderDetailDO;
import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class OrderDetailContract {

    public interface View extends PageView {
        void showOrderDetail(OrderDetailDO orderDetailDO);
        String getOrderId();
        String getOrderSn();
    }

    public interface Presenter extends BasePresenter {
    }
}
