package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 黑名单列表（分页）。
 */
public class BlackListBean {
    public int per_page;
    public ArrayList<BlackBean> data;

    /**
     * 一条黑名单：to_user_id 为被拉黑的用户 id，to_user 为其简要信息。
     */
    public static class BlackBean {
        public int to_user_id;
        public FansListBean.FansBean.UserBean to_user;
    }
}
