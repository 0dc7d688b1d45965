package com.hd.network_library.http;

/**
 * 服务器返回的统一结构 {code, msg, data}，code 为 200 表示成功
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == 200;
    }

    public String errorMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
