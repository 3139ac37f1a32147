/*
 * Builds a vertical list of money rows for an order: goods total, promotions, freight, trade fee
 * and a right-aligned paid amount. Each row is a title and amount view from createPromotionView,
 * except the last one, which is built in code. Rows are only appended, never cleared, so hasShowed
 * limits populate to a single build.
 */
package com.solvino.lingjia.views.orderdetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.entry.data.Entry;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderDetailDO;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.utils.StringUtil;

import java.util.List;

/**
 * Description:优惠和费用，最终金额
 */
public class DiscountAndCostLayout extends LinearLayout implements Populatable<OrderDetailDO> ,Selectable<Entry>{

    /**
     * Becomes true after the first full build. After that, populate returns at once, so the rows
     * keep showing the first order's figures.
     */
    private boolean hasShowed = false;

    private SelectionListener mListener;

    public DiscountAndCostLayout(Context context) {
        super(context);
        init();
    }

    public DiscountAndCostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountAndCostLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The row is inflated without a parent. When addView runs, it gets this layout's default
     * params, which for a vertical LinearLayout are full width and wrap content.
     */
    private View createPromotionView(String promotionTitle, String promotionAmount){
        View promotionItemView = View.inflate(getContext(), R.layout.lsshop_promotion_item_view, null);
        TextView tvPromotionTitle = (TextView) promotionItemView.findViewById(R.id.tv_promotion_title);
        TextView tvPromotionAmount = (TextView) promotionItemView.findViewById(R.id.tv_promotion_amount);
        TextViewUtils.setTextOrEmpty(tvPromotionTitle, promotionTitle);
        TextViewUtils.setTextOrEmpty(tvPromotionAmount, promotionAmount);
        return promotionItemView;
    }

    private void init(){

        setOrientation(VERTICAL);
        // 25dp of top padding above the first row, converted to pixels once at construction.
        setPadding(0, DeviceUtils.dp2px(25),0, 0);
    }

    private void showDispatchAmount(OrderDetailDO data){
        //有配送的，才显示配送费用
        if(Double.parseDouble(data.order.freightAmount) > 0){
            // The amount string is shown as received, after a ¥ prefix, with no reformatting.
            addView(createPromotionView(getResources().getString(R.string.lsshop_freight_amount), "¥" + data.order.freightAmount));
        }
    }

    private void showEndView(OrderDetailDO data){
        LinearLayout endView = new LinearLayout(getContext());
        LayoutParams endTvLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        int paddingBig = (int) getResources().getDimension(R.dimen.ls_padding_big);
        int paddingLager = (int) getResources().getDimension(R.dimen.ls_padding_lager);

        endView.setLayoutParams(endTvLayoutParam);
        endView.setPadding(paddingBig, 0, paddingBig, paddingLager);
        TextView endTv = new TextView(getContext());
        endTv.setLayoutParams(endTvLayoutParam);
        endTv.setGravity(Gravity.RIGHT);
        // A pixel size taken from 14dp, so the system font-size setting does not change it.
        endTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.dp2px(14));
        endTv.setTextColor(ContextCompat.getColor(getContext(), R.color.ls_font_color_3));
        try {
            // Paid amount is numAmount minus numFeeAmount, clamped at zero. For example, 1000 and
            // 50 give 950, and 1000 and 1200 give 0, before changeF2Y turns it into display text.
            long realPayAmout = Math.max(data.order.numAmount - data.order.numFeeAmount, 0);
            TextViewUtils.setTextOrEmpty(endTv, getResources().getString(R.string.lsshop_real_amount) + " ¥" + StringUtil.changeF2Y(realPayAmout));//实付金额
        }catch (Exception e){
            e.printStackTrace();
        }
        endView.addView(endTv);
        addView(endView);
    }

    private void showFeeAmount(OrderDetailDO data){
        // The check uses the numeric fee, but the row shows the string feeAmount, prefixed "-¥" as
        // a deduction.
        if(data.order.numFeeAmount > 0){
            addView(createPromotionView(getResources().getString(R.string.lsshop_trade_fee), "-¥" + data.order.feeAmount));
        }
    }

    private void showPromotions(List<OrderDetailDO.PromotionDO> list) {

        // A null or empty list adds no rows.
        if(list == null || list.size() ==0){
            return;
        }

        for(OrderDetailDO.PromotionDO promotionDO : list){
            addView(createPromotionView(promotionDO.promotionTitle, promotionDO.promotionAmount));
        }
    }

    private void showTotalAmount(OrderDetailDO data){
        // Always the first row, and it does no check of its own on totalPrice.
        addView(createPromotionView(getResources().getString(R.string.lsshop_goods_amount), "¥" + data.order.totalPrice));
    }

    /**
     * Rows are added as goods total, then promotions in list order, then freight, fee and paid amount.
     * Nothing is drawn without data or an order, or once rows have already been added.
     */
    @Override
    public void populate(OrderDetailDO data) {
        if(data == null || data.order ==null | hasShowed)
        {
            return;
        }

        // The call order here sets the on-screen row order.
        showTotalAmount(data);

        if(data.promotions != null && data.promotions.size() > 0){
            showPromotions(data.promotions);
        }

        showDispatchAmount(data);
        showFeeAmount(data);
        showEndView(data);
        // Set last, so it is true only once every row, including the paid amount, has been added.
        hasShowed = true;

    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        this.mListener = listener;
    }
}
