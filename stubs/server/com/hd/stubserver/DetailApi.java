/*
 * Stand-in for the app's backend (stubs/server): a post's detail, its comments and reports.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * topic/view counts a view, topic/details answers a post (2001 when it is gone or hidden from the
 * viewer), topic/getCommentList pages its comments by floor, topic/comment adds a comment (a reply
 * when to_user_id names another user than the caller) with up to three uploaded pictures,
 * topic/commentpraise toggles my praise of a comment, topic/delComment deletes my own comment,
 * report records a report of a user with its reason. A comment tells the post's author, or the
 * user replied to, through the message panes.
 */
final class DetailApi {

    static final int COMMENTS_PER_PAGE = 15;
    private static final String GONE = "该动态已被删除";

    private final Store store;

    private DetailApi(Store store) {
        this.store = store;
    }

    static void install(Router r, Store store) {
        DetailApi a = new DetailApi(store);
        r.post("topic/view", req -> a.withPost(req, "topic_id", (me, p) -> {
            p.views++;
            return Reply.ok(null, "操作成功");
        }));
        r.get("topic/details", req -> a.withPost(req, "id", (me, p) -> {
            JsonObject o = Posts.toJson(p, store.user(p.userId), me, me.city,
                    me.lng == null ? 0 : me.lng, me.lat == null ? 0 : me.lat);
            if (!o.has("user")) {
                // An anonymous post's author stays hidden; the detail screen still needs a user.
                o.add("user", new JsonObject());
            }
            return Reply.ok(o, "获取成功");
        }));
        r.get("topic/getCommentList", req -> a.withPost(req, "topic_id", (me, p) -> a.comments(req, me, p)));
        r.post("topic/comment", req -> a.withPost(req, "topic_id", (me, p) -> a.comment(req, me, p)));
        r.post("topic/commentpraise", req -> a.withPost(req, "topic_id", (me, p) -> a.praise(req, me, p)));
        r.post("topic/delComment", req -> {
            User me = store.userByToken(req.token());
            if (me == null) {
                return Reply.tokenInvalid();
            }
            Posts.Comment c = store.posts.comment(number(req.text("id")));
            if (c == null) {
                return Reply.fail(Reply.NOT_FOUND, "评论不存在");
            }
            if (c.userId != me.id) {
                return Reply.fail(Reply.DENIED, "只能删除自己的评论");
            }
            store.posts.removeComment(c);
            return Reply.ok(null, "删除成功");
        });
        r.post("report", req -> {
            User me = store.userByToken(req.token());
            if (me == null) {
                return Reply.tokenInvalid();
            }
            User other = store.user(number(req.text("to_user_id")));
            if (other == null || other.id == me.id) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            if (req.text("reason") == null) {
                return Reply.fail(Reply.BAD_PARAM, "请选择一项原因");
            }
            store.posts.addReport(me, other.id, req.text("reason"));
            return Reply.ok(null, "举报成功");
        });
    }

    private interface PostAction {
        Reply run(User me, Posts.Post p) throws Exception;
    }

    /** Runs the action for the caller and the post named by the parameter; 2001 when it is gone. */
    private Reply withPost(Request req, String param, PostAction action) throws Exception {
        User me = store.userByToken(req.token());
        if (me == null) {
            return Reply.tokenInvalid();
        }
        Posts.Post p = store.posts.get(number(req.text(param)));
        if (p == null || !PostApi.visible(store, p, me)) {
            return Reply.fail(PostApi.POST_GONE, GONE);
        }
        return action.run(me, p);
    }

    private Reply comments(Request req, User me, Posts.Post p) {
        int page = req.text("page") == null ? 1 : number(req.text("page"));
        if (page < 1) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        List<Posts.Comment> all = store.posts.comments(p);
        boolean paged = !"false".equals(req.text("_paginate")) && !"0".equals(req.text("_paginate"));
        int from = paged ? Math.min(all.size(), (page - 1) * COMMENTS_PER_PAGE) : 0;
        int to = paged ? Math.min(all.size(), from + COMMENTS_PER_PAGE) : all.size();
        JsonArray data = new JsonArray();
        for (Posts.Comment c : all.subList(from, to)) {
            data.add(json(c, me));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("per_page", paged ? COMMENTS_PER_PAGE : all.size());
        o.addProperty("total", all.size());
        o.add("data", data);
        return Reply.ok(o, "获取成功");
    }

    private Reply comment(Request req, User me, Posts.Post p) {
        String content = req.text("content");
        if (content == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入评论内容");
        }
        Integer toUserId = null;
        if (req.text("to_user_id") != null && number(req.text("to_user_id")) != me.id) {
            User to = store.user(number(req.text("to_user_id")));
            if (to == null) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            toUserId = to.id;
        }
        List<String[]> images = new ArrayList<>();
        if (req.text("images") != null) {
            try {
                for (JsonElement e : new JsonParser().parse(req.text("images")).getAsJsonArray()) {
                    String image = AccountApi.pathOf(e.getAsJsonObject().get("image").getAsString());
                    String thumb = AccountApi.pathOf(e.getAsJsonObject().get("thumb").getAsString());
                    if (store.media(image) == null || store.media(thumb) == null) {
                        return Reply.fail(Reply.BAD_PARAM, "图片不存在: " + image);
                    }
                    images.add(new String[]{image, thumb});
                }
            } catch (RuntimeException e) {
                return Reply.fail(Reply.BAD_PARAM, "参数错误");
            }
            if (images.size() > 3) {
                return Reply.fail(Reply.BAD_PARAM, "最多只能上传3张照片");
            }
        }
        Posts.Comment c = store.posts.addComment(p, me.id, toUserId, content, images);
        int to = toUserId != null ? toUserId : p.userId;
        if (to != me.id) {
            store.inbox.recordComment(me.id, to, p.id, content, toUserId != null);
        }
        return Reply.ok(json(c, me), "评论成功");
    }

    private Reply praise(Request req, User me, Posts.Post p) {
        Posts.Comment c = store.posts.comment(number(req.text("comment_id")));
        if (c == null || c.postId != p.id) {
            return Reply.fail(Reply.NOT_FOUND, "评论不存在");
        }
        boolean now = c.praise.add(me.id) || !c.praise.remove(me.id);
        JsonObject o = new JsonObject();
        o.addProperty("type", now ? 1 : 0);
        o.addProperty("praise", c.praise.size());
        return Reply.ok(o, now ? "点赞成功" : "已取消点赞");
    }

    /** A DynamicCommentBean as the viewer sees it. */
    private JsonObject json(Posts.Comment c, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(c.id));
        o.addProperty("topic_id", String.valueOf(c.postId));
        o.addProperty("to_id", String.valueOf(c.postId));
        o.addProperty("user_id", String.valueOf(c.userId));
        o.add("user", brief(store.user(c.userId)));
        if (c.toUserId != null) {
            o.add("to_user", brief(store.user(c.toUserId)));
        }
        o.addProperty("content", c.content);
        JsonArray images = new JsonArray();
        for (String[] image : c.images) {
            JsonObject i = new JsonObject();
            i.addProperty("image", image[0]);
            i.addProperty("thumb", image[1]);
            images.add(i);
        }
        o.add("images", images);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(c.created));
        o.addProperty("add_time", time);
        o.addProperty("update_time", time);
        o.addProperty("floor", c.floor);
        o.addProperty("praise", c.praise.size());
        o.addProperty("mypraise", c.praise.contains(me.id) ? 1 : 0);
        o.addProperty("is_me", c.userId == me.id ? 1 : 0);
        o.addProperty("is_reply", c.toUserId != null ? 1 : 0);
        return o;
    }

    private static JsonObject brief(User u) {
        JsonObject o = new JsonObject();
        if (u != null) {
            o.addProperty("id", String.valueOf(u.id));
            o.addProperty("nickname", u.nickname);
            o.add("face", u.shownFaces());
        }
        return o;
    }

    /** The number, or -1 when absent or malformed. */
    private static int number(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
