package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 我关注的人列表（分页）。
 */
public class AttentionListBean {
    public int per_page;
    public ArrayList<AttentionBean> data;

    /**
     * 一条关注：concern_user_id 为被关注者 id，concern_user 为其简要信息。
     */
    public static class AttentionBean {
        public int concern_user_id;
        public FansListBean.FansBean.UserBean concern_user;
    }
}
