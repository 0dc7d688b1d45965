package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * A page of comments: a post's comments, or the "评论我的" messages. A DynamicCommentBean alone is also
 * the answer to sending a comment.
 */
public class DynamicCommentListBean {
    public int current_page;
    public int per_page;
    public ArrayList<DynamicCommentBean> data;

    /**
     * One comment. is_me 1: my comment; mypraise 1: I like it, praise: its likes; a non-null
     * to_user: a reply; is_reply 0: a comment on my post; to_id: the post's id.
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
         * The commenter or the user replied to: id, nickname and face pictures (the first is
         * shown).
         */
        public static class UserBean {
            public String id;
            public String nickname;
            public ArrayList<String> face;
        }

        /**
         * A comment picture's thumbnail path.
         */
        public static class ImageBean {
            public String thumb;
        }
    }
}
