/*
 * Stand-in for JMessage's MessageContent (cn.jpush.im.android.api.content, not served by any
 * registry): the body of a message.
 */
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
