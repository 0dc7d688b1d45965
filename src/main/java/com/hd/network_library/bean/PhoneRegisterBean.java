package com.hd.network_library.bean;

/**
 * 注册（手机或邮箱）返回：user_token 和新用户的 userId。
 */
public class PhoneRegisterBean {
    public String user_token;
    public int userId;
}
