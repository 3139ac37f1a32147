/*
 * Declares a Retrofit form POST to the gateway's account.query action, plus a static loader that
 * builds the form fields and hands the resulting Observable, with the caller's Subscriber, to the
 * subscribe method inherited from BaseLoader.
 */
package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.CountCheckDTO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface AccountQueryApi {

    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=account.query")
    Observable<Response<CountCheckDTO>> requestAccountQuery(@FieldMap HashMap<String, String> hashMap);

    class AccountQueryLoader extends BaseLoader {
        public static void loadAccountQuery(Subscriber subscriber, String timeType, String startTime, String endTime, String currentPage) {
            // All four arguments are sent unchanged as form fields, and currentPage goes under the
            // key pageNum; the logged-in id from AppPreferences is added as u.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("timeType", timeType).put("startTime", startTime).put("endTime", endTime).put("pageNum", currentPage).put("u", AppPreferences.getLoginId()).build();
            subscribe(subscriber, NetConfig.create(AccountQueryApi.class).requestAccountQuery(reqMaps));
        }

    }
}
