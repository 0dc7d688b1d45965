package com.hd.network_library.bean;

/**
 * 登录（密码或验证码）返回：成功时有 access_token，资料未完善或未做人脸认证时用 user_token 和 userId 继续流程。
 */
public class LoginByPhoneBean {
    public String access_token;
    public String user_token;
    public int userId;
}
