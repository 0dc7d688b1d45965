/*
 * Stand-in for JMessage's Message (cn.jpush.im.android.api.model, not served by any registry): one
 * message of a conversation, as the IM service (ImService) holds it or as created to be sent.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

public class Message {
    /** The IM user name a created message goes to; null for one read from the service. */
    private final String target;
    private final MessageContent content;
    private final MessageDirect direct;
    private final long createTime;
    private BasicCallback onSendComplete;

    Message(String target, MessageContent content, MessageDirect direct, long createTime) {
        this.target = target;
        this.content = content;
        this.direct = direct;
        this.createTime = createTime;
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

    String getTarget() {
        return target;
    }
}
