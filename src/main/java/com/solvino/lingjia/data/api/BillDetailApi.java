package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.BillDetailDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.b.o;

import rx.d_2;
import rx.j;

public interface BillDetailApi {

    /**
     * The action is fixed in the path's query string, so the map carries only this call's own
     * fields.
     */
    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=account.detail")
    d_2<Response<BillDetailDO>> requestBillDetail(@retrofit2.b.d HashMap<String, String> hashMap);

    class BillDetailLoader extends BaseLoader {
        public static void loadBillDetail(j subscriber, String orderId) {
            // orderId picks the bill, and "u" ties the request to the stored login id.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("orderId", orderId).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(BillDetailApi.class).requestBillDetail(reqMaps));
        }

    }
}
