/*
 * Stand-in for the app's backend (stubs/server): the messages tab (unread counts, greetings,
 * system notices, likes and comments on my posts, new fans) and the contact lists.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The messages come from what happens: greetings sent with greet/add, notices the server holds
 * (Store.inbox.addNotice), likes and comments recorded by the post endpoints, and followers in the
 * follow graph. Opening a greeting chat, a notice, or tapping a like or comment marks it read; the
 * fans list marks the followers in it seen. Lists are paged (page, per_page 10).
 */
final class MessageApi {

    static final int PER_PAGE = 10;

    private MessageApi() {
    }

    /** A handler for a signed-in user. */
    private interface Handler {
        Reply handle(Request req, User me) throws Exception;
    }

    private static Router.Handler auth(Store store, Handler h) {
        return req -> {
            User me = store.userByToken(req.token());
            return me == null ? Reply.tokenInvalid() : h.handle(req, me);
        };
    }

    static void install(Router r, Store store) {
        Messages m = store.inbox;
        Social social = store.social;

        r.get("message/getNum", auth(store, (req, me) -> {
            JsonObject o = new JsonObject();
            o.addProperty("greet_count", m.unreadGreetings(me.id));
            o.addProperty("system_count", m.unreadNotices(me.id));
            o.addProperty("topic_count", newFans(store, me).size() + m.unread(me.id, false) + m.unread(me.id, true));
            return Reply.ok(o, "获取成功");
        }));
        r.get("message/getMsgNum", auth(store, (req, me) -> {
            JsonObject o = new JsonObject();
            o.add("fans", num(newFans(store, me).size(), "位新粉丝关注了你"));
            o.add("praise", num(m.unread(me.id, false), "条新的点赞"));
            o.add("commen", num(m.unread(me.id, true), "条新的评论"));
            return Reply.ok(o, "获取成功");
        }));

        r.get("greet/getlist", auth(store, (req, me) -> {
            // the latest greeting with each other user, newest first
            Map<Integer, Messages.Greeting> latest = new LinkedHashMap<>();
            for (int i = m.greetings.size() - 1; i >= 0; i--) {
                Messages.Greeting g = m.greetings.get(i);
                if ((g.from == me.id || g.to == me.id) && !latest.containsKey(g.from == me.id ? g.to : g.from)) {
                    latest.put(g.from == me.id ? g.to : g.from, g);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, Messages.Greeting> e : latest.entrySet()) {
                User other = store.user(e.getKey());
                if (other != null) {
                    // lei 2: the other user greeted last, 1: I did; from_user is the other user
                    JsonObject o = greeting(store, e.getValue());
                    o.addProperty("lei", e.getValue().to == me.id ? 2 : 1);
                    o.add("from_user", userBean(other));
                    rows.add(o);
                }
            }
            return page(req, rows);
        }));
        r.get("greet/getDetails", auth(store, (req, me) -> {
            User other = other(store, me, req.text("to_user_id"));
            if (other == null) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            JsonArray list = new JsonArray();
            for (Messages.Greeting g : m.between(me.id, other.id)) {
                if (g.to == me.id) {
                    g.read = true;
                }
                list.add(greeting(store, g));
            }
            JsonObject o = new JsonObject();
            o.addProperty("per_page", list.size());
            o.add("data", list);
            return Reply.ok(o, "获取成功");
        }));
        r.post("greet/add", auth(store, (req, me) -> {
            User other = other(store, me, req.text("to_user_id"));
            if (other == null) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            String content = req.text("content");
            if (content == null) {
                return Reply.fail(Reply.BAD_PARAM, "请输入问候内容");
            }
            if (social.blocks(other.id, me.id) || social.blocks(me.id, other.id)) {
                return Reply.fail(Reply.DENIED, "对方不接收你的问候");
            }
            m.addGreeting(me.id, other.id, content);
            return Reply.ok(null, "发送成功");
        }));

        r.get("message/getSystemMsg", auth(store, (req, me) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (int i = m.notices.size() - 1; i >= 0; i--) {
                Messages.Notice n = m.notices.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("title", n.title);
                o.addProperty("introduction", n.introduction);
                o.addProperty("update_time", n.time);
                rows.add(o);
            }
            return page(req, rows);
        }));
        r.get("message/getSystemDetails", auth(store, (req, me) -> {
            Messages.Notice n = m.notice(intOf(req.text("id")));
            if (n == null) {
                return Reply.fail(Reply.NOT_FOUND, "消息不存在");
            }
            n.readBy.add(me.id);
            JsonObject o = new JsonObject();
            o.addProperty("content", n.content);
            o.addProperty("update_time", n.time);
            return Reply.ok(o, "获取成功");
        }));

        for (boolean comment : new boolean[]{false, true}) {
            String kind = comment ? "comment" : "praise";
            // type 1: on my posts (to me), type 2: mine
            r.get("message/" + kind, auth(store, (req, me) -> {
                String type = req.text("type");
                if (!"1".equals(type) && !"2".equals(type)) {
                    return Reply.fail(Reply.BAD_PARAM, "type 只能是 1 或 2");
                }
                List<JsonObject> rows = new ArrayList<>();
                for (int i = m.activities.size() - 1; i >= 0; i--) {
                    Messages.Activity a = m.activities.get(i);
                    User from = store.user(a.from);
                    User to = store.user(a.to);
                    if (a.comment == comment && from != null && to != null
                            && ("1".equals(type) ? a.to == me.id && a.from != me.id : a.from == me.id)) {
                        rows.add(activity(a, from, to));
                    }
                }
                return page(req, rows);
            }));
            // type 1 marks the message read, 0 unread again; only its receiver changes it
            r.post("message/" + kind + "Status", auth(store, (req, me) -> {
                Messages.Activity a = m.activity(intOf(req.text("id")));
                String type = req.text("type");
                if (a == null || a.comment != comment || (a.to != me.id && a.from != me.id)) {
                    return Reply.fail(Reply.NOT_FOUND, "消息不存在");
                }
                if (!"0".equals(type) && !"1".equals(type)) {
                    return Reply.fail(Reply.BAD_PARAM, "type 只能是 0 或 1");
                }
                if (a.to == me.id) {
                    a.read = "1".equals(type);
                }
                return Reply.ok(null, "操作成功");
            }));
        }

        r.get("concern/me", auth(store, (req, me) -> {
            List<JsonObject> rows = new ArrayList<>();
            Set<Integer> seen = m.seenFans(me.id);
            for (User u : followers(store, me)) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", u.id);
                o.addProperty("attention_statu", social.follows(me.id, u.id) ? 1 : 0);
                o.add("user", contact(me, u));
                rows.add(o);
                seen.add(u.id);
            }
            return page(req, rows);
        }));
        r.get("concern/user", auth(store, (req, me) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (User u : store.users()) {
                if (social.follows(me.id, u.id)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("concern_user_id", u.id);
                    o.add("concern_user", contact(me, u));
                    rows.add(o);
                }
            }
            return page(req, rows);
        }));
        r.get("getMyFriend", auth(store, (req, me) -> {
            String name = req.text("nickname");
            List<JsonObject> rows = new ArrayList<>();
            for (User u : store.users()) {
                if (social.status(me.id, u.id) == Social.MUTUAL && (name == null || (u.nickname != null && u.nickname.contains(name)))) {
                    JsonObject o = contact(me, u);
                    o.addProperty("id", u.id);
                    rows.add(o);
                }
            }
            return page(req, rows);
        }));
    }

    /** The users following me, in user order. */
    private static List<User> followers(Store store, User me) {
        List<User> list = new ArrayList<>();
        for (User u : store.users()) {
            if (u.id != me.id && store.social.follows(u.id, me.id)) {
                list.add(u);
            }
        }
        return list;
    }

    /** The followers not yet seen in the fans list. */
    private static List<User> newFans(Store store, User me) {
        List<User> list = followers(store, me);
        list.removeIf(u -> store.inbox.seenFans(me.id).contains(u.id));
        return list;
    }

    private static JsonObject num(int n, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("num", n);
        o.addProperty("txt", n + text);
        return o;
    }

    /** A GreetingBean; user is the sender. */
    private static JsonObject greeting(Store store, Messages.Greeting g) {
        JsonObject o = new JsonObject();
        o.addProperty("form_user_id", g.from);
        o.addProperty("to_user_id", g.to);
        o.addProperty("content", g.content);
        o.addProperty("add_time", g.time);
        User from = store.user(g.from);
        if (from != null) {
            o.add("user", userBean(from));
        }
        return o;
    }

    /** A PraiseBean or a DynamicCommentBean. */
    private static JsonObject activity(Messages.Activity a, User from, User to) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(a.id));
        o.addProperty("to_id", String.valueOf(a.postId));
        o.addProperty("topic_id", String.valueOf(a.postId));
        o.addProperty("user_id", String.valueOf(a.from));
        o.add("user", userBean(from));
        o.add("to_user", userBean(to));
        o.addProperty("content", a.text);
        o.addProperty("is_reply", a.reply ? 1 : 0);
        o.add("images", new JsonArray());
        o.addProperty("add_time", a.time);
        o.addProperty("update_time", a.time);
        return o;
    }

    /** The public part of a profile as the lists show it. */
    private static JsonObject userBean(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("nickname", u.nickname);
        o.add("face", u.shownFaces());
        o.addProperty("gender", u.gender == null ? 0 : u.gender);
        o.addProperty("birthday", u.birthday);
        o.addProperty("city", u.city);
        o.addProperty("distance", "");
        return o;
    }

    /** A contact's profile with the distance from my stored position to theirs, as online/list gives it. */
    private static JsonObject contact(User me, User u) {
        JsonObject o = userBean(u);
        if (me.lat != null && me.lng != null && u.lat != null && u.lng != null) {
            o.addProperty("distance", String.format(Locale.ROOT, "%.2f", OnlineApi.distanceKm(me.lat, me.lng, u.lat, u.lng)));
        }
        return o;
    }

    private static Reply page(Request req, List<JsonObject> rows) {
        int page = Math.max(1, intOf(req.text("page")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(rows.size(), page * PER_PAGE); i++) {
            data.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("per_page", PER_PAGE);
        o.addProperty("total", rows.size());
        o.add("data", data);
        return Reply.ok(o, "获取成功");
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The other user named by id, or null when there is none or it is me. */
    private static User other(Store store, User me, String id) {
        User other = store.user(intOf(id));
        return other == null || other.id == me.id ? null : other;
    }
}
