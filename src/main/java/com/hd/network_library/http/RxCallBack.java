/*
 * Reactive Streams subscriber that turns each Result<T> of a request into a call to success or
 * fail, and maps transport errors to user-facing messages. On subscribe it wraps the Subscription
 * as a Disposable and adds it to the caller's CompositeDisposable. It then posts
 * ProgressEvent.SHOW on RxBus and requests every item. onNext and onError each post
 * ProgressEvent.HIDE before reporting, and onError reads the Disposable stored by onSubscribe.
 */
package com.hd.network_library.http;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.hd.network_library.event.ProgressEvent;
import com.hd.network_library.rxjava.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

/**
 * 网络请求返回的回调基类
 */
public abstract class RxCallBack<T> implements Subscriber<Result<T>> {

    private static final String TAG = RxCallBack.class.getSimpleName();

    //http状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Supplied by the caller, who owns it, and disposing it cancels this request. It must not be
     * null, since onSubscribe adds to it.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Set in onSubscribe. onError reads it to tell fail whether the request was already cancelled.
     */
    private Disposable mDisposable;

    public RxCallBack(CompositeDisposable compositeDisposable) {
        this.mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onSubscribe(Subscription s) {
        mDisposable = Disposables.fromSubscription(s);
        // 将订阅者加入管理站
        mCompositeDisposable.add(mDisposable);
        //loading框开始显示
        RxBus.getDefault().post(ProgressEvent.SHOW);
        // 请求多少个 Item
        // Asked last: a source may answer within request(), and its reply needs mDisposable set
        // and SHOW posted before its HIDE.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(Result<T> response) {
        //loading框消失
        RxBus.getDefault().post(ProgressEvent.HIDE);
        // Result decides success: on success only its data reaches success, otherwise its code and
        // errorMsg() go to the two-argument fail.
        if (response.isOk())
            success(response.data);
        else {
            fail(response.code, response.errorMsg());
        }
    }

    /**
     * Optional hook, empty by default. onError calls it after the abstract fail, with isCanceled
     * true when the subscription had already been disposed.
     */
    public void fail(final int code, String error, final boolean isCanceled) {

    }

    public abstract void fail(final int code, String error);

    @Override
    public void onError(Throwable throwable) {
        //loading框消失
        RxBus.getDefault().post(ProgressEvent.HIDE);
        // Both fail overloads run for one error, the abstract one first.
        fail(-1, getErrorString(throwable));
        throwable.printStackTrace();
        fail(-1, getErrorString(throwable), mDisposable.isDisposed());
    }

    @Override
    public void onComplete() {

    }

    /**
     * Checks run in order, so the first matching type wins. A SocketTimeoutException, though a
     * java.net class, gets the timeout message. Other java.net exceptions, such as
     * UnknownHostException, reach the prefix test because toString starts with the class name. Any
     * HttpException gets the network message whatever its status code.
     */
    private String getErrorString(Throwable throwable) {
        String error;
        Log.e("===", throwable.toString());
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            Log.e("===code===", exception.code() + "");
            error = "网络连接异常,请检查网络!";
        } else if (throwable instanceof SocketTimeoutException) {
            error = "请求超时,请稍候再重试此操作!";
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
            error = "数据解析异常，请联系我们客服";
        } else if (throwable instanceof ConnectException) {
            error = "连接失败，请联系我们客服";
        } else if (throwable instanceof SSLHandshakeException) {
            error = "证书验证失败，请联系我们客服";
        } else if (throwable.toString().startsWith("java.net")) {
            error = "网络连接异常,请检查网络!";
        } else {
            error = "服务器异常，请联系我们客服";
        }
        return error;
    }

    public abstract void success(T response);

}
