/*
 * A header row showing the totals of a statement: trade amount, trade count, amount received, fee
 * and fee rate. initView inflates the layout, binds the five text fields and sets a white
 * background with vertical stacking. populate skips a null model. setData copies the model's
 * preformatted strings into the fields through TextViewUtils.setTextOrEmpty.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.CountCheckDTO;

public class CountCheckHeaderView extends LinearLayout implements Populatable<CountCheckDTO> {

    /**
     * 交易金额
     */
    @BindView(R.id.tv_trans_price)
    public TextView tv_trans_price;
    /**
     * 交易笔数
     */
    @BindView(R.id.tv_trans_count)
    public TextView tv_trans_count;
    /**
     * 实收金额
     */
    @BindView(R.id.tv_real_price)
    public TextView tv_real_price;
    /**
     * 手续费
     */
    @BindView(R.id.tv_service_charge)
    public TextView tv_service_charge;
    /**
     * 手续费率
     */
    @BindView(R.id.tv_fee_rate)
    public TextView tv_fee_rate;

    public CountCheckHeaderView(Context context) {
        super(context);

        initView();
    }

    public CountCheckHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public CountCheckHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * The background and orientation are set in code after the inflate, so they apply whatever the
     * layout file says.
     */
    private void initView() {
        inflate(getContext(), R.layout.lsshop_view_countcheck_header, this);
        ButterKnife.bind(this);

        setBackgroundColor(getResources().getColor(R.color.ls_white));
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void populate(CountCheckDTO model) {
        if (model != null) {
            setData(model);
        }
    }

    public void setData(CountCheckDTO model) {
        TextViewUtils.setTextOrEmpty(tv_trans_price, model.strAmount);
        // num is joined to an empty string, so a count of zero is shown as "0" rather than left
        // empty.
        TextViewUtils.setTextOrEmpty(tv_trans_count, model.num + "");
        TextViewUtils.setTextOrEmpty(tv_real_price, model.strSsAmount);
        TextViewUtils.setTextOrEmpty(tv_service_charge, model.strFeeAmount);
        // strFeeRate is placed into the lsshop_countcheck_service_charge resource through
        // String.format, so that string needs a placeholder that accepts it.
        TextViewUtils.setTextOrEmpty(tv_fee_rate, String.format(getResources().getString(R.string.lsshop_countcheck_service_charge), model.strFeeRate));
    }
}
