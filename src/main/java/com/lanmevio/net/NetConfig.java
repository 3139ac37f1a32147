package com.lanmevio.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the merchant gateway: Gson replies, RxJava 1 observables.
 * baseUrl (ending in "/") defaults to the gateway replacement on this machine (stubs/gateway, port
 * 8089); a service made after baseUrl changes talks to the new address.
 */
public class NetConfig {

    public static String baseUrl = "http://127.0.0.1:8089/";

    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }
}
