/*
 * Pairs a presenter with a view that receives the sent verification code and a signal once login
 * succeeds.
 */
package com.solvino.lingjia.presenter;

import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class VoucherCodeContract {
    public interface Presenter extends BasePresenter {
    }

    public interface View extends PageView {
        void showVoucherCode(String voucherCode);

        void onLoginSuccess();
    }
}
