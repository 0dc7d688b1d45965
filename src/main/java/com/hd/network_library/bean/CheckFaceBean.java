package com.hd.network_library.bean;

/**
 * The answer to a successful face check (an uploaded profile photo), with a new access_token.
 */
public class CheckFaceBean {
    public String access_token;
}
