package com.hd.network_library.bean;

/**
 * 消息数量接口（getMessageNum）的返回；代码里没有读取它的字段。
 */
public class MessageNumBean {
}
