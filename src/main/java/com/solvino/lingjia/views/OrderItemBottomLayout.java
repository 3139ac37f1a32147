/*
 * Renders the action buttons at the foot of one order row and reports taps upward. populate stores
 * the order and picks a layout from its status and numOrderType: cancelled orders and unknown
 * types hide the whole bar, hour-type orders get cancel, copy-info and a status-driven right
 * button, and self-pick orders get only the right button. Each button listener hands the stored
 * order and an Intent naming the operation to the SelectionListener, reading both fields at tap
 * time, so setSelectionListener may come before or after populate.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.platform.helper.EntryIntent;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.solvino.market.appcommon.model.OrderStatus;
import com.solvino.market.appcommon.model.OrderType;

/**
 * 订单item下端操作按钮
 *
 */
public class OrderItemBottomLayout extends LinearLayout implements Populatable<OrderFragmentDO.OrderDO>, Selectable<Entry> {

    /**
     * Left and center labels come from the inflated layout; only the right button gets its text
     * and listener set per order.
     */
    private TextView mBottomLeftTv, mBottomCenterTv, mBottomRightTv;
    /**
     * Order from the last non-null populate; every click sends this value.
     */
    private OrderFragmentDO.OrderDO mData;
    /**
     * Raw-typed so it can take the listener the parent item passes down; while null, taps are
     * dropped.
     */
    private SelectionListener mListener;

    public OrderItemBottomLayout(Context context) {
        super(context);
        init();
    }

    public OrderItemBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderItemBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates into this view itself, so the three ids are found among its own children; left and
     * center listeners set here are set again in showBottomByTakeOut.
     */
    private void init() {
        inflate(getContext(), R.layout.lsshop_view_order_detail_bottom, this);
        mBottomLeftTv = (TextView) findViewById(R.id.tv_left);
        mBottomCenterTv = (TextView) findViewById(R.id.tv_center);
        mBottomRightTv = (TextView) findViewById(R.id.tv_right);
        mBottomLeftTv.setOnClickListener(mOrderCancelClickListener);
        mBottomCenterTv.setOnClickListener(mCopyInfoClickListener);
    }

    /**
     * Cancelled statuses are checked first, so no type-specific button is ever shown for them.
     */
    private void initBottomLayout(OrderFragmentDO.OrderDO data) {
        int status = data.status;
        if (status == OrderStatus.STATUS_CANCEL.code || status == OrderStatus.STATUS_CANCEL_SELLER.code
                || status == OrderStatus.STATUS_CANCEL_TIMEOUT.code || status == OrderStatus.STATUS_CANCEL_USER.code) {
            setVisibility(GONE);
            return;
        }

        // VISIBLE is set before each helper because a reused bar may still be GONE from an earlier
        // order, and the helper can hide it again.
        if (data.numOrderType == OrderType.TYPE_HOUR.code) {
            setVisibility(VISIBLE);
            showBottomByTakeOut(data);
        } else if (data.numOrderType == OrderType.TYPE_SELFPICK.code) {
            setVisibility(VISIBLE);
            showBottomBySelfLift(data);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Only a paid self-pick order gets a button; any other status hides the bar.
     */
    private void showBottomBySelfLift(OrderFragmentDO.OrderDO data) {
        //已支付
        if (data.status == OrderStatus.STATUS_PAID.code) {
            // INVISIBLE rather than GONE keeps the two slots' space, so the right button stays in
            // the same place as in the take-out layout.
            mBottomLeftTv.setVisibility(INVISIBLE);
            mBottomCenterTv.setVisibility(INVISIBLE);
            mBottomRightTv.setText(getContext().getString(R.string.lsshop_self_lift_order_take));
            mBottomRightTv.setOnClickListener(mOrderTakeClickListener);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Worked case: status STATUS_TAKE gives the dispatch-start label, and a tap sends
     * ACTION_ORDER_DISPATCH with the stored order.
     */
    private void showBottomByTakeOut(OrderFragmentDO.OrderDO data) {
        int status = data.status;
        // Restores the left and center buttons, which a previous self-pick order shown on the same
        // view may have left INVISIBLE.
        mBottomLeftTv.setVisibility(VISIBLE);
        mBottomCenterTv.setVisibility(VISIBLE);
        mBottomLeftTv.setOnClickListener(mOrderCancelClickListener);
        mBottomCenterTv.setOnClickListener(mCopyInfoClickListener);

        if (status == OrderStatus.STATUS_PAID.code) {
            mBottomRightTv.setText(R.string.lsshop_take_out_order_take);
            mBottomRightTv.setOnClickListener(mOrderTakeClickListener);
        } else if (status == OrderStatus.STATUS_TAKE.code) {
            mBottomRightTv.setText(R.string.lsshop_dispatch_start);
            mBottomRightTv.setOnClickListener(mOrderDispatchClickListener);
        } else if (status == OrderStatus.STATUS_TRANS.code) {
            mBottomRightTv.setText(R.string.lsshop_confirm_of_delivery);
            mBottomRightTv.setOnClickListener(mOrderConfirmClickListener);
        } else {
            // Statuses other than paid, taken and in transit hide the whole bar; the right button
            // keeps its old label and listener.
            setVisibility(GONE);
        }
    }

    /**
     * All five listeners share one pattern: the stored order, true, and an Intent carrying only an
     * action, with no extras.
     */
    private OnClickListener mOrderCancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_CANCEL));
            }
        }
    };
    private OnClickListener mOrderTakeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_TAKE));
            }
        }
    };
    private OnClickListener mOrderDispatchClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_DISPATCH));
            }
        }
    };
    private OnClickListener mOrderConfirmClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_CONFIRM_DELIVERY));
            }
        }
    };
    private OnClickListener mCopyInfoClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_COPY_INFO));
            }
        }
    };

    @Override
    public void populate(OrderFragmentDO.OrderDO data) {
        // A null order hides the bar but leaves mData as it was.
        if (data == null) {
            setVisibility(GONE);
        } else {
            mData = data;
            initBottomLayout(data);
        }
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        mListener = listener;
    }
}
