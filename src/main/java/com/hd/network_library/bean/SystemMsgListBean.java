package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * A page of system messages.
 */
public class SystemMsgListBean {
    public int per_page;
    public ArrayList<SystemMsgBean> data;

    /**
     * A system message: id, title, summary and time.
     */
    public static class SystemMsgBean {
        public int id;
        public String title;
        public String introduction;
        public String update_time;
    }
}
