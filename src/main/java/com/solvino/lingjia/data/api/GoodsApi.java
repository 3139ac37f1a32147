package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.ScanCodeResultDO;
import com.solvino.lingjia.data.model.ShopGoodsListDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.b.o;

import rx.d_2;
import rx.j;

public interface GoodsApi {

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=goods.list")
    d_2<Response<ShopGoodsListDO>> requestGoodsList(@retrofit2.b.d HashMap<String, String> hashMap);

    /**
     * 生成购买商品二维码
     */
    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=account.itemsPay")
    d_2<Response<ScanCodeResultDO>> requestItemsPay(@retrofit2.b.d HashMap<String, String> hashMap);

    class GoodsLoader extends BaseLoader {

        /**
         * Only "u" is sent. The returned items are what ShopGoodsListDO totals and prices.
         */
        public static void loadGoodsList(j subscriber) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(GoodsApi.class).requestGoodsList(reqMaps));
        }


        /**
         * 生成购买商品二维码
         */
        public static void loadItemsPay(j subscriber, String payCode, String totalAmount, String innerCodes) {
            // payCode comes before totalAmount here, the reverse of PricePayLoader.loadPricePay.
            // innerCodes is sent as given.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).
                    put("payCode", payCode).put("totalAmount", totalAmount).put("innerCodes", innerCodes).build();
            subscribe(subscriber, NetConfig.create(GoodsApi.class).requestItemsPay(reqMaps));
        }

    }
}
