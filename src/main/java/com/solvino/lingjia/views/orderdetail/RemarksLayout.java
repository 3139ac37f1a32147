/*
 * Shows the buyer's comment for an order and hides the whole section when there is none.
 */
package com.solvino.lingjia.views.orderdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderDetailDO;

/**
 * Description:备注
 */
public class RemarksLayout extends RelativeLayout implements Populatable<OrderDetailDO> {


    public RemarksLayout(Context context) {
        super(context);
        init();
    }

    public RemarksLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemarksLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TextView mRemarkTv;

    private void init(){
        // Inflating with this as root attaches the remark view, so findViewById can find it.
        inflate(getContext(), R.layout.lsshop_view_order_detail_remark, this);
        mRemarkTv = (TextView) findViewById(R.id.tv_remark);
    }


    /**
     * Hidden when there is no order, or when buyComment is null or empty, and shown again when a
     * later order has a comment.
     */
    @Override
    public void populate(OrderDetailDO data) {
        if(data == null || data.order == null) {
            this.setVisibility(GONE);
        }else {
            if(!TextUtils.isEmpty(data.order.buyComment))
            {
                this.setVisibility(VISIBLE);
                // Text is written only when non-empty, so a hidden section may still hold the
                // previous order's comment.
                TextViewUtils.setTextOrEmpty(mRemarkTv, data.order.buyComment);
            }else {
                this.setVisibility(GONE);
            }
        }
    }
}
