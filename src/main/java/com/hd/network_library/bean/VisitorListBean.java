package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * My visitors (paged), with today's, new and total visitor counts.
 */
public class VisitorListBean {
    public int today_count;
    public int new_count;
    public int total_count;
    public int per_page;
    public ArrayList<VisitorBean> data;

    /**
     * One visit: user_id the visitor's id, seen_user the visitor, concern_status the follow
     * relation (200/201/202/203), update_time when.
     */
    public static class VisitorBean {
        public int user_id;
        public int concern_status;
        public String update_time;
        public FansListBean.FansBean.UserBean seen_user;
    }
}
