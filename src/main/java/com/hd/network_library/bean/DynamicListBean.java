package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * A page of posts. A DynamicBean alone is also a post's detail.
 */
public class DynamicListBean {
    public int per_page;
    public ArrayList<DynamicBean> data;

    /**
     * One post. media_type 1 pictures, 2 a video; unnamed 2: anonymous; praise 1: I like it; city:
     * in my city; video: the video's info as a JSON string, which the client parses into videoBean;
     * spanContent: the text with its topic links, made by the client (a SpannableString), not part
     * of the JSON.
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
         * The author: id, nickname and face pictures (the first is shown).
         */
        public static class UserBean {
            public String id;
            public String nickname;
            public ArrayList<String> face;
        }

        /**
         * A topic the post carries.
         */
        public static class TopicTagBean {
            public String topic_tag_id;
            public String topic_tag_name;
        }

        /**
         * A post picture: the picture's and its thumbnail's paths.
         */
        public static class ImageBean {
            public String image;
            public String thumb;
        }

        /**
         * A post video: the video's and its cover's paths.
         */
        public static class VideoBean {
            public String url;
            public String thumb;
        }
    }
}
