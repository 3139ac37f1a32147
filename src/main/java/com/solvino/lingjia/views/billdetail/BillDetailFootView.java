/*
 * Shows the order block of a bill detail and opens the order page when its order row is tapped.
 * populate stores the order id in mOrderId and fills the text views. The click handler reads that
 * id later, so the tap target depends on the last non-null model passed in.
 */
package com.solvino.lingjia.views.billdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.OrderDetailActivity;
import com.solvino.lingjia.data.model.BillDetailDO;

public class BillDetailFootView extends LinearLayout implements Populatable<BillDetailDO> {

    @BindView(R.id.tv_order_code)
    TextView mOrderCodeTv;
    @BindView(R.id.tv_pay_type)
    TextView mPayTypeTv;
    @BindView(R.id.tv_order_type)
    TextView mOrderTypeTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_notice)
    TextView mNoticeTv;
    /**
     * Starts empty, so a tap before any populate still passes a non-null id.
     */
    private String mOrderId = "";

    public BillDetailFootView(Context context) {
        super(context);
        init();
    }

    public BillDetailFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BillDetailFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.lsshop_view_bill_detail_foot, this);
        ButterKnife.bind(this);
    }

    /**
     * The binding class attaches this handler to the layout_order_shot view through a debouncing
     * listener.
     */
    @OnClick(R.id.layout_order_shot)
    public void clickLayoutOrderShot() {
        OrderDetailActivity.start(getContext(), mOrderId);
    }

    @Override
    public void populate(BillDetailDO billDetailDO) {
        if (billDetailDO != null) {
            // The id is kept apart from the text view so the click handler uses the raw value; a
            // null orderId is stored as null.
            mOrderId = billDetailDO.orderId;

            TextViewUtils.setTextOrEmpty(mOrderCodeTv, billDetailDO.orderId);
            TextViewUtils.setTextOrEmpty(mOrderTypeTv, billDetailDO.orderTypeTip);
            TextViewUtils.setTextOrEmpty(mPayTypeTv, billDetailDO.payChannelTip);
            TextViewUtils.setTextOrEmpty(mTimeTv, billDetailDO.transDate);
            // A null or empty memo shows the lsshop_nothing string instead of blank text.
            if (TextUtils.isEmpty(billDetailDO.memo)) {
                TextViewUtils.setTextOrEmpty(mNoticeTv, getContext().getString(R.string.lsshop_nothing));
            } else {
                TextViewUtils.setTextOrEmpty(mNoticeTv, billDetailDO.memo);
            }
        }
    }


}
