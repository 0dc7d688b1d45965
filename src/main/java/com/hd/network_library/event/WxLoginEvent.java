/*
 * Carries one string code, which the constructor stores in the public mCode field.
 */
package com.hd.network_library.event;

public class WxLoginEvent {
    public WxLoginEvent(String code){
        this.mCode = code;
    }

    public String mCode;
}
