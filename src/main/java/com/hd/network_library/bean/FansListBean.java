package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 粉丝列表（分页）。FansBean.UserBean 是列表里通用的用户简要信息，关注、问候、访客、黑名单列表也用它。
 */
public class FansListBean {
    public int per_page;
    public ArrayList<FansBean> data;

    /**
     * 一个粉丝：user_id 为粉丝的用户 id，attention_statu 0 表示我还没回关。
     */
    public static class FansBean {
        public int user_id;
        public int attention_statu;
        public UserBean user;

        /**
         * 用户简要信息：昵称、头像列表（取第一张）、性别（1 男 2 女）、生日（yyyy-MM-dd）、距离（km）和城市。
         */
        public static class UserBean {
            public String nickname;
            public ArrayList<String> face;
            public int gender;
            public String birthday;
            public String distance;
            public String city;
        }
    }
}
