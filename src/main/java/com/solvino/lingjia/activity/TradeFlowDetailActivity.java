/*
 * Detail screen for one trade-flow entry, opened through launch with a serial number.
 * initDataBundle reads the number back from the intent extra, initViews binds views and asks the
 * presenter to load it, and showTradeFlowDetail fills the labels. The common fields are always
 * set; the trade-target and pay-channel area then changes by transaction type.
 */
package com.solvino.lingjia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.bundle.BundledField;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.TradeFlowDetailDO;
import com.solvino.lingjia.presenter.TradeFlowDetailContract;
import com.solvino.lingjia.presenter.TradeFlowDetailPresenter;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcommon.view.TitleView;
import com.platform.ui.BaseFragmentActivity;

public class TradeFlowDetailActivity extends BaseFragmentActivity<TradeFlowDetailPresenter> implements TradeFlowDetailContract.View {
    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.tv_dif_money)
    TextView mDifMonetTv;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    @BindView(R.id.tv_trade_flow_code)
    TextView mTradeFlowCodeTv;
    @BindView(R.id.tv_classic_name)
    TextView mTradeClassicTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_notice)
    TextView mNoticeTv;
    @BindView(R.id.layout_pay_channel)
    View mLayoutPayChannel;
    @BindView(R.id.tv_pay_type)
    TextView mPayTypeTv;
    @BindView(R.id.tv_trade_body)
    TextView mTradeTargetTv;

    /**
     * Starts as "", but initDataBundle overwrites it with getStringExtra, which is null when no
     * "serialNo" extra was supplied.
     */
    @BundledField
    private String serialNo = "";

    public static void launch(Context context, String serialNo) {
        Intent intent = new Intent(context, TradeFlowDetailActivity.class);
        // The "serialNo" key must match the one read in initDataBundle.
        intent.putExtra("serialNo", serialNo);
        context.startActivity(intent);
    }

    @Override
    public void showTradeFlowDetail(TradeFlowDetailDO tradeFlowDetail) {
        onStopLoading();
        // A null result only stops the loading state and leaves every label as it was.
        if (tradeFlowDetail != null) {
            TextViewUtils.setTextOrEmpty(mDifMonetTv, tradeFlowDetail.strAmount);
            TextViewUtils.setTextOrEmpty(mBalanceTv, tradeFlowDetail.strAmountAfter);
            TextViewUtils.setTextOrEmpty(mTradeFlowCodeTv, tradeFlowDetail.serialNo);
            TextViewUtils.setTextOrEmpty(mTradeClassicTv, tradeFlowDetail.transTypeName);
            TextViewUtils.setTextOrEmpty(mTimeTv, tradeFlowDetail.transDate);
            // An empty or null memo shows the lsshop_nothing text instead of a blank line.
            if (TextUtils.isEmpty(tradeFlowDetail.memo)) {
                TextViewUtils.setTextOrEmpty(mNoticeTv, getString(R.string.lsshop_nothing));
            } else {
                TextViewUtils.setTextOrEmpty(mNoticeTv, tradeFlowDetail.memo);
            }

            // userpay and refund show the body name through StringUtil.formatUserName plus the
            // pay-channel tip. tradefee, deposit and dakuan show the raw body name and hide the
            // pay-channel row. Any other type only hides that row, so the trade-target label keeps
            // its layout text.
            if ("userpay".equals(tradeFlowDetail.transType)) {
                showUserPayDetail(tradeFlowDetail);
            } else if ("tradefee".equals(tradeFlowDetail.transType)) {
                showTradeFeeDetail(tradeFlowDetail);
            } else if ("refund".equals(tradeFlowDetail.transType)) {
                showRefundDetail(tradeFlowDetail);
            } else if ("deposit".equals(tradeFlowDetail.transType)) {
                showDepositDetail(tradeFlowDetail);
            } else if ("dakuan".equals(tradeFlowDetail.transType)) {
                showDakuanDetail(tradeFlowDetail);
            } else {
                mLayoutPayChannel.setVisibility(View.GONE);
            }
        }
    }

    private void showUserPayDetail(TradeFlowDetailDO tradeFlowDetail) {
        TextViewUtils.setTextOrEmpty(mTradeTargetTv, StringUtil.formatUserName(tradeFlowDetail.transBodyName));
        TextViewUtils.setTextOrEmpty(mPayTypeTv, tradeFlowDetail.payChannelTip);
    }

    private void showTradeFeeDetail(TradeFlowDetailDO tradeFlowDetail) {
        TextViewUtils.setTextOrEmpty(mTradeTargetTv, tradeFlowDetail.transBodyName);
        mLayoutPayChannel.setVisibility(View.GONE);
    }

    private void showRefundDetail(TradeFlowDetailDO tradeFlowDetail) {
        TextViewUtils.setTextOrEmpty(mTradeTargetTv, StringUtil.formatUserName(tradeFlowDetail.transBodyName));
        TextViewUtils.setTextOrEmpty(mPayTypeTv, tradeFlowDetail.payChannelTip);
    }

    private void showDepositDetail(TradeFlowDetailDO tradeFlowDetail) {
        TextViewUtils.setTextOrEmpty(mTradeTargetTv, tradeFlowDetail.transBodyName);
        mLayoutPayChannel.setVisibility(View.GONE);
    }

    private void showDakuanDetail(TradeFlowDetailDO tradeFlowDetail) {
        TextViewUtils.setTextOrEmpty(mTradeTargetTv, tradeFlowDetail.transBodyName);
        mLayoutPayChannel.setVisibility(View.GONE);
    }

    @Override
    public void initDataBundle(Bundle bundle) {
        // Runs before initViews, which reads serialNo to start the load.
        serialNo = getIntent().getStringExtra("serialNo");
    }

    @Override
    public void initViews() {
        // Binding must come before mTitleView is used on the next line.
        ButterKnife.bind(this);
        mTitleView.setDefBackClick(this);

        onStartLoading();
        // Loading is shown first; showTradeFlowDetail clears it whether or not data came back.
        presenter.loadTradeFlowDetail(serialNo);
    }

    @Override
    public void setPresenter() {
        presenter = new TradeFlowDetailPresenter(this, this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_trade_flow_detail;
    }
}
