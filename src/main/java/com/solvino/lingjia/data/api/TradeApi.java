/*
 * Covers the trade flow: trade.query returns a page of trades as TradeFlowDO, and trade.detail
 * returns one trade as TradeFlowDetailDO. Both loaders add the logged-in id as u and subscribe the
 * caller's Subscriber through BaseLoader.
 */
package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.TradeFlowDO;
import com.solvino.lingjia.data.model.TradeFlowDetailDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface TradeApi {

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=trade.query")
    Observable<Response<TradeFlowDO>> requestTradeQuery(@FieldMap HashMap<String, String> hashMap);

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=trade.detail")
    Observable<Response<TradeFlowDetailDO>> requestTradeDetail(@FieldMap HashMap<String, String> hashMap);


    class TradeLoader extends BaseLoader {

        public static void loadTradeDetail(Subscriber subscriber, String serialNo) {
            // A single trade is looked up by its serial number, sent as serialNo.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).put("serialNo", serialNo).build();
            subscribe(subscriber, NetConfig.create(TradeApi.class).requestTradeDetail(reqMaps));
        }

        public static void loadTradeQuery(Subscriber subscriber, String transType, int currentPage) {
            // transType is sent unchanged, and currentPage is handed to ParamsBuilder as an int
            // under pageNum, whereas OrderLoader converts the page to a String first.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).put("transType", transType).put("pageNum", currentPage).build();
            subscribe(subscriber, NetConfig.create(TradeApi.class).requestTradeQuery(reqMaps));
        }

    }
}
