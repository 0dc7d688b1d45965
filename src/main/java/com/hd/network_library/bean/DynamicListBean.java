package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 动态列表（分页）。DynamicBean 也单独作为动态详情的返回。
 */
public class DynamicListBean {
    public int per_page;
    public ArrayList<DynamicBean> data;

    /**
     * 一条动态。media_type 1 图片、2 视频；unnamed 2 为匿名；praise 1 表示我已点赞；
     * city 表示与我同城；video 是视频信息的 JSON 字符串，客户端解析后放进 videoBean；
     * spanContent 是客户端拼好话题链接的正文（SpannableString），不参与 JSON。
     */
    public static class DynamicBean {
        public String id;
        public String user_id;
        public UserBean user;
        public String content;
        public ArrayList<TopicTagBean> topic_tag;
        public int media_type;
        public ArrayList<ImageBean> images;
        public String video;
        public VideoBean videoBean;
        public String add_time;
        public int like_count;
        public int comment_count;
        public int share_count;
        public int praise;
        public int unnamed;
        public boolean city;
        public String distance;
        public String location;
        public String location_name;
        public transient CharSequence spanContent;

        /**
         * 发布者：id、昵称和头像列表（取第一张）。
         */
        public static class UserBean {
            public String id;
            public String nickname;
            public ArrayList<String> face;
        }

        /**
         * 动态关联的话题标签。
         */
        public static class TopicTagBean {
            public String topic_tag_id;
            public String topic_tag_name;
        }

        /**
         * 动态图片：原图和缩略图路径。
         */
        public static class ImageBean {
            public String image;
            public String thumb;
        }

        /**
         * 动态视频：视频和封面路径。
         */
        public static class VideoBean {
            public String url;
            public String thumb;
        }
    }
}
