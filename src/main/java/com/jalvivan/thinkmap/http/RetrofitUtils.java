/*
 * Keeps one shared Retrofit client for the server at Constants.BASE_URL, with 15-second connect
 * and read timeouts, fastjson body conversion and RxJava2 call adapters. An interceptor reads the
 * saved token from the "Shared" preferences on every request. Because of that, a token saved after
 * the client was built still reaches later requests.
 */
package com.jalvivan.thinkmap.http;

import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.jalvivan.thinkmap.MyApplication;
import com.jalvivan.thinkmap.utils.Constants;
import com.jalvivan.thinkmap.utils.MySharedPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit：服务器地址取自 Constants.BASE_URL，每个请求带上保存的 "token"
 */
public class RetrofitUtils {

    private static Retrofit sRetrofit;

    public static synchronized Retrofit getInstance() {
        // The client is built lazily and rebuilt when the base URL changes. The test compares
        // strings, so the instance is reused only while Constants.BASE_URL equals the printed form
        // of the parsed URL.
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(Constants.BASE_URL)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        String token = getToken();
                        // An empty or null token leaves the header off instead of sending an empty
                        // value.
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    public static String getToken() {
        return (String) new MySharedPreferences(MyApplication.getInstance(), "Shared").getValue("token", "");
    }
}
