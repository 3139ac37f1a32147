/*
 * Computes retail discount amounts for the discount page, and fetches discount settings and
 * scan-payment results through the API loaders, passing each result to the view. calculateDiscount
 * reads the ratio that loadDiscount stores. Until loadDiscount succeeds, the ratio stays at 1, so
 * no discount is applied.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.PricePayApi;
import com.solvino.lingjia.data.api.SellDiscountApi;
import com.solvino.lingjia.data.model.DiscountDO;
import com.solvino.lingjia.data.model.ScanCodeResultDO;
import com.solvino.market.appcommon.utils.DecimalUtil;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.PresenterSubscriber;

public class DiscountPresenter extends AbstractPresenter<DiscountContract.View> implements DiscountContract.Presenter {

    private double sellDiscountRatio = 1;   //零售折扣比例
    private double serviceRate; //服务费所占比例
    private int mchType; //当前商户类型

    public DiscountPresenter(Context context, DiscountContract.View view) {
        super(context, view);
    }

    /**
     * The loader takes the values in a different order from this method: total amount, then pay
     * code, then the amount exempt from discount.
     */
    public void fetchScanCodeResult(String totalAmount, String noDiscountAmount, String payCode) {
        PricePayApi.PricePayLoader.loadPricePay(new PresenterSubscriber<Response<ScanCodeResultDO>>(this) {
            @Override
            public void onNext(Response<ScanCodeResultDO> response) {
                super.onNext(response);
                view.showScanResult(response.data);
            }
        }, totalAmount, payCode, noDiscountAmount);
    }

    /**
     * 计算零售折扣
     * 规则如下：
     * (1) 在计算折扣的门槛值之前，不打折
     * (2) 在门槛值之后，都打折
     */
    public void calculateDiscount() {
        double amountPay;
        double amountDiscount;
        // Only the part above the base amount is discounted. For total 100, base 20 and ratio 0.9,
        // pay = (100 − 20) × 0.9 + 20 = 92 and discount = 8. When total equals base, the else
        // branch still runs and gives pay = total and discount 0.
        if (view.getBaseAmount() > view.getTotalAmount()) {  //核算金额小于起点(免打折门槛)
            amountPay = view.getTotalAmount();
            amountDiscount = 0;
        } else {
            // 计算零售折扣后的实付金额
            amountPay = DecimalUtil.add(DecimalUtil.mul(DecimalUtil.sub(view.getTotalAmount(), view.getBaseAmount()), sellDiscountRatio), view.getBaseAmount());
            //最小实付金额
            if (view.getTotalAmount() > 0)   //不为0则最小为0.01
                amountPay = Math.max(0.01, amountPay);

            /* 核算金额 -实付金额 = 优惠金额 */
            amountDiscount = DecimalUtil.sub(view.getTotalAmount(), amountPay);
        }
        view.showAmounts(amountPay, amountDiscount);
    }

    public void loadDiscount() {
        SellDiscountApi.SellDiscountLoader.loadSellDiscount(new PresenterSubscriber<Response<DiscountDO>>(this) {
            @Override
            public void onNext(Response<DiscountDO> responseData) {
                super.onNext(responseData);
                // A response without data leaves the previous settings and the view unchanged.
                if (responseData.data == null)
                    return;
                view.showDiscount(responseData.data);
                serviceRate = responseData.data.rate;
                mchType = responseData.data.mchType;
                // sellDiscount arrives as a percentage, so 85 becomes a ratio of 0.85.
                sellDiscountRatio = responseData.data.sellDiscount / 100.0;
            }
        });
    }
}
