package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.DiscountDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.b.o;

import rx.d_2;
import rx.j;

public interface SellDiscountApi {

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=user.sellDiscount")
    d_2<Response<DiscountDO>> requestSellDiscount(@retrofit2.b.d HashMap<String, String> hashMap);

    class SellDiscountLoader extends BaseLoader {

        /**
         * Only "u" is sent. ShopGoodsListDO needs this DiscountDO before its price getters return
         * numbers.
         */
        public static void loadSellDiscount(j subscriber) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(SellDiscountApi.class).requestSellDiscount(reqMaps));
        }
    }
}
