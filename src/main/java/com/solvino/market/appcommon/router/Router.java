/*
 * Resolves route URL strings to pages and dispatches them to per-service ARouterService
 * subclasses. Two static maps hold the registrations: serviceMap maps a host name to a service
 * class name, and pageMap maps "service/pageName" to its RouterPageInfo. Both are filled through
 * addService and addPage, and init() reflectively calls a static init() on RouterMapping. execute
 * parses the URL, checks its scheme, builds the service by reflection and asks it to route the
 * looked-up page. Every failure is folded into a RouterResult with resultCode 2 and a message.
 */
package com.solvino.market.appcommon.router;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>
 * des 路由总类
 */
public class Router {

    /**
     * Maps a service host name to the fully qualified name of an ARouterService subclass. That
     * class needs a constructor taking a Context, which execute finds with getDeclaredConstructor.
     */
    protected static ArrayMap<String, String> serviceMap;

    protected static ArrayMap<String, RouterPageInfo> pageMap;

    protected static String ROUTER_SCHEME = "shopapp";

    /**
     * Pages lacking service, pageName or pageClass are dropped silently. A later page with the
     * same key replaces the earlier entry.
     */
    public static void addPage(RouterPageInfo pageInfo) {
        if (pageInfo == null || pageInfo.checkEmptyInfo()) {
            return;
        }
        pageMap.put(pageInfo.service + "/" + pageInfo.pageName, pageInfo);
    }

    /**
     * Empty keys or values are ignored, and registering a key again overwrites its class name.
     */
    public static void addService(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        serviceMap.put(key, value);
    }

    public static RouterResult execute(Context context, String routerUrl, OnRouterSchemeListener listener) {
        return execute(context, routerUrl, listener, null);
    }

    /**
     * Reflection errors are only printed, so routing proceeds with whatever was registered through
     * addService and addPage.
     */
    public static void init() {
        try {
            Class rClass = Class.forName("com.solvino.market.appcommon.router.RouterMapping");
            Method rMethod = rClass.getMethod("init");
            rMethod.invoke(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static RouterResult execute(Context context, String routerUrl, OnRouterSchemeListener listener, String condition) {
        Log.d("router", "start router:" + routerUrl);
        RouterResult routerResult = new RouterResult();
        try {
            if (TextUtils.isEmpty(routerUrl)) {
                routerResult.resultCode = 2;
                routerResult.message = "url error";
            } else {
                RouterURL routerURL = new RouterURL(routerUrl);
                if (ROUTER_SCHEME.equalsIgnoreCase(routerURL.getScheme())) {
                    String serviceName = routerURL.getServiceName();
                    if (TextUtils.isEmpty(serviceName)) {
                        routerResult.resultCode = 2;
                        routerResult.message = "url error";
                    } else if (serviceMap.containsKey(serviceName)) {
                        String value = serviceMap.get(serviceName);
                        // A new service instance is built on every call. setAccessible lets a
                        // non-public constructor be used.
                        Constructor<?> cons = Class.forName(value).getDeclaredConstructor(Context.class);
                        cons.setAccessible(true);
                        ARouterService service = (ARouterService) cons.newInstance(context);
                        RouterPageInfo pageInfo = pageMap.get(serviceName + "/" + routerURL.getPageName());
                        if (pageInfo == null || pageInfo.checkEmptyInfo()) {
                            routerResult.resultCode = 2;
                            routerResult.message = "page not found";
                        } else {
                            if (!TextUtils.isEmpty(condition)) {
                                // A caller-supplied condition is set on a copy, so the shared
                                // registered RouterPageInfo keeps its own condition for later
                                // calls.
                                pageInfo = pageInfo.copyPageInfo();
                                pageInfo.condition = condition;
                            }
                            routerResult = service.router(routerURL, pageInfo);
                        }
                    } else {
                        routerResult.resultCode = 2;
                        routerResult.message = "service not found";
                    }
                } else if (routerURL.isHttp()) {
                    if (listener != null) {
                        // Handing an http URL to the listener leaves the result at its defaults,
                        // with no error code or message set.
                        listener.onHttpUrl(context, routerURL,condition);
                    } else {
                        routerResult.resultCode = 2;
                        routerResult.message = "not handler http scheme";
                    }

                } else {
                    routerResult.resultCode = 2;
                    routerResult.message = "not support scheme";
                }
            }
        } catch (Exception e) {
            routerResult.resultCode = 2;
            routerResult.message = e.getMessage();
        }
        Log.d("router", "end router");
        return routerResult;
    }
}
