/*
 * Connects ExpenseItemView's title, time and money fields to the expense text views in its layout
 * and releases them again. unbind nulls the three fields and the target, and it may run only once.
 */
package com.solvino.lingjia.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.lingjia.R;

public class ExpenseItemView_ViewBinding implements Unbinder {

    private ExpenseItemView target;

    public ExpenseItemView_ViewBinding(ExpenseItemView target) {
        this(target, target);
    }

    public ExpenseItemView_ViewBinding(ExpenseItemView target, View source) {
        this.target = target;

        // The field names differ from the layout ids: title is tv_expense_title, time is
        // tv_expense_time and money is tv_expense_money.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_expense_title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_expense_time, "field 'time'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.tv_expense_money, "field 'money'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpenseItemView target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.time = null;
        target.money = null;
    }
}
