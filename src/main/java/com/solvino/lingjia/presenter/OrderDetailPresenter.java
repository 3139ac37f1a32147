/*
 * Loads an order's detail, copies a text summary of it to the clipboard, and runs four order
 * actions: accept, dispatch, receipt and cancel. Each action shows loading, calls its endpoint,
 * and on a response hides loading and toasts the returned message. It then reloads the detail and
 * posts an ItemEntry on the EventBus carrying an action code, the view's order sn and the order
 * number. Reloading calls showLoading again, so the indicator reappears right after the action's
 * hideLoading.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solvino.lingjia.R;
import com.solvino.lingjia.data.api.OrderApi;
import com.solvino.lingjia.data.model.OrderDetailDO;
import com.solvino.lingjia.item.ItemEntry;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.ResponseSubscriber;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailPresenter extends AbstractPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    public OrderDetailPresenter(Context context, OrderDetailContract.View view) {
        super(context, view);
    }

    public void loadOrderDetail() {
        showLoading();
        OrderApi.OrderLoader.loadOrderDetail(new ResponseSubscriber(this) {
            public void handleResponse(Response<OrderDetailDO> response) {
                // The base handling runs first, then loading is hidden and the data, null
                // included, goes to the view.
                super.onNext(response);
                OrderDetailPresenter.this.hideLoading();
                OrderDetailPresenter.this.view.showOrderDetail(response.data);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, view.getOrderId());
    }

    public void copyOrderInfo(OrderDetailDO orderDetail) {
        // Builds a header of sequence number and shop name, then buyer name and mobile, then the
        // address, then a blank line. For goods Tea x2 and Rice x1 with total 30 and no remark,
        // the text ends with the two goods lines followed by the total-price line.
        String copyInfo = "#" + orderDetail.order.wmSequence + " " + orderDetail.order.shopName + "\n" +
                orderDetail.transInfo.buyerName + " " + orderDetail.transInfo.buyerMobile + "\n" +
                orderDetail.transInfo.buyerAddress + "\n" +
                "\n";
        // An empty goods list adds no item lines, but the total still follows.
        for (OrderDetailDO.GoodDO goodDO : orderDetail.order.goods) {
            copyInfo += goodDO.itemName + " x" + goodDO.buyNumber + "\n";
        }
        copyInfo += "总价:¥" + orderDetail.order.totalPrice + "\n";
        // The remark line is added only when non-empty, and it is the one line with no trailing
        // newline.
        if (!TextUtils.isEmpty(orderDetail.order.buyComment)) {
            copyInfo += "备注:" + orderDetail.order.buyComment;
        }
        DeviceUtils.copy2Clipboard(context, copyInfo);
        // The success toast follows the copy call without checking its outcome.
        showToast(R.string.lsshop_copy_info_succeed);
    }

    public void takeOrder(final String orderNum) {
        showLoading();
        OrderApi.OrderLoader.loadOrderAccept(new ResponseSubscriber(this) {
            public void handleResponse(Response<String> response) {
                super.onNext(response);
                OrderDetailPresenter.this.hideLoading();
                OrderDetailPresenter.this.showToast(response.data);
                // The event below is posted right after this reload is requested, not after it
                // returns.
                OrderDetailPresenter.this.loadOrderDetail();
                // The event codes are takeOrder 1, dispatchOrder 2, confirmDelivery 3 and
                // cancelOrder 0, as TakeOutOrderListPresenter reads them. Keep them in step with it.
                EventBus.getDefault().post(new ItemEntry(1, OrderDetailPresenter.this.view.getOrderSn(), orderNum));
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, orderNum);
    }

    public void dispatchOrder(final String orderNum) {
        showLoading();
        // Same flow as takeOrder against the distribution endpoint, with event code 2.
        OrderApi.OrderLoader.loadOrderDistribution(new ResponseSubscriber(this) {
            public void handleResponse(Response<String> response) {
                super.onNext(response);
                OrderDetailPresenter.this.hideLoading();
                OrderDetailPresenter.this.showToast(response.data);
                OrderDetailPresenter.this.loadOrderDetail();
                EventBus.getDefault().post(new ItemEntry(2, OrderDetailPresenter.this.view.getOrderSn(), orderNum));
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, orderNum);
    }

    public void confirmDelivery(final String orderNum) {
        showLoading();
        // Same flow against the receipt endpoint, with event code 3.
        OrderApi.OrderLoader.loadOrderReceipt(new ResponseSubscriber(this) {
            public void handleResponse(Response<String> response) {
                super.onNext(response);
                OrderDetailPresenter.this.hideLoading();
                OrderDetailPresenter.this.showToast(response.data);
                OrderDetailPresenter.this.loadOrderDetail();
                EventBus.getDefault().post(new ItemEntry(3, OrderDetailPresenter.this.view.getOrderSn(), orderNum));
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, orderNum);
    }

    public void cancelOrder(final String orderNum) {
        showLoading();
        // Same flow against the cancel endpoint, with event code 0.
        OrderApi.OrderLoader.loadOrderCancel(new ResponseSubscriber(this) {
            public void handleResponse(Response<String> response) {
                super.onNext(response);
                OrderDetailPresenter.this.hideLoading();
                OrderDetailPresenter.this.showToast(response.data);
                OrderDetailPresenter.this.loadOrderDetail();
                EventBus.getDefault().post(new ItemEntry(0, OrderDetailPresenter.this.view.getOrderSn(), orderNum));
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, orderNum);
    }

}
