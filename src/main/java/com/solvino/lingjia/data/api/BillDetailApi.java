/*
 * Fetches the detail of one bill: loadBillDetail posts the order id and the logged-in id to the
 * account.detail action and subscribes the caller's Subscriber to the Observable, which carries a
 * BillDetailDO inside Response.
 */
package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.BillDetailDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface BillDetailApi {

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=account.detail")
    Observable<Response<BillDetailDO>> requestBillDetail(@FieldMap HashMap<String, String> hashMap);

    class BillDetailLoader extends BaseLoader {
        public static void loadBillDetail(Subscriber subscriber, String orderId) {
            // The bill is identified by the key orderId, the same key the order endpoints use.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(BillDetailApi.class).requestBillDetail(reqMaps));
        }

    }
}
