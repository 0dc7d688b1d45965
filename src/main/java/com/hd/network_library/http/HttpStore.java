/*
 * Builds a Retrofit client that parses JSON with Gson and enforces 15 s connect and 30 s read
 * timeouts; createApi turns service interfaces into calls on it. apiManger serves the app server,
 * and FaceHttpStore uses the same constructor with a bare client.
 */
package com.hd.network_library.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app server's Retrofit store. Its base URL is the setting "chinesesocial.api.url" (a system
 * property), by default http://api.example/api/.
 */
public class HttpStore {
    public static final String BASE_URL = System.getProperty("chinesesocial.api.url", "http://api.example/api/");

    /**
     * OkHttp runs these interceptors in the order they are added, so the logging interceptor gets
     * the request after the header and common-data interceptors have had it.
     */
    public static HttpStore apiManger = new HttpStore(BASE_URL, new OkHttpClient.Builder()
            .addInterceptor(new RequestHeaderInterceptor())
            .addInterceptor(new CommonDataInterceptor())
            .addInterceptor(new RequestLogInterceptor()));

    private final Retrofit retrofit;

    HttpStore(String baseUrl, OkHttpClient.Builder client) {
        // The timeouts are set on the caller's builder itself before it is built.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
