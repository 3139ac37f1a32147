/*
 * Shows the buyer's name, phone and address for an order, and turns a tap on the phone number into
 * a call request for the selection listener. populate picks what is visible from the order type
 * and stores the data that the phone click later reports, so a tap carries an order only after
 * populate has accepted one.
 */
package com.solvino.lingjia.views.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.entry.data.Entry;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderDetailDO;
import com.solvino.market.appcommon.model.OrderType;

/**
 * Description:打电话和  构造地址信息的
 */
public class AddressLayout extends RelativeLayout implements Populatable<OrderDetailDO> ,Selectable<Entry>{

    private TextView mNameTv;// 姓名
    private TextView mPhoneTv;  // 手机号
    private TextView mAddressTv; // 地址

    /**
     * Last order accepted by populate. It stays null until a call with order and transInfo
     * present, and the phone click passes it as is.
     */
    private OrderDetailDO mData;
    private SelectionListener mListener;


    public AddressLayout(Context context) {
        super(context);
        init();
    }

    public AddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflating with this as root attaches the children, so the findViewById calls below can
        // find them.
        inflate(getContext(), R.layout.lsshop_view_order_detail_address, this);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mPhoneTv = (TextView) findViewById(R.id.tv_phone);
        // A tap does nothing until setSelectionListener has run. Otherwise it reports the stored
        // order with an ACTION_CALL intent and leaves placing the call to the listener.
        mPhoneTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onSelectionChanged(mData, true, new Intent(Intent.ACTION_CALL));
                }
            }
        });
        mAddressTv = (TextView) findViewById(R.id.tv_address);
    }

    /**
     * Hidden when there is no data, no order or no transInfo. Only hour orders show the address
     * line, and self-pickup orders show name and phone only. Every other order type hides the
     * whole view.
     */
    @Override
    public void populate(OrderDetailDO data) {
        if(data == null || data.order == null || data.transInfo == null)
        {
            setVisibility(GONE);
            return;
        }

        // Stored before the type check, so an order of another type is still recorded even though
        // the view ends up hidden.
        mData = data;
        TextViewUtils.setTextOrEmpty(mNameTv, data.transInfo.buyerName);
        TextViewUtils.setTextOrEmpty(mPhoneTv, data.transInfo.buyerMobile);

        if(data.order.numOrderType == OrderType.TYPE_HOUR.code){
            setVisibility(VISIBLE);
            // Needed because an earlier self-pickup populate may have set the address line to
            // GONE.
            mAddressTv.setVisibility(VISIBLE);
            TextViewUtils.setTextOrEmpty(mAddressTv, data.transInfo.buyerAddress);
        }else if (data.order.numOrderType == OrderType.TYPE_SELFPICK.code){
            setVisibility(VISIBLE);
            // Writes the same name and phone already set above, so both branches show them.
            TextViewUtils.setTextOrEmpty(mNameTv, data.transInfo.buyerName);
            TextViewUtils.setTextOrEmpty(mPhoneTv, data.transInfo.buyerMobile);
            mAddressTv.setVisibility(GONE);
        }else
        {
            setVisibility(GONE);
        }
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        this.mListener = listener;
    }
}
