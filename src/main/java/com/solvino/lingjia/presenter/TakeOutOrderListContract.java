/*
 * Defines what the takeout list fragment and its presenter need from each other. The view takes
 * pages, removes rows by position and supplies its group code. The presenter loads pages and runs
 * order actions.
 */
package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class TakeOutOrderListContract {

    public interface View extends PageView {
        void showOrderList(OrderFragmentDO orderFragmentDO, boolean isRefresh);

        /**
         * Removes a single row by adapter position, without reloading the list.
         */
        void removeOrderAt(int position);

        String getGroupCode();
    }

    public interface Presenter extends BasePresenter {
        /**
         * Loads a page of the view's group; page 1 replaces the list.
         */
        void loadOrders(int page);

        /**
         * Takes the whole order rather than an id, unlike the other actions.
         */
        void copyOrderInfo(OrderFragmentDO.OrderDO orderDo);

        void acceptOrder(String orderId);

        void shipOrder(String orderId);

        void completeOrder(String orderId);

        void cancelOrder(String orderId);
    }
}
