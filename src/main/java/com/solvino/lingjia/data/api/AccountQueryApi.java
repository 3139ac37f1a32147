package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.CountCheckDTO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.b.o;

import rx.d_2;
import rx.j;

public interface AccountQueryApi {

    /**
     * Paging depends on CountCheckDTO.hasNextPage in the response.
     */
    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=account.query")
    d_2<Response<CountCheckDTO>> requestAccountQuery(@retrofit2.b.d HashMap<String, String> hashMap);

    class AccountQueryLoader extends BaseLoader {
        /**
         * All arguments are sent as given. currentPage goes out under the key "pageNum".
         */
        public static void loadAccountQuery(j subscriber, String timeType, String startTime, String endTime, String currentPage) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("timeType", timeType).put("startTime", startTime).put("endTime", endTime).put("pageNum", currentPage).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(AccountQueryApi.class).requestAccountQuery(reqMaps));
        }

    }
}
