package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * My friends (mutual follows), paged.
 */
public class FriendsListBean {
    public int per_page;
    public ArrayList<FriendBean> data;

    /**
     * A friend: user id, nickname, face pictures, sex (1 male, 2 female), birthday, distance (km)
     * and city.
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
