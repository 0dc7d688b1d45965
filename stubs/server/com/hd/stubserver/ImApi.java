/*
 * Stand-in for the IM service the app's chat goes through (stubs/server): the calls of the JMessage
 * stand-in (stubs/android, cn.jpush.im), under /im/ (http://im.example/im/).
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bare JSON answers; a refusal is an HTTP error status with its reason as text. A user signs in
 * with im/login, the password being one of its app tokens, and sends the IM token it gets in
 * Authorization. Conversations name the other side by its IM user name (Chats.name) with its
 * nickname and head picture (the media path of its first photo), and carry the unread count and
 * the latest message; messages say whether the asker sent or received them.
 */
final class ImApi {

    private ImApi() {
    }

    /** A handler for a signed-in IM user and the other side named in the path. */
    private interface Handler {
        Reply handle(Request req, User me, User other) throws Exception;
    }

    private static Router.Handler auth(Store store, Handler h) {
        return req -> {
            Integer id = store.chats.tokens.get(req.token());
            if (id == null) {
                return refuse(401, "未登录");
            }
            User other = user(store, req.pathParam("user"));
            return req.pathParam("user") != null && other == null ? refuse(404, "用户不存在") : h.handle(req, store.user(id), other);
        };
    }

    static void install(Router r, Store store) {
        Chats chats = store.chats;

        r.post("im/login", req -> {
            User u = user(store, req.text("username"));
            if (u == null || u != store.userByToken(req.text("password"))) {
                return refuse(401, "用户名或密码错误");
            }
            String token = store.randomToken(24);
            chats.tokens.put(token, u.id);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return Reply.json(o);
        });

        r.get("im/conversations", auth(store, (req, me, none) -> {
            List<Map.Entry<Integer, Chats.Side>> mine = new ArrayList<>(chats.sides.getOrDefault(me.id, Map.of()).entrySet());
            mine.sort((a, b) -> Long.compare(b.getValue().order, a.getValue().order));
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Chats.Side> e : mine) {
                list.add(conversation(store, me, store.user(e.getKey()), e.getValue()));
            }
            return Reply.json(list);
        }));
        r.get("im/conversations/{user}", auth(store, (req, me, other) -> {
            Chats.Side side = chats.find(me.id, other.id);
            return side == null ? refuse(404, "会话不存在") : Reply.json(conversation(store, me, other, side));
        }));
        r.post("im/conversations/{user}", auth(store, (req, me, other) ->
                Reply.json(conversation(store, me, other, chats.open(me.id, other.id, req.text("appkey"))))));
        r.post("im/conversations/{user}/read", auth(store, (req, me, other) -> {
            Chats.Side side = chats.find(me.id, other.id);
            if (side == null) {
                return refuse(404, "会话不存在");
            }
            side.unread = 0;
            return Reply.json(conversation(store, me, other, side));
        }));

        r.get("im/conversations/{user}/messages", auth(store, (req, me, other) -> {
            JsonArray list = new JsonArray();
            for (Chats.Chat c : chats.between(me.id, other.id)) {
                list.add(message(me, c));
            }
            return Reply.json(list);
        }));
        r.post("im/conversations/{user}/messages", auth(store, (req, me, other) -> {
            String text = req.text("text");
            return text == null ? refuse(400, "消息不能为空") : Reply.json(message(me, chats.send(me.id, other.id, text)));
        }));
    }

    /** The app user of an IM user name, or null. */
    private static User user(Store store, String name) {
        for (User u : store.users()) {
            if (Chats.name(u.id).equals(name)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject conversation(Store store, User me, User other, Chats.Side side) {
        JsonObject o = new JsonObject();
        o.addProperty("username", Chats.name(other.id));
        o.addProperty("appkey", side.appKey);
        o.addProperty("nickname", other.nickname);
        o.addProperty("avatar", other.face.isEmpty() ? null : other.face.get(0));
        o.addProperty("unread", side.unread);
        List<Chats.Chat> all = store.chats.between(me.id, other.id);
        if (!all.isEmpty()) {
            o.add("latest", message(me, all.get(all.size() - 1)));
        }
        return o;
    }

    private static JsonObject message(User me, Chats.Chat c) {
        JsonObject o = new JsonObject();
        o.addProperty("direct", c.from == me.id ? "send" : "receive");
        o.addProperty("text", c.text);
        o.addProperty("time", c.time);
        return o;
    }

    private static Reply refuse(int status, String reason) {
        return Reply.text(status, "text/plain; charset=utf-8", reason);
    }
}
