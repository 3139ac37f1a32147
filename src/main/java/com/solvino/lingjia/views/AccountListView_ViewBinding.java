/*
 * Connects AccountListView's annotated fields and click methods to views found by id, and undoes
 * that on unbind. The constructor looks up each required view inside the source view, casts it to
 * the field's type and stores it on the target. It also attaches debounced click listeners that
 * call the filter and settings methods. unbind clears the target's view fields and detaches both
 * listeners, and may run only once.
 */
package com.solvino.lingjia.views;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class AccountListView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the binding as cleared.
   */
  private AccountListView target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View billFiltClickView;

  private View settingClickView;

  public AccountListView_ViewBinding(AccountListView target) {
    // Using the target as the source means views are found inside the AccountListView's own
    // inflated layout.
    this(target, target);
  }

  public AccountListView_ViewBinding(final AccountListView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here instead of leaving a null field.
    target.tv_expense_times = Utils.findRequiredViewAsType(source, R.id.tv_expense_times, "field 'tv_expense_times'", TextView.class);
    target.tv_expense_total_money = Utils.findRequiredViewAsType(source, R.id.tv_expense_total_money, "field 'tv_expense_total_money'", TextView.class);
    target.tv_billlist_title = Utils.findRequiredViewAsType(source, R.id.tv_billlist_title, "field 'tv_billlist_title'", TextView.class);
    target.tv_account_money = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tv_account_money'", TextView.class);
    View view;
    // The filter icon is both stored in a field and given a click listener, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_bill_filt, "field 'iv_bill_filt' and method 'onFilt'");
    target.iv_bill_filt = Utils.castView(view, R.id.iv_bill_filt, "field 'iv_bill_filt'", ImageView.class);
    billFiltClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onFilt runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilt();
      }
    });
    target.rv_billlist = Utils.findRequiredViewAsType(source, R.id.rv_billlist, "field 'rv_billlist'", BaseAutoLoadRecyclerView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", FrameLayout.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The settings text is only a click target; no field on the view holds it.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'clickSetting'");
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
  }

  @Override
  public void unbind() {
    AccountListView target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_expense_times = null;
    target.tv_expense_total_money = null;
    target.tv_billlist_title = null;
    target.tv_account_money = null;
    target.iv_bill_filt = null;
    target.rv_billlist = null;
    target.top_layout = null;
    target.collapsing = null;
    target.appbarlayout = null;
    target.toolbar = null;

    // Removing listeners stops the closures from keeping the target reachable after unbind.
    billFiltClickView.setOnClickListener(null);
    billFiltClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
  }
}
