/*
 * Stand-in for the app's backend (stubs/server): the Me tab, profile visits, verification,
 * feedback and the settings screens.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GET user answers the own profile with its follow counts; GET user/{id} answers another's
 * profile and records the visit that seen/me lists. Verification submissions (checkIdcard,
 * checkUserPosition, uservideo/create) stay under review until a reviewer decides them
 * (Store.decideReview).
 */
final class MeApi {

    static final int PER_PAGE = 10;
    private static final String[][] HOBBIES = {
            {"运动", "跑步", "游泳", "篮球", "健身"},
            {"音乐", "流行", "摇滚", "古典"},
            {"生活", "美食", "旅行", "摄影", "电影"},
    };
    private final Store store;

    private MeApi(Store store) {
        this.store = store;
    }

    static void install(Router r, Store store) {
        MeApi m = new MeApi(store);
        r.get("user/{key}", m::otherUser);
        r.get("seen/me", req -> m.withUser(req, u -> m.visitors(req, u)));
        r.get("system/getData/{id}", m::systemData);
        r.post("editEmail", req -> m.withUser(req, u -> m.editEmail(req, u)));
        r.post("get_sms_code/changephone", req -> m.withUser(req, u -> m.changePhoneCode(req, u)));
        r.post("editPhone", req -> m.withUser(req, u -> m.editPhone(req, u)));
        r.post("checkIdcard", req -> m.withUser(req, u -> m.submitCards(req, u, "idcard")));
        r.post("checkUserPosition", req -> m.withUser(req, u -> m.submitCards(req, u, "position")));
        r.get("getCheck/idcard", req -> m.withUser(req, u -> m.cardStatus(u, "idcard")));
        r.get("getCheck/position", req -> m.withUser(req, u -> m.cardStatus(u, "position")));
        r.post("uservideo/create", req -> m.withUser(req, u -> m.submitVideo(req, u)));
        r.get("uservideo/myvideo", req -> m.withUser(req, u -> m.videoStatus(u)));
        r.post("wx/binding", req -> m.withUser(req, u -> m.bindWx(req, u)));
        r.post("feedback", req -> m.withUser(req, u -> m.feedback(req, u)));
        r.get("privacy", req -> m.withUser(req, m::privacy));
        r.post("topicPurview", req -> m.withUser(req, u -> m.purview(req, u, true)));
        r.post("searchPurview", req -> m.withUser(req, u -> m.purview(req, u, false)));
        r.get("blacklist/lists", req -> m.withUser(req, u -> m.blacklist(req, u)));
        r.post("online/offline", m::offline);
        r.get("getHobby", req -> Reply.ok(table(HOBBIES, "title"), "获取成功"));
    }

    private interface Action {
        Reply run(User u) throws Exception;
    }

    private Reply withUser(Request req, Action action) throws Exception {
        User u = store.userByToken(req.token());
        return u == null ? Reply.tokenInvalid() : action.run(u);
    }

    // ---------------------------------------------------------------- profiles and visits

    /** My profile for GET user, with the counts of the Me tab: whom I follow, my fans, mutual follows. */
    static JsonObject ownJson(Store store, User u) {
        int following = 0;
        int fans = 0;
        int friends = 0;
        for (User o : store.users()) {
            boolean mine = store.social.follows(u.id, o.id);
            boolean theirs = store.social.follows(o.id, u.id);
            following += mine ? 1 : 0;
            fans += theirs ? 1 : 0;
            friends += mine && theirs ? 1 : 0;
        }
        JsonObject o = u.toJson();
        o.addProperty("concern_me_count", following);
        o.addProperty("fan_me_count", fans);
        o.addProperty("friend_count", friends);
        return o;
    }

    /** Another user's profile, without the account's private fields; the visit is recorded. */
    private Reply otherUser(Request req) {
        User me = store.userByToken(req.token());
        if (me == null) {
            return Reply.tokenInvalid();
        }
        User other;
        try {
            other = store.user(Integer.parseInt(req.pathParam("key")));
        } catch (NumberFormatException e) {
            other = null;
        }
        if (other == null) {
            return Reply.fail(Reply.NOT_FOUND, "用户不存在");
        }
        if (other.id != me.id) {
            store.recordVisit(me.id, other.id);
        }
        JsonObject o = ownJson(store, other);
        o.remove("phone");
        o.remove("email");
        o.remove("open_id");
        o.remove("face_code");
        if (other.id != me.id) {
            o.add("face", other.shownFaces());
        }
        // The profile's like (online/praise) and the distance from my position (lat, lng).
        o.addProperty("praise", other.likedBy.size());
        o.addProperty("is_praise", other.likedBy.contains(me.id) ? 1 : 0);
        try {
            if (other.lat != null && other.lng != null) {
                o.addProperty("distance", String.format(Locale.ROOT, "%.2f", OnlineApi.distanceKm(
                        Double.parseDouble(req.text("lat")), Double.parseDouble(req.text("lng")), other.lat, other.lng)));
            }
        } catch (NumberFormatException | NullPointerException e) {
            // my position unknown: no distance
        }
        return Reply.ok(o, "获取成功");
    }

    /** The short user form of the lists (FansListBean.FansBean.UserBean). */
    static JsonObject brief(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("nickname", u.nickname);
        o.add("face", u.shownFaces());
        o.addProperty("gender", u.gender);
        o.addProperty("birthday", u.birthday);
        o.addProperty("city", u.city);
        return o;
    }

    /**
     * seen/me: my visitors, one row each, latest visit first; today_count counts today's visitors,
     * new_count those who came since I last opened the first page, total_count all of them.
     */
    private Reply visitors(Request req, User me) {
        Map<Integer, Long> latest = new LinkedHashMap<>();
        List<Store.Visit> visits = store.visitsTo(me.id);
        for (int i = visits.size() - 1; i >= 0; i--) {
            latest.putIfAbsent(visits.get(i).viewer, visits.get(i).time);
        }
        int page = page(req);
        long now = System.currentTimeMillis();
        long checked = page == 1 ? store.visitorsChecked(me.id, now) : 0;
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int todayCount = 0;
        int newCount = 0;
        JsonArray rows = new JsonArray();
        int index = 0;
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        for (Map.Entry<Integer, Long> e : latest.entrySet()) {
            todayCount += e.getValue() >= today ? 1 : 0;
            newCount += e.getValue() > checked ? 1 : 0;
            User v = store.user(e.getKey());
            if (index++ / PER_PAGE != page - 1 || v == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", v.id);
            row.addProperty("concern_status", store.social.status(me.id, v.id));
            row.addProperty("update_time", time.format(new Date(e.getValue())));
            row.add("seen_user", brief(v));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("today_count", todayCount);
        data.addProperty("new_count", page == 1 ? newCount : 0);
        data.addProperty("total_count", latest.size());
        data.addProperty("per_page", PER_PAGE);
        data.add("data", rows);
        return Reply.ok(data, "获取成功");
    }

    private static int page(Request req) {
        try {
            return Math.max(1, Integer.parseInt(req.text("page")));
        } catch (NumberFormatException | NullPointerException e) {
            return 1;
        }
    }

    private Reply systemData(Request req) {
        String value;
        try {
            value = store.systemData(Integer.parseInt(req.pathParam("id")));
        } catch (NumberFormatException e) {
            value = null;
        }
        if (value == null) {
            return Reply.fail(Reply.NOT_FOUND, "配置不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        return Reply.ok(o, "获取成功");
    }

    // ---------------------------------------------------------------- e-mail and phone

    private Reply editEmail(Request req, User u) {
        String email = AccountApi.email(req.text("email"));
        if (email == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入正确的邮箱");
        }
        User owner = store.userByAccount(email);
        if (owner != null && owner.id != u.id) {
            return Reply.fail(Reply.ACCOUNT, "该邮箱已被其他账号绑定");
        }
        u.email = email;
        return Reply.ok(null, "邮箱绑定成功");
    }

    private Reply changePhoneCode(Request req, User u) {
        String phone = AccountApi.phone(req.text("phone"));
        if (phone == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入正确的手机号");
        }
        User owner = store.userByAccount(phone);
        if (owner != null) {
            return Reply.fail(Reply.ACCOUNT, owner.id == u.id ? "该手机号已是您的绑定手机号" : "该手机号已被其他账号绑定");
        }
        store.sendSmsCode("changephone", AccountApi.area(req.text("area_number")), phone);
        return Reply.ok(null, "验证码已发送");
    }

    /** editPhone: the app sends the code as a number, so leading zeros are put back. */
    private Reply editPhone(Request req, User u) {
        String phone = AccountApi.phone(req.text("phone"));
        Integer code = AccountApi.coded(req.text("code"), 0, 999_999);
        if (phone == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入正确的手机号");
        }
        if (code == null || !store.useCode("changephone", phone, String.format(Locale.ROOT, "%06d", code))) {
            return Reply.fail(Reply.BAD_CODE, "验证码错误或已过期");
        }
        User owner = store.userByAccount(phone);
        if (owner != null && owner.id != u.id) {
            return Reply.fail(Reply.ACCOUNT, "该手机号已被其他账号绑定");
        }
        u.phone = phone;
        return Reply.ok(null, "手机号绑定成功");
    }

    // ---------------------------------------------------------------- verification

    private Reply submitCards(Request req, User u, String kind) {
        String first = media(req.text("card_1"));
        String second = media(req.text("card_2"));
        if (first == null || second == null) {
            return Reply.fail(Reply.BAD_PARAM, "请上传两张证件照片");
        }
        Store.Review r = store.review(u.id, kind);
        if (r != null && r.status != 2) {
            return Reply.fail(Reply.DENIED, r.status == 0 ? "资料审核中,请耐心等待" : "已认证");
        }
        store.submitReview(u.id, kind, first, second);
        return Reply.ok(null, "提交成功,请等待审核");
    }

    private Reply cardStatus(User u, String kind) {
        Store.Review r = store.review(u.id, kind);
        JsonObject o = new JsonObject();
        o.addProperty("status", r == null ? -1 : r.status);
        if (r != null) {
            o.addProperty("card_1", r.first);
            o.addProperty("card_2", r.second);
        }
        return Reply.ok(o, "获取成功");
    }

    private Reply submitVideo(Request req, User u) {
        String video = media(req.text("video"));
        String thumb = media(req.text("thumb"));
        if (video == null || thumb == null) {
            return Reply.fail(Reply.BAD_PARAM, "请上传认证视频");
        }
        Store.Review r = store.review(u.id, "video");
        if (r != null && r.status != 2) {
            return Reply.fail(Reply.DENIED, r.status == 0 ? "视频认证审核中,请耐心等待" : "视频认证已通过");
        }
        store.submitReview(u.id, "video", video, thumb);
        return Reply.ok(null, "提交成功,请等待审核");
    }

    /** uservideo/myvideo: MyVideoStatusBean's codes, -1 for a refused video. */
    private Reply videoStatus(User u) {
        Store.Review r = store.review(u.id, "video");
        if (r == null) {
            return Reply.fail(Reply.NOT_FOUND, "尚未提交视频认证");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", r.status == 2 ? -1 : r.status);
        o.addProperty("msg", r.msg);
        return Reply.ok(o, "获取成功");
    }

    /** The uploaded file's path for a path or URL this server serves, else null. */
    private String media(String value) {
        if (value == null) {
            return null;
        }
        String path = AccountApi.pathOf(value);
        return store.media(path) == null ? null : path;
    }

    /** wx/binding: the authorisation code WeChat gave (Store.wxAuthorize) binds its open id, once. */
    private Reply bindWx(Request req, User u) {
        String openId = store.useWxCode(req.text("code"));
        if (openId == null) {
            return Reply.fail(Reply.BAD_CODE, "微信授权已失效，请重新授权");
        }
        for (User o : store.users()) {
            if (openId.equals(o.openId) && o.id != u.id) {
                return Reply.fail(Reply.ACCOUNT, "该微信已绑定其他账号");
            }
        }
        u.openId = openId;
        return Reply.ok(null, "微信绑定成功");
    }

    // ---------------------------------------------------------------- feedback, settings

    private Reply feedback(Request req, User u) {
        String content = req.text("content");
        String contact = req.text("phone");
        if (content == null) {
            return Reply.fail(Reply.BAD_PARAM, "请填写您的问题与反馈");
        }
        if (contact == null) {
            return Reply.fail(Reply.BAD_PARAM, "请填写您的联系方式");
        }
        List<String> images = new ArrayList<>();
        if (req.text("image") != null) {
            List<String> paths = AccountApi.mediaPaths(req.text("image"));
            if (paths == null || paths.size() > 3) {
                return Reply.fail(Reply.BAD_PARAM, "最多只能上传3张照片");
            }
            for (String p : paths) {
                if (store.media(p) == null) {
                    return Reply.fail(Reply.BAD_PARAM, "图片不存在: " + p);
                }
            }
            images.addAll(paths);
        }
        store.addFeedback(new Store.Feedback(u.id, contact, content, images));
        return Reply.ok(null, "提交成功,感谢您的反馈");
    }

    private Reply privacy(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("topic_purview", u.topicPurview);
        o.addProperty("search_purview", u.searchPurview);
        return Reply.ok(o, "获取成功");
    }

    private Reply purview(Request req, User u, boolean topic) {
        Integer value = AccountApi.coded(req.text("purview"), 0, 1);
        if (value == null) {
            return Reply.fail(Reply.BAD_PARAM, "参数错误");
        }
        if (topic) {
            u.topicPurview = value;
        } else {
            u.searchPurview = value;
        }
        return Reply.ok(null, "设置成功");
    }

    /** Whether viewer may see owner's posts: their own, or topic_purview 1 limits them to friends (mutual follows). */
    static boolean postsVisible(Social social, User owner, User viewer) {
        return owner.topicPurview == 0 || (viewer != null && (viewer.id == owner.id
                || social.follows(owner.id, viewer.id) && social.follows(viewer.id, owner.id)));
    }

    /** Whether u is listed in others' nearby search (search_purview 1 hides u). */
    static boolean shownInSearch(User u) {
        return u.searchPurview == 0;
    }

    private Reply blacklist(Request req, User me) {
        int page = page(req);
        JsonArray rows = new JsonArray();
        int index = 0;
        for (User o : store.users()) {
            if (store.social.blocks(me.id, o.id) && index++ / PER_PAGE == page - 1) {
                JsonObject row = new JsonObject();
                row.addProperty("to_user_id", o.id);
                row.add("to_user", brief(o));
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("per_page", PER_PAGE);
        data.add("data", rows);
        return Reply.ok(data, "获取成功");
    }

    /** online/offline: the user's token comes as user_token; the user is offline until the next login. */
    private Reply offline(Request req) {
        User u = store.userByToken(req.text("user_token"));
        if (u == null) {
            u = store.userByToken(req.token());
        }
        if (u == null) {
            return Reply.tokenInvalid();
        }
        u.online = false;
        return Reply.ok(null, "已下线");
    }

    private static JsonArray table(String[][] rows, String key) {
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject group = new JsonObject();
            group.addProperty(key, row[0]);
            JsonArray child = new JsonArray();
            for (int i = 1; i < row.length; i++) {
                JsonObject c = new JsonObject();
                c.addProperty(key, row[i]);
                child.add(c);
            }
            group.add("child", child);
            list.add(group);
        }
        return list;
    }
}
