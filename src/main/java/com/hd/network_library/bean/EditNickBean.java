package com.hd.network_library.bean;

/**
 * 完善基础资料（昵称、性别、生日、国籍）后的返回，带新的 access_token。
 */
public class EditNickBean {
    public String access_token;
}
