package com.hd.network_library.bean;

/**
 * 我的视频认证状态：status 0 审核中，1 已认证，-1 认证失败（msg 为失败原因）。
 */
public class MyVideoStatusBean {
    public int status;
    public String msg;
}
