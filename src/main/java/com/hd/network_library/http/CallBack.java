/*
 * Adapts Retrofit's Callback for bodies wrapped in Result<T> into two abstract hooks, success and
 * fail. onResponse routes each response by its Result code, and onFailure turns a thrown exception
 * into a user-facing Chinese message through getErrorString. Subclasses implement success and the
 * two-argument fail. They may also override the three-argument fail to learn whether the call was
 * cancelled.
 */
package com.hd.network_library.http;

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

/**
 * des:自定义的回调
 */
public abstract class CallBack<T> implements Callback<Result<T>> {
    private static final String TAG = "CallBack";
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public CallBack() {

    }

    /**
     * 成功的回调
     *
     * @param data
     */
    public abstract void success(T data,String msg, int code);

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
    public void onResponse(Call<Result<T>> call, Response<Result<T>> rsp) {
        // Retrofit leaves body() null for non-2xx responses, so those responses end in the else
        // branch and fail receives the HTTP status.
        Result<T> result= rsp.body();
        if (result!=null) {

            // These seven codes, including 500 and 2004, reach success even when isOk would reject
            // them; for example, a body with code 201 calls success with its data, its msg and
            // 201.
            if(result.code == 2004 ||result.code == 2003||result.code==3001||result.code==201||result.code==500||result.code==202||result.code==203){
                //这些业务码一律交给成功回调处理
                success(result.data, result.msg,result.code);
            }else {
                if (result.isOk()) {
                    success(result.data, result.msg, result.code);
                } else {
                    fail(result.code, result.errorMsg());
                }
            }
        }else {
            fail(rsp.code(),"服务器异常");
        }

    }

    @Override
    public void onFailure(Call<Result<T>> call, Throwable t) {
        // Both fail overloads run, in this order: first the abstract two-argument one, then the
        // three-argument one with call.isCanceled(), which does nothing unless a subclass
        // overrides it.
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
        // The checks run in order and the first match wins; for example, a SocketTimeoutException
        // yields the timeout message, and any unlisted exception yields the generic server
        // message.
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int code = exception.code();
            Log.e("===code===", code + "");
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
