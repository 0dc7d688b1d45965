package com.hd.network_library.bean;

/**
 * 系统消息详情：content 为网页正文，update_time 为发布时间。
 */
public class SystemMsgDetailsBean {
    public String content;
    public String update_time;
}
