/*
 * Fills OrderFragment's title view field from a source view and clears it again on unbind.
 * findRequiredViewAsType fails if the title id is missing or the view there is not a TitleView.
 */
package com.solvino.lingjia.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;
import com.solvino.market.appcommon.view.TitleView;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind is rejected, so a cleared binding cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
    }
}
