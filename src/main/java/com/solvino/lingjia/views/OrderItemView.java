/*
 * Renders one order as a list row: shop name, time, status and amount, plus stacked rows that
 * either list the goods bought or show a single in-store payment line. populate fills the view
 * from an OrderDO and may run many times on the same view, so it clears the previously added rows
 * first. Clicks report the current order to whatever SelectionListener was set through
 * setSelectionListener.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.solvino.market.appcommon.utils.GlideUtil;

import java.util.List;

public class OrderItemView extends LinearLayout implements Populatable<OrderFragmentDO.OrderDO>, Selectable<OrderFragmentDO.OrderDO> {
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

    private SelectionListener mListener;
    /**
     * This holds the order last passed to populate. The click handler reads it at click time, so a
     * reused view always reports its newest order.
     */
    private OrderFragmentDO.OrderDO order;

    public OrderItemView(Context context) {
        super(context);
        initView();
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds one goods row from its own layout. Example: finalPrice 12.5 and buyNumber 3 give the
     * texts "¥12.5" and "x3". The image is loaded only for a non-empty picUrl, otherwise the
     * layout's own image stays, and a null good yields null.
     */
    private View createGoodView(OrderFragmentDO.GoodDO good) {
        if (good == null) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.lsshop_good_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_good);

        TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
        TextView nowPriceTv = (TextView) view.findViewById(R.id.tv_now_price);
        TextView oldPriceTv = (TextView) view.findViewById(R.id.tv_old_price);
        TextView countTv = (TextView) view.findViewById(R.id.tv_good_count);
        if (!TextUtils.isEmpty(good.picUrl)) {
            GlideUtil.showWithDefaultImgWithRound(getContext(), imageView, good.picUrl, R.drawable.lsshop_default_icon, 1);
        }
        TextViewUtils.setTextOrEmpty(nameTv, good.itemName);
        TextViewUtils.setTextOrEmpty(nowPriceTv, "¥" + good.finalPrice);
        // The old-price field only gets a strike-through, anti-aliased paint here; its text is not
        // set.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTv.getPaint().setAntiAlias(true);
        TextViewUtils.setTextOrEmpty(countTv, "x" + good.buyNumber);
        return view;
    }

    private void initView() {
        // The layout must be inflated into this view before ButterKnife.bind, which looks up the
        // child ids inside it.
        inflate(getContext(), R.layout.lsshop_order_item_view, this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        ButterKnife.bind(this);
    }

    private void showGoods(List<OrderFragmentDO.GoodDO> goods) {
        for (OrderFragmentDO.GoodDO good: goods) {
            mGoodLayout.addView(createGoodView(good));
        }
    }

    private void showUserPay2ShopView(OrderFragmentDO.OrderDO order) {
        // Reuses the goods row layout for a single line, and INVISIBLE keeps the hidden price
        // icon's space. Example: shopName "A" and totalPrice 30 give "A-门店消费：¥30".
        View view = View.inflate(getContext(), R.layout.lsshop_good_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_good);

        TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
        TextView nowPriceTv = (TextView) view.findViewById(R.id.tv_now_price_icon);
        imageView.setImageResource(R.drawable.lsshop_icon_userpay);
        TextViewUtils.setTextOrEmpty(nameTv, order.shopName + "-门店消费：" + "¥" + order.totalPrice);
        nowPriceTv.setVisibility(INVISIBLE);
        mGoodLayout.addView(view);
    }
    @Override
    public void populate(OrderFragmentDO.OrderDO order) {
        if (order == null) {
            // A null order is only logged, and the view keeps whatever it showed before.
            Log.e(TAG, "populate: ");
        } else {
            this.order = order;
            TextViewUtils.setTextOrEmpty(mShopNameTv, order.shopName);
            TextViewUtils.setTextOrEmpty(mOrderTimeTv, order.createTime);
            TextViewUtils.setTextOrEmpty(mStatusTv, order.statusTip);
            TextViewUtils.setTextOrEmpty(mTotalPriceTv, order.amount);
            // Rows from an earlier populate are removed first, otherwise a reused view would keep
            // stacking goods. Visibility is reset because the branch below may have hidden the
            // layout the last time.
            mGoodLayout.removeAllViewsInLayout();
            mGoodLayout.setVisibility(VISIBLE);
            // goodsFlag 1 selects the goods rows. Any other value shows the single payment line
            // instead and blanks the goods count.
            if (order.goodsFlag == 1) {
                if (order.goods != null) {
                    showGoods(order.goods);
                    // The count comes from the list size; for example, three goods format
                    // lsshop_good_count with 3.
                    TextViewUtils.setTextOrEmpty(mGoodCountTv, getContext().getString(R.string.lsshop_good_count, order.goods.size()));
                } else {
                    mGoodLayout.setVisibility(GONE);
                    TextViewUtils.setTextOrEmpty(mGoodCountTv, "");
                }
            } else {
                showUserPay2ShopView(order);
                TextViewUtils.setTextOrEmpty(mGoodCountTv, "");
            }
            // The click listener is replaced on each populate and does nothing until
            // setSelectionListener has run. A click always reports a selection with a new empty
            // Intent.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onSelectionChanged(OrderItemView.this.order, true, new Intent());
                    }
                }
            });
        }

    }

    @Override
    public void setSelectionListener(SelectionListener<OrderFragmentDO.OrderDO> listener) {
        this.mListener = listener;
    }
}
