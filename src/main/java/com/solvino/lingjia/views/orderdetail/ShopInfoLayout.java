/*
 * Shows the shop name and status text of an order. Every constructor inflates the same layout into
 * this view and caches its two text views, and populate then copies shopName and statusTip from an
 * order into them.
 */
package com.solvino.lingjia.views.orderdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderDetailDO;

public class ShopInfoLayout extends RelativeLayout implements Populatable<OrderDetailDO.OrderDO>{

    private TextView mShopNameTv;
    private TextView mStatusTv;

    public ShopInfoLayout(Context context) {
        super(context);
        init();
    }

    public ShopInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // Passing this as the root attaches the inflated children to this layout, which is what
        // lets the findViewById calls below find them.
        inflate(getContext(), R.layout.lsshop_view_order_detail_shop,this);
        mShopNameTv = (TextView)findViewById(R.id.tv_shop_name);
        mStatusTv = (TextView)findViewById(R.id.tv_status);
    }

    @Override
    public void populate(OrderDetailDO.OrderDO order) {
        // A null order leaves both views showing whatever text they already had.
        if(order != null){
            TextViewUtils.setTextOrEmpty(mShopNameTv,order.shopName);
            TextViewUtils.setTextOrEmpty(mStatusTv,order.statusTip);
        }
    }
}
