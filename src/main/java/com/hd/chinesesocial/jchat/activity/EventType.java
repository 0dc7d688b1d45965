package com.hd.chinesesocial.jchat.activity;

/**
 * The kinds of chat event (Event.getType).
 */
public enum EventType {
    /**
     * A conversation was created here (with no messages yet); the conversation list should add it.
     */
    createConversation
}
