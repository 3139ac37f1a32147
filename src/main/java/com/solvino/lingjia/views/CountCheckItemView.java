/*
 * A list row for one transaction that shows the user's name, the time, the amount, a status text
 * and a round avatar. populate keeps the model and fills the fields through setData. A tap on the
 * row opens BillDetailActivity with the stored order id. setData colours the status text red for
 * status 4 and grey for every other status.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.BillDetailActivity;
import com.solvino.lingjia.data.model.CountCheckItemDO;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.solvino.market.appcommon.utils.StringUtil;

/**
 * 交易明细item
 */
public class CountCheckItemView extends RelativeLayout implements Populatable<CountCheckItemDO> {

    /**
     * 用户名
     */
    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    /**
     * 交易时间
     */
    @BindView(R.id.tv_time)
    public TextView tv_time;
    /**
     * 交易金额
     */
    @BindView(R.id.tv_price)
    public TextView tv_price;
    /**
     * 交易状态
     */
    @BindView(R.id.tv_status_tips)
    public TextView tv_status_tips;
    /**
     * 用户头像
     */
    @BindView(R.id.iv_user_icon)
    public ImageView iv_user_icon;

    /**
     * Holds the last model passed to populate; the click listener reads its orderId.
     */
    private CountCheckItemDO countCheckItemDO;

    public CountCheckItemView(Context context) {
        super(context);

        initView();
    }

    public CountCheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public CountCheckItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.lsshop_view_countcheck_item, this);
        ButterKnife.bind(this);

        // Until populate stores a model, a tap does nothing. After that, each tap opens the detail
        // screen for the current row's order.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countCheckItemDO != null) {
                    BillDetailActivity.start(getContext(), countCheckItemDO.orderId);
                }
            }
        });
    }

    @Override
    public void populate(CountCheckItemDO model) {
        // A null model is ignored, so the row keeps showing and opening the previous item.
        if (model != null) {
            countCheckItemDO = model;
            setData(model);
        }
    }

    public void setData(CountCheckItemDO model) {
        // The name goes through StringUtil.formatUserName before it is shown.
        TextViewUtils.setTextOrEmpty(tv_user_name, StringUtil.formatUserName(model.name));
        TextViewUtils.setTextOrEmpty(tv_time, model.transDate);
        TextViewUtils.setTextOrEmpty(tv_price, model.strAmount);

        String statusStr;
        // Both branches show statusTip; only the colour differs, red for status 4 and grey
        // otherwise.
        if (model.status == 4) {
            statusStr = model.statusTip;
            tv_status_tips.setTextColor(getResources().getColor(R.color.lsshop_red_color));
        } else {
            statusStr = model.statusTip;
            tv_status_tips.setTextColor(getResources().getColor(R.color.ls_font_color_9));
        }
        TextViewUtils.setTextOrEmpty(tv_status_tips, statusStr);

        // Loads model.icon as a circle through GlideUtil, with the default avatar drawable passed
        // in.
        GlideUtil.showWithDefaultImgWidthCircle(getContext(), iv_user_icon, model.icon, R.drawable.lsshop_default_avater_icon);
    }
}
