/*
 * Shared, mutable strings: the server root that Util.requestGet prefixes to its paths, a
 * network-failure message and an ad slot id.
 */
package com.jalvivan.thinkmap.utils;

/**
 * 常量
 */
public class Constants {

    /**
     * 服务器地址：默认指向本机（后台替身监听的端口）
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static String NET_ERROR = "网络连接失败，请检查网络";

    /**
     * 穿山甲信息流广告位
     */
    public static String CSJ_CODE_ID_Message_Stream = "945000001";
}
