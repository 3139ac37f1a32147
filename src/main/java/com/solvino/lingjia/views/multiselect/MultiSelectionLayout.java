/*
 * Builds a filter panel of toggleable trade-class chips above a reset button and a confirm button.
 * populate turns each TradeClassicDO into a TextView inside a FlowLayout, tags it with the item's
 * code and copies its selected flag. From then on, selection lives only in each chip's selected
 * state and text color. getSelectedClassics joins the codes of the selected chips with commas,
 * sure refuses an empty result, and confirm and outside taps go to the registered listener.
 */
package com.solvino.lingjia.views.multiselect;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.TradeClassicDO;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.view.ToastUtil;
import com.platform.ui.widget.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionLayout extends LinearLayout implements View.OnClickListener, Populatable<List<TradeClassicDO>> {

    private FlowLayout mFlowLayout;
    private TextView mResetTv;
    private TextView mSureTv;
    private OnMultiSelectionLayoutClickListener mListener;
    /**
     * Chips in display order, refilled by every populate; getSelectedClassics and reset read only
     * this list.
     */
    private List<TextView> mTradeClassicTextViewList = new ArrayList<>();
    private List<TradeClassicDO> mTradeClassicList;

    /**
     * All chips share this listener, so the cast to TextView holds as long as only
     * createClassicItem attaches it.
     */
    private View.OnClickListener mClassicClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Flips the state first, then picks the color from the new state: red for selected,
            // purple otherwise.
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), R.color.lsshop_red_color));
            } else {
                ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), R.color.lsshop_purple_color));
            }
        }
    };

    public MultiSelectionLayout(Context context) {
        super(context);
        init();
    }

    public MultiSelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiSelectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TextView createClassicItem(TradeClassicDO tradeClassicDO) {
        TextView textView = new TextView(getContext());
        // Height is fixed at 32dp while width wraps the text; the right and bottom margins are
        // 15dp.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,DeviceUtils.dp2px(32));
        int littlePadding = DeviceUtils.dp2px(15);
        lp.setMargins(0,0,littlePadding,littlePadding);
        textView.setLayoutParams(lp);
        textView.setBackgroundResource(R.drawable.lsshop_multi_selection_drawable);
        textView.setText(tradeClassicDO.name);
        // getDimension already returns pixels, so the size is set in pixel units to avoid scaling
        // it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ls_font_common));
        int padding = DeviceUtils.dp2px(16);
        textView.setPadding(padding,0,padding,0);
        textView.setGravity(Gravity.CENTER);
        // The tag holds the code that getSelectedClassics later reads back as a String.
        textView.setTag(tradeClassicDO.code);
        textView.setSelected(tradeClassicDO.selected);
        if (tradeClassicDO.selected) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.lsshop_red_color));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.lsshop_purple_color));
        }
        textView.setOnClickListener(mClassicClickListener);
        return textView;
    }

    /**
     * The lookups come after the inflate because the ids live in the inflated layout. This view
     * handles the reset, confirm and outside taps itself, in onClick.
     */
    private void init() {
        inflate(getContext(), R.layout.lsshop_view_multi_selection_layout, this);

        mFlowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        mFlowLayout.setHorizontalSpacing(DeviceUtils.dp2px(15));
        mFlowLayout.setVerticalSpacing(DeviceUtils.dp2px(15));
        mResetTv = (TextView) findViewById(R.id.tv_reset);
        mSureTv = (TextView) findViewById(R.id.tv_sure);

        mResetTv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);

        findViewById(R.id.v_outside).setOnClickListener(this);

    }

    // Resetting selects every classic again.
    private void reset() {
        for (TextView v : mTradeClassicTextViewList) {
            v.setSelected(true);
            v.setTextColor(ContextCompat.getColor(getContext(), R.color.ls_color_red));
        }
    }

    private void sure() {
        // With no chip selected, or before any populate, the joined string is empty, so only a
        // toast appears and the listener is not called.
        if ("".equals(getSelectedClassics())) {
            // At least one classic has to be selected.
            ToastUtil.show(getContext(), R.string.lsshop_selected_trade_classic_nothing_hint);
        } else {
            if (mListener != null) {
                mListener.onClickSure(getSelectedClassics());
            }
        }
    }

    /**
     * Example: chips with codes A, B and C, where A and C are selected, give A,C. A comma goes in
     * only once something has been appended, so there is never a leading or trailing comma.
     */
    public String getSelectedClassics() {

        StringBuffer stringbuffer = new StringBuffer();
        for (int i = 0; i < mTradeClassicTextViewList.size(); i++) {
            TextView textView = mTradeClassicTextViewList.get(i);
            if (textView.isSelected()) {
                if (stringbuffer.length() > 0) {
                    stringbuffer.append(",");
                }
                stringbuffer.append((String) textView.getTag());
            }
        }

        return stringbuffer.toString();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_sure:
                sure();
                break;
            // A tap outside the panel only notifies the listener; closing the panel is left to it.
            case R.id.v_outside:
                if (mListener != null) {
                    mListener.onClickBg();
                }
                break;
        }
    }

    @Override
    public void populate(List<TradeClassicDO> tradeClassicDOList) {
        mTradeClassicList = tradeClassicDOList;
        // Old chips and their list entries are removed first, so a null or empty list leaves an
        // empty panel whose selection is the empty string.
        mFlowLayout.removeAllViewsInLayout();
        mTradeClassicTextViewList.clear();

        if (tradeClassicDOList == null || tradeClassicDOList.size() == 0) {
            return;
        }

        mTradeClassicTextViewList.clear();
        for (TradeClassicDO tradeClassicDO : tradeClassicDOList) {
            TextView textView = createClassicItem(tradeClassicDO);
            mFlowLayout.addView(textView);
            mTradeClassicTextViewList.add(textView);
        }

    }

    /**
     * onClickBg reports a tap outside the panel. onClickSure receives the comma-joined codes and
     * is called only when at least one chip is selected.
     */
    public interface OnMultiSelectionLayoutClickListener {
        void onClickBg();

        void onClickSure(String classicsStr);
    }

    public void setOnMultiSelectionLayoutClickListener(OnMultiSelectionLayoutClickListener listener) {
        this.mListener = listener;
    }
}
