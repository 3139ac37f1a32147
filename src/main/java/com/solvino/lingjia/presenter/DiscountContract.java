/*
 * Declares the discount page's MVP contract: the view supplies the total and threshold amounts,
 * then displays discount settings, the computed pay and discount amounts, and scan-payment
 * results.
 */
package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.DiscountDO;
import com.solvino.lingjia.data.model.ScanCodeResultDO;
import com.platform.mvp.BaseContract;

public class DiscountContract {

    public interface Presenter extends BaseContract.BasePresenter {

    }

    public interface View extends BaseContract.PageView {

        double getTotalAmount();

        double getBaseAmount();

        void showDiscount(DiscountDO discountDO);

        void showAmounts(double amountPay, double amountDiscount);

        void showScanResult(ScanCodeResultDO result);
    }
}
