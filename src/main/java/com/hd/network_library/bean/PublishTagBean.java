package com.hd.network_library.bean;

/**
 * A post category (topic category): id, name and icon path.
 */
public class PublishTagBean {
    public String id;
    public String name;
    public String icon;
}
