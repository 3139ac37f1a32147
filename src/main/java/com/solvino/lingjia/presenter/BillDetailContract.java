package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.BillDetailDO;
import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class BillDetailContract {
    /**
     * Package-private, unlike View. BillDetailPresenter sits in the same package.
     */
    interface Presenter extends BasePresenter {
    }

    /**
     * Receives the loaded bill detail.
     */
    public interface View extends PageView {
        void showBillDetail(BillDetailDO billDetail);
    }
}
