package com.hd.network_library.bean;

/**
 * 人脸校验（上传头像照片）成功后的返回，带新的 access_token。
 */
public class CheckFaceBean {
    public String access_token;
}
