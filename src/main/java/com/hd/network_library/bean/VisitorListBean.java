package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 访客记录（分页），带今日、新增和总访客数。
 */
public class VisitorListBean {
    public int today_count;
    public int new_count;
    public int total_count;
    public int per_page;
    public ArrayList<VisitorBean> data;

    /**
     * 一条访客：user_id 访客 id，seen_user 访客信息，concern_status 关注关系（200/201/202/203），update_time 访问时间。
     */
    public static class VisitorBean {
        public int user_id;
        public int concern_status;
        public String update_time;
        public FansListBean.FansBean.UserBean seen_user;
    }
}
