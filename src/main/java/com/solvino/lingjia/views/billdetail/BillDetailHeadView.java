/*
 * Shows the header of a bill detail: the amount, the status, the counterpart's name and a circular
 * avatar. Every constructor inflates and binds the layout. populate copies fields from a
 * BillDetailDO and does nothing when given null, which keeps the earlier values.
 */
package com.solvino.lingjia.views.billdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.BillDetailDO;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.solvino.market.appcommon.utils.StringUtil;

public class BillDetailHeadView extends LinearLayout implements Populatable<BillDetailDO> {

    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.tv_name)
    TextView mNickname;
    @BindView(R.id.tv_status)
    TextView mStatusTv;

    public BillDetailHeadView(Context context) {
        super(context);
        init();
    }

    public BillDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BillDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.lsshop_view_bill_detail_head, this);
        ButterKnife.bind(this);
    }

    @Override
    public void populate(BillDetailDO billDetailDO) {
        if (billDetailDO != null) {
            // The icon loads through GlideUtil into the avatar view, with the default avatar
            // drawable passed in as the image to use by default.
            GlideUtil.showWithDefaultImgWidthCircle(getContext(), mAvatarIv, billDetailDO.icon, R.drawable.lsshop_default_avater_icon);
            // The raw name goes through StringUtil.formatUserName before display, so the shown
            // nickname can differ from BillDetailDO.name.
            TextViewUtils.setTextOrEmpty(mNickname, StringUtil.formatUserName(billDetailDO.name));
            TextViewUtils.setTextOrEmpty(mStatusTv, billDetailDO.statusTip);
            TextViewUtils.setTextOrEmpty(mMoneyTv, billDetailDO.strAmount);
        }
    }
}
