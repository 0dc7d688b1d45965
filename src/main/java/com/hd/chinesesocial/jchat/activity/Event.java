/*
 * Pairs an EventType with the Conversation it concerns; only the Builder can create one, because
 * build is the sole caller of the private constructor. The Event has no setters, and anything not
 * set on the Builder stays null in the Event. Setting new values on a Builder after build does not
 * change an Event already built, because build passes the current values into a new object.
 */
package com.hd.chinesesocial.jchat.activity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * A chat event, posted on EventBus.getDefault(), to which the conversation list subscribes. Built
 * with its Builder:
 * new Event.Builder().setType(EventType.createConversation).setConversation(conv).build()
 */
public class Event {
    private EventType type;
    private Conversation conversation;

    private Event(EventType type, Conversation conversation) {
        this.type = type;
        this.conversation = conversation;
    }

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Event build() {
            return new Event(type, conversation);
        }
    }
}
