/*
 * Stand-in for the app's backend (stubs/server): picture and video uploads.
 */
package com.hd.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * upload/img and upload/video take one multipart file part (MediaUploadUtil names it "file"),
 * keep it in memory and serve it back at the path they answer (MediaUploadBean: image and thumb
 * for a picture, url and thumb for a video). The app puts its media hosts in front of the paths.
 */
final class UploadApi {

    static final int THUMB_SIDE = 360;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private UploadApi() {
    }

    static void install(Router r, Store store) {
        r.post("upload/img", req -> {
            Request.Part file = firstFile(req);
            if (file == null || file.bytes.length == 0) {
                return Reply.fail(Reply.BAD_PARAM, "请选择要上传的图片");
            }
            String type = Images.contentType(file.bytes, file.fileName);
            if (!type.startsWith("image/")) {
                return Reply.fail(Reply.BAD_PARAM, "图片格式不支持");
            }
            String base = "/uploads/images/" + LocalDate.now().format(DAY) + "/" + store.randomHex(12);
            String image = base + Images.extension(type);
            store.putMedia(image, file.bytes, type);
            byte[] small = Images.thumbnail(file.bytes, THUMB_SIDE);
            String thumb = image;
            if (small != null) {
                thumb = base + "_thumb.jpg";
                store.putMedia(thumb, small, "image/jpeg");
            }
            JsonObject data = new JsonObject();
            data.addProperty("image", image);
            data.addProperty("thumb", thumb);
            return Reply.ok(data, "上传成功");
        });
        r.post("upload/video", req -> {
            Request.Part file = firstFile(req);
            if (file == null || file.bytes.length == 0) {
                return Reply.fail(Reply.BAD_PARAM, "请选择要上传的视频");
            }
            String type = Images.contentType(file.bytes, file.fileName);
            if (!type.startsWith("video/")) {
                return Reply.fail(Reply.BAD_PARAM, "视频格式不支持");
            }
            String base = "/uploads/videos/" + LocalDate.now().format(DAY) + "/" + store.randomHex(12);
            String url = base + Images.extension(type);
            store.putMedia(url, file.bytes, type);
            String thumb = base + "_cover.png";
            store.putMedia(thumb, Images.videoCover(file.bytes), "image/png");
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            data.addProperty("thumb", thumb);
            return Reply.ok(data, "上传成功");
        });
    }

    private static Request.Part firstFile(Request req) {
        Request.Part p = req.files.get("file");
        if (p == null && !req.files.isEmpty()) {
            p = req.files.values().iterator().next();
        }
        return p;
    }
}
