/*
 * Runs a two-step login: loadVoucherCode asks for a code for a phone number, and login verifies
 * it. On success the login id, the full login data, an update flag and whether the shop supports
 * takeout are stored. Only after those writes is the view told of the login.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.UserCodeApi;
import com.solvino.lingjia.data.model.LoginSuccessData;
import com.solvino.lingjia.data.model.VoucherCodeDO;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.ResponseSubscriber;

public class VoucherLoginPresenter extends AbstractPresenter<VoucherCodeContract.View> implements VoucherCodeContract.Presenter {

    public VoucherLoginPresenter(Context context, VoucherCodeContract.View view) {
        super(context, view);
    }

    //加载验证码
    public void loadVoucherCode(String phoneNumber) {
        UserCodeApi.UserCodeLoader.loadSendCode(new ResponseSubscriber(this) {
            public void handleResponse(Response<VoucherCodeDO> response) {
                super.onNext(response);
                // Only the voucherCode field of the response reaches the view.
                VoucherLoginPresenter.this.view.showVoucherCode(response.data.voucherCode);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, phoneNumber);


    }

    //登陆
    public void login(String loginCode, String loginAccount, String voucherCode) {
        UserCodeApi.UserCodeLoader.loadVerifyCode(new ResponseSubscriber(this) {
            public void handleResponse(Response<LoginSuccessData> response) {
                super.onNext(response);
                //登陆成功了，记住数据
                AppPreferences.setLoginId(VoucherLoginPresenter.this.context, response.data.loginId);
                LoginSuccessData.saveLoginData(VoucherLoginPresenter.this.context, response.data);
                AppPreferences.setUpdateFlag(true);
                //记录店铺是否支持外卖
                AppPreferences.setSupportTakeOut(response.data.shopInfo.supportWm == 1);
                VoucherLoginPresenter.this.view.onLoginSuccess();//通知view层，登陆成功了

            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }
        }, loginAccount, loginCode, voucherCode, DeviceUtils.getDeviceIdNew(context));
    }
}
