/*
 * Connects the take-out card's annotated fields to views found by id and routes taps on the phone
 * field to clickPhone. Each lookup fails at once if its id is missing or has another type. unbind
 * clears every field, drops the phone click handler and may run only once.
 */
package com.solvino.lingjia.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class OrderTakeOutItemView_ViewBinding implements Unbinder {
  private OrderTakeOutItemView target;

  /**
   * Kept so unbind can remove the click handler installed on it.
   */
  private View buyerPhoneView;

  public OrderTakeOutItemView_ViewBinding(OrderTakeOutItemView target) {
    // The card is its own search root, as it inflates its layout into itself.
    this(target, target);
  }

  public OrderTakeOutItemView_ViewBinding(final OrderTakeOutItemView target, View source) {
    this.target = target;

    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mOrderNumUnit = Utils.findRequiredView(source, R.id.tv_order_unit, "field 'mOrderNumUnit'");
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mOrderNumTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mGoodLayout = Utils.findRequiredViewAsType(source, R.id.layout_good, "field 'mGoodLayout'", LinearLayout.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mOrderTimeTv'", TextView.class);
    target.mGoodCountTv = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'mGoodCountTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTv'", TextView.class);
    target.mBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mBuyerName'", TextView.class);
    // One lookup serves both the field and the click handler, and the error text names both uses.
    View view = Utils.findRequiredView(source, R.id.tv_buyer_phone, "field 'mBuyerPhone' and method 'clickPhone'");
    target.mBuyerPhone = Utils.castView(view, R.id.tv_buyer_phone, "field 'mBuyerPhone'", TextView.class);
    buyerPhoneView = view;
    // The debouncing listener drops a further click that arrives before a runnable it posts to the
    // main thread has run, then forwards to clickPhone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mBottomLayout'", OrderItemBottomLayout.class);
  }

  @Override
  public void unbind() {
    OrderTakeOutItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail on the check above.
    this.target = null;

    target.mShopNameTv = null;
    target.mOrderNumUnit = null;
    target.mOrderNumTv = null;
    target.mStatusTv = null;
    target.mGoodLayout = null;
    target.mOrderTimeTv = null;
    target.mGoodCountTv = null;
    target.mTotalPriceTv = null;
    target.mBuyerName = null;
    target.mBuyerPhone = null;
    target.mBottomLayout = null;

    // Removing the handler stops the phone view from calling back into the unbound card.
    buyerPhoneView.setOnClickListener(null);
    buyerPhoneView = null;
  }
}
