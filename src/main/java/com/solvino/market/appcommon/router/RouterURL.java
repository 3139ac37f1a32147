/*
 * Wraps a route URL string together with its parsed android.net.Uri. It exposes the parts Router
 * uses: the scheme, the host as the service name, the trimmed path as the page name, and the query
 * parameters.
 */
package com.solvino.market.appcommon.router;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Set;

/**
 * <p>
 * des 封装router url对象
 */

public class RouterURL {

    public String mUrl;
    public Uri mUri;

    public RouterURL(String url) {
        mUrl = url;
        mUri = Uri.parse(mUrl);
    }

    public String[] getAllParams() {
        Set<String> keys = mUri.getQueryParameterNames();
        String[] res = keys.toArray(new String[0]); // 数组转换
        return res;
    }

    /**
     * Strips at most one leading and one trailing slash. "/login/" gives "login", "/a/b" gives
     * "a/b", and a blank or missing path gives "".
     */
    public String getPageName() {
        String path = mUri.getPath();
        if (path == null || path.trim().length() == 0) {
            path = "";
        } else {
            // 去除前后的"/"
            if (path.startsWith("/")) {
                path = path.subSequence(1, path.length()).toString();
            }
            if (!TextUtils.isEmpty(path) && path.charAt(path.length() - 1) == '/') {
                path = path.substring(0, path.length() - 1);
            }
        }
        return path;
    }

    public String getParams(String key) {
        return mUri.getQueryParameter(key);
    }

    public String getScheme() {
        return mUri.getScheme();
    }

    public String getServiceName() {
        return mUri.getHost();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(mUrl);
    }

    public boolean isHttp() {
        String url = mUrl.toLowerCase();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        } else {
            return false;
        }
    }
}
