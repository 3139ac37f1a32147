/*
 * Connects OrderItemView's six annotated fields to views found by id and releases them on unbind.
 * The one-argument constructor uses the item view as its own source, which matches
 * ButterKnife.bind(this) in OrderItemView.initView, so the ids are looked up among the children
 * inflated there. Each lookup fails if the id is missing or the view has a different type, so the
 * layout and the field types must stay in step.
 */
package com.solvino.lingjia.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class OrderItemView_ViewBinding implements Unbinder {
  private OrderItemView target;

  public OrderItemView_ViewBinding(OrderItemView target) {
    this(target, target);
  }

  public OrderItemView_ViewBinding(OrderItemView target, View source) {
    this.target = target;

    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mGoodLayout = Utils.findRequiredViewAsType(source, R.id.layout_good, "field 'mGoodLayout'", LinearLayout.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mOrderTimeTv'", TextView.class);
    target.mGoodCountTv = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'mGoodCountTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopNameTv = null;
    target.mStatusTv = null;
    target.mGoodLayout = null;
    target.mOrderTimeTv = null;
    target.mGoodCountTv = null;
    target.mTotalPriceTv = null;
  }
}
