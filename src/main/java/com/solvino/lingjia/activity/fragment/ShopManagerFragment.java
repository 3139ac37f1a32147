/*
 * Shop profile tab that shows the avatar, name and balance from the presenter's shop index data
 * and links to the business flow, account check and settings screens. The data is requested again
 * on each resume and each time the fragment is shown again after being hidden, and the results
 * arrive in showShopIndex.
 */
package com.solvino.lingjia.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmevio.util.ActivityUtils;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.BusinessFlowActivity;
import com.solvino.lingjia.activity.CountCheckActivity;
import com.solvino.lingjia.activity.SettingActivity;
import com.solvino.lingjia.data.model.ShopIndexDO;
import com.solvino.lingjia.presenter.ShopIndexContract;
import com.solvino.lingjia.presenter.ShopIndexPresenter;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.platform.ui.BaseFragment;

public class ShopManagerFragment extends BaseFragment<ShopIndexPresenter> implements View.OnClickListener, ShopIndexContract.View {

    private TextView nameView;
    ImageView avatarView;
    TextView balanceTitleView;
    private TextView balanceMoneyView;

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_fragment_shop_manager;
    }

    @Override
    protected void initViews() {
        nameView = (TextView) findView(R.id.tv_name);
        avatarView = (ImageView) findView(R.id.iv_avatar);
        balanceTitleView = (TextView) findView(R.id.tv_balance_title);
        balanceMoneyView = (TextView) findView(R.id.tv_balance_money);
        findView(R.id.layout_balance_of_account).setOnClickListener(this);
        findView(R.id.layout_setting).setOnClickListener(this);
        findView(R.id.layout_see_business).setOnClickListener(this);
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }

    @Override
    public void setPresenter() {
        this.presenter = new ShopIndexPresenter(getContext(), this);
    }

    @Override
    public void showShopIndex(ShopIndexDO shopIndexDO) {
        // A null result leaves the views as they were.
        if (shopIndexDO == null) return;
        // Loads the icon as a circle, with the default avatar drawable as the fallback.
        GlideUtil.showWithDefaultImgWidthCircle(getContext(), avatarView, shopIndexDO.icon, R.drawable.lsshop_default_avater_icon);
        // The balance is shown as the ready-made string from the data and is not formatted here.
        TextViewUtils.setTextOrEmpty(balanceMoneyView, shopIndexDO.strCreditAmount);
        TextViewUtils.setTextOrEmpty(nameView, shopIndexDO.shopName);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is shown again after being hidden gets no onResume, so the data is
        // reloaded here.
        if (!hidden) {
            showLoading();
            presenter.loadShopIndex();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        presenter.loadShopIndex();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.layout_see_business:
                ActivityUtils.startActivityOfClass(getContext(), BusinessFlowActivity.class);
                break;
            case R.id.layout_balance_of_account:
                ActivityUtils.startActivityOfClass(getContext(), CountCheckActivity.class);
                break;
            case R.id.layout_setting:
                ActivityUtils.startActivityOfClass(getContext(), SettingActivity.class);
                break;
        }
    }
}
