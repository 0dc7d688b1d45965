package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 问候列表（问候消息列表和与某人的问候记录）。
 */
public class GreetingListBean {
    public int per_page;
    public ArrayList<GreetingBean> data;

    /**
     * 一条问候：form_user_id 发送者 id，to_user_id 接收者 id，lei 为问候类别（2 时对方是发送者）。
     */
    public static class GreetingBean {
        public int form_user_id;
        public int to_user_id;
        public int lei;
        public String content;
        public String add_time;
        /** 问候发送者 */
        public FansListBean.FansBean.UserBean from_user;
        /** 问候记录里这条消息的用户（聊天页左侧头像） */
        public FansListBean.FansBean.UserBean user;
    }
}
