/*
 * Shows the settlement block of a bill detail: it inflates its own layout, binds the child views,
 * and populate copies the settled amount, fee rate and fee amount from a BillDetailDO into them.
 */
package com.solvino.lingjia.views.billdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.BillDetailDO;

public class BillDetailCenterView extends LinearLayout implements Populatable<BillDetailDO> {

    @BindView(R.id.tv_settle_accounts)
    TextView mSettleAccountsTv;
    @BindView(R.id.tv_platform_poundage)
    TextView mPlatformPoundageTv;
    @BindView(R.id.tv_fee_proportion)
    TextView mFeeProportionTv;
    @BindView(R.id.layout_trade_refund)
    View mLayoutTradeRefund;
    @BindView(R.id.tv_trade_refund)
    TextView mTradeRefundTv;

    public BillDetailCenterView(Context context) {
        super(context);
        init();
    }

    public BillDetailCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BillDetailCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this. inflate attaches the layout to this LinearLayout, so the bind
     * that follows can find the ids among its children.
     */
    private void init() {
        inflate(getContext(), R.layout.lsshop_view_bill_detail_center, this);
        ButterKnife.bind(this);
    }

    @Override
    public void populate(BillDetailDO billDetailDO) {
        // A null model leaves whatever text was shown before.
        if (billDetailDO != null) {
            TextViewUtils.setTextOrEmpty(mSettleAccountsTv, billDetailDO.strJsAmount);
            // The label is the fee resource string followed by the rate in parentheses, so a rate
            // of 0.6% gives the resource text then (0.6%). Because of the concatenation, the text
            // is never empty, even when strFeeRate is null.
            TextViewUtils.setTextOrEmpty(mFeeProportionTv, getContext().getString(R.string.lsshop_trade_fee) + "(" + billDetailDO.strFeeRate + ")");
            TextViewUtils.setTextOrEmpty(mPlatformPoundageTv, billDetailDO.strFeeAmount);
        }
    }
}
