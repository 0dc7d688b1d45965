/*
 * Carries two public strings, userHeadrUrl and nickName, both set by its single constructor.
 */
package com.hd.network_library.event;

public class ModifyUserInfoEvent {
    public ModifyUserInfoEvent(String userHeadrUrl, String nickName){
        this.userHeadrUrl = userHeadrUrl;
        this.nickName  = nickName;
    }

    public String userHeadrUrl;
    public String nickName;
}
