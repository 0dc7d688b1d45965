/*
 * Stand-in for JMessage's Conversation (cn.jpush.im.android.api.model, not served by any registry):
 * a single chat with one user, as the IM service (ImService) holds it.
 */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.List;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;

import android.text.TextUtils;

/**
 * The signed-in user's conversation with the user targetId of the app targetAppKey: the other
 * side's nickname and head picture, the latest message and the unread count as the service had
 * them when this was read; the messages are read from the service each time.
 */
public class Conversation {

    private final String targetId;
    private final String targetAppKey;
    private final String title;
    private final File avatarFile;
    private final Message latest;
    private int unread;

    Conversation(String targetId, String targetAppKey, String title, File avatarFile, Message latest, int unread) {
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
        this.title = title;
        this.avatarFile = avatarFile;
        this.latest = latest;
        this.unread = unread;
    }

    /**
     * The conversation with username under appKey: the existing one, or a new one opened on the
     * service now. Null when username is empty or not an IM user, or when signed out.
     */
    public static Conversation createSingleConversation(String username, String appKey) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        return ImService.conversation("POST", username, appKey);
    }

    /** User name of the other side. */
    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** The other side's nickname; null when it has none. */
    public String getTitle() {
        return title;
    }

    /** The other side's head picture, fetched into a local file; null when it has none. */
    public File getAvatarFile() {
        return avatarFile;
    }

    /** The messages both ways, oldest first; null when the service can't be asked. */
    public List<Message> getAllMessage() {
        return ImService.messages(targetId);
    }

    /** null when there is none. */
    public Message getLatestMessage() {
        return latest;
    }

    /** A text message from this user to the other side; JMessageClient.sendMessage sends it. */
    public Message createSendTextMessage(String text) {
        return new Message(targetId, new TextContent(text), MessageDirect.send, System.currentTimeMillis());
    }

    public synchronized int getUnReadMsgCnt() {
        return unread;
    }

    /** Marks every message of the conversation read on the service. */
    public synchronized boolean resetUnreadCount() {
        unread = 0;
        return ImService.markRead(targetId);
    }
}
