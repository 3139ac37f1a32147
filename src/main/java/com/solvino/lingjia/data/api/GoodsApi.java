/*
 * Wraps two gateway actions for goods: goods.list returns the shop's goods as a ShopGoodsListDO,
 * and account.itemsPay posts a purchase and returns a ScanCodeResultDO. Each loader builds a form
 * map that includes the logged-in id as u, creates the Retrofit service through NetConfig and
 * subscribes the caller's Subscriber to it.
 */
package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.ScanCodeResultDO;
import com.solvino.lingjia.data.model.ShopGoodsListDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface GoodsApi {

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=goods.list")
    Observable<Response<ShopGoodsListDO>> requestGoodsList(@FieldMap HashMap<String, String> hashMap);

    /**
     * 生成购买商品二维码
     */
    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=account.itemsPay")
    Observable<Response<ScanCodeResultDO>> requestItemsPay(@FieldMap HashMap<String, String> hashMap);

    class GoodsLoader extends BaseLoader {

        public static void loadGoodsList(Subscriber subscriber) {
            // The goods list takes no argument besides the login id.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(GoodsApi.class).requestGoodsList(reqMaps));
        }


        /**
         * 生成购买商品二维码
         */
        public static void loadItemsPay(Subscriber subscriber, String payCode, String totalAmount, String innerCodes) {
            // payCode, totalAmount and innerCodes are passed exactly as given, so any formatting
            // of amounts and codes has to happen in the caller.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).
                    put("payCode", payCode).put("totalAmount", totalAmount).put("innerCodes", innerCodes).build();
            subscribe(subscriber, NetConfig.create(GoodsApi.class).requestItemsPay(reqMaps));
        }

    }
}
