/*
 * Assigns BillDetailHeadView's money, avatar, name and status fields from its layout by id, and
 * nulls them on unbind.
 */
package com.solvino.lingjia.views.billdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class BillDetailHeadView_ViewBinding implements Unbinder {
  private BillDetailHeadView target;

  public BillDetailHeadView_ViewBinding(BillDetailHeadView target) {
    this(target, target);
  }

  /**
   * The avatar is looked up as an ImageView and the rest as TextViews; a missing id or a different
   * view class throws during binding.
   */
  public BillDetailHeadView_ViewBinding(BillDetailHeadView target, View source) {
    this.target = target;

    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNickname'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail the null check above.
    this.target = null;

    target.mMoneyTv = null;
    target.mAvatarIv = null;
    target.mNickname = null;
    target.mStatusTv = null;
  }
}
