/*
 * A list row for one account entry that shows its title, amount and date. populate stores the item
 * and fills the three text fields. A tap on the row passes the stored item to the
 * SelectionListener, marked as selected and tagged with a list-item EntryIntent. Taps are ignored
 * until both the listener and an item are present.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.AccountItemDO;
import com.platform.helper.EntryIntent;

public class ExpenseItemView extends RelativeLayout implements Populatable<AccountItemDO>, Selectable<Entry> {

    @BindView(R.id.tv_expense_title)
    public TextView title;
    @BindView(R.id.tv_expense_time)
    public TextView time;
    @BindView(R.id.tv_expense_money)
    public TextView money;

    /**
     * Set through setSelectionListener; while it is null, taps are ignored.
     */
    SelectionListener selectionListener;
    /**
     * The item from the last non-null populate call; it is the value sent on a tap.
     */
    AccountItemDO billItemDO;

    public ExpenseItemView(Context context) {
        super(context);
        initView();
    }

    public ExpenseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpenseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.lsshop_view_expense_item, this);
        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null && billItemDO != null) {
                    // The true flag and the ACTION_LIST_ITEM intent are sent on every tap, so a
                    // listener sees repeated taps as repeated selections.
                    selectionListener.onSelectionChanged(billItemDO, true, new EntryIntent(EntryIntent.ACTION_LIST_ITEM));
                }
            }
        });
    }

    @Override
    public void populate(AccountItemDO item) {
        if (item != null) {
            billItemDO = item;
            setData(item);
        }
    }

    /**
     * setData does not store the item, so a row filled only through setData ignores taps.
     */
    public void setData(AccountItemDO item) {
        TextViewUtils.setTextOrEmpty(title, item.fundTitle);
        TextViewUtils.setTextOrEmpty(money, item.fundAmount);
        TextViewUtils.setTextOrEmpty(time, item.fundDate);
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> selectionListener) {
        this.selectionListener = selectionListener;
    }
}
