package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * The users I follow (paged).
 */
public class AttentionListBean {
    public int per_page;
    public ArrayList<AttentionBean> data;

    /**
     * One follow: concern_user_id is the followed user's id, concern_user their summary.
     */
    public static class AttentionBean {
        public int concern_user_id;
        public FansListBean.FansBean.UserBean concern_user;
    }
}
