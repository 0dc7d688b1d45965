package com.hd.network_library.bean;

/**
 * The answer to a sign-up (phone or e-mail): user_token and the new user's userId.
 */
public class PhoneRegisterBean {
    public String user_token;
    public int userId;
}
