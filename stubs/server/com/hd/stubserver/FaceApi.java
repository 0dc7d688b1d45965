/*
 * Stand-in for the outside face-recognition API the app calls through FaceHttpStore
 * (http://aip.example/): token, faceset/user/add and identify.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bare JSON answers (FaceResult), no envelope; an error carries error/error_description (token) or
 * error_code/error_msg (face calls), which FaceCallBack sends to fail. Faces are kept per group
 * and uid; identify compares the given picture with every face of the groups (see
 * {@link Images#similarity}) and answers the best uid with its score 0..100.
 */
final class FaceApi {

    private FaceApi() {
    }

    static void install(Router r, Store store) {
        Router.Handler token = req -> {
            if (!"client_credentials".equals(req.text("grant_type"))) {
                return Reply.json(oauthError("unsupported_grant_type", "The authorization grant type is not supported"));
            }
            if (req.text("client_id") == null) {
                return Reply.json(oauthError("invalid_client", "unknown client id"));
            }
            if (req.text("client_secret") == null) {
                return Reply.json(oauthError("invalid_client", "Client authentication failed"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("access_token", store.issueFaceToken());
            o.addProperty("refresh_token", "25." + store.randomHex(16));
            o.addProperty("expires_in", String.valueOf(Store.FACE_TOKEN_LIFETIME_MS / 1000));
            o.addProperty("scope", "public vis-faceverify_faceverify brain_all_scope");
            o.addProperty("session_key", store.randomToken(24));
            o.addProperty("session_secret", store.randomHex(16));
            return Reply.json(o);
        };
        r.get("oauth/2.0/token", token);
        r.post("oauth/2.0/token", token);

        r.post("rest/2.0/face/v2/faceset/user/add", req -> {
            if (!store.faceTokenValid(req.text("access_token"))) {
                return Reply.json(faceError(store, 110, "Access token invalid or no longer valid"));
            }
            String uid = req.text("uid");
            String group = req.text("group_id");
            if (uid == null || group == null || req.text("image") == null) {
                return Reply.json(faceError(store, 216100, "invalid param"));
            }
            if (!uid.matches("\\S{1,128}") || !group.matches("\\S{1,128}")) {
                return Reply.json(faceError(store, 216100, "invalid param"));
            }
            byte[] image = decodeImage(req.text("image"));
            if (image == null || Images.decode(image) == null) {
                return Reply.json(faceError(store, 216201, "image format error"));
            }
            String logId = store.addFace(group, uid, req.text("user_info"), image);
            JsonObject o = new JsonObject();
            o.addProperty("log_id", logId);
            return Reply.json(o);
        });

        r.post("rest/2.0/face/v2/identify", req -> {
            if (!store.faceTokenValid(req.text("access_token"))) {
                return Reply.json(faceError(store, 110, "Access token invalid or no longer valid"));
            }
            String groups = req.text("group_id");
            if (groups == null || req.text("image") == null) {
                return Reply.json(faceError(store, 216100, "invalid param"));
            }
            byte[] image = decodeImage(req.text("image"));
            float[] features = image == null ? null : Images.features(image);
            if (features == null) {
                return Reply.json(faceError(store, 216201, "image format error"));
            }
            List<String> groupIds = new ArrayList<>();
            for (String g : groups.split(",")) {
                if (!g.trim().isEmpty()) {
                    groupIds.add(g.trim());
                }
            }
            List<Store.Face> faces = store.faces(groupIds);
            if (faces.isEmpty()) {
                return Reply.json(faceError(store, 216618, "no user in group"));
            }
            // Best score per (group, uid).
            Map<String, Object[]> best = new LinkedHashMap<>();
            for (Store.Face f : faces) {
                float score = Images.similarity(features, image, f.features, f.image);
                String key = f.groupId + "\u0000" + f.uid;
                Object[] b = best.get(key);
                if (b == null || (Float) b[1] < score) {
                    best.put(key, new Object[]{f, score});
                }
            }
            Object[] top = null;
            for (Object[] b : best.values()) {
                if (top == null || (Float) b[1] > (Float) top[1]) {
                    top = b;
                }
            }
            Store.Face f = (Store.Face) top[0];
            JsonObject item = new JsonObject();
            item.addProperty("group_id", f.groupId);
            item.addProperty("uid", f.uid);
            item.addProperty("user_info", f.userInfo == null ? "" : f.userInfo);
            JsonArray scores = new JsonArray();
            scores.add((Float) top[1]);
            item.add("scores", scores);
            JsonArray result = new JsonArray();
            result.add(item);
            JsonObject o = new JsonObject();
            o.addProperty("log_id", store.newLogId());
            o.addProperty("result_num", "1");
            o.add("result", result);
            return Reply.json(o);
        });
    }

    /** Base64 as the app sends it (a form value, so a '+' may have turned into a space). */
    private static byte[] decodeImage(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static JsonObject oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    private static JsonObject faceError(Store store, int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", String.valueOf(code));
        o.addProperty("error_msg", msg);
        o.addProperty("log_id", store.newLogId());
        return o;
    }
}
