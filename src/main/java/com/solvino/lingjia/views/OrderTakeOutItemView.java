/*
 * Shows one take-out or self-pick order as a card: shop, queue number, status, total price, buyer,
 * creation time, goods rows and an action bar. populate stores the order and setData fills each
 * part, ending by passing the order and current listener to the embedded OrderItemBottomLayout, so
 * bar taps reach the same SelectionListener as card taps. A card tap sends an order-detail Intent
 * and a phone tap a call Intent, both with the stored order.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.util.TextViewUtils;
import com.platform.helper.EntryIntent;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.solvino.market.appcommon.model.OrderType;
import com.solvino.market.appcommon.utils.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单管理中外卖和自提的item
 */
public class OrderTakeOutItemView extends RelativeLayout implements Populatable<OrderFragmentDO.OrderDO>,
        Selectable<OrderFragmentDO.OrderDO> {
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    /**
     * A plain View since only its visibility changes; it is shown and hidden together with
     * mOrderNumTv.
     */
    @BindView(R.id.tv_order_unit)
    View mOrderNumUnit;
    @BindView(R.id.tv_order_num)
    TextView mOrderNumTv;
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
    @BindView(R.id.tv_buyer_name)
    TextView mBuyerName;
    @BindView(R.id.tv_buyer_phone)
    TextView mBuyerPhone;
    @BindView(R.id.layout_bottom)
    OrderItemBottomLayout mBottomLayout;
    private OrderFragmentDO.OrderDO mData;
    /**
     * Read at tap time by the card and phone handlers, but copied into mBottomLayout only inside
     * setData.
     */
    private SelectionListener mListener;

    public OrderTakeOutItemView(Context context) {
        super(context);
        init();
    }

    public OrderTakeOutItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderTakeOutItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Binding comes after inflation because the bound ids live in the layout inflated into this
     * view.
     */
    private void init() {
        inflate(getContext(), R.layout.lsshop_order_take_out_item_view, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        ButterKnife.bind(this);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Sends an explicit action so the receiver can tell a card tap from the bar's
                    // buttons.
                    mListener.onSelectionChanged(mData, true, new Intent(EntryIntent.ACTION_ORDER_DETAIL));
                }
            }
        });

    }

    /**
     * Same row layout as the plain order item: the name fills the width left by the quantity and
     * ends in an ellipsis; buyNumber 2 shows as "x2".
     */
    private View createGoodView(OrderFragmentDO.GoodDO goodDO) {
        LinearLayout goodIn = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int paddingB = (int) getResources().getDimension(R.dimen.ls_padding_common);
        goodIn.setLayoutParams(layoutParams);
        goodIn.setPadding(0, 0, 0, paddingB);
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        TextView name = new TextView(getContext());
        name.setLayoutParams(layoutParams);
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
     * The bottom bar comes last and gets mListener as it is now, so a listener set after populate
     * reaches the bar only on the next populate.
     */
    private void setData(OrderFragmentDO.OrderDO data) {
        showOrderNum(data);
        TextViewUtils.setTextOrEmpty(mShopNameTv, data.shopName);
        TextViewUtils.setTextOrEmpty(mStatusTv, data.statusTip);
        TextViewUtils.setTextOrEmpty(mTotalPriceTv, data.totalPrice);
        showBuyerInfo(data);
        showTime(data);
        showGoodsLayout(data);
        mBottomLayout.populate(data);
        mBottomLayout.setSelectionListener(mListener);
    }

    /**
     * Hour and self-pick orders show name and phone from transport; a null transport writes empty
     * text so a reused card shows no stale buyer. Other types hide both fields.
     */
    private void showBuyerInfo(OrderFragmentDO.OrderDO data) {
        if (data.numOrderType == OrderType.TYPE_HOUR.code || data.numOrderType == OrderType.TYPE_SELFPICK
                .code) {
            mBuyerName.setVisibility(VISIBLE);
            mBuyerPhone.setVisibility(VISIBLE);
            if (data.transport != null) {
                TextViewUtils.setTextOrEmpty(mBuyerName, data.transport.name);
                TextViewUtils.setTextOrEmpty(mBuyerPhone, data.transport.phone);
            } else {
                TextViewUtils.setTextOrEmpty(mBuyerName, "");
                TextViewUtils.setTextOrEmpty(mBuyerPhone, "");
            }
        } else {
            mBuyerName.setVisibility(GONE);
            mBuyerPhone.setVisibility(GONE);
        }
    }

    private void showGoodsLayout(OrderFragmentDO.OrderDO data) {
        // Removes rows left by a previously shown order before adding new ones.
        mGoodLayout.removeAllViewsInLayout();
        if (data.goods != null && data.goods.size() > 0) {
            mGoodLayout.setVisibility(VISIBLE);
            for (OrderFragmentDO.GoodDO goods : data.goods) {
                View goodView = createGoodView(goods);
                mGoodLayout.addView(goodView);
            }
            // The count is the number of goods entries, so three entries give 3 whatever their
            // quantities.
            TextViewUtils.setTextOrEmpty(mGoodCountTv, getContext().getString(R.string.lsshop_good_count,
                    data.goods.size()));
        } else {
            mGoodLayout.setVisibility(GONE);
            TextViewUtils.setTextOrEmpty(mGoodCountTv, "");
        }
    }

    /**
     * Only hour and self-pick orders with a positive wmSequence show a queue number; 12 prints
     * "12", while 0 or below hides the number and its unit.
     */
    private void showOrderNum(OrderFragmentDO.OrderDO data) {
        if (data.numOrderType == OrderType.TYPE_HOUR.code || data.numOrderType == OrderType.TYPE_SELFPICK
                .code) {
            //外卖和自提显示排号
            if (data.wmSequence > 0) {
                mOrderNumUnit.setVisibility(VISIBLE);
                mOrderNumTv.setVisibility(VISIBLE);
                TextViewUtils.setTextOrEmpty(mOrderNumTv, data.wmSequence + "");
            } else {
                mOrderNumUnit.setVisibility(GONE);
                mOrderNumTv.setVisibility(GONE);
            }
        } else {
            mOrderNumUnit.setVisibility(GONE);
            mOrderNumTv.setVisibility(GONE);
        }
    }

    /**
     * Input must match the full pattern with seconds. A time in the current year shows as
     * month-day hour:minute, one from another year keeps its year; seconds are dropped. The year
     * test uses the default time zone.
     */
    private void showTime(OrderFragmentDO.OrderDO data) {
        // An empty or null createTime writes nothing, so the field keeps its previous text.
        if (!TextUtils.isEmpty(data.createTime)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormatPrint = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat simpleDateFormatPrint1 = new SimpleDateFormat("MM-dd HH:mm");
            try {
                Date date = simpleDateFormat.parse(data.createTime);
                if (date.getYear() == new Date().getYear()) {
                    TextViewUtils.setTextOrEmpty(mOrderTimeTv, simpleDateFormatPrint1.format(date));
                } else {
                    TextViewUtils.setTextOrEmpty(mOrderTimeTv, simpleDateFormatPrint.format(date));
                }
            } catch (ParseException e) {
                // On a parse failure the field shows a fixed error message and the exception text
                // goes to standard output.
                TextViewUtils.setTextOrEmpty(mOrderTimeTv, "时间格式不对");
                System.out.println(e.getMessage());
            }
        }
    }

    /**
     * Wired to the phone field by the view binding; the Intent holds no number, so the receiver
     * must read it from the order.
     */
    @OnClick(R.id.tv_buyer_phone)
    public void clickPhone() {
        if (mListener != null) {
            mListener.onSelectionChanged(mData, true, new Intent(Intent.ACTION_CALL));
        }
    }

    @Override
    public void populate(OrderFragmentDO.OrderDO data) {
        // A null order hides the whole card; mData keeps the previous order.
        if (data == null) {
            setVisibility(GONE);
        } else {
            // Restores visibility that an earlier null populate may have removed from this reused
            // card.
            setVisibility(VISIBLE);
            mData = data;
            setData(data);
        }
    }


    @Override
    public void setSelectionListener(SelectionListener<OrderFragmentDO.OrderDO> listener) {
        mListener = listener;
    }

}
