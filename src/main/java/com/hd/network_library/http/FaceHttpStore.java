package com.hd.network_library.http;

import okhttp3.OkHttpClient;

/**
 * The face API's Retrofit store: no app token. Its base URL is the setting "chinesesocial.face.url"
 * (a system property), by default http://aip.example/.
 */
public class FaceHttpStore {
    public static final String BASE_URL = System.getProperty("chinesesocial.face.url", "http://aip.example/");

    public static HttpStore apiManger = new HttpStore(BASE_URL, new OkHttpClient.Builder());
}
