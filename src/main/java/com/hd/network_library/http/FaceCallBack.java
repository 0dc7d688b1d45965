/*
 * Adapts Retrofit's Callback for a FaceResult body into success and fail hooks, judging success by
 * the body's error fields rather than by a code. onResponse inspects error and error_code, and
 * onFailure maps a thrown exception to a Chinese message through getErrorString. The
 * three-argument fail is an optional override that receives whether the call was cancelled.
 */
package com.hd.network_library.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class FaceCallBack implements Callback<FaceResult> {
    private static final String TAG = "CallBack";
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public FaceCallBack() {

    }

    /**
     * 成功的回调
     *
     * @param result
     */
    public abstract void success(FaceResult result, String msg, int code);

    /**
     * 失败的回调
     *
     * @param code 失败码
     * @param msg  错误信息
     */
    public abstract void fail(int code, String msg);

    //捕捉到错误
    public void fail(int code, String msg, boolean outTime) {

    }

    @Override
    public void onResponse(Call<FaceResult> call, Response<FaceResult> rsp) {
        FaceResult result = rsp.body();
        // A null body, as on non-2xx responses, is reported through fail with the HTTP status.
        if (result != null) {


            // TextUtils.isEmpty treats null and "" alike, so a body whose error and error_code are
            // both empty or null counts as success. That success is reported with a fixed message
            // and code 200, whatever the HTTP status.
            if (TextUtils.isEmpty(result.error) && TextUtils.isEmpty(result.error_code)) {
                success(result, "获取token成功", 200);
            } else {
                // error takes precedence: a body with error "e1" and error_description "d1" calls
                // fail(500, "d1"). When only error_code is set, error_msg is passed instead.
                if (!TextUtils.isEmpty(result.error)) {
                    fail(500, result.error_description);
                } else {
                    fail(500, result.error_msg);
                }
            }

        } else {
            // rsp.message() supplies the HTTP reason phrase as the failure message.
            fail(rsp.code(), rsp.message());
        }

    }

    @Override
    public void onFailure(Call<FaceResult> call, Throwable t) {
        // The two-argument fail runs first and the cancel-aware overload second, so getErrorString
        // is evaluated and logged twice.
        fail(-1, getErrorString(t));
        t.printStackTrace();
        fail(-1, getErrorString(t), call.isCanceled());
    }

    /**
     * 捕捉并转化异常的方法
     *
     * @param e
     * @return
     */
    private String getErrorString(Throwable e) {
        String error = "";
        Log.e("===", e.toString());
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int code = exception.code();
            Log.e("===code===", code + "");
            error = "网络连接异常,请检查网络!";

        } else if (e.toString().startsWith("java.net")) {
            error = "网络连接异常,请检查网络!";

        } else if (e instanceof SocketTimeoutException) {  // 请求超时
            error = "请求超时,请稍候再重试此操作!";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException) {//json解析失败
            error = "数据解析异常，请联系我们客服";
        } else if (e instanceof ConnectException) {
            error = "连接失败，请联系我们客服";
        } else if (e instanceof SSLHandshakeException) {
            error = "证书验证失败，请联系我们客服";
        } else {
            error = "服务器异常，请联系我们客服";
        }
        return error;
    }

}
