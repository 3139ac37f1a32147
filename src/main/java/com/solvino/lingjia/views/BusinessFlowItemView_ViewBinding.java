/*
 * Connects BusinessFlowItemView's four text fields to views found by id, and clears them on
 * unbind. The constructor looks up each required view inside the source view and casts it to
 * TextView. The one-argument form uses the row view itself as the source. unbind nulls the fields
 * and may be called only once.
 */
package com.solvino.lingjia.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class BusinessFlowItemView_ViewBinding implements Unbinder {
  private BusinessFlowItemView target;

  public BusinessFlowItemView_ViewBinding(BusinessFlowItemView target) {
    this(target, target);
  }

  /**
   * A missing id or a non-TextView fails on lookup instead of leaving a null field.
   */
  public BusinessFlowItemView_ViewBinding(BusinessFlowItemView target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mDifMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_dif_money, "field 'mDifMoneyTv'", TextView.class);
    target.mAfterMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_after_money, "field 'mAfterMoneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessFlowItemView target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the row's text fields are null, so populate must not run on an unbound view.
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mDifMoneyTv = null;
    target.mAfterMoneyTv = null;
  }
}
