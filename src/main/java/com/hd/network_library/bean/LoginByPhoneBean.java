package com.hd.network_library.bean;

/**
 * The answer to a login (password or code): access_token on success; with the profile incomplete or
 * no face check yet, user_token and userId carry the flow on.
 */
public class LoginByPhoneBean {
    public String access_token;
    public String user_token;
    public int userId;
}
