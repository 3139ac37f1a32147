/*
 * Declares the trade-flow detail contract. The view only needs to display one fetched
 * TradeFlowDetailDO.
 */
package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.TradeFlowDetailDO;
import com.platform.mvp.BaseContract;

public class TradeFlowDetailContract {

    public interface Presenter extends BaseContract.BasePresenter {

    }

    public interface View extends BaseContract.PageView {

        void showTradeFlowDetail(TradeFlowDetailDO tradeFlowDetailDO);
    }

}
