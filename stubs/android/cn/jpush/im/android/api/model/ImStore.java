/*
 * Part of the JMessage stand-in (cn.jpush.im, not served by any registry): the signed-in user's own
 * IM profile, in memory. The app itself uses JMessageClient.
 */
package cn.jpush.im.android.api.model;

import java.io.File;

/**
 * The profile JMessageClient.getMyInfo hands out and updateMyInfo / updateUserAvatar store. The IM
 * service (ImService) names each user with the app's own nickname and head picture, so this copy
 * lives only as long as the process, until logout.
 */
public final class ImStore {

    private static final Object LOCK = new Object();
    private static UserInfo sMyInfo = new UserInfo();

    private ImStore() {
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

    /** Forgets the profile, as a logout does. */
    public static void clear() {
        synchronized (LOCK) {
            sMyInfo = new UserInfo();
        }
    }
}
