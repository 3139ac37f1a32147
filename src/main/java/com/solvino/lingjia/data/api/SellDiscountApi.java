/*
 * Fetches discount settings as a DiscountDO from the user.sellDiscount action; the loader sends
 * only the logged-in id as u and subscribes the caller's Subscriber to the Observable.
 */
package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.DiscountDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface SellDiscountApi {

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=user.sellDiscount")
    Observable<Response<DiscountDO>> requestSellDiscount(@FieldMap HashMap<String, String> hashMap);

    class SellDiscountLoader extends BaseLoader {

        public static void loadSellDiscount(Subscriber subscriber) {
            // A DiscountDO of this shape is what ShopGoodsListDO needs before its price getters
            // return anything but placeholders.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(SellDiscountApi.class).requestSellDiscount(reqMaps));
        }
    }
}
