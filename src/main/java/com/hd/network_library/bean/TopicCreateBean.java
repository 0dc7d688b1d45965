package com.hd.network_library.bean;

/**
 * The answer to creating a topic: the new topic's id.
 */
public class TopicCreateBean {
    public String id;
}
