/*
 * Posts a single-amount payment to the account.pricePay action and returns a ScanCodeResultDO;
 * loadPricePay maps its three strings to the form fields totalAmount, payCode and
 * noDiscountAmount, adds the logged-in id as u and subscribes the caller's Subscriber.
 */
package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.ScanCodeResultDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface PricePayApi {

    /**
     * 生成二维码单价交易
     */
    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=account.pricePay")
    Observable<Response<ScanCodeResultDO>> requestPricePay(@FieldMap HashMap<String, String> hashMap);

    class PricePayLoader extends BaseLoader {

        public static void loadPricePay(Subscriber subscriber, String totalAmount, String payCode, String noDiscountAmount) {
            // The argument order (totalAmount, payCode, noDiscountAmount) differs from
            // GoodsLoader.loadItemsPay, which takes payCode first, so check call sites when
            // editing either.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("totalAmount", totalAmount).put("payCode", payCode).
                    put("noDiscountAmount", noDiscountAmount).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(PricePayApi.class).requestPricePay(reqMaps));
        }

    }
}
