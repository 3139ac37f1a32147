/*
 * Lists an order's goods as image rows under a header with the order sequence number and creation
 * date. populate picks a header mode from the order type, fills the header, then appends one
 * inflated row per good. isShowed stops rows from being appended twice, but it is set only when at
 * least one good was added.
 */
package com.solvino.lingjia.views.orderdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderDetailDO;
import com.solvino.market.appcommon.model.OrderType;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:图片形式的，直接构造就好啦
 */
public class GoodsLayout extends LinearLayout implements Populatable<OrderDetailDO> {

    /**
     * Stays false for an order with no goods, so a later populate can still append rows.
     */
    private boolean isShowed = false;
    private TextView mNumTv; //订单号
    private TextView mTimeTv;//订单时间

    public GoodsLayout(Context context) {
        super(context);
        init();
    }

    public GoodsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * isShowBottom is false only for the last good. With three goods, indexes 0 and 1 keep their
     * bottom padding and index 2 loses it.
     */
    private View createImgGood(OrderDetailDO.GoodDO good, boolean isShowBottom) {
        View aView = LayoutInflater.from(getContext()).inflate(R.layout.lsshop_view_order_detail_img_good_item, null);
        // Set explicitly, because inflating with a null parent drops the params from the item
        // layout.
        aView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (!isShowBottom) {
            aView.setPadding(aView.getPaddingLeft(), aView.getPaddingTop(), aView.getPaddingRight(), 0);
        }

        ImageView img = (ImageView) aView.findViewById(R.id.iv_good);
        TextView title = (TextView) aView.findViewById(R.id.tv_goods_title);
        TextView pricce = (TextView) aView.findViewById(R.id.tv_money);
        TextView num = (TextView) aView.findViewById(R.id.tv_good_num);

        GlideUtil.showWithDefaultImg(getContext(), img, good.picUrl, R.drawable.ls_img_default);
        TextViewUtils.setTextOrEmpty(title, good.itemName);
        TextViewUtils.setTextOrEmpty(pricce, "¥" + good.finalPrice);
        // Quantity is shown with an x prefix, so a buyNumber of 2 reads "x2".
        TextViewUtils.setTextOrEmpty(num, "x" + good.buyNumber);
        return aView;
    }

    private void init() {
        inflate(getContext(), R.layout.lsshop_view_order_detail_goods, this);
        setOrientation(VERTICAL);
        mNumTv = (TextView) findViewById(R.id.tv_num);
        mTimeTv = (TextView) findViewById(R.id.tv_time);
    }

    private void showImgGoodLayout(OrderDetailDO data) {
        if (data.order == null || data.order.goods == null || data.order.goods.size() == 0) {
            return;
        }

        for (int i = 0; i < data.order.goods.size(); i++) {
            addView(createImgGood(data.order.goods.get(i), (i < data.order.goods.size() - 1)));
        }
        isShowed = true;
    }

    private void showTimeLayout(OrderDetailDO data) {
        // Without a creation time, neither the sequence number nor the date is written.
        if (data.order == null || TextUtils.isEmpty(data.order.createTime)) {
            return;
        }

        TextViewUtils.setTextOrEmpty(mNumTv, "#" + data.order.wmSequence);

        try {
            // A value in yyyy-MM-dd HH:mm:ss form is parsed, then reformatted to only its
            // yyyy-MM-dd part, wrapped in parentheses.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(data.order.createTime);
            String dateString = simpleDateFormat.format(date);
            TextViewUtils.setTextOrEmpty(mTimeTv, "(" + dateString + ")");
        } catch (Exception e) {
            // A parse failure shows a fixed fallback text in parentheses in place of the date.
            TextViewUtils.setTextOrEmpty(mTimeTv, "(时间格式不对)");
            e.printStackTrace();
        }
    }

    @Override
    public void populate(OrderDetailDO data) {
        if(data == null || data.order == null || isShowed)
            return;

        // Hour and self-pickup orders keep the header inflated in init.
        if(data.order.numOrderType==OrderType.TYPE_HOUR.code||data.order.numOrderType==OrderType.TYPE_SELFPICK.code){
        }else {
            // Other types drop every child, including the header, and get 25dp of top padding.
            // mNumTv and mTimeTv still point at the removed header views, so showTimeLayout writes
            // into views that are no longer attached.
            this.removeAllViewsInLayout();
            this.setPadding(this.getPaddingLeft(),DeviceUtils.dp2px(25),this.getPaddingRight(),this.getPaddingBottom());
        }

        showTimeLayout(data);
        showImgGoodLayout(data);
    }
}
