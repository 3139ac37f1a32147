/*
 * Connects CountCheckItemView's public fields, four TextViews and one ImageView, to the views in
 * its layout and releases them again. Lookups are made under source, and unbind clears each field
 * and the target once.
 */
package com.solvino.lingjia.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class CountCheckItemView_ViewBinding implements Unbinder {
    private CountCheckItemView target;

    public CountCheckItemView_ViewBinding(CountCheckItemView target) {
        this(target, target);
    }

    /**
     * The avatar is looked up as an ImageView and the rest as TextViews; a missing id or a wrong
     * type makes the lookup fail.
     */
    public CountCheckItemView_ViewBinding(CountCheckItemView target, View source) {
        this.target = target;

        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_status_tips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tv_status_tips'", TextView.class);
        target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CountCheckItemView target = this.target;
        // After the first unbind, target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_user_name = null;
        target.tv_time = null;
        target.tv_price = null;
        target.tv_status_tips = null;
        target.iv_user_icon = null;
    }
}
