package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 点赞消息列表（分页，getDynamicPraiseList）：type 1 为赞我的，type 2 为我赞的。
 */
public class PraiseListBean {
    public int current_page;
    public int per_page;
    public ArrayList<PraiseBean> data;

    /**
     * 一条点赞消息：id 为消息 id（praiseStatus 用它标记已读），to_id 为被赞的动态 id，
     * user 为点赞者，to_user 为被赞动态的发布者，content 为被赞动态的内容。
     */
    public static class PraiseBean {
        public String id;
        public String to_id;
        public UserBean user;
        public UserBean to_user;
        public String content;
        public String update_time;

        /**
         * 用户简要信息：id、昵称和头像列表（取第一张）。
         */
        public static class UserBean {
            public String id;
            public String nickname;
            public ArrayList<String> face;
        }
    }
}
