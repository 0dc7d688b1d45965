package com.hd.chinesesocial.jchat.activity;

/**
 * 聊天事件的种类（Event.getType）。
 */
public enum EventType {
    /**
     * 本地新建了一个会话（还没有消息），会话列表应把它加进来
     */
    createConversation
}
