package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 评论列表（分页）：动态的评论，或“评论我的”消息。DynamicCommentBean 也单独作为发表评论的返回。
 */
public class DynamicCommentListBean {
    public int current_page;
    public int per_page;
    public ArrayList<DynamicCommentBean> data;

    /**
     * 一条评论。is_me 1 表示是我的评论；mypraise 1 表示我已点赞，praise 为点赞数；
     * to_user 不为空时是回复；is_reply 0 表示评论我的动态；to_id 为所属动态 id。
     */
    public static class DynamicCommentBean {
        public String id;
        public String topic_id;
        public String to_id;
        public String user_id;
        public UserBean user;
        public UserBean to_user;
        public String content;
        public ArrayList<ImageBean> images;
        public String add_time;
        public String update_time;
        public int floor;
        public int praise;
        public int mypraise;
        public int is_me;
        public int is_reply;

        /**
         * 评论者或被回复者：id、昵称和头像列表（取第一张）。
         */
        public static class UserBean {
            public String id;
            public String nickname;
            public ArrayList<String> face;
        }

        /**
         * 评论图片的缩略图路径。
         */
        public static class ImageBean {
            public String thumb;
        }
    }
}
