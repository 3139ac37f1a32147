/*
 * ButterKnife binding that finds the title view in the source view and stores it in the fragment's
 * field. unbind clears that field and the fragment reference, so a second call does nothing.
 */
package com.solvino.lingjia.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;
import com.solvino.market.appcommon.view.TitleView;

public class OrderNormalFragment_ViewBinding implements Unbinder {

    private OrderNormalFragment fragment;

    public OrderNormalFragment_ViewBinding(OrderNormalFragment fragment, View source) {
        this.fragment = fragment;
        // ButterKnife throws if the view is missing or is not a TitleView.
        fragment.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    }

    @Override
    public void unbind() {
        if (fragment != null) {
            fragment.mTitleView = null;
            fragment = null;
        }
    }

}
