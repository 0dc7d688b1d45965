package com.hd.network_library.bean;

/**
 * The answer to completing the basic profile (nickname, sex, birthday, nationality), with a new
 * access_token.
 */
public class EditNickBean {
    public String access_token;
}
