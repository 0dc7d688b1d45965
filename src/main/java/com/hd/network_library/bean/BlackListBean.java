package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * The blacklist (paged).
 */
public class BlackListBean {
    public int per_page;
    public ArrayList<BlackBean> data;

    /**
     * One blocked user: to_user_id is their id, to_user their summary.
     */
    public static class BlackBean {
        public int to_user_id;
        public FansListBean.FansBean.UserBean to_user;
    }
}
