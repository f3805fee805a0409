/*
 * Maps a request failure to a Chinese message for the user. Types are checked in order, and
 * anything unmatched falls back to the unknown-error text.
 */
package com.jalvivan.thinkmap.http;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 异常转提示文字
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof HttpException) {
            // Appends the HTTP status, so a reply with status 500 yields the server-error text
            // followed by 500.
            return "服务器错误：" + ((HttpException) e).code();
        } else if (e instanceof JSONException) {
            return "数据解析错误";
        }
        return "未知错误";
    }
}
