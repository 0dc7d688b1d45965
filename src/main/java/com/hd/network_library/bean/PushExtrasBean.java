package com.hd.network_library.bean;

/**
 * 极光推送通知的附加字段：msg_type 为 topicdetails、greet、system 或 topic，动态详情时带 topic_id。
 */
public class PushExtrasBean {
    public String msg_type;
    public int topic_id;
}
