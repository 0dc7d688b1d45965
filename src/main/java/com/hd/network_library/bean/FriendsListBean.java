package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 好友（互相关注）列表（分页）。
 */
public class FriendsListBean {
    public int per_page;
    public ArrayList<FriendBean> data;

    /**
     * 一个好友：用户 id、昵称、头像列表、性别（1 男 2 女）、生日、距离（km）和城市。
     */
    public static class FriendBean {
        public int id;
        public String nickname;
        public ArrayList<String> face;
        public int gender;
        public String birthday;
        public String distance;
        public String city;
    }
}
