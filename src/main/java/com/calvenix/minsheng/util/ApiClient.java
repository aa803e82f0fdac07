/*
 * Creates the single Retrofit-backed ApiService lazily on the first getInstance call: an OkHttp
 * client with cookie and logging interceptors, Gson for bodies and RxJava call adapters. The base
 * URL property is read only at that moment, so setting it later has no effect.
 */
package com.calvenix.minsheng.util;

import com.calvenix.minsheng.config.AddCookieInterceptor;
import com.calvenix.minsheng.config.LoggingInterceptor;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.api.ApiService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit ApiService. The server's base URL is the system property "api.base.url"
 * (default http://localhost:8080/), read when the client is built.
 */
public class ApiClient {
    private static ApiClient instance;
    private final ApiService service;

    private ApiClient() {
        // Interceptors run in the order added, so the cookie interceptor changes the request
        // before the logging one sees it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddCookieInterceptor(RmyhApplication.getAppContext()))
                .addInterceptor(new LoggingInterceptor(RmyhApplication.getAppContext()))
                .build();
        // Retrofit requires the base URL to end in a slash and throws from baseUrl otherwise.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://localhost:8080/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * synchronized so two threads calling at once cannot both build a client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
