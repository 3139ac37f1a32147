/*
 * Assigns OrderDetailView's six section fields by looking up their ids under a root view, and
 * clears them again on unbind. The target reference doubles as a marker, so unbinding a second
 * time throws.
 */
package com.solvino.lingjia.views.orderdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class OrderDetailView_ViewBinding implements Unbinder {
  private OrderDetailView target;

  /**
   * Uses the view itself as the root that its children are looked up in.
   */
  public OrderDetailView_ViewBinding(OrderDetailView target) {
    this(target, target);
  }

  public OrderDetailView_ViewBinding(OrderDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not of the expected class,
    // and the quoted field name appears in that message.
    target.mShopInfoLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_layout, "field 'mShopInfoLayout'", ShopInfoLayout.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'mGoodsLayout'", GoodsLayout.class);
    target.mDiscountAndCostLayout = Utils.findRequiredViewAsType(source, R.id.layout_discount_and_cost, "field 'mDiscountAndCostLayout'", DiscountAndCostLayout.class);
    target.mRemarksLayout = Utils.findRequiredViewAsType(source, R.id.layout_remarks, "field 'mRemarksLayout'", RemarksLayout.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mAddressLayout'", AddressLayout.class);
    target.mNormalInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_normal_info, "field 'mNormalInfoLayout'", NormalInfoLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.mShopInfoLayout = null;
    target.mGoodsLayout = null;
    target.mDiscountAndCostLayout = null;
    target.mRemarksLayout = null;
    target.mAddressLayout = null;
    target.mNormalInfoLayout = null;
  }
}
