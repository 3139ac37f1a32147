/*
 * ButterKnife view binding for OrderDetailActivity: the constructor looks up each order-detail
 * section of the layout under the given root view and stores it in the activity's fields. unbind
 * later clears those fields and the stored target. The pair must be called in that order, and only
 * once each. The activity reads these fields only between the two calls.
 */
package com.solvino.lingjia.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;
import com.solvino.lingjia.views.orderdetail.AddressLayout;
import com.solvino.lingjia.views.orderdetail.DiscountAndCostLayout;
import com.solvino.lingjia.views.orderdetail.GoodsLayout;
import com.solvino.lingjia.views.orderdetail.NormalInfoLayout;
import com.solvino.lingjia.views.orderdetail.OrderDetailBottomLayout;
import com.solvino.lingjia.views.orderdetail.RemarksLayout;
import com.solvino.lingjia.views.orderdetail.ShopInfoLayout;
import com.solvino.market.appcommon.view.TitleView;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;
import com.platform.ui.widget.ErrorView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared and a second unbind call fails.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has a different
    // type, so a layout edit that drops or retypes one of these views breaks screen creation at
    // once. The quoted text only labels the error message.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mShopInfoLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_layout, "field 'mShopInfoLayout'", ShopInfoLayout.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'mGoodsLayout'", GoodsLayout.class);
    target.mDiscountAndCostLayout = Utils.findRequiredViewAsType(source, R.id.layout_discount_and_cost, "field 'mDiscountAndCostLayout'", DiscountAndCostLayout.class);
    target.mRemarksLayout = Utils.findRequiredViewAsType(source, R.id.layout_remarks, "field 'mRemarksLayout'", RemarksLayout.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mAddressLayout'", AddressLayout.class);
    target.mNormalInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_normal_info, "field 'mNormalInfoLayout'", NormalInfoLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mBottomLayout'", OrderDetailBottomLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Reading target into a local first lets the guard reject a repeated unbind before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views with the activity's layout; any use of them after
    // unbind sees null.
    target.mSwipeToLoadLayout = null;
    target.mTitleView = null;
    target.mShopInfoLayout = null;
    target.mGoodsLayout = null;
    target.mDiscountAndCostLayout = null;
    target.mRemarksLayout = null;
    target.mAddressLayout = null;
    target.mNormalInfoLayout = null;
    target.mBottomLayout = null;
    target.mErrorView = null;
  }
}
