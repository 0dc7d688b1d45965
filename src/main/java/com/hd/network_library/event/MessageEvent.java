/*
 * Carries a single int type, set by its constructor in a public field.
 */
package com.hd.network_library.event;

public class MessageEvent {
    public MessageEvent(int type){
        mType = type;
    }
    public int mType;
}
