/*
 * Connects the card's annotated fields to views found by id in a source view, and detaches them on
 * unbind. The constructor fills every field at once, failing if an id is absent or has another
 * type; unbind nulls them and may be called only once.
 */
package com.solvino.lingjia.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class OrderNormalItemView_ViewBinding implements Unbinder {
  private OrderNormalItemView target;

  public OrderNormalItemView_ViewBinding(OrderNormalItemView target) {
    // Uses the card itself as the view tree to search, which works because the card inflates its
    // layout into itself.
    this(target, target);
  }

  public OrderNormalItemView_ViewBinding(OrderNormalItemView target, View source) {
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
    OrderNormalItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the null check and throw.
    this.target = null;

    target.mShopNameTv = null;
    target.mStatusTv = null;
    target.mGoodLayout = null;
    target.mOrderTimeTv = null;
    target.mGoodCountTv = null;
    target.mTotalPriceTv = null;
  }
}
