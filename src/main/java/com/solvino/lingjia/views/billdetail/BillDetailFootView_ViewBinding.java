/*
 * Binds BillDetailFootView's five text fields and attaches its order-row click, keeping the
 * clicked view so unbind can detach the listener. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.solvino.lingjia.views.billdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class BillDetailFootView_ViewBinding implements Unbinder {
  private BillDetailFootView target;

  /**
   * Held only so unbind can remove the listener it installed.
   */
  private View layoutOrderShotView;

  public BillDetailFootView_ViewBinding(BillDetailFootView target) {
    this(target, target);
  }

  public BillDetailFootView_ViewBinding(final BillDetailFootView target, View source) {
    this.target = target;

    target.mOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mOrderCodeTv'", TextView.class);
    target.mPayTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mPayTypeTv'", TextView.class);
    target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mOrderTypeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mNoticeTv'", TextView.class);
    View view;
    // The description names the method, so a missing layout_order_shot view is reported as a
    // missing click target.
    view = Utils.findRequiredView(source, R.id.layout_order_shot, "method 'clickLayoutOrderShot'");
    layoutOrderShotView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap starts the order page once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLayoutOrderShot();
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailFootView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderCodeTv = null;
    target.mPayTypeTv = null;
    target.mOrderTypeTv = null;
    target.mTimeTv = null;
    target.mNoticeTv = null;

    // Detaching the listener drops the anonymous class's reference to the former target.
    layoutOrderShotView.setOnClickListener(null);
    layoutOrderShotView = null;
  }
}
