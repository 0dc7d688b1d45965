/*
 * Stand-in for the app's backend (stubs/server): the post feed, categories, likes, shares and
 * deleting one's own posts.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * topic/cate lists the categories; topic/list the feed: type 1 newest, 2 recommended (by likes,
 * shares, comments and views), 3 in the viewer's city or within {@link Posts#NEAR_KM}, 4 by people
 * the viewer follows, narrowed by keyword, topic, topic_cate_id, topic_tag_id, user_id, start_at and
 * end_at; topic/otherlist a user's own posts; topic/me mine. Lists answer DynamicListBean
 * {per_page, data} for the page asked. A viewer never sees posts of users they block or who block
 * them, nor followers-only posts of users they don't follow; anonymous posts are left out where the
 * author would show (type 4, a user's list). topic/like toggles my like, putTopicShare counts a
 * share, topic/deleme deletes my own post; a missing post answers 2001.
 */
final class PostApi {

    /** The post was deleted (or never was). */
    static final int POST_GONE = 2001;

    private final Store store;

    private PostApi(Store store) {
        this.store = store;
    }

    static void install(Router r, Store store) {
        PostApi a = new PostApi(store);
        r.get("topic/cate", a::categories);
        r.get("topic/list", a::list);
        r.get("topic/otherlist", a::otherList);
        r.get("topic/me", a::myList);
        r.post("topic/like", a::like);
        r.post("putTopicShare", a::share);
        r.post("topic/deleme", a::delete);
    }

    private Reply categories(Request req) {
        if (store.userByToken(req.token()) == null) {
            return Reply.tokenInvalid();
        }
        JsonArray list = new JsonArray();
        for (Posts.Category c : store.posts.categories()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(c.id));
            o.addProperty("name", c.name);
            o.addProperty("icon", c.icon);
            list.add(o);
        }
        return Reply.ok(list, "获取成功");
    }

    private Reply list(Request req) {
        User me = store.userByToken(req.token());
        if (me == null) {
            return Reply.tokenInvalid();
        }
        String typeText = req.text("type");
        int type;
        Integer cate;
        Integer tag;
        Integer user;
        Long start;
        Long end;
        double[] pos = lngLat(req.text("lnglat"));
        try {
            type = typeText == null ? 1 : Integer.parseInt(typeText);
            cate = number(req.text("topic_cate_id"));
            tag = number(req.text("topic_tag_id"));
            user = number(req.text("user_id"));
            start = time(req.text("start_at"), false);
            end = time(req.text("end_at"), true);
        } catch (NumberFormatException | ParseException e) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        if (type < 1 || type > 4 || pos == null) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        String city = req.text("city");
        String keyword = req.text("keyword");
        String topic = req.text("topic");
        Predicate<Posts.Post> keep = p -> visible(store, p, me)
                && (cate == null || cate.equals(p.cateId))
                && (tag == null || p.topics.stream().anyMatch(t -> t.id == tag))
                && (topic == null || p.topics.stream().anyMatch(t -> t.name.equals(topic)))
                && (keyword == null || p.content.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))
                    || p.topics.stream().anyMatch(t -> t.name.contains(keyword)))
                && (user == null || (user == p.userId && (!p.anonymous || p.userId == me.id)))
                && (start == null || p.created >= start)
                && (end == null || p.created <= end);
        if (type == 3) {
            keep = keep.and(p -> (city != null && city.equals(p.city))
                    || Posts.distanceKm(pos[0], pos[1], p.lng, p.lat) >= 0
                    && Posts.distanceKm(pos[0], pos[1], p.lng, p.lat) <= Posts.NEAR_KM);
        } else if (type == 4) {
            keep = keep.and(p -> !p.anonymous && store.social.follows(me.id, p.userId));
        }
        List<Posts.Post> found = new ArrayList<>();
        for (Posts.Post p : store.posts.all()) {
            if (keep.test(p)) {
                found.add(p);
            }
        }
        if (type == 2) {
            found.sort(Comparator.comparingInt(Posts::score).reversed());
        }
        return page(req, found, me, city, pos);
    }

    private Reply otherList(Request req) {
        User me = store.userByToken(req.token());
        if (me == null) {
            return Reply.tokenInvalid();
        }
        Integer id;
        try {
            id = number(req.text("user_id"));
        } catch (NumberFormatException e) {
            id = null;
        }
        User other = id == null ? null : store.user(id);
        if (other == null) {
            return Reply.fail(Reply.NOT_FOUND, "用户不存在");
        }
        List<Posts.Post> found = new ArrayList<>();
        for (Posts.Post p : store.posts.all()) {
            if (p.userId == other.id && visible(store, p, me) && (!p.anonymous || p.userId == me.id)) {
                found.add(p);
            }
        }
        return page(req, found, me, null, new double[2]);
    }

    private Reply myList(Request req) {
        User me = store.userByToken(req.token());
        if (me == null) {
            return Reply.tokenInvalid();
        }
        List<Posts.Post> found = new ArrayList<>();
        for (Posts.Post p : store.posts.all()) {
            if (p.userId == me.id) {
                found.add(p);
            }
        }
        return page(req, found, me, null, new double[2]);
    }

    private Reply like(Request req) {
        User me = store.userByToken(req.token());
        if (me == null) {
            return Reply.tokenInvalid();
        }
        Posts.Post p = post(req.text("topic_id"));
        if (p == null || !visible(store, p, me)) {
            return Reply.fail(POST_GONE, "该动态已被删除");
        }
        if (p.likes.remove(me.id)) {
            return Reply.ok(null, "已取消点赞");
        }
        p.likes.add(me.id);
        store.inbox.recordPraise(me.id, p.userId, p.id, p.content);
        return Reply.ok(null, "点赞成功");
    }

    private Reply share(Request req) {
        User me = store.userByToken(req.token());
        if (me == null) {
            return Reply.tokenInvalid();
        }
        Posts.Post p = post(req.text("id"));
        if (p == null || !visible(store, p, me)) {
            return Reply.fail(POST_GONE, "该动态已被删除");
        }
        p.shares++;
        return Reply.ok(null, "分享成功");
    }

    private Reply delete(Request req) {
        User me = store.userByToken(req.token());
        if (me == null) {
            return Reply.tokenInvalid();
        }
        Posts.Post p = post(req.text("id"));
        if (p == null) {
            return Reply.fail(POST_GONE, "该动态已被删除");
        }
        if (p.userId != me.id) {
            return Reply.fail(Reply.DENIED, "只能删除自己的动态");
        }
        store.posts.remove(p.id);
        return Reply.ok(null, "删除成功");
    }

    /** Whether the viewer may see the post at all. */
    static boolean visible(Store store, Posts.Post p, User me) {
        if (p.userId == me.id) {
            return true;
        }
        if (store.social.blocks(me.id, p.userId) || store.social.blocks(p.userId, me.id)) {
            return false;
        }
        User owner = store.user(p.userId);
        if (owner != null && !MeApi.postsVisible(store.social, owner, me)) {
            return false;
        }
        return !p.selfOnly && (!p.fansOnly || store.social.follows(me.id, p.userId));
    }

    /** The page asked for (page, 1 by default) of PER_PAGE posts; all of them without _paginate. */
    private Reply page(Request req, List<Posts.Post> found, User me, String city, double[] pos) {
        int page;
        try {
            page = req.text("page") == null ? 1 : Integer.parseInt(req.text("page"));
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        if (page < 1) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        boolean paged = !"false".equals(req.text("_paginate")) && !"0".equals(req.text("_paginate"));
        int from = paged ? Math.min(found.size(), (page - 1) * Posts.PER_PAGE) : 0;
        int to = paged ? Math.min(found.size(), from + Posts.PER_PAGE) : found.size();
        JsonArray data = new JsonArray();
        for (Posts.Post p : found.subList(from, to)) {
            data.add(Posts.toJson(p, store.user(p.userId), me, city, pos[0], pos[1]));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("per_page", paged ? Posts.PER_PAGE : found.size());
        o.addProperty("total", found.size());
        o.add("data", data);
        return Reply.ok(o, "获取成功");
    }

    private Posts.Post post(String id) {
        try {
            return id == null ? null : store.posts.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer number(String s) {
        return s == null ? null : Integer.valueOf(s);
    }

    /** "yyyy-MM-dd" (to its end when dayEnd) or "yyyy-MM-dd HH:mm:ss" as epoch ms. */
    private static Long time(String s, boolean dayEnd) throws ParseException {
        if (s == null) {
            return null;
        }
        String pattern = s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setLenient(false);
        return f.parse(s).getTime() + (dayEnd && s.length() <= 10 ? 86_400_000L - 1 : 0);
    }

    /** "lng,lat" as {lng, lat}; {0, 0} when absent; null when malformed. */
    private static double[] lngLat(String s) {
        if (s == null) {
            return new double[2];
        }
        String[] parts = s.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
