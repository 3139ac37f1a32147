/*
 * Handles phone login in two calls: user.sendCode posts a phone number and returns a
 * VoucherCodeDO, and user.verifyCode posts the code and returns a LoginSuccessData. Both loaders
 * build their form maps with ParamsBuilder and subscribe the caller's Subscriber to the Retrofit
 * Observable.
 */
package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.LoginSuccessData;
import com.solvino.lingjia.data.model.VoucherCodeDO;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.platform.data.Response;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface UserCodeApi {

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=user.sendCode")
    Observable<Response<VoucherCodeDO>> requestSendCode(@FieldMap HashMap<String, String> hashMap);

    /**
     * 校验用户登录验证码
     */
    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=user.verifyCode")
    Observable<Response<LoginSuccessData>> requestVerifyCode(@FieldMap HashMap<String, String> hashMap);

    class UserCodeLoader extends BaseLoader {
        public static void loadSendCode(Subscriber subscriber, String phone) {
            // Only the phone is posted; unlike the other loaders, no u field is added.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("phone", phone).build();
            subscribe(subscriber, NetConfig.create(UserCodeApi.class).requestSendCode(reqMaps));
        }

        public static void loadVerifyCode(Subscriber subscriber, String phone, String code, String voucherCode, String deviceId) {
            // code and voucherCode are passed as given, device is fixed to Android, and mobileType
            // and deviceName both come from DeviceUtils.getPhoneModel, so they always carry the
            // same value.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("phone", phone).put("code", code).put("voucherCode", voucherCode)
                    .put("device", "Android")
                    .put("mobileType", DeviceUtils.getPhoneModel())
                    .put("osVersion", DeviceUtils.getBuildVersion())
                    .put("deviceName", DeviceUtils.getPhoneModel())
                    .put("deviceId", deviceId)
                    .build();
            subscribe(subscriber, NetConfig.create(UserCodeApi.class).requestVerifyCode(reqMaps));
        }

    }
}
