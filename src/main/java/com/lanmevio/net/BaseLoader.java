package com.lanmevio.net;

import com.platform.data.Response;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Base of the gateway loaders: builds a request's form fields and runs its call on an I/O thread,
 * delivering on the main thread. A reply whose stat is not "ok" reaches the subscriber's onError
 * as an {@link ApiException} with the server's msg, never its onNext.
 */
public class BaseLoader {

    public static class ParamsBuilder {
        private final HashMap<String, String> params = new HashMap<>();

        public ParamsBuilder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public ParamsBuilder put(String key, Object value) {
            return put(key, String.valueOf(value));
        }

        public HashMap<String, String> build() {
            return params;
        }
    }

    protected static void subscribe(Subscriber subscriber, Observable observable) {
        ((Observable<Object>) observable).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object reply) {
                if (reply instanceof Response && !((Response) reply).isSuccess()) {
                    throw new ApiException(((Response) reply).msg);
                }
                return reply;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
