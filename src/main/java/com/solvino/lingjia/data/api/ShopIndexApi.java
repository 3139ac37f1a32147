package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.ShopIndexDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.b.o;

import rx.d_2;
import rx.j;

/**
 * Unlike the other gateway interfaces, this path carries no actionName, so the loader has to put
 * it into the field map.
 */
public interface ShopIndexApi {

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do")
    d_2<Response<ShopIndexDO>> requestShopIndex(@retrofit2.b.d HashMap<String, String> hashMap);

    class ShopIndexLoader extends BaseLoader {
        public static void loadShopIndex(j subscriber) {
            // "me.index" selects the action, and "u" is the stored login id.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("actionName", "me.index").put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(ShopIndexApi.class).requestShopIndex(reqMaps));
        }
    }
}
