/*
 * Bottom action bar for an order detail screen. It has left, center and right buttons that report
 * cancel, copy-info, take, dispatch or confirm-delivery to the selection listener as intent
 * actions. populate stores the order and then picks visibility and the right button from the order
 * status and order type. Closed orders and unhandled combinations hide the whole bar, and each
 * click sends whatever order was stored last.
 */
package com.solvino.lingjia.views.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.entry.data.Entry;
import com.platform.helper.EntryIntent;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderDetailDO;
import com.solvino.market.appcommon.model.OrderStatus;
import com.solvino.market.appcommon.model.OrderType;

/**
 * Description:底部的buttons
 */
public class OrderDetailBottomLayout extends LinearLayout implements Populatable<OrderDetailDO>, Selectable<Entry> {
    private TextView mBottomLeftTv;//取消订单
    private TextView mBottomCenterTv;//夹在中间的，目前只有外卖才有
    private TextView mBottomRightTv;//接单、配送、确认送达

    /**
     * Order sent with every action. It is replaced only when populate gets a non-null order.
     */
    private OrderDetailDO mData;
    private SelectionListener mListener;

    /**
     * Each listener below does nothing without a selection listener. They differ only in the
     * intent action sent with mData.
     */
    private OnClickListener mOrderCancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_CANCEL));
            }
        }
    };

    private OnClickListener mOrderTakeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_TAKE));
            }
        }
    };


    private OnClickListener mOrderDispatchClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_DISPATCH));
            }
        }
    };

    private OnClickListener mOrderConfirmClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_CONFIRM_DELIVERY));
            }
        }
    };


    private OnClickListener mCopyInfoClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_COPY_INFO));
            }
        }
    };


    public OrderDetailBottomLayout(Context context) {
        super(context);
        init();
    }

    public OrderDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderDetailBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.lsshop_view_order_detail_bottom, this);

        mBottomLeftTv = (TextView) findViewById(R.id.tv_left);
        mBottomCenterTv = (TextView) findViewById(R.id.tv_center);
        mBottomRightTv = (TextView) findViewById(R.id.tv_right);

        mBottomLeftTv.setOnClickListener(mOrderCancelClickListener);
        // Left and center are wired once here. The right button has no listener until populate
        // assigns one for the current status.
        mBottomCenterTv.setOnClickListener(mCopyInfoClickListener);
    }



    private void initBottomLayout(OrderDetailDO data) {
        // The five cancelled or finished statuses hide the bar whatever the order type.
        int status = data.order.status;
        //不能操作的状态
        if(status == OrderStatus.STATUS_CANCEL.code
                || status == OrderStatus.STATUS_CANCEL_SELLER.code
                || status == OrderStatus.STATUS_CANCEL_TIMEOUT.code
                || status == OrderStatus.STATUS_CANCEL_USER.code
                || status == OrderStatus.STATUS_FINISH.code)
        {
            setVisibility(GONE);
        }else {
            if(data.order.numOrderType == OrderType.TYPE_HOUR.code){
                // Visible is set first, and showBottomByTakeOut may still switch the bar to GONE
                // for a status with no button.
                setVisibility(VISIBLE);
                showBottomByTakeOut(data);
            }else if (data.order.numOrderType == OrderType.TYPE_SELFPICK.code){
                setVisibility(VISIBLE);
                showBottomBySelfLift(data);
            }else
            {
                setVisibility(GONE);
            }
        }
    }

    private void showBottomBySelfLift(OrderDetailDO data){
        if(data.order.status==OrderStatus.STATUS_PAID.code)
        {
            // INVISIBLE, not GONE, so the two hidden buttons keep their space and the right button
            // stays in place.
            mBottomLeftTv.setVisibility(INVISIBLE);
            mBottomCenterTv.setVisibility(INVISIBLE);
            mBottomRightTv.setText(getContext().getString(R.string.lsshop_self_lift_order_take));
            mBottomRightTv.setOnClickListener(mOrderTakeClickListener);
        }else
        {
            // A self-pickup order that is not in the paid status shows no bar.
            setVisibility(GONE);
        }
    }

    private void showBottomByTakeOut(OrderDetailDO data) {
        int status = data.order.status;
        mBottomLeftTv.setOnClickListener(mOrderCancelClickListener);
        mBottomCenterTv.setOnClickListener(mCopyInfoClickListener);

        // Status picks the right button. Paid gives take, taken gives start dispatch, in transit
        // gives confirm delivery. For example, STATUS_TAKE shows the dispatch-start label and
        // sends ACTION_ORDER_DISPATCH.
        if(status == OrderStatus.STATUS_PAID.code){//商家接单
            mBottomRightTv.setText(R.string.lsshop_take_out_order_take);
            mBottomRightTv.setOnClickListener(mOrderTakeClickListener);
        }else if(status == OrderStatus.STATUS_TAKE.code){//商家配送
            mBottomRightTv.setText(R.string.lsshop_dispatch_start);
            mBottomRightTv.setOnClickListener(mOrderDispatchClickListener);
        }else if(status == OrderStatus.STATUS_TRANS.code){//商家已配送
            mBottomRightTv.setText(R.string.lsshop_confirm_of_delivery);
            mBottomRightTv.setOnClickListener(mOrderConfirmClickListener);
        }else {//剩下的啥都不显示
            // Any other open status has no next step here, so the whole bar is hidden.
            setVisibility(GONE);
        }
    }

    /**
     * Stores the order so the click handlers can report it. Null data or a null order hides the bar
     * and keeps the previously stored order.
     */
    @Override
    public void populate(OrderDetailDO data) {
        if(data == null || data.order == null)
        {
            setVisibility(GONE);
        }else {
            // Stored before the buttons are set up, so any click after this call reports this
            // order.
            this.mData = data;
            initBottomLayout(data);
        }
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        this.mListener = listener;
    }


}
