/*
 * Holds two mutable static strings: a login target and a service page address.
 */
package com.solvino.lingjia.util;

public class ServiceConfig {

    public static String loginTarget = "login";

    public static String serviceUrl = "http://cloud.shop.example/web/webapp/store/html/service.html \n";

}
