/*
 * ButterKnife binding for SettingActivity: it fills the two switches and the take-out layout, and
 * routes taps on the logout text to clickLogout. unbind clears the fields and detaches that click
 * listener, and it may run only once.
 */
package com.solvino.lingjia.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed; otherwise the view would keep
   * a reference back to the activity.
   */
  private View logoutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mReceivablesVoiceStateSw = Utils.findRequiredViewAsType(source, R.id.sw_receivables_voice, "field 'mReceivablesVoiceStateSw'", Switch.class);
    target.mTakeOutLayout = Utils.findRequiredView(source, R.id.layout_take_out, "field 'mTakeOutLayout'");
    target.mTakeOutVoiceStateSw = Utils.findRequiredViewAsType(source, R.id.sw_take_out_voice, "field 'mTakeOutVoiceStateSw'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'clickLogout'");
    logoutView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap opens the logout dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogout();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceivablesVoiceStateSw = null;
    target.mTakeOutLayout = null;
    target.mTakeOutVoiceStateSw = null;

    // Detaching the listener before dropping the reference breaks the link from the view to the
    // activity's clickLogout.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
