package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * The online list (people nearby), paged; each item a user profile.
 */
public class OnlineBean {
    public int current_page;
    public ArrayList<UserInfoBean> data;
}
