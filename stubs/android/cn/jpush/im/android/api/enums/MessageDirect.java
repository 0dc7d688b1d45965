/*
 * Stand-in for JMessage's MessageDirect (cn.jpush.im.android.api.enums, not served by any
 * registry): whether a message was sent by this user or received.
 */
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
