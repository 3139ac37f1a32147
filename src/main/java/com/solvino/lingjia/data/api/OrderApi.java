package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.OrderDetailDO;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.b.o;

import rx.d_2;
import rx.j;

/**
 * One method per order action. Each fixes actionName in the path and posts to the same gateway.
 */
public interface OrderApi {

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=order.detail")
    d_2<Response<OrderDetailDO>> requestOrderDetail(@retrofit2.b.d HashMap<String, String> hashMap);

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=order.query.211")
    d_2<Response<OrderFragmentDO>> requestOrderQuery(@retrofit2.b.d HashMap<String, String> hashMap);

    /**
     * Accept, distribution, receipt and cancel return only a string payload in Response. Their
     * loaders send the same two fields, orderId and "u".
     */
    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=order.accept")
    d_2<Response<String>> requestOrderAccept(@retrofit2.b.d HashMap<String, String> hashMap);

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=order.distribution")
    d_2<Response<String>> requestOrderDistribution(@retrofit2.b.d HashMap<String, String> hashMap);

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=order.receipt")
    d_2<Response<String>> requestOrderReceipt(@retrofit2.b.d HashMap<String, String> hashMap);

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=order.cancel")
    d_2<Response<String>> requestOrderCancel(@retrofit2.b.d HashMap<String, String> hashMap);


    class OrderLoader extends BaseLoader {

        /**
         * currentPage becomes a string for "pageNum", and status is passed through unchanged.
         */
        public static void loadOrderList(j subscriber, int currentPage, String status) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("pageNum", currentPage + "").put("u", AppPreferences.getLoginId()).put("status", status).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderQuery(reqMaps));
        }

        /**
         * Detail and the four action loaders build identical maps and differ only in the endpoint
         * called.
         */
        public static void loadOrderDetail(j subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderDetail(reqMaps));
        }

        public static void loadOrderAccept(j subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderAccept(reqMaps));
        }

        public static void loadOrderDistribution(j subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderDistribution(reqMaps));
        }

        public static void loadOrderReceipt(j subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderReceipt(reqMaps));
        }

        public static void loadOrderCancel(j subscriber, String orderId) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(OrderApi.class).requestOrderCancel(reqMaps));
        }

    }

}
