/*
 * Holds mutable global settings shared across the library; both URLs start empty, and the
 * application context stays null until RisApplication.onCreate sets it.
 */
package com.valreto.risenbsylib;

import android.content.Context;

public class RisConstants {
    public static Context APPLICATION_CONTEXT;

    /**
     * BaseUrl,应该在各个项目中赋值
     */
    public static String HTTP_BASE_URL = "";

    /**
     * IMAGE_BASE_URL IMAGE图片的 url总地址
     */
    public static String IMAGE_BASE_URL = "";

    /**
     * HTTP 网络超时
     */
    public static int HTTP_TIMEOUT = 30;

    /**
     * 是否为debug模式
     */
    public static boolean IS_DEBUG = true;

}
