/*
 * Stand-in for JMessage's Conversation (cn.jpush.im.android.api.model, not served by any registry):
 * a single chat with one user, kept in memory by the IM stand-in.
 */
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;

import android.text.TextUtils;

/**
 * A one-to-one conversation with the user targetId of the app targetAppKey. Creating it registers
 * it, so JMessageClient.getSingleConversation finds it afterwards, until logout.
 */
public class Conversation {

    private final String targetId;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    Conversation(String targetId, String targetAppKey) {
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
    }

    /**
     * The conversation with username under appKey: the existing one, or a new one registered now.
     * Null when username is empty.
     */
    public static Conversation createSingleConversation(String username, String appKey) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        return ImStore.obtainSingleConversation(username, appKey);
    }

    /** User name of the other side. */
    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** No user directory is kept, so the title is the other side's user name. */
    public String getTitle() {
        return targetId;
    }

    /** The messages, oldest first. */
    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /** null when there is none. */
    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** A text message from this user, stored in the conversation at once; JMessageClient.sendMessage sends it. */
    public synchronized Message createSendTextMessage(String text) {
        Message message = new Message(new TextContent(text), MessageDirect.send);
        messages.add(message);
        return message;
    }

    public synchronized int getUnReadMsgCnt() {
        return unread;
    }

    public synchronized boolean resetUnreadCount() {
        unread = 0;
        return true;
    }
}
