/*
 * Shows the reconciliation period as text and toggles the date panel. populate prints a month when
 * timeType is "M", a from-to day range when it is "D", and a prompt for any other value, including
 * null. Each tap flips the expand flag, mirrors it into the view's selected state and then tells
 * the listener.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.CountCheckDTO;
import com.solvino.market.appcommon.utils.StringUtil;

/**
 * The date bar: shows the chosen day range or month of the reconciliation; a tap opens or closes the
 * date panel below it.
 */
public class SelectDataView extends TextView implements Populatable<CountCheckDTO> {

    private ExpandDateListener expandDateListener;
    /**
     * Open state of the panel; setExpandState keeps it and the selected state in step, so outside
     * code that closes the panel should go through that method.
     */
    private boolean expand;

    public SelectDataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener call, so isExpand receives the new state.
                setExpandState(!expand);
                if (expandDateListener != null) {
                    expandDateListener.isExpand(expand);
                }
            }
        });
    }

    public void setExpandDateListener(ExpandDateListener expandDateListener) {
        this.expandDateListener = expandDateListener;
    }

    public void setExpandState(boolean expand) {
        this.expand = expand;
        setSelected(expand);
    }

    @Override
    public void populate(CountCheckDTO model) {
        if ("M".equals(model.timeType)) {
            // translateDate returns the text unchanged when it does not parse, so a startTime in
            // another pattern is shown raw.
            setText(StringUtil.translateDate(model.startTime, "yyyy-MM", "yyyy年MM月"));
        } else if ("D".equals(model.timeType)) {
            setText(StringUtil.translateDate(model.startTime, "yyyy-MM-dd", "yyyy年MM月dd日") + " "
                    + getContext().getString(R.string.lsshop_countcheck_date_to) + " "
                    + StringUtil.translateDate(model.endTime, "yyyy-MM-dd", "yyyy年MM月dd日"));
        } else {
            setText(R.string.lsshop_countcheck_choose_date);
        }
    }

    /**
     * 日期面板展开或收起
     */
    public interface ExpandDateListener {
        void isExpand(boolean isExpand);
    }
}
