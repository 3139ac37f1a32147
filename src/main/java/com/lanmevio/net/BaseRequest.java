package com.lanmevio.net;

import rx.Observable;
import rx.Subscriber;

/**
 * {@link BaseLoader} under the name the appcommon and thirdpartlib requests use, with their
 * Builder (add) and send.
 */
public class BaseRequest extends BaseLoader {

    public static class Builder extends ParamsBuilder {
        public Builder add(String key, String value) {
            put(key, value);
            return this;
        }
    }

    protected static void send(Subscriber subscriber, Observable observable) {
        subscribe(subscriber, observable);
    }
}
