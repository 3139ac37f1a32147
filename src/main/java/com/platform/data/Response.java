/*
 * Generic wrapper for a server reply whose stat field decides success, with static helpers that
 * treat a null reply as failure.
 */
package com.platform.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器返回数据的顶层包装类
 */
public class Response<T> implements Serializable {

    @SerializedName("stat")
    public String stat;
    public T data;
    public String msg;

    public Object goods;
    public Object cates;


    public Response() {
    }

    public Response(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Calling equals on the literal makes a null stat a failure rather than a
        // NullPointerException. The match is case-sensitive, so "OK" also fails.
        return "ok".equals(stat);
    }

    public static boolean isHttpFailed(Response response) {
        return response == null || !response.isSuccess();
    }

    public static boolean isSuccessWithData(Response response) {
        return response != null && response.isSuccess() && response.data != null;
    }

}
