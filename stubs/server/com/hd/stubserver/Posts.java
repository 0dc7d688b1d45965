/*
 * Stand-in for the app's backend (stubs/server): the posts ("topics" in the API), their categories
 * and topic tags, likes, shares and views.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Posts, held in the Store (its lock guards them). A post has text, pictures or a video, a
 * category, topic tags, a place, a city and position, a visibility (everyone, or only the author's
 * followers) and may be anonymous. Lists are paged by {@link #PER_PAGE}.
 */
public class Posts {

    public static final int PER_PAGE = 10;
    /** A post within this distance of the viewer counts as near (list type 3). */
    public static final double NEAR_KM = 50;

    /** A post category ("topic/cate"). */
    public static class Category {
        public final int id;
        public final String name;
        public final String icon;

        Category(int id, String name, String icon) {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }

    /** A topic tag a post can carry ("#name#" in the app). */
    public static class Topic {
        public final int id;
        public final String name;

        Topic(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Post {
        public final int id;
        public final int userId;
        public String content = "";
        /** Picture media paths; the thumbnail of each is the same path. */
        public final List<String> images = new ArrayList<>();
        /** Video media path and its cover, or null. */
        public String video;
        public String videoThumb;
        /** As the app sends it: 1 text or pictures, 2 a video. */
        public int mediaType = 1;
        public Integer cateId;
        public final List<Topic> topics = new ArrayList<>();
        /** The place as the app sends it ("lng,lat") and its name; null for none. */
        public String location;
        public String locationName;
        public String city;
        /** Position of the post; 0,0 for unknown. */
        public double lng;
        public double lat;
        /** Only the author's followers (and the author) see it. */
        public boolean fansOnly;
        /** Shown to its author alone (visible 3). */
        public boolean selfOnly;
        public boolean anonymous;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public int shares;
        public int views;
        public int comments;
        public long created = System.currentTimeMillis();

        Post(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private final List<Category> categories = new ArrayList<>();
    private final List<Topic> topics = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private int nextCategoryId = 1;
    private int nextTopicId = 1;
    private int nextPostId = 1;

    public Category addCategory(String name, String icon) {
        Category c = new Category(nextCategoryId++, name, icon);
        categories.add(c);
        return c;
    }

    public List<Category> categories() {
        return new ArrayList<>(categories);
    }

    public Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The topic of this name, made when there is none yet. */
    public Topic topic(String name) {
        for (Topic t : topics) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        Topic t = new Topic(nextTopicId++, name);
        topics.add(t);
        return t;
    }

    /** A new post by the user, newest of all; fill in its fields. */
    public Post add(int userId, String content) {
        Post p = new Post(nextPostId++, userId);
        p.content = content == null ? "" : content;
        posts.add(p);
        return p;
    }

    public Post get(int id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public boolean remove(int id) {
        return posts.removeIf(p -> p.id == id);
    }

    /** All posts, newest first (by time, then by id). */
    public List<Post> all() {
        List<Post> list = new ArrayList<>(posts);
        list.sort(Comparator.comparingLong((Post p) -> p.created).thenComparingInt(p -> p.id).reversed());
        return list;
    }

    /** Likes, shares and views weigh into the recommended order. */
    static int score(Post p) {
        return p.likes.size() * 3 + p.shares * 5 + p.comments * 2 + p.views;
    }

    /** Great-circle distance in km, or -1 when either position is unknown. */
    static double distanceKm(double lng1, double lat1, double lng2, double lat2) {
        if ((lng1 == 0 && lat1 == 0) || (lng2 == 0 && lat2 == 0)) {
            return -1;
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The DynamicBean of a post as the viewer sees it; city, lng and lat are the viewer's (null
     * city and 0,0 for unknown). An anonymous post shows neither author nor author id to others.
     */
    public static JsonObject toJson(Post p, User author, User viewer, String city, double lng, double lat) {
        boolean hidden = p.anonymous && (viewer == null || viewer.id != p.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(p.id));
        o.addProperty("user_id", hidden ? "0" : String.valueOf(p.userId));
        if (!hidden && author != null) {
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(author.id));
            u.addProperty("nickname", author.nickname);
            u.add("face", author.shownFaces());
            o.add("user", u);
        }
        o.addProperty("content", p.content);
        o.addProperty("topic_cate_id", p.cateId);
        JsonArray tags = new JsonArray();
        for (Topic t : p.topics) {
            JsonObject tag = new JsonObject();
            tag.addProperty("topic_tag_id", String.valueOf(t.id));
            tag.addProperty("topic_tag_name", t.name);
            tags.add(tag);
        }
        o.add("topic_tag", tags);
        o.addProperty("media_type", p.mediaType);
        JsonArray images = new JsonArray();
        for (String path : p.images) {
            JsonObject image = new JsonObject();
            image.addProperty("image", path);
            image.addProperty("thumb", path);
            images.add(image);
        }
        o.add("images", images);
        if (p.video != null) {
            JsonObject video = new JsonObject();
            video.addProperty("url", p.video);
            video.addProperty("thumb", p.videoThumb);
            o.addProperty("video", video.toString());
        }
        o.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(p.created)));
        o.addProperty("like_count", p.likes.size());
        o.addProperty("comment_count", p.comments);
        o.addProperty("share_count", p.shares);
        o.addProperty("view_count", p.views);
        o.addProperty("praise", viewer != null && p.likes.contains(viewer.id) ? 1 : 0);
        o.addProperty("unnamed", p.anonymous ? 2 : 1);
        o.addProperty("city", city != null && city.equals(p.city));
        double km = distanceKm(lng, lat, p.lng, p.lat);
        if (km >= 0 && !hidden) {
            o.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
        }
        o.addProperty("location", p.location);
        o.addProperty("location_name", p.locationName);
        return o;
    }

    void clear() {
        categories.clear();
        topics.clear();
        posts.clear();
        nextCategoryId = 1;
        nextTopicId = 1;
        nextPostId = 1;
    }

    // comments
    /**
     * A comment on a post: a floor of its own, or a reply to a user (toUserId), with up to three
     * pictures (image and thumb paths) and the ids of the users who praised it.
     */
    public static class Comment {
        public final int id;
        public final int postId;
        public final int userId;
        /** The user replied to, or null for a plain comment. */
        public final Integer toUserId;
        public final String content;
        public final List<String[]> images;
        public final int floor;
        public final Set<Integer> praise = new LinkedHashSet<>();
        public final long created = System.currentTimeMillis();

        Comment(int id, int postId, int userId, Integer toUserId, String content, List<String[]> images, int floor) {
            this.id = id;
            this.postId = postId;
            this.userId = userId;
            this.toUserId = toUserId;
            this.content = content;
            this.images = images;
            this.floor = floor;
        }
    }

    /** Each post's comments, oldest first; kept by the post's record, so removing or clearing posts drops them. */
    private final java.util.Map<Post, List<Comment>> commentsOf = new java.util.WeakHashMap<>();
    /** Reports by reporter's record, so a Store reset forgets them with the users: {reported id, reason}. */
    private final java.util.Map<User, List<String[]>> reportsBy = new java.util.WeakHashMap<>();
    private int nextCommentId = 1;

    /** A new comment on p, on the floor after the highest one so far; counts it on the post. */
    public Comment addComment(Post p, int userId, Integer toUserId, String content, List<String[]> images) {
        List<Comment> list = commentsOf.computeIfAbsent(p, k -> new ArrayList<>());
        int floor = list.isEmpty() ? 1 : list.get(list.size() - 1).floor + 1;
        Comment c = new Comment(nextCommentId++, p.id, userId, toUserId, content, images, floor);
        list.add(c);
        p.comments++;
        return c;
    }

    /** The post's comments, oldest first. */
    public List<Comment> comments(Post p) {
        return new ArrayList<>(commentsOf.getOrDefault(p, new ArrayList<>()));
    }

    /** The comment of this id on a present post, or null. */
    public Comment comment(int id) {
        for (Post p : posts) {
            for (Comment c : commentsOf.getOrDefault(p, new ArrayList<>())) {
                if (c.id == id) {
                    return c;
                }
            }
        }
        return null;
    }

    public void removeComment(Comment c) {
        Post p = get(c.postId);
        if (p != null && commentsOf.getOrDefault(p, new ArrayList<>()).remove(c)) {
            p.comments--;
        }
    }

    public void addReport(User reporter, int reportedId, String reason) {
        reportsBy.computeIfAbsent(reporter, k -> new ArrayList<>()).add(new String[]{String.valueOf(reportedId), reason});
    }

    /** The reporter's reports, each {reported user id, reason}. */
    public List<String[]> reportsBy(User reporter) {
        return new ArrayList<>(reportsBy.getOrDefault(reporter, new ArrayList<>()));
    }

    // ---------------------------------------------------------------- publishing (PublishApi)

    /** All topic tags, oldest first. */
    public List<Topic> topics() {
        return new ArrayList<>(topics);
    }

    /** The topic tag of this id, or null. */
    public Topic topicById(int id) {
        for (Topic t : topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** How many posts carry the topic tag. */
    public int postCount(Topic t) {
        int n = 0;
        for (Post p : posts) {
            if (p.topics.contains(t)) {
                n++;
            }
        }
        return n;
    }
}
