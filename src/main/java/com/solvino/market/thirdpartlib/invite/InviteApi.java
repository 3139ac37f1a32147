/*
 * Declares a Retrofit endpoint that posts form-encoded fields to invite/msgInvite.do and returns
 * an Observable of Response. It also has a helper that fills those fields and sends the request.
 * The helper builds the field map, creates the API through NetConfig and passes the observable and
 * subscriber to BaseRequest.send.
 */
package com.solvino.market.thirdpartlib.invite;

import com.lanmevio.net.BaseRequest;
import com.lanmevio.net.NetConfig;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public interface InviteApi {
    /**
     * 按手机号发送邀请
     */
    @POST("invite/msgInvite.do")
    @FormUrlEncoded
    Observable<Response<Object>> sendInvite(@FieldMap HashMap<String, String> params);

    public static class InviteRequest extends BaseRequest {
        /**
         * 按手机号发送邀请
         */
        public static void sendInvite(Subscriber subscriber, String mobolies) {
            Builder builder = new Builder();
            builder.add("phones", mobolies);
            // The sender goes under key u as the stored user id; phones carries the given string
            // unchanged.
            builder.add("u", AppPreferences.getUserId());
            HashMap<String, String> params = builder.build();
            InviteApi api = NetConfig.create(InviteApi.class);
            send(subscriber, api.sendInvite(params));
        }
    }
}
