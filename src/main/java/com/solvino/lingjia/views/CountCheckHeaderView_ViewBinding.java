/*
 * Connects CountCheckHeaderView's five public text fields to the views in its layout and releases
 * them again. The constructor looks up each id under source as a TextView and assigns it to
 * target. unbind nulls the fields and the target, and it may run only once.
 */
package com.solvino.lingjia.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class CountCheckHeaderView_ViewBinding implements Unbinder {
    private CountCheckHeaderView target;

    public CountCheckHeaderView_ViewBinding(CountCheckHeaderView target) {
        this(target, target);
    }

    /**
     * Each lookup fails at once if its id is missing from source or is not a TextView.
     */
    public CountCheckHeaderView_ViewBinding(CountCheckHeaderView target, View source) {
        this.target = target;

        target.tv_trans_price = Utils.findRequiredViewAsType(source, R.id.tv_trans_price, "field 'tv_trans_price'", TextView.class);
        target.tv_trans_count = Utils.findRequiredViewAsType(source, R.id.tv_trans_count, "field 'tv_trans_count'", TextView.class);
        target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
        target.tv_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tv_service_charge'", TextView.class);
        target.tv_fee_rate = Utils.findRequiredViewAsType(source, R.id.tv_fee_rate, "field 'tv_fee_rate'", TextView.class);
    }

    @Override
    public void unbind() {
        CountCheckHeaderView target = this.target;
        // Clearing twice throws, because the first unbind has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_trans_price = null;
        target.tv_trans_count = null;
        target.tv_real_price = null;
        target.tv_service_charge = null;
        target.tv_fee_rate = null;
    }
}
