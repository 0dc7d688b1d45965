/*
 * Stand-in for the app's backend (stubs/server): the messages a user gets, with their read state.
 */
package com.hd.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Greetings between users, the system notices the server holds, and the likes and comments made on
 * users' posts (recorded by the post endpoints through recordPraise / recordComment), each with its
 * read state; and which followers each user has already seen (new fans are the others). Held by
 * the Store, whose lock guards it.
 */
public class Messages {

    /** A greeting from one user to another; read once its receiver opened the greeting chat. */
    public static class Greeting {
        public final int id;
        public final int from;
        public final int to;
        public final String content;
        public final String time;
        public boolean read;

        Greeting(int id, int from, int to, String content) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.content = content;
            this.time = now();
        }
    }

    /** A system notice: its list entry (title, introduction) and its HTML page (content). */
    public static class Notice {
        public final int id;
        public final String title;
        public final String introduction;
        public final String content;
        public final String time;
        final Set<Integer> readBy = new HashSet<>();

        Notice(int id, String title, String introduction, String content) {
            this.id = id;
            this.title = title;
            this.introduction = introduction;
            this.content = content;
            this.time = now();
        }
    }

    /**
     * A like or a comment by from on post postId of to (for a reply, to is the user replied to);
     * text is the post's text for a like, the comment for a comment. Read once to tapped it.
     */
    public static class Activity {
        public final int id;
        public final boolean comment;
        public final int from;
        public final int to;
        public final int postId;
        public final String text;
        public final boolean reply;
        public final String time;
        public boolean read;

        Activity(int id, boolean comment, int from, int to, int postId, String text, boolean reply) {
            this.id = id;
            this.comment = comment;
            this.from = from;
            this.to = to;
            this.postId = postId;
            this.text = text;
            this.reply = reply;
            this.time = now();
        }
    }

    final List<Greeting> greetings = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Activity> activities = new ArrayList<>();
    /** user id → the followers that user has seen in the fans list. */
    final Map<Integer, Set<Integer>> seenFans = new HashMap<>();
    private int nextId = 1;

    public Greeting addGreeting(int from, int to, String content) {
        Greeting g = new Greeting(nextId++, from, to, content);
        greetings.add(g);
        return g;
    }

    /** A system notice every user gets; returns its id. */
    public int addNotice(String title, String introduction, String html) {
        Notice n = new Notice(nextId++, title, introduction, html);
        notices.add(n);
        return n.id;
    }

    /** fromUserId liked post postId of toUserId, whose text is text; returns the message id. */
    public int recordPraise(int fromUserId, int toUserId, int postId, String text) {
        return record(new Activity(nextId++, false, fromUserId, toUserId, postId, text, false));
    }

    /**
     * fromUserId commented on post postId (a reply to toUserId when reply, else on toUserId's post);
     * returns the message id.
     */
    public int recordComment(int fromUserId, int toUserId, int postId, String text, boolean reply) {
        return record(new Activity(nextId++, true, fromUserId, toUserId, postId, text, reply));
    }

    private int record(Activity a) {
        activities.add(a);
        return a.id;
    }

    /** The greetings between two users, oldest first. */
    public List<Greeting> between(int a, int b) {
        List<Greeting> list = new ArrayList<>();
        for (Greeting g : greetings) {
            if ((g.from == a && g.to == b) || (g.from == b && g.to == a)) {
                list.add(g);
            }
        }
        return list;
    }

    public int unreadGreetings(int user) {
        int n = 0;
        for (Greeting g : greetings) {
            n += g.to == user && !g.read ? 1 : 0;
        }
        return n;
    }

    public int unreadNotices(int user) {
        int n = 0;
        for (Notice x : notices) {
            n += x.readBy.contains(user) ? 0 : 1;
        }
        return n;
    }

    public int unread(int user, boolean comment) {
        int n = 0;
        for (Activity a : activities) {
            n += a.to == user && a.comment == comment && !a.read && a.from != user ? 1 : 0;
        }
        return n;
    }

    public Activity activity(int id) {
        for (Activity a : activities) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    public Notice notice(int id) {
        for (Notice n : notices) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    Set<Integer> seenFans(int user) {
        return seenFans.computeIfAbsent(user, k -> new HashSet<>());
    }

    void clear() {
        greetings.clear();
        notices.clear();
        activities.clear();
        seenFans.clear();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }
}
