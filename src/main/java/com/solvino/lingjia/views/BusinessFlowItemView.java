/*
 * Row view for a single trade-flow item. init inflates the row layout, binds its four text views
 * and makes the whole row clickable. populate stores the item and fills title, date, amount and a
 * formatted after-balance line. A tap passes the stored item to the selection listener with a null
 * intent.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.TradeFlowDO;

public class BusinessFlowItemView extends RelativeLayout
        implements Populatable<TradeFlowDO.TradeFlowItemDO>, Selectable<TradeFlowDO.TradeFlowItemDO> {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_dif_money)
    TextView mDifMoneyTv;
    @BindView(R.id.tv_after_money)
    TextView mAfterMoneyTv;

    /**
     * Raw SelectionListener, so the item is passed without a type check.
     */
    private SelectionListener mListener;
    /**
     * The item last passed to populate, and the one a click reports.
     */
    private TradeFlowDO.TradeFlowItemDO mData;

    public BusinessFlowItemView(Context context) {
        super(context);
        init();
    }

    public BusinessFlowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusinessFlowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come before binding so the ids exist inside this view.
        inflate(getContext(), R.layout.lsshop_view_trade_flow_item, this);

        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // A null intent marks a plain row selection with no extra action.
                    mListener.onSelectionChanged(mData, true, null);
                }
            }
        });
    }

    @Override
    public void populate(TradeFlowDO.TradeFlowItemDO data) {
        // The item is stored even when null, so a later click reports null while the texts keep
        // their old values.
        mData = data;
        if (data != null) {
            TextViewUtils.setTextOrEmpty(mTitleTv, data.title);
            TextViewUtils.setTextOrEmpty(mTimeTv, data.transDate);
            TextViewUtils.setTextOrEmpty(mDifMoneyTv, data.strAmount);
            // The after-balance amount is formatted into a string resource before display.
            TextViewUtils.setTextOrEmpty(mAfterMoneyTv,
                    getContext().getString(R.string.lsshop_after_balance, data.strAmountAfter));
        }
    }

    @Override
    public void setSelectionListener(SelectionListener<TradeFlowDO.TradeFlowItemDO> onSelectionChangedListener) {
        mListener = onSelectionChangedListener;
    }
}
