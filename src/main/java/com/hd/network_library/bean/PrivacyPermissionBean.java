package com.hd.network_library.bean;

/**
 * 可视权限：topic_purview 浏览我的动态记录权限，search_purview 附近可见权限，1 为开启。
 */
public class PrivacyPermissionBean {
    public int topic_purview;
    public int search_purview;
}
