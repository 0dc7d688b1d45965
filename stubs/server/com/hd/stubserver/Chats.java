/*
 * Stand-in for the IM service the app's chat goes through (stubs/server): its sign-ins, the text
 * messages between users and each user's conversations with their unread counts.
 */
package com.hd.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * IM users are the app's users under their id padded with zeros to 11 digits (the app's
 * ImUserIDUtil); each signs in with one of its app tokens as the password. A user's conversation with
 * another exists once the user opened it or a message went either way; its unread count is the
 * messages received since the user last read it. Held by the Store, whose lock guards it.
 */
public class Chats {

    /** A text message from one user to another; time in milliseconds. */
    public static class Chat {
        public final int from;
        public final int to;
        public final String text;
        public final long time = System.currentTimeMillis();

        Chat(int from, int to, String text) {
            this.from = from;
            this.to = to;
            this.text = text;
        }
    }

    /** One user's side of a conversation: the app key it was opened with, its unread count and place. */
    static class Side {
        final String appKey;
        int unread;
        /** Rises with each new conversation and message: the greatest is the most recent. */
        long order;

        Side(String appKey) {
            this.appKey = appKey;
        }
    }

    final List<Chat> chats = new ArrayList<>();
    /** user id → other user id → the user's side of their conversation. */
    final Map<Integer, Map<Integer, Side>> sides = new HashMap<>();
    /** IM token → user id. */
    final Map<String, Integer> tokens = new HashMap<>();
    private long next = 1;

    /** The IM user name of an app user. */
    public static String name(int userId) {
        return String.format(java.util.Locale.ROOT, "%011d", userId);
    }

    /** user's side of the conversation with other, or null when user has none. */
    Side find(int user, int other) {
        Map<Integer, Side> mine = sides.get(user);
        return mine == null ? null : mine.get(other);
    }

    /** user's side of the conversation with other, opened now with appKey when missing. */
    Side open(int user, int other, String appKey) {
        Side s = sides.computeIfAbsent(user, k -> new LinkedHashMap<>()).get(other);
        if (s == null) {
            s = new Side(appKey);
            s.order = next++;
            sides.get(user).put(other, s);
        }
        return s;
    }

    /** Stores a message for both sides: the receiver's side (with the sender's app key) counts it unread. */
    public Chat send(int from, int to, String text) {
        Chat c = new Chat(from, to, text);
        chats.add(c);
        Side mine = open(from, to, null);
        Side theirs = open(to, from, mine.appKey);
        theirs.unread++;
        mine.order = theirs.order = next++;
        return c;
    }

    /** The messages between two users, oldest first. */
    public List<Chat> between(int a, int b) {
        List<Chat> list = new ArrayList<>();
        for (Chat c : chats) {
            if ((c.from == a && c.to == b) || (c.from == b && c.to == a)) {
                list.add(c);
            }
        }
        return list;
    }

    void clear() {
        chats.clear();
        sides.clear();
        tokens.clear();
    }
}
