package com.hd.network_library.bean;

/**
 * 动态分类（话题分类）：id、名称和图标路径。
 */
public class PublishTagBean {
    public String id;
    public String name;
    public String icon;
}
