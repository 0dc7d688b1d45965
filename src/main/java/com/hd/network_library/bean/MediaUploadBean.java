package com.hd.network_library.bean;

/**
 * 上传图片或视频的返回：图片给 image 和 thumb，视频给 url 和 thumb（封面）。
 * 评论带图时也把它的列表转成 JSON 提交。
 */
public class MediaUploadBean {
    /** 图片路径 */
    public String image;
    /** 缩略图（视频为封面）路径 */
    public String thumb;
    /** 视频路径 */
    public String url;
}
