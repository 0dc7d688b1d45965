package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 系统消息列表（分页）。
 */
public class SystemMsgListBean {
    public int per_page;
    public ArrayList<SystemMsgBean> data;

    /**
     * 一条系统消息：id、标题、简介和时间。
     */
    public static class SystemMsgBean {
        public int id;
        public String title;
        public String introduction;
        public String update_time;
    }
}
