/*
 * Groups the order endpoints of the gateway: a paged list query, a detail fetch and four actions
 * (accept, distribution, receipt, cancel) that each take one order id. Every loader in OrderLoader
 * builds its form map with ParamsBuilder, adds the logged-in id as u, creates the Retrofit service
 * via NetConfig and passes the Observable with the caller's Subscriber to BaseLoader's subscribe.
 * The four actions return a plain String inside Response, while the list and detail calls return
 * typed models.
 */
package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.OrderDetailDO;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface OrderApi {

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=order.detail")
    Observable<Response<OrderDetailDO>> requestOrderDetail(@FieldMap HashMap<String, String> hashMap);

    /**
     * The list comes from the action named order.query.211; OrderFragmentDO holds both the page of
     * orders and a list under orderStatus.
     */
    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=order.query.211")
    Observable<Response<OrderFragmentDO>> requestOrderQuery(@FieldMap HashMap<String, String> hashMap);

    /**
     * Accept, distribution, receipt and cancel share one shape: only orderId and u are posted, and
     * the payload is a String.
     */
    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=order.accept")
    Observable<Response<String>> requestOrderAccept(@FieldMap HashMap<String, String> hashMap);

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=order.distribution")
    Observable<Response<String>> requestOrderDistribution(@FieldMap HashMap<String, String> hashMap);

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=order.receipt")
    Observable<Response<String>> requestOrderReceipt(@FieldMap HashMap<String, String> hashMap);

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=order.cancel")
    Observable<Response<String>> requestOrderCancel(@FieldMap HashMap<String, String> hashMap);


    class OrderLoader extends BaseLoader {

        public static void loadOrderList(Subscriber subscriber, int currentPage, String status) {
            // The int page is turned into text by string concatenation, so page 3 is sent as
            // pageNum=3; status is sent unchanged.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("pageNum", currentPage + "").put("u", AppPreferences.getLoginId()).put("status", status).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderQuery(reqMaps));
        }

        public static void loadOrderDetail(Subscriber subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderDetail(reqMaps));
        }

        /**
         * This and the next three loaders build identical parameters and differ only in the
         * service method they call.
         */
        public static void loadOrderAccept(Subscriber subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderAccept(reqMaps));
        }

        public static void loadOrderDistribution(Subscriber subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderDistribution(reqMaps));
        }

        public static void loadOrderReceipt(Subscriber subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderReceipt(reqMaps));
        }

        public static void loadOrderCancel(Subscriber subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderCancel(reqMaps));
        }

    }

}
