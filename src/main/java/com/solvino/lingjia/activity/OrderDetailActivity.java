/*
 * Shows one order's detail, loaded by OrderDetailPresenter for the orderId and groupCode read from
 * the launch bundle. Both onViewReady and pull-to-refresh start loading and call loadOrderDetail.
 * showOrderDetail passes the OrderDetailDO to each section layout and registers this activity as
 * listener on the address and bottom layouts. Their actions arrive in onSelectionChanged and then
 * handleAction, which starts a cancel (after confirmation), take, dispatch, delivery confirmation,
 * copy of the order info, or a dial prompt. Actions that change the order set dataChanged, and
 * leaving by the title back button or the back key returns RESULT_OK when it is set.
 */
package com.solvino.lingjia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.bundle.BundledField;
import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.solvino.lingjia.R;
import com.solvino.lingjia.presenter.OrderDetailContract;
import com.solvino.lingjia.presenter.OrderDetailPresenter;
import com.solvino.lingjia.data.model.OrderDetailDO;
import com.solvino.lingjia.views.orderdetail.AddressLayout;
import com.solvino.lingjia.views.orderdetail.DiscountAndCostLayout;
import com.solvino.lingjia.views.orderdetail.GoodsLayout;
import com.solvino.lingjia.views.orderdetail.NormalInfoLayout;
import com.solvino.lingjia.views.orderdetail.OrderDetailBottomLayout;
import com.solvino.lingjia.views.orderdetail.RemarksLayout;
import com.solvino.lingjia.views.orderdetail.ShopInfoLayout;
import com.solvino.market.appcommon.view.TitleView;
import com.solvino.market.appcommon.view.dialog.BtnTwoDialog;
import com.solvino.market.appcommon.view.dialog.DialogManager;
import com.solvino.market.appcommon.view.swipetoloadlayout.OnRefreshListener;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;
import com.solvino.market.appcommon.view.swipetoloadlayout.seagoor.LxRefreshHeaderView;
import com.platform.data.MsgTO;
import com.platform.helper.EntryIntent;
import com.platform.ui.BaseFragmentActivity;
import com.platform.ui.ReloadListener;
import com.platform.ui.widget.ErrorView;

/**
 * pkg   : com.solvino.lingjia.activity
 * des   : 订单详情
 */
public class OrderDetailActivity extends BaseFragmentActivity<OrderDetailPresenter> implements SelectionListener,
        OrderDetailContract.View, OnRefreshListener {
    /**
     * Read in initDataBundle and returned to the presenter through getOrderId.
     */
    @BundledField
    private String orderId;
    /**
     * initDataBundle overwrites the "" default with bundle.getString. That returns null when the
     * key is missing, as it is when the activity is opened through start.
     */
    @BundledField
    private String groupCode = "";

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.layout_address)
    AddressLayout mAddressLayout;
    @BindView(R.id.layout_order_normal_info)
    NormalInfoLayout mNormalInfoLayout;
    @BindView(R.id.layout_bottom)
    OrderDetailBottomLayout mBottomLayout;
    @BindView(R.id.layout_goods)
    GoodsLayout mGoodsLayout;

    @BindView(R.id.shop_info_layout)
    ShopInfoLayout mShopInfoLayout;
    @BindView(R.id.layout_discount_and_cost)
    DiscountAndCostLayout mDiscountAndCostLayout;
    @BindView(R.id.layout_remarks)
    RemarksLayout mRemarksLayout;

    /**
     * Set when the cancel, take, dispatch or delivery-confirmation request is sent, not when it
     * succeeds; it is never reset.
     */
    private boolean dataChanged = false;

    /**
     * Shows the number in a two-button dialog; confirming closes the dialog and opens the dialer
     * with a "tel:" URI in a new task.
     */
    private void callPhone(final String number) {
        DialogManager
                .get(this, BtnTwoDialog.class)
                .show(number, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        DialogManager.dismiss(OrderDetailActivity.this);
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + number));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        OrderDetailActivity.this.startActivity(intent);
                    }
                }, getString(R.string.lsshop_call), null, getString(R.string.cancel));
    }

    /**
     * Only the confirm button sends the cancel request and sets dataChanged; the other button only
     * leaves the order as it is.
     */
    private void confirmCancel(final String orderId) {
        DialogManager
                .get(this, BtnTwoDialog.class)
                .show(getString(R.string.lsshop_order_cancel_hint), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        presenter.cancelOrder(orderId);
                        dataChanged = true;
                    }
                }, getString(R.string.lsshop_cancel_order), null, getString(R.string.lsshop_order_cancel_not_now));
    }

    /**
     * Without a change, no result is set, so the caller gets the activity's default result.
     */
    private void finishWithResult() {
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void showOrderDetail(OrderDetailDO obj) {
        onStopLoading();
        // Ends any pull-to-refresh spinner and hides an error view left from an earlier failed
        // load.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mErrorView.setVisibility(View.GONE);

        // The shop section gets only obj.order, while the other sections get the whole detail
        // object.
        mShopInfoLayout.populate(obj.order);
        mGoodsLayout.populate(obj);
        mDiscountAndCostLayout.populate(obj);
        mRemarksLayout.populate(obj);

        mAddressLayout.populate(obj);
        mAddressLayout.setSelectionListener(this);

        mNormalInfoLayout.populate(obj);
        mBottomLayout.populate(obj);
        mBottomLayout.setSelectionListener(this);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        onStartLoading();
        presenter.loadOrderDetail();
    }

    @Override
    public void initViews() {
        // Must run before any bound view is used, because the fields below are filled by this
        // call.
        ButterKnife.bind(this);
        mTitleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position == 0) {
                    finishWithResult();
                }
            }
        });

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setSwipeStyle(0);
        mSwipeToLoadLayout.setRefreshHeaderView(new LxRefreshHeaderView(this));
        mSwipeToLoadLayout.setRefreshEnabled(true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_order_detail;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getOrderSn() {
        return groupCode;
    }

    @Override
    public void initDataBundle(Bundle bundle) {
        // A null bundle throws here and the exception is caught, so both fields keep their
        // defaults.
        try {
            orderId = bundle.getString("orderId");
            groupCode = bundle.getString("groupCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onHttpError(MsgTO msg, boolean refresh) {
        super.onHttpError(msg, refresh);
        // Stops the refresh spinner so that the error view shows without a running refresh.
        mSwipeToLoadLayout.setRefreshing(false);
        // The error view gets a fixed MsgTO, whatever msg holds.
        mErrorView.bindEntry(new MsgTO(-4));
        mErrorView.setReloadListener(new ReloadListener() {
            @Override
            public void onReload(int errno) {
                // Reload runs onViewReady again, which repeats the loading indicator and the
                // detail request.
                onViewReady();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        onStartLoading();
        presenter.loadOrderDetail();
    }

    public void handleAction(Entry obj, boolean status, Intent intent) {
        // Acts only on an intent with a non-empty action, and the selected object must be an
        // OrderDetailDO.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            OrderDetailDO orderModel = (OrderDetailDO) obj;
            if (orderModel != null) {
                String action = intent.getAction();
                if (action.equals(EntryIntent.ACTION_ORDER_CANCEL)) {
                    // Cancel goes through confirmCancel, so dataChanged is set only when the user
                    // confirms.
                    confirmCancel(orderModel.order.orderId);
                } else if (action.equals(EntryIntent.ACTION_ORDER_TAKE)) {
                    presenter.takeOrder(orderModel.order.orderId);
                    dataChanged = true;
                } else if (action.equals(EntryIntent.ACTION_ORDER_DISPATCH)) {
                    presenter.dispatchOrder(orderModel.order.orderId);
                    dataChanged = true;
                } else if (action.equals(EntryIntent.ACTION_ORDER_CONFIRM_DELIVERY)) {
                    presenter.confirmDelivery(orderModel.order.orderId);
                    dataChanged = true;
                } else if (action.equals(EntryIntent.ACTION_ORDER_COPY_INFO)) {
                    //复制信息
                    presenter.copyOrderInfo(orderModel);
                } else if (action.equals(Intent.ACTION_CALL)) {
                    // Intent.ACTION_CALL from a layout opens a dial prompt for the buyer's mobile
                    // number instead of placing the call directly.
                    callPhone(orderModel.transInfo.buyerMobile);
                }

            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new OrderDetailPresenter(this, this);
    }

    @Override
    public void onSelectionChanged(Object obj, boolean status, Intent intent) {
        // Every selection goes to handleAction with the object cast to Entry.
        handleAction((Entry) obj, status, intent);
    }


    /**
     * Puts only orderId in the intent, so groupCode is read from a missing key.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
