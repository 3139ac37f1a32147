/*
 * Shows one order as a card with shop name, time, status, amount and one row per purchased good,
 * and reports taps on the whole card. populate fills the text fields from the order and rebuilds
 * the goods rows from scratch each time, so one view can be reused for another order. A tap hands
 * the stored order to the SelectionListener with a null Intent, leaving the receiver to decide
 * what to open.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.solvino.market.appcommon.utils.DeviceUtils;

import java.util.List;

public class OrderNormalItemView extends LinearLayout implements Populatable<OrderFragmentDO.OrderDO>,
        Selectable<OrderFragmentDO.OrderDO> {
    private static final String TAG = "OrderItemView";
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.tv_status)
    TextView mStatusTv;
    @BindView(R.id.layout_good)
    LinearLayout mGoodLayout;
    @BindView(R.id.tv_time)
    TextView mOrderTimeTv;
    @BindView(R.id.tv_good_num)
    TextView mGoodCountTv;
    @BindView(R.id.tv_total_price)
    TextView mTotalPriceTv;

    /**
     * Set only by a non-null populate; a tap before that sends null.
     */
    private OrderFragmentDO.OrderDO order;

    private SelectionListener mListener;

    public OrderNormalItemView(Context context) {
        super(context);
        initView();
    }

    public OrderNormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderNormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds one row: the name takes all width left by the quantity (width 0, weight 1) and is cut
     * to one line with a trailing ellipsis, while the quantity is sized to its text. For buyNumber
     * 3 the quantity reads "x3".
     */
    private View createGoodView(OrderFragmentDO.GoodDO goodDO) {
        LinearLayout goodIn = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This bottom padding spaces consecutive rows; the dimension is truncated to whole pixels.
        int paddingB = (int) getResources().getDimension(R.dimen.ls_padding_common);
        goodIn.setLayoutParams(layoutParams);
        goodIn.setPadding(0, 0, 0, paddingB);
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        TextView name = new TextView(getContext());
        name.setLayoutParams(layoutParams);
        // The dp2px result is applied as a pixel size.
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.dp2px(15.0F));
        name.setTextColor(ContextCompat.getColor(getContext(), R.color.ls_font_color_3));
        name.setMaxLines(1);
        name.setEllipsize(TextUtils.TruncateAt.END);
        TextViewUtils.setTextOrEmpty(name, goodDO.itemName);
        goodIn.addView(name);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        TextView goodNum = new TextView(getContext());
        goodNum.setLayoutParams(layoutParams);
        goodNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.dp2px(15.0F));
        goodNum.setTextColor(ContextCompat.getColor(getContext(), R.color.ls_font_color_3));
        TextViewUtils.setTextOrEmpty(goodNum, "x" + goodDO.buyNumber);
        goodIn.addView(goodNum);
        return goodIn;
    }

    /**
     * Binding runs right after inflation, since the bound ids exist only once the layout is
     * inflated into this view; a missing id makes binding fail.
     */
    private void initView() {
        inflate(getContext(), R.layout.lsshop_order_normal_item_view, this);
        // Presets full-width, content-height params so the card has them even before a parent
        // assigns its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        ButterKnife.bind(this);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // No Intent is sent here, unlike the take-out item, which sends a detail
                    // action.
                    mListener.onSelectionChanged(order, true, null);
                }
            }
        });
    }

    /**
     * Appends rows without clearing, so mGoodLayout must be emptied first.
     */
    private void showGoods(List<OrderFragmentDO.GoodDO> goodDOs) {
        for (OrderFragmentDO.GoodDO goodDO : goodDOs) {
            View goodView = createGoodView(goodDO);
            mGoodLayout.addView(goodView);
        }
    }

    @Override
    public void populate(OrderFragmentDO.OrderDO data) {
        // A null order changes nothing, so the view keeps showing the previous order.
        if (data != null) {
            order = data;
            TextViewUtils.setTextOrEmpty(mShopNameTv, data.shopName);
            TextViewUtils.setTextOrEmpty(mOrderTimeTv, data.createTime);
            TextViewUtils.setTextOrEmpty(mStatusTv, data.statusTip);
            TextViewUtils.setTextOrEmpty(mTotalPriceTv, data.amount);
            // Clears rows from an earlier order; removeAllViewsInLayout requests no layout pass
            // itself, the following addView or visibility change does.
            mGoodLayout.removeAllViewsInLayout();

            if (data.goods != null && data.goods.size() > 0) {
                mGoodLayout.setVisibility(VISIBLE);
                showGoods(data.goods);
                // The count argument is the number of goods entries, not the sum of quantities:
                // two goods bought 3 and 1 times pass 2.
                TextViewUtils.setTextOrEmpty(mGoodCountTv, getContext().getString(R.string.lsshop_good_count,
                        data.goods.size()));
            } else {
                mGoodLayout.setVisibility(GONE);
                TextViewUtils.setTextOrEmpty(mGoodCountTv, "");
            }
        }
    }

    @Override
    public void setSelectionListener(SelectionListener<OrderFragmentDO.OrderDO> listener) {
        mListener = listener;
    }


}
