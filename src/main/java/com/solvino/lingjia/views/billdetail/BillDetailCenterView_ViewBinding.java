/*
 * Wires BillDetailCenterView's annotated fields to the views of its inflated layout and clears
 * them again on unbind. ButterKnife.bind(this) in that view reaches this class through the
 * target-name plus _ViewBinding naming convention.
 */
package com.solvino.lingjia.views.billdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class BillDetailCenterView_ViewBinding implements Unbinder {
  private BillDetailCenterView target;

  public BillDetailCenterView_ViewBinding(BillDetailCenterView target) {
    this(target, target);
  }

  /**
   * Each lookup searches source by id and throws if the view is absent or has the wrong type. A
   * layout edit that drops an id therefore fails here, at construction, not in a later populate.
   */
  public BillDetailCenterView_ViewBinding(BillDetailCenterView target, View source) {
    this.target = target;

    target.mSettleAccountsTv = Utils.findRequiredViewAsType(source, R.id.tv_settle_accounts, "field 'mSettleAccountsTv'", TextView.class);
    target.mPlatformPoundageTv = Utils.findRequiredViewAsType(source, R.id.tv_platform_poundage, "field 'mPlatformPoundageTv'", TextView.class);
    target.mFeeProportionTv = Utils.findRequiredViewAsType(source, R.id.tv_fee_proportion, "field 'mFeeProportionTv'", TextView.class);
    target.mLayoutTradeRefund = Utils.findRequiredView(source, R.id.layout_trade_refund, "field 'mLayoutTradeRefund'");
    target.mTradeRefundTv = Utils.findRequiredViewAsType(source, R.id.tv_trade_refund, "field 'mTradeRefundTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailCenterView target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettleAccountsTv = null;
    target.mPlatformPoundageTv = null;
    target.mFeeProportionTv = null;
    target.mLayoutTradeRefund = null;
    target.mTradeRefundTv = null;
  }
}
