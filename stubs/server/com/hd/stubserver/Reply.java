/*
 * Stand-in for the app's backend (stubs/server): what a handler answers.
 */
package com.hd.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Either the app's envelope {code, msg, data} or a raw answer (the face API's bare JSON, a media
 * file, a page). HTTP status is 200 unless set otherwise: the app reads business codes from the
 * body, and Retrofit hands over no body for other statuses.
 */
public class Reply {

    /** Business codes of the envelope. 200 ok; 2003/2004 continue an unfinished sign-up. */
    public static final int OK = 200;
    public static final int NEED_FACE_FLOW = 2003;
    public static final int NEED_BASE_INFO = 2004;
    /** A required parameter is missing or malformed. */
    public static final int BAD_PARAM = 1001;
    /** Verification code wrong, expired or already used. */
    public static final int BAD_CODE = 1002;
    /** Token missing, unknown or revoked (the app logs out on it). */
    public static final int TOKEN_INVALID = 1003;
    /** Account missing, already taken, or wrong password. */
    public static final int ACCOUNT = 1004;
    /** Not allowed in the account's present state. */
    public static final int DENIED = 1005;
    /** The request signature (rand_str, timestamp, sign) does not match. */
    public static final int BAD_SIGN = 1006;
    /** Nothing held for the request (e.g. no ad in a category). */
    public static final int NOT_FOUND = 404;

    final int status;
    final boolean envelope;
    final int code;
    final String msg;
    final Object data;
    final byte[] raw;
    final String contentType;

    private Reply(int status, boolean envelope, int code, String msg, Object data, byte[] raw, String contentType) {
        this.status = status;
        this.envelope = envelope;
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.raw = raw;
        this.contentType = contentType;
    }

    /** Code 200 with data; null data goes out as an empty object. */
    public static Reply ok(Object data, String msg) {
        return of(OK, msg, data);
    }

    public static Reply of(int code, String msg, Object data) {
        return new Reply(200, true, code, msg, data == null ? new JsonObject() : data, null, null);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(200, true, code, msg, null, null, null);
    }

    public static Reply tokenInvalid() {
        return fail(TOKEN_INVALID, "登录已失效，请重新登录");
    }

    /** A bare JSON body (the face API has no envelope). */
    public static Reply json(Object body) {
        return new Reply(200, false, 0, null, body, null, "application/json; charset=utf-8");
    }

    public static Reply bytes(int status, String contentType, byte[] bytes) {
        return new Reply(status, false, 0, null, null, bytes, contentType);
    }

    public static Reply text(int status, String contentType, String text) {
        return bytes(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }
}
