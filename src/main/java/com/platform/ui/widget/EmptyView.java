/*
 * Shows an empty-state page built from an EmptyDO: an icon, a message and an optional commit
 * button. Populating the view with an Entry binds it and keeps the EmptyDO. A tap on the commit
 * button then sends that EmptyDO to the selection listener with an EntryIntent marked
 * ACTION_FROM_EMPTY.
 */
package com.platform.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.entry.data.Entry;
import com.solvino.market.appcommon.R;
import com.platform.data.EmptyDO;
import com.platform.helper.EntryIntent;

/**
 * Empty page view
 */

public class EmptyView extends LinearLayout implements View.OnClickListener, Populatable, Selectable<Entry> {
    /**
     * Last bound EmptyDO; stays null until a bind, and onClick does nothing while it is null.
     */
    private EmptyDO data;
    private TextView commitButton;
    private ImageView iconView;
    private SelectionListener<Entry> selectionListener;
    private TextView msgView;

    public EmptyView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // In the layout editor the children are not inflated and every view field stays null.
        if (isInEditMode()) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.ls_empty_default, this);
        setBackgroundColor(getResources().getColor(R.color.ls_default_bg_color));
        iconView = (ImageView) findViewById(R.id.iv_logo);
        msgView = (TextView) findViewById(R.id.tv_msg);
        commitButton = (TextView) findViewById(R.id.tv_commit);
        commitButton.setOnClickListener(this);

    }

    private void setData(EmptyDO data) {
        iconView.setImageResource(data.imgResId);
        msgView.setText(data.textResId);
        // commit decides whether the button appears at all; when it is false, any label is left as
        // it was.
        if (data.commit) {
            commitButton.setVisibility(VISIBLE);
            // 0 means no custom label, so the layout's own text is shown again.
            if (data.commitTextResId != 0) {
                commitButton.setText(data.commitTextResId);
            } else {
                commitButton.setText(R.string.x_empty_commit);
            }
        } else {
            commitButton.setVisibility(GONE);
        }
    }

    public void bindEntry(Entry data) {
        // null or any other Entry type is ignored, leaving the previous content and data in place.
        if (data != null && data instanceof EmptyDO) {
            EmptyDO emptyDO = (EmptyDO) data;
            setData(emptyDO);
            this.data = emptyDO;
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_commit == v.getId()) {
            if (data != null && selectionListener != null) {
                selectionListener.onSelectionChanged(data, true, new EntryIntent(EntryIntent.ACTION_FROM_EMPTY));
            }
        }
    }

    @Override
    public void populate(Object item) {
        // The item must be an Entry, otherwise the cast throws ClassCastException.
        bindEntry((Entry) item);
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        this.selectionListener = listener;
    }
}
