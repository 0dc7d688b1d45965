package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * My fans (paged). FansBean.UserBean is the user summary the lists share: the follow, greeting,
 * visitor and blacklist lists use it too.
 */
public class FansListBean {
    public int per_page;
    public ArrayList<FansBean> data;

    /**
     * One fan: user_id is the fan's id; attention_statu 0: I don't follow them back yet.
     */
    public static class FansBean {
        public int user_id;
        public int attention_statu;
        public UserBean user;

        /**
         * A user summary: nickname, face pictures (the first is shown), sex (1 male, 2 female),
         * birthday (yyyy-MM-dd), distance (km) and city.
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
