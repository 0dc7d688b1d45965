package com.hd.network_library.bean;

/**
 * 微信授权登录返回：access_token，新用户还要用 user_token 和 userId 完善资料。
 */
public class WxLoginBean {
    public String access_token;
    public String user_token;
    public int userId;
}
