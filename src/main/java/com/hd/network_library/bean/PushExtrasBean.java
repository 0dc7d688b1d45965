package com.hd.network_library.bean;

/**
 * The extras of a JPush notification: msg_type topicdetails, greet, system or topic, with topic_id
 * for a post's detail.
 */
public class PushExtrasBean {
    public String msg_type;
    public int topic_id;
}
