/*
 * Collect-money tab that shows the signed-in shop's name and offers two ways to charge: by typing
 * an amount in WriteMoneyActivity or by picking items in ShopGoodsActivity. With no login data it
 * sends the user to login and closes the host activity instead.
 */
package com.solvino.lingjia.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmevio.util.ActivityUtils;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.LoginActivity;
import com.solvino.lingjia.activity.ShopGoodsActivity;
import com.solvino.lingjia.activity.WriteMoneyActivity;
import com.solvino.lingjia.data.model.LoginSuccessData;
import com.solvino.lingjia.data.model.ShopInfoDO;
import com.platform.presenter.BasePresenter;
import com.platform.ui.BaseFragment;

public class CollectionMoneyFragment extends BaseFragment<BasePresenter> implements View.OnClickListener {

    public ShopInfoDO shopInfo;
    private TextView shopNameView;
    private TextView writeMoneyView;
    private TextView chooseGoodsView;

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_fragment_collectmoney;
    }

    @Override
    protected void initViews() {
        shopNameView = (TextView) findView(R.id.tv_shop_name);
        writeMoneyView = (TextView) findView(R.id.tv_write_money);
        chooseGoodsView = (TextView) findView(R.id.tv_choose_goods);

        LoginSuccessData loginData = LoginSuccessData.getLoginData();
        // Without login data the click listeners are never attached and the host activity is
        // finished.
        if (loginData == null) {
            ActivityUtils.startActivityOfClass(getContext(), LoginActivity.class);
            getActivity().finish();
        } else {
            // Kept as a public field so other code can read the current shop.
            shopInfo = loginData.shopInfo;
            TextViewUtils.setTextOrEmpty(shopNameView, shopInfo.name);
            writeMoneyView.setOnClickListener(this);
            chooseGoodsView.setOnClickListener(this);
        }
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_choose_goods) {
            ActivityUtils.startActivityOfClass(getContext(), ShopGoodsActivity.class);
        } else if (id == R.id.tv_write_money) {
            ActivityUtils.startActivityOfClass(getContext(), WriteMoneyActivity.class);
        }
    }

    @Override
    public void setPresenter() {
        // A plain BasePresenter, since this tab makes no data requests of its own.
        this.presenter = new BasePresenter<>(this);
    }
}
