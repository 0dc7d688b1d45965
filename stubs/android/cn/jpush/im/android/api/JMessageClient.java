/*
 * Stand-in for JMessage's JMessageClient (cn.jpush.im.android.api, not served by any registry): the
 * IM SDK's entry point. No IM server is reached: the conversations and the user's IM profile are
 * kept in memory (ImStore), and the calls report through their callbacks like the real ones.
 */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class JMessageClient {

    private static final int CODE_OK = 0;
    private static final int CODE_BAD_ARGUMENT = 1;

    private JMessageClient() {
    }

    /** The conversation with username under appKey, or null when none was created yet. */
    public static Conversation getSingleConversation(String username, String appKey) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        return ImStore.findSingleConversation(username, appKey);
    }

    /** Every conversation on this device, the one with the newest message first. */
    public static List<Conversation> getConversationList() {
        List<Conversation> list = ImStore.conversations();
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(latest(b), latest(a));
            }
        });
        return list;
    }

    /**
     * Sends a message created by a conversation. With no IM server the message is already stored
     * where it was created; its send-complete callback runs on the main thread.
     */
    public static void sendMessage(Message message) {
        reply(ImStore.sendCallbackOf(message), CODE_OK, "Success");
    }

    private static long latest(Conversation conversation) {
        Message message = conversation.getLatestMessage();
        return message == null ? 0 : message.getCreateTime();
    }

    /** Stores avatar as the user's IM avatar; the callback runs on the main thread. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (avatar == null || !avatar.isFile() || !avatar.canRead()) {
            reply(callback, CODE_BAD_ARGUMENT, "头像文件不存在: " + avatar);
            return;
        }
        ImStore.storeAvatar(avatar);
        reply(callback, CODE_OK, "Success");
    }

    /** A copy of the user's IM profile; change it and pass it to updateMyInfo to store a field. */
    public static UserInfo getMyInfo() {
        return ImStore.copyOfMyInfo();
    }

    /** Stores field of info into the user's IM profile; the callback runs on the main thread. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (field == null || info == null) {
            reply(callback, CODE_BAD_ARGUMENT, "参数不能为空");
            return;
        }
        ImStore.storeMyInfo(field, info);
        reply(callback, CODE_OK, "Success");
    }

    /** Signs out: the profile and every conversation are forgotten. */
    public static void logout() {
        ImStore.clear();
    }

    private static void reply(final BasicCallback callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }
}
