/*
 * Connects ChooseDataView's public view fields to the views in its layout and clears them again.
 * The two-argument constructor finds each required id under source, checks its type and assigns it
 * to the matching field on target. unbind clears every field and drops the target reference, so
 * the binding can be cleared only once.
 */
package com.solvino.lingjia.views;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class ChooseDataView_ViewBinding implements Unbinder {
    private ChooseDataView target;

    public ChooseDataView_ViewBinding(ChooseDataView target) {
        this(target, target);
    }

    /**
     * source is the root the ids are looked up under; the one-argument constructor passes the view
     * itself. Each lookup fails if the id is missing or the view has the wrong type.
     */
    public ChooseDataView_ViewBinding(ChooseDataView target, View source) {
        this.target = target;

        target.v_outside = Utils.findRequiredView(source, R.id.v_outside, "field 'v_outside'");
        target.tv_choose_day = Utils.findRequiredViewAsType(source, R.id.tv_choose_day, "field 'tv_choose_day'", TextView.class);
        target.tv_choose_month = Utils.findRequiredViewAsType(source, R.id.tv_choose_month, "field 'tv_choose_month'", TextView.class);
        target.tv_start_day = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tv_start_day'", TextView.class);
        target.tv_end_day = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tv_end_day'", TextView.class);
        target.btn_ensure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btn_ensure'", TextView.class);
        target.date_day = Utils.findRequiredViewAsType(source, R.id.date_day, "field 'date_day'", DatePicker.class);
        target.date_month = Utils.findRequiredViewAsType(source, R.id.date_month, "field 'date_month'", DatePicker.class);
        target.layout_day = Utils.findRequiredViewAsType(source, R.id.layout_day, "field 'layout_day'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseDataView target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.v_outside = null;
        target.tv_choose_day = null;
        target.tv_choose_month = null;
        target.tv_start_day = null;
        target.tv_end_day = null;
        target.btn_ensure = null;
        target.date_day = null;
        target.date_month = null;
        target.layout_day = null;
    }
}
