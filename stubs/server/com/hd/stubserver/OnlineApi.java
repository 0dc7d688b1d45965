/*
 * Stand-in for the app's backend (stubs/server): the online tab (who is online near me, likes),
 * the profession table and the reverse-geocode proxy.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * online/list: the online users, filtered, nearest first, a page at a time. It leaves out the
 * caller, users the caller follows and users the caller blocks or who block the caller; a page
 * holds up to PAGE_SIZE users not in notids, from the page's offset on (the app moves on a page
 * when its deck is empty; users in notids count toward the offset, followed ones too); the
 * caller's position (lng, lat) is kept, with the city and country of the nearest place of the
 * geocode table, and marks the caller online. Filters: city, country, gender,
 * emotion, sexual (orientation), age "min-max" (a max of 999 has no upper bound), height (bands of
 * the profile, comma-separated), position (professions, comma-separated), video_diplay=1 (only
 * users with a video). online/praise toggles the caller's like of a user. getProfession: the
 * profession table. getgeocode: the names of the nearest place of a small table to "lat,lng", in
 * the shape of Google's reverse geocode results, with the queried point as the geometry (an empty
 * list when none lies within 100 km).
 */
final class OnlineApi {

    static final int PAGE_SIZE = 10;
    static final double GEOCODE_RADIUS_KM = 100;

    /** {city, country, street, lat, lng} */
    private static final String[][] PLACES = {
            {"北京", "中国", "东长安街", "39.9087", "116.3975"},
            {"上海", "中国", "南京东路", "31.2352", "121.4846"},
            {"广州", "中国", "天河路", "23.1376", "113.3240"},
            {"深圳", "中国", "深南大道", "22.5431", "114.0579"},
            {"成都", "中国", "春熙路", "30.6570", "104.0807"},
            {"香港", "中国香港", "皇后大道中", "22.2819", "114.1582"},
            {"东京", "日本", "银座", "35.6717", "139.7650"},
            {"新加坡", "新加坡", "乌节路", "1.3048", "103.8318"},
            {"伦敦", "英国", "牛津街", "51.5154", "-0.1410"},
            {"纽约", "美国", "百老汇大道", "40.7580", "-73.9855"},
            {"悉尼", "澳大利亚", "乔治街", "-33.8688", "151.2093"},
    };

    /** {category, professions...} */
    private static final String[][] PROFESSIONS = {
            {"信息技术", "程序员", "产品经理", "设计师", "测试工程师"},
            {"金融", "银行职员", "会计", "投资顾问"},
            {"教育", "教师", "留学顾问", "学生"},
            {"医疗", "医生", "护士", "药剂师"},
            {"服务业", "厨师", "导游", "销售"},
    };

    private OnlineApi() {
    }

    static void install(Router r, Store store) {
        r.get("online/list", req -> {
            User me = store.userByToken(req.token());
            if (me == null) {
                return Reply.tokenInvalid();
            }
            try {
                return list(store, me, req);
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.BAD_PARAM, "参数错误");
            }
        });
        r.post("online/praise", req -> {
            User me = store.userByToken(req.token());
            if (me == null) {
                return Reply.tokenInvalid();
            }
            User other = null;
            try {
                other = store.user(Integer.parseInt(req.text("to_user_id")));
            } catch (NumberFormatException | NullPointerException e) {
                // no such user
            }
            if (other == null || other.id == me.id) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            if (other.likedBy.remove(me.id)) {
                return Reply.ok(null, "已取消点赞");
            }
            other.likedBy.add(me.id);
            return Reply.ok(null, "点赞成功");
        });
        r.get("getProfession", req -> {
            JsonArray list = new JsonArray();
            for (String[] row : PROFESSIONS) {
                JsonObject type = new JsonObject();
                type.addProperty("name", row[0]);
                JsonArray child = new JsonArray();
                for (int i = 1; i < row.length; i++) {
                    JsonObject c = new JsonObject();
                    c.addProperty("name", row[i]);
                    child.add(c);
                }
                type.add("child", child);
                list.add(type);
            }
            return Reply.ok(list, "获取成功");
        });
        r.get("getgeocode", req -> {
            double[] point = latLng(req.text("latlng"));
            if (point == null) {
                return Reply.fail(Reply.BAD_PARAM, "参数错误");
            }
            JsonArray results = new JsonArray();
            String[] place = nearestPlace(point[0], point[1]);
            if (place != null) {
                results.add(geocodeResult(place, point));
            }
            return Reply.ok(results, "获取成功");
        });
    }

    private static Reply list(Store store, User me, Request req) {
        Double lat = number(req.text("lat"));
        Double lng = number(req.text("lng"));
        if (lat != null && lng != null) {
            me.lat = lat;
            me.lng = lng;
            String[] place = nearestPlace(lat, lng);
            me.city = place == null ? null : place[0];
            me.country = place == null ? null : place[1];
        }
        me.online = true;
        int page = req.text("page") == null ? 1 : Integer.parseInt(req.text("page"));
        if (page < 1) {
            throw new NumberFormatException("page");
        }
        Set<Integer> notIds = new HashSet<>();
        for (String id : items(req.text("notids"))) {
            notIds.add(Integer.parseInt(id));
        }
        String city = req.text("city");
        String country = req.text("country");
        Integer gender = integer(req.text("gender"));
        Integer emotion = integer(req.text("emotion"));
        Integer sexual = integer(req.text("sexual"));
        int[] age = ageRange(req.text("age"));
        List<String> heights = items(req.text("height"));
        heights.remove("不限");
        List<String> positions = items(req.text("position"));
        boolean video = "1".equals(req.text("video_diplay"));

        List<User> found = new ArrayList<>();
        for (User u : store.users()) {
            if (u.id == me.id || !u.online || !MeApi.shownInSearch(u) || (store.social.follows(me.id, u.id) && !notIds.contains(u.id))
                    || store.social.blocks(me.id, u.id) || store.social.blocks(u.id, me.id)
                    || (video && u.videoSrc == null)
                    || (city != null && !city.equals(u.city))
                    || (country != null && !country.equals(u.country))
                    || (gender != null && !gender.equals(u.gender))
                    || (emotion != null && !emotion.equals(u.emotion))
                    || (sexual != null && !sexual.equals(u.sexual))
                    || (age != null && (u.age() < age[0] || u.age() > age[1]))
                    || (!heights.isEmpty() && !heights.contains(u.height))
                    || (!positions.isEmpty() && !positions.contains(u.position))) {
                continue;
            }
            found.add(u);
        }
        found.sort(Comparator.comparingDouble(u -> {
            Double d = distanceKm(me, u);
            return d == null ? Double.MAX_VALUE : d;
        }));

        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < found.size() && data.size() < PAGE_SIZE; i++) {
            if (!notIds.contains(found.get(i).id)) {
                data.add(card(me, found.get(i)));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("per_page", PAGE_SIZE);
        o.addProperty("total", found.size());
        o.addProperty("last_page", Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.add("data", data);
        return Reply.ok(o, "获取成功");
    }

    /** A user as another user's card shows it: no contact details. */
    private static JsonObject card(User me, User u) {
        JsonObject o = u.toJson();
        for (String hidden : new String[]{"phone", "email", "open_id", "face_code"}) {
            o.remove(hidden);
        }
        Double d = distanceKm(me, u);
        if (d != null) {
            o.addProperty("distance", String.format(Locale.ROOT, "%.2f", d));
        }
        o.add("face", u.shownFaces());
        o.addProperty("country", u.country);
        o.addProperty("video_src", u.videoSrc);
        o.addProperty("video_thumb", u.videoThumb);
        o.addProperty("praise", u.likedBy.size());
        o.addProperty("is_praise", u.likedBy.contains(me.id) ? 1 : 0);
        return o;
    }

    private static Double distanceKm(User a, User b) {
        if (a.lat == null || a.lng == null || b.lat == null || b.lng == null) {
            return null;
        }
        return distanceKm(a.lat, a.lng, b.lat, b.lng);
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String[] nearestPlace(double lat, double lng) {
        String[] best = null;
        double bestKm = GEOCODE_RADIUS_KM;
        for (String[] p : PLACES) {
            double km = distanceKm(lat, lng, Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            if (km <= bestKm) {
                best = p;
                bestKm = km;
            }
        }
        return best;
    }

    private static JsonObject geocodeResult(String[] place, double[] point) {
        JsonObject result = new JsonObject();
        JsonArray components = new JsonArray();
        components.add(component(place[2], "route"));
        components.add(component(place[0], "locality", "political"));
        components.add(component(place[1], "country", "political"));
        result.add("address_components", components);
        result.addProperty("formatted_address", place[1] + place[0] + place[2]);
        JsonObject location = new JsonObject();
        location.addProperty("lat", point[0]);
        location.addProperty("lng", point[1]);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        result.add("geometry", geometry);
        return result;
    }

    private static JsonObject component(String name, String... types) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", name);
        c.addProperty("short_name", name);
        JsonArray t = new JsonArray();
        for (String type : types) {
            t.add(type);
        }
        c.add("types", t);
        return c;
    }

    /** "lat,lng" within range, or null. */
    private static double[] latLng(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            if (parts.length == 2) {
                double lat = Double.parseDouble(parts[0].trim());
                double lng = Double.parseDouble(parts[1].trim());
                if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                    return new double[]{lat, lng};
                }
            }
        } catch (NumberFormatException e) {
            // malformed
        }
        return null;
    }

    /** "min-max" ages; malformed throws NumberFormatException. */
    private static int[] ageRange(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split("-");
        if (parts.length != 2) {
            throw new NumberFormatException(text);
        }
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    /** The trimmed, non-blank items of a comma-separated list. */
    private static List<String> items(String text) {
        List<String> list = new ArrayList<>();
        for (String s : text == null ? new String[0] : text.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    private static Integer integer(String text) {
        return text == null ? null : Integer.valueOf(text);
    }

    private static Double number(String text) {
        return text == null ? null : Double.valueOf(text);
    }
}
