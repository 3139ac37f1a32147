package com.solvino.lingjia.views.orderdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderDetailDO;

/**
 * Description:常用信息
 */
public class NormalInfoLayout extends RelativeLayout implements Populatable<OrderDetailDO> {


    public NormalInfoLayout(Context context) {
        super(context);
        init();
    }

    public NormalInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NormalInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TextView mOrderCodeTv;
    private TextView mPayCannelTv;
    private TextView mCreateTimeTv;

    private void init(){
        inflate(getContext(), R.layout.lsshop_view_order_detail_normal_info, this);
        mOrderCodeTv = (TextView) findViewById(R.id.tv_order_code);
        mPayCannelTv = (TextView) findViewById(R.id.tv_pay_chanel);
        mCreateTimeTv=(TextView)findViewById(R.id.tv_order_time);
    }


    /**
     * Order code, pay channel and creation time are shown as received, without formatting. Each
     * call overwrites the text, so repeated calls are harmless. On null data or a null order the
     * views keep their previous text and nothing is hidden.
     */
    @Override
    public void populate(OrderDetailDO data) {
        if(data != null && data.order != null) {
            TextViewUtils.setTextOrEmpty(mOrderCodeTv, data.order.orderId);
            TextViewUtils.setTextOrEmpty(mPayCannelTv, data.order.payChannel);
            TextViewUtils.setTextOrEmpty(mCreateTimeTv,data.order.createTime);
        }
    }
}
