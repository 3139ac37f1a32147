/*
 * Retrofit interface for the version-update gateway call. It also provides a helper that builds
 * the form fields and subscribes the caller's RxJava Subscriber to the resulting Observable.
 */
package com.solvino.market.appcommon.update;

import com.lanmevio.net.BaseRequest;
import com.lanmevio.net.NetConfig;
import com.platform.data.Response;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface UpdateApi {
    @FormUrlEncoded
    @POST("chant/api/gateway.do?actionName=version.update")
    Observable<Response<IAppVersionDO>> requestVersion(@FieldMap HashMap<String, String> paramsMap);

    class UpdateRequest extends BaseRequest {
        public static void requestUpdate(Subscriber<Response<IAppVersionDO>> callback, String appType, String userId, String appCode) {
            // Form fields: the user id as "u", the app type, a fixed "ANDROID" device value and
            // the current version code as "appCode".
            HashMap<String, String> bizMap = new ParamsBuilder().put("u", userId).put("appType", appType).put("device", "ANDROID").put("appCode", appCode).build();
            subscribe(callback, NetConfig.createService(UpdateApi.class).requestVersion(bizMap));
        }
    }
}
