/*
 * Wires BusinessFlowActivity's bound views by id and sends clicks on the trade-class view to
 * clickTradeCLassic through a debouncing listener. unbind undoes this once by clearing the fields
 * and the listener. A second call throws IllegalStateException.
 */
package com.solvino.lingjia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;
import com.solvino.market.appcommon.view.TitleView;

public class BusinessFlowActivity_ViewBinding implements Unbinder {
    private BusinessFlowActivity target;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View viewTradeClassic;

    public BusinessFlowActivity_ViewBinding(final BusinessFlowActivity target, View source) {
        this.target = target;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        // One lookup serves both the field and the click method. The description string names both
        // and appears in the error if the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_trade_classic, "field 'mTradeClassicTv' and method 'clickTradeCLassic'");
        target.mTradeClassicTv = Utils.castView(view, R.id.tv_trade_classic, "field 'mTradeClassicTv'", TextView.class);
        this.viewTradeClassic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickTradeCLassic();
            }
        });
    }

    @Override
    public void unbind() {
        BusinessFlowActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleView = null;
        target.mTradeClassicTv = null;
        // Removing the listener drops the listener's hold on the activity.
        this.viewTradeClassic.setOnClickListener(null);
        this.viewTradeClassic = null;
    }
}
