/*
 * Stand-in for the app's backend (stubs/server): the ad endpoint.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * GET ad. Without cat_id it is the start-page ad (category 1, getAdInfo): the newest ad of that
 * category as an AdInfoBean, or code 404 when none is held, since StartAppActivity reads fields of
 * data on success. With cat_id it is a banner list (getBanner): BannerListBean {data: [AdInfoBean]},
 * empty when none is held (the dynamic page then hides its banner).
 */
final class AdApi {

    static final int START_PAGE = 1;

    private AdApi() {
    }

    static void install(Router r, Store store) {
        r.get("ad", req -> {
            String cat = req.text("cat_id");
            if (cat == null) {
                List<Store.Ad> ads = store.ads(START_PAGE);
                if (ads.isEmpty()) {
                    return Reply.fail(Reply.NOT_FOUND, "暂无广告");
                }
                return Reply.ok(json(ads.get(ads.size() - 1)), "获取成功");
            }
            int catId;
            try {
                catId = Integer.parseInt(cat);
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.BAD_PARAM, "广告分类错误");
            }
            JsonArray list = new JsonArray();
            for (Store.Ad ad : store.ads(catId)) {
                list.add(json(ad));
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return Reply.ok(data, "获取成功");
        });
    }

    private static JsonObject json(Store.Ad ad) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ad.id);
        o.addProperty("countdown", ad.countdown);
        o.addProperty("pic", ad.pic);
        o.addProperty("url", ad.url);
        return o;
    }
}
