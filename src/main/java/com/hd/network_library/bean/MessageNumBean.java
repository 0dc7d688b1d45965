package com.hd.network_library.bean;

/**
 * The answer to getMessageNum: the unread count of each kind, named as the push's msg_type (greet
 * greetings, system system messages, topic post activity).
 */
public class MessageNumBean {
    public int greet_count;
    public int system_count;
    public int topic_count;
}
