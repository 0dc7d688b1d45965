/*
 * Stand-in for JMessage's BasicCallback (cn.jpush.im.api, not served by any registry): the result of
 * one IM call.
 */
package cn.jpush.im.api;

public abstract class BasicCallback {
    /** Called on the main thread: responseCode 0 is success, anything else says what failed. */
    public abstract void gotResult(int responseCode, String responseMessage);
}
