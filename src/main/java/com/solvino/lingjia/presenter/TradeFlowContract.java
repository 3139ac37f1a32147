package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.TradeFlowDO;
import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class TradeFlowContract {
    public interface Presenter extends BasePresenter {
    }

    public interface View extends PageView {
        /**
         * firstPage is true only when the request page was 1.
         */
        void showTradeFlow(TradeFlowDO tradeFlow, boolean firstPage);
    }
}
