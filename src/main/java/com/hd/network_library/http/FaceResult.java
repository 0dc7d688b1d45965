/*
 * Response body for a token or error reply: token fields, the four error fields that FaceCallBack
 * checks, and an optional result list with per-entry scores. Every String field starts as "", so
 * an unset field reads as empty rather than null.
 */
package com.hd.network_library.http;

import java.util.ArrayList;

public class FaceResult {
    public String refresh_token = "";
    public String expires_in = "";
    public String scope = "";
    public String session_key = "";
    public String access_token = "";
    public String session_secret = "";
    public String error = "";
    public String error_code = "";
    public String error_msg = "";
    public String error_description = "";
    public String log_id = "";

    /**
     * getMsg and setMsg read and write the error field.
     */
    public String getMsg() {
        return error;
    }

    public void setMsg(String msg) {
        this.error = msg;
    }

    public ArrayList<ResultBean> result;
    public String result_num;

    public static class ResultBean {

        public String groud_id;
        public String uid;
        public String user_info;
        public ArrayList<Float> scores;
    }
}
