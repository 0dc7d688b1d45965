/*
 * Part of the JMessage stand-in (cn.jpush.im, not served by any registry): the in-memory state that
 * JMessageClient and Conversation share. The app itself uses JMessageClient and Conversation.
 */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.jpush.im.api.BasicCallback;
import java.util.Map;

/**
 * The signed-in user's profile and the single conversations, keyed by user name and app key, that
 * were created on this device. It lives as long as the process, like the real SDK's local
 * database lives until logout.
 */
public final class ImStore {

    private static final Object LOCK = new Object();
    private static UserInfo sMyInfo = new UserInfo();
    private static final Map<String, Conversation> sConversations = new LinkedHashMap<>();

    private ImStore() {
    }

    /** The conversation with username under appKey, or null when none was created. */
    public static Conversation findSingleConversation(String username, String appKey) {
        synchronized (LOCK) {
            return sConversations.get(key(username, appKey));
        }
    }

    /** The conversation with username under appKey, created when there is none yet. */
    static Conversation obtainSingleConversation(String username, String appKey) {
        synchronized (LOCK) {
            String key = key(username, appKey);
            Conversation conversation = sConversations.get(key);
            if (conversation == null) {
                conversation = new Conversation(username, appKey);
                sConversations.put(key, conversation);
            }
            return conversation;
        }
    }

    /** Every conversation, the most recently created last. */
    public static List<Conversation> conversations() {
        synchronized (LOCK) {
            return new ArrayList<>(sConversations.values());
        }
    }

    /** The callback a message was given for its sending. */
    public static BasicCallback sendCallbackOf(Message message) {
        return message.getOnSendCompleteCallback();
    }

    /** A copy of the stored profile: changing it changes nothing stored. */
    public static UserInfo copyOfMyInfo() {
        synchronized (LOCK) {
            return new UserInfo(sMyInfo);
        }
    }

    /** Stores one field of from into the profile. */
    public static void storeMyInfo(UserInfo.Field field, UserInfo from) {
        synchronized (LOCK) {
            switch (field) {
                case nickname:
                    sMyInfo.setNickname(from.getNickname());
                    break;
                default:
                    throw new IllegalArgumentException("unknown field " + field);
            }
        }
    }

    public static void storeAvatar(File avatar) {
        synchronized (LOCK) {
            sMyInfo.setAvatarFile(avatar);
        }
    }

    /** Forgets the profile and every conversation, as a logout does. */
    public static void clear() {
        synchronized (LOCK) {
            sMyInfo = new UserInfo();
            sConversations.clear();
        }
    }

    private static String key(String username, String appKey) {
        return (appKey == null ? "" : appKey) + "/" + username;
    }
}
