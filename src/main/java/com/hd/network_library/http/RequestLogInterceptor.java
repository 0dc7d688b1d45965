/*
 * Logs each request's URL, body size and response headers, and for text responses the full body,
 * then checks that body for a Result code marking the session token as invalid. Reading a text
 * body consumes it, so the response is rebuilt from the captured string before it is returned;
 * non-text responses are returned unread. When the parsed code equals TOKEN_INVALID, a TokenEvent
 * is posted on the common event bus.
 */
package com.hd.network_library.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hd.network_library.event.TokenEvent;
import com.hd.utils.EventBusUtil;
import com.hd.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RequestLogInterceptor implements Interceptor {

    private static String TAG = "retrofit:";
    private static int TOKEN_INVALID = 1003;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        RequestBody requestBody = request.body();
        Log.e(TAG, "request-time：" + System.currentTimeMillis());
        //打印请求连接
        String requestStr = response.request().url().toString();
        Log.e(TAG, requestStr);
        //打印请求参数
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Log.e(TAG, "requestBody：" + buffer.size() + " bytes");
        }
        //打印响应内容
        ResponseBody responseBody = response.body();
        String responseBodyStr;
        if (responseBody == null) {
            responseBodyStr = "null";
        } else if (!isText(responseBody.contentType())) {
            Log.e(TAG, "response-time：" + System.currentTimeMillis());
            Log.e(TAG, response.headers().toString());
            return response;
        } else {
            responseBodyStr = responseBody.string();
        }

        Log.e(TAG, "response-time：" + System.currentTimeMillis());
        Log.e(TAG, response.headers().toString());
        LogUtil.e(TAG, responseBodyStr);

        if (!TextUtils.isEmpty(responseBodyStr)) {
            TypeToken<Result> type = new TypeToken<Result>() {

            };

            // Any text body is tried as a Result; parse errors, and a null result such as the body
            // text null, fall into the catch, so the response still reaches the caller.
            try {
                Result bean = new Gson().fromJson(responseBodyStr, type.getType());

                if (bean.getCode()==TOKEN_INVALID){
                    //由于 token 过期需要退出登录
                    EventBusUtil.getInstance().getCommonEventBus().post(new TokenEvent());
                }
            } catch (Exception e) {

            }
        }

        //重新构建响应
        return response.newBuilder()
                .body(ResponseBody.create(responseBody == null ? MediaType.parse("application/json") :
                        responseBody.contentType(), responseBodyStr.getBytes()))
                .build();
    }

    /**
     * A missing content type counts as text. application/json; charset=utf-8 passes through its
     * json subtype, text/html through its type, and image/png fails both tests.
     */
    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return true;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equalsIgnoreCase(mediaType.type()) || subtype.contains("json")
                || subtype.contains("xml") || subtype.contains("x-www-form-urlencoded");
    }


}
