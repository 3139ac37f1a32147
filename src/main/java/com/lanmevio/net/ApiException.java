package com.lanmevio.net;

/**
 * A gateway reply whose stat is not "ok"; the message is the server's msg.
 */
public class ApiException extends RuntimeException {

    public ApiException(String msg) {
        super(msg);
    }
}
