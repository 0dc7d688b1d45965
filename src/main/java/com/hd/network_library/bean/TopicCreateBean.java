package com.hd.network_library.bean;

/**
 * 新建话题标签的返回：新话题的 id。
 */
public class TopicCreateBean {
    public String id;
}
