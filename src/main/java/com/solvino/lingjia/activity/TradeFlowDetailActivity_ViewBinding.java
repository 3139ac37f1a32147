/*
 * ButterKnife binding for TradeFlowDetailActivity: the constructor finds the title, the nine
 * detail views and the pay-channel row under the root view and assigns them to the activity's
 * fields. unbind nulls all of them. Both calls run once, in that order.
 */
package com.solvino.lingjia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;
import com.solvino.market.appcommon.view.TitleView;

public class TradeFlowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-or-cleared marker: unbind nulls it, and a second unbind call throws
   * because of that.
   */
  private TradeFlowDetailActivity target;

  public TradeFlowDetailActivity_ViewBinding(TradeFlowDetailActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent from the inflated layout or the view has the wrong
    // type, so renaming or retyping a view in the XML fails screen creation immediately.
    // Assignment order differs from the activity's field order, which has no effect.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mDifMonetTv = Utils.findRequiredViewAsType(source, R.id.tv_dif_money, "field 'mDifMonetTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
    target.mTradeFlowCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_trade_flow_code, "field 'mTradeFlowCodeTv'", TextView.class);
    target.mTradeClassicTv = Utils.findRequiredViewAsType(source, R.id.tv_classic_name, "field 'mTradeClassicTv'", TextView.class);
    target.mPayTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mPayTypeTv'", TextView.class);
    target.mTradeTargetTv = Utils.findRequiredViewAsType(source, R.id.tv_trade_body, "field 'mTradeTargetTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mNoticeTv'", TextView.class);
    // Fetched as a plain View with no type check, since the activity only toggles its visibility.
    target.mLayoutPayChannel = Utils.findRequiredView(source, R.id.layout_pay_channel, "field 'mLayoutPayChannel'");
  }

  @Override
  public void unbind() {
    TradeFlowDetailActivity target = this.target;
    // Rejects a repeated unbind before any field is touched; the local copy keeps the target
    // usable for the clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, and touching any of them after unbind
    // gives a NullPointerException.
    target.mTitleView = null;
    target.mDifMonetTv = null;
    target.mBalanceTv = null;
    target.mTradeFlowCodeTv = null;
    target.mTradeClassicTv = null;
    target.mPayTypeTv = null;
    target.mTradeTargetTv = null;
    target.mTimeTv = null;
    target.mNoticeTv = null;
    target.mLayoutPayChannel = null;
  }
}
