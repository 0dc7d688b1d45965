/*
 * Adds a fixed User-Agent and, when a token is known, an Authorization header to every outgoing
 * OkHttp request. The constructor registers this instance as the token observer and reads the
 * current token, and refreshToken later replaces the cached value used by subsequent requests.
 */
package com.hd.network_library.http;

import android.text.TextUtils;

import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.Account.IObserver;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeaderInterceptor implements Interceptor, IObserver {
    private String accessToken = "";

    public RequestHeaderInterceptor() {
        AccessTokenUtil.getInitialize().setObserver(this);
        accessToken = AccessTokenUtil.getInitialize().getToken();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        oldRequest.method();

        // 新的请求
        Request.Builder newRequestBuilder = oldRequest.newBuilder();

        //添加公共的请求头
        newRequestBuilder.addHeader("User-Agent", "Client-Android");

        // A null or empty token sends no Authorization header at all.
        if (!TextUtils.isEmpty(accessToken)) {
            newRequestBuilder.addHeader("Authorization", accessToken);
        }

        Request request = newRequestBuilder.build();
        request.body();

        return chain.proceed(request);
    }

    @Override
    public void refreshToken(String token) {
        accessToken = token;
    }
}
