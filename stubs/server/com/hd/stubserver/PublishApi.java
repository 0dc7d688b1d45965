/*
 * Stand-in for the app's backend (stubs/server): publishing a post, its topic tags and the nearby
 * places the publish screen offers.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * POST topic publishes a post from what PublishActivity sends: content, topic_cate_id (a category
 * of topic/cate), topic_tag_id (topic tag ids joined by ","), unnamed (1 open, 2 anonymous),
 * visible (1 everyone, 2 friends: the author's followers, 3 only me), media_type (1 pictures or text, 2 video),
 * image (the JSON array of the uploads, [{image, thumb}]), video (the JSON {thumb, url} of the
 * upload) and location ("lng,lat") with location_name. Uploads must be ones upload/img and
 * upload/video stored. topic/tag lists topic tags with their post counts (PublishTopicListBean),
 * most used first, narrowed by keyword and paged; topic/create makes a custom topic tag (or gives
 * the one of that name). nearbysearch stands in for the places proxy: the places of its table
 * within {@link #NEAR_KM} of location ("lat,lng"), nearest first, {@link #PLACES_PER_PAGE} a page,
 * the next page asked with the next_page_token of the one before (GoogleNearByBean).
 */
final class PublishApi {

    static final int MAX_PICTURES = 6;
    static final int MAX_TEXT = 1000;
    static final double NEAR_KM = 5;
    static final int PLACES_PER_PAGE = 5;

    /** {name, vicinity, lat, lng}. */
    private static final String[][] PLACES = {
            {"深圳市民中心", "福田区福中三路", "22.5431", "114.0579"},
            {"深圳图书馆", "福田区福中一路2001号", "22.5462", "114.0609"},
            {"深圳音乐厅", "福田区福中一路2016号", "22.5460", "114.0620"},
            {"莲花山公园", "福田区红荔路6030号", "22.5530", "114.0560"},
            {"购物公园", "福田区福华三路", "22.5351", "114.0557"},
            {"深圳会展中心", "福田区福华三路111号", "22.5319", "114.0593"},
            {"平安金融中心", "福田区益田路5033号", "22.5363", "114.0505"},
            {"华强北步行街", "福田区华强北路", "22.5446", "114.0846"},
            {"深圳湾公园", "南山区滨海大道", "22.5040", "113.9500"},
            {"天安门广场", "东城区长安街", "39.9055", "116.3976"},
            {"故宫博物院", "东城区景山前街4号", "39.9163", "116.3972"},
            {"王府井步行街", "东城区王府井大街", "39.9087", "116.4109"},
            {"外滩", "黄浦区中山东一路", "31.2400", "121.4900"},
            {"东方明珠", "浦东新区世纪大道1号", "31.2397", "121.4998"},
    };

    private final Store store;
    /** next_page_token → {lat, lng, offset of the page}. */
    private final Map<String, double[]> pageTokens = new HashMap<>();

    private PublishApi(Store store) {
        this.store = store;
    }

    static void install(Router r, Store store) {
        PublishApi a = new PublishApi(store);
        r.post("topic", a::publish);
        r.get("topic/tag", a::topics);
        r.post("topic/create", a::createTopic);
        r.get("nearbysearch", a::nearby);
    }

    private Reply publish(Request req) {
        User me = store.userByToken(req.token());
        if (me == null) {
            return Reply.tokenInvalid();
        }
        String content = req.text("content");
        if (content == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入要发布的内容");
        }
        if (content.length() > MAX_TEXT) {
            return Reply.fail(Reply.BAD_PARAM, "内容不能超过" + MAX_TEXT + "字");
        }
        Integer cate;
        List<Posts.Topic> topics = new ArrayList<>();
        int unnamed;
        int visible;
        int mediaType;
        try {
            cate = req.text("topic_cate_id") == null ? null : Integer.valueOf(req.text("topic_cate_id"));
            if (req.text("topic_tag_id") != null) {
                for (String id : req.text("topic_tag_id").split(",")) {
                    Posts.Topic t = store.posts.topicById(Integer.parseInt(id.trim()));
                    if (t == null) {
                        return Reply.fail(Reply.BAD_PARAM, "话题不存在");
                    }
                    if (!topics.contains(t)) {
                        topics.add(t);
                    }
                }
            }
            unnamed = req.text("unnamed") == null ? 1 : Integer.parseInt(req.text("unnamed"));
            visible = req.text("visible") == null ? 1 : Integer.parseInt(req.text("visible"));
            mediaType = req.text("media_type") == null ? 1 : Integer.parseInt(req.text("media_type"));
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        if (cate != null && store.posts.category(cate) == null) {
            return Reply.fail(Reply.BAD_PARAM, "分类不存在");
        }
        if (unnamed < 1 || unnamed > 2 || visible < 1 || visible > 3 || mediaType < 1 || mediaType > 2) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        List<String> images = new ArrayList<>();
        String video = null;
        String videoThumb = null;
        try {
            if (mediaType == 1 && req.text("image") != null) {
                for (JsonElement e : new JsonParser().parse(req.text("image")).getAsJsonArray()) {
                    String path = e.getAsJsonObject().get("image").getAsString();
                    if (!path.startsWith("/uploads/images/") || store.media(path) == null) {
                        return Reply.fail(Reply.BAD_PARAM, "图片不存在，请重新上传");
                    }
                    images.add(path);
                }
                if (images.size() > MAX_PICTURES) {
                    return Reply.fail(Reply.BAD_PARAM, "最多只能发布六张照片");
                }
            }
            if (mediaType == 2) {
                JsonObject v = req.text("video") == null ? null : new JsonParser().parse(req.text("video")).getAsJsonObject();
                video = v == null || !v.has("url") ? null : v.get("url").getAsString();
                if (video == null || !video.startsWith("/uploads/videos/") || store.media(video) == null) {
                    return Reply.fail(Reply.BAD_PARAM, "视频不存在，请重新上传");
                }
                videoThumb = v.has("thumb") && store.media(v.get("thumb").getAsString()) != null ? v.get("thumb").getAsString() : null;
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NullPointerException e) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        double[] place = null;
        if (req.text("location") != null) {
            place = pair(req.text("location"));
            if (place == null) {
                return Reply.fail(Reply.BAD_PARAM, "位置错误");
            }
        }
        Posts.Post p = store.posts.add(me.id, content);
        p.cateId = cate;
        p.topics.addAll(topics);
        p.images.addAll(images);
        p.video = video;
        p.videoThumb = videoThumb;
        p.mediaType = mediaType;
        if (place != null) {
            p.location = req.text("location");
            p.locationName = req.text("location_name");
            p.lng = place[0];
            p.lat = place[1];
        } else if (me.lng != null && me.lat != null) {
            p.lng = me.lng;
            p.lat = me.lat;
        }
        p.city = me.city;
        p.fansOnly = visible == 2;
        p.selfOnly = visible == 3;
        p.anonymous = unnamed == 2;
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(p.id));
        return Reply.ok(data, "发布成功");
    }

    private Reply topics(Request req) {
        if (store.userByToken(req.token()) == null) {
            return Reply.tokenInvalid();
        }
        int page;
        try {
            page = req.text("page") == null ? 1 : Integer.parseInt(req.text("page"));
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        if (page < 1) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        String keyword = req.text("keyword");
        List<Posts.Topic> found = new ArrayList<>();
        Map<Posts.Topic, Integer> counts = new HashMap<>();
        for (Posts.Topic t : store.posts.topics()) {
            if (keyword == null || t.name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                found.add(t);
                counts.put(t, store.posts.postCount(t));
            }
        }
        found.sort(Comparator.comparingInt((Posts.Topic t) -> -counts.get(t)).thenComparingInt(t -> t.id));
        boolean paged = !"false".equals(req.text("_paginate")) && !"0".equals(req.text("_paginate"));
        int from = paged ? Math.min(found.size(), (page - 1) * Posts.PER_PAGE) : 0;
        int to = paged ? Math.min(found.size(), from + Posts.PER_PAGE) : found.size();
        JsonArray data = new JsonArray();
        for (Posts.Topic t : found.subList(from, to)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(t.id));
            o.addProperty("name", t.name);
            o.addProperty("number", counts.get(t));
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("per_page", paged ? Posts.PER_PAGE : found.size());
        o.addProperty("total", found.size());
        o.add("data", data);
        return Reply.ok(o, "获取成功");
    }

    private Reply createTopic(Request req) {
        if (store.userByToken(req.token()) == null) {
            return Reply.tokenInvalid();
        }
        String name = req.text("name");
        if (name == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入话题名称");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(store.posts.topic(name).id));
        return Reply.ok(data, "创建成功");
    }

    private Reply nearby(Request req) {
        if (store.userByToken(req.token()) == null) {
            return Reply.tokenInvalid();
        }
        double[] at;
        String token = req.text("pagetoken");
        if (token != null) {
            at = pageTokens.remove(token);
            if (at == null) {
                return Reply.fail(Reply.BAD_PARAM, "next_page_token 无效");
            }
        } else {
            double[] latLng = pair(req.text("location"));
            if (latLng == null) {
                return Reply.fail(Reply.BAD_PARAM, "位置错误");
            }
            at = new double[]{latLng[0], latLng[1], 0};
        }
        List<String[]> near = new ArrayList<>();
        // The candidate places come only from the fixed PLACES table: a few spots in Shenzhen,
        // Beijing and Shanghai. A location away from all of them gets an empty results array and
        // no next_page_token. Google's Nearby Search, whose response shape this copies (results
        // with geometry.location, name and vicinity, plus next_page_token), searches live place
        // data instead.
        for (String[] place : PLACES) {
            double km = Posts.distanceKm(at[1], at[0], Double.parseDouble(place[3]), Double.parseDouble(place[2]));
            if (km >= 0 && km <= NEAR_KM) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> Posts.distanceKm(at[1], at[0],
                Double.parseDouble(place[3]), Double.parseDouble(place[2]))));
        int from = Math.min(near.size(), (int) at[2]);
        // Each page holds PLACES_PER_PAGE (5) results, whereas Google's Nearby Search returns up
        // to 20 a page. With the 5 km radius around Futian, the stub can spread one area's results
        // over two pages where Google would send one.
        int to = Math.min(near.size(), from + PLACES_PER_PAGE);
        JsonArray results = new JsonArray();
        for (String[] place : near.subList(from, to)) {
            JsonObject location = new JsonObject();
            location.addProperty("lat", Double.parseDouble(place[2]));
            location.addProperty("lng", Double.parseDouble(place[3]));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject o = new JsonObject();
            o.add("geometry", geometry);
            o.addProperty("name", place[0]);
            o.addProperty("vicinity", place[1]);
            results.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("results", results);
        if (to < near.size()) {
            String next = store.randomHex(16);
            pageTokens.put(next, new double[]{at[0], at[1], to});
            data.addProperty("next_page_token", next);
        }
        return Reply.ok(data, "获取成功");
    }

    /** "a,b" as {a, b}, or null when malformed. */
    private static double[] pair(String s) {
        String[] parts = s == null ? new String[0] : s.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
