/*
 * Loads the shop's index data as a ShopIndexDO from the gateway, sending the logged-in id as u and
 * attaching the caller's Subscriber through BaseLoader's subscribe.
 */
package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.ShopIndexDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface ShopIndexApi {

    @FormUrlEncoded
    @POST("chant/api/gateway.do")
    Observable<Response<ShopIndexDO>> requestShopIndex(@FieldMap HashMap<String, String> hashMap);

    class ShopIndexLoader extends BaseLoader {
        public static void loadShopIndex(Subscriber subscriber) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("actionName", "me.index").put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(ShopIndexApi.class).requestShopIndex(reqMaps));
        }
    }
}
