package com.hd.network_library.bean;

/**
 * 热门标签接口（getTagList）的返回；代码里没有读取它的字段。
 */
public class TagBean {
}
