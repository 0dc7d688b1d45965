package com.hd.network_library.bean;

/**
 * A system message's detail: content the page's HTML body, update_time when it was published.
 */
public class SystemMsgDetailsBean {
    public String content;
    public String update_time;
}
