/*
 * Stand-in for JMessage's Message (cn.jpush.im.android.api.model, not served by any registry): one
 * message of a conversation, kept in memory by the IM stand-in.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private final MessageContent content;
    private final MessageDirect direct;
    private final long createTime = System.currentTimeMillis();
    private BasicCallback onSendComplete;

    Message(MessageContent content, MessageDirect direct) {
        this.content = content;
        this.direct = direct;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    /** When the message was created, in milliseconds. */
    public long getCreateTime() {
        return createTime;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }

    BasicCallback getOnSendCompleteCallback() {
        return onSendComplete;
    }
}
