package com.hd.network_library.bean;

/**
 * 消息数量接口（getMessageNum）的返回：各类未读消息数，名称同推送的 msg_type
 * （greet 打招呼，system 系统消息，topic 动态消息）。
 */
public class MessageNumBean {
    public int greet_count;
    public int system_count;
    public int topic_count;
}
