/*
 * Stand-in for JMessage's JMessageClient (cn.jpush.im.android.api, not served by any registry): the
 * IM SDK's entry point. Sign-in, conversations and messages go to the IM service (stubs/server,
 * ImApi) through ImService; the user's own IM profile is kept in memory (ImStore). The calls report
 * through their callbacks like the real ones.
 */
package cn.jpush.im.android.api;

import android.text.TextUtils;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImService;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.List;

public final class JMessageClient {

    private static final int CODE_BAD_ARGUMENT = 1;

    private JMessageClient() {
    }

    /**
     * Signs in to the IM service; the calls after it are this user's. The callback (may be null)
     * runs on the main thread.
     */
    public static void login(String username, String password, BasicCallback callback) {
        ImService.login(username, password, callback);
    }

    /** The conversation with username under appKey, or null when the signed-in user has none. */
    public static Conversation getSingleConversation(String username, String appKey) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        return ImService.conversation("GET", username, appKey);
    }

    /** The signed-in user's conversations, the one with the newest message first; null when signed out. */
    public static List<Conversation> getConversationList() {
        return ImService.conversations();
    }

    /**
     * Sends a message created by a conversation to the IM service, which keeps it for both sides;
     * its send-complete callback runs on the main thread.
     */
    public static void sendMessage(Message message) {
        ImService.send(message);
    }

    /** Stores avatar as the user's IM avatar; the callback runs on the main thread. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (avatar == null || !avatar.isFile() || !avatar.canRead()) {
            ImService.reply(callback, CODE_BAD_ARGUMENT, "头像文件不存在: " + avatar);
            return;
        }
        ImStore.storeAvatar(avatar);
        ImService.reply(callback, ImService.CODE_OK, "Success");
    }

    /** A copy of the user's IM profile; change it and pass it to updateMyInfo to store a field. */
    public static UserInfo getMyInfo() {
        return ImStore.copyOfMyInfo();
    }

    /** Stores field of info into the user's IM profile; the callback runs on the main thread. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (field == null || info == null) {
            ImService.reply(callback, CODE_BAD_ARGUMENT, "参数不能为空");
            return;
        }
        ImStore.storeMyInfo(field, info);
        ImService.reply(callback, ImService.CODE_OK, "Success");
    }

    /** Signs out of the IM service and forgets the profile. */
    public static void logout() {
        ImService.logout();
        ImStore.clear();
    }
}
