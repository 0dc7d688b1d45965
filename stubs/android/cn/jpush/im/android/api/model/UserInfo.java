/*
 * Stand-in for JMessage's UserInfo (cn.jpush.im.android.api.model, not served by any registry): the
 * IM profile of a user.
 */
package cn.jpush.im.android.api.model;

import java.io.File;

/**
 * A profile value as JMessageClient.getMyInfo() hands it out: changing it changes nothing until it
 * is given to JMessageClient.updateMyInfo with the field to store.
 */
public class UserInfo {

    /** The profile fields updateMyInfo can store. */
    public enum Field {
        nickname
    }

    private String nickname;
    private File avatarFile;

    UserInfo() {
    }

    UserInfo(UserInfo other) {
        this.nickname = other.nickname;
        this.avatarFile = other.avatarFile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }
}
