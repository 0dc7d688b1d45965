package com.hd.network_library.http;

/**
 * The server's envelope {code, msg, data}; code 200 is success.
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
