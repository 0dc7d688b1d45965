package com.hd.network_library.bean;

/**
 * The answer to a WeChat login: access_token; a new user also gets user_token and userId to
 * complete the profile with.
 */
public class WxLoginBean {
    public String access_token;
    public String user_token;
    public int userId;
}
