/*
 * Holds the description of one routable page: its service key, route name, page class, parameter
 * names and types, and an optional pre-jump condition. Router requires service, pageName and
 * pageClass to be non-empty. It copies an entry before replacing its condition.
 */
package com.solvino.market.appcommon.router;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

/**
 * <p>
 * des 路由页所用到的页面信息实体
 */
public class RouterPageInfo {

    // 所属服务的key
    public String service;

    // 页面路由key名
    public String pageName;

    // 页面类的全局路径
    public String pageClass;

    // 页面路由所要携带的参数
    public ArrayMap<String, String> paramsMap;

    // 页面路由所要携带的参数类型
    public ArrayMap<String, String> paramsType;

    // 跳转前置条件
    public String condition;

    public RouterPageInfo() {

    };

    public RouterPageInfo(String condition) {
        this.condition = condition;
    };

    /**
     * Copies every entry of source into target. A null source leaves target unchanged; target must
     * be non-null.
     */
    private void copyArrayMap(ArrayMap<String, String> source, ArrayMap<String, String> target) {
        if (source != null) {
            for (String key : source.keySet()) {
                target.put(key, source.get(key));
            }
        }
    }

    /**
     * True when any of the three fields used for lookup and launching is null or empty.
     */
    public boolean checkEmptyInfo() {
        return TextUtils.isEmpty(service) || TextUtils.isEmpty(pageName) || TextUtils.isEmpty(pageClass);
    }

    /**
     * Both parameter maps are rebuilt as new maps, so edits to the copy's maps never reach the
     * registered original. A null map in the original becomes an empty map in the copy.
     */
    public RouterPageInfo copyPageInfo() {
        RouterPageInfo pageInfo = new RouterPageInfo();
        pageInfo.service = this.service;
        pageInfo.pageName = this.pageName;
        pageInfo.pageClass = this.pageClass;
        pageInfo.condition = this.condition;
        pageInfo.paramsMap = new ArrayMap<String, String>();
        copyArrayMap(this.paramsMap, pageInfo.paramsMap);
        pageInfo.paramsType = new ArrayMap<String, String>();
        copyArrayMap(this.paramsType, pageInfo.paramsType);
        return pageInfo;
    }

}
