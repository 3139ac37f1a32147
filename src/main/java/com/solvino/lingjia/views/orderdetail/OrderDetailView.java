/*
 * Order detail screen that inflates one layout holding six section views and forwards a single
 * OrderDetailDO to each of them. ButterKnife fills the section fields right after inflation, so
 * populate works only after construction has finished. Each section applies its own null checks
 * and visibility rules, but populate itself expects non-null data.
 */
package com.solvino.lingjia.views.orderdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.entry.data.Entry;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderDetailDO;

public class OrderDetailView extends LinearLayout implements Populatable<OrderDetailDO>, Selectable<Entry> {

    /**
     * Package-private so the generated OrderDetailView_ViewBinding can assign it. The binding
     * fails if any of these ids is missing from the inflated layout.
     */
    @BindView(R.id.shop_info_layout)
    ShopInfoLayout mShopInfoLayout;
    @BindView(R.id.layout_goods)
    GoodsLayout mGoodsLayout;
    @BindView(R.id.layout_discount_and_cost)
    DiscountAndCostLayout mDiscountAndCostLayout;
    @BindView(R.id.layout_remarks)
    RemarksLayout mRemarksLayout;
    @BindView(R.id.layout_address)
    AddressLayout mAddressLayout;
    @BindView(R.id.layout_order_normal_info)
    NormalInfoLayout mNormalInfoLayout;

    private SelectionListener mListener;

    public OrderDetailView(Context context) {
        super(context);
        init();
    }

    public OrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.lsshop_view_order_detail, this);
        // Must come after inflate, because the binding looks these ids up in the children inflated
        // just above.
        ButterKnife.bind(this);

    }

    @Override
    public void populate(OrderDetailDO data) {

        // A null data throws here. Shop info receives only the order object, while the other
        // sections take the whole data and handle a missing order themselves.
        mShopInfoLayout.populate(data.order);
        mGoodsLayout.populate(data);
        mDiscountAndCostLayout.populate(data);
        mRemarksLayout.populate(data);
        mAddressLayout.populate(data);
        mNormalInfoLayout.populate(data);
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        this.mListener = listener;
    }
}
