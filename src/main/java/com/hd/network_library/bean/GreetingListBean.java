package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * Greetings (the greeting messages, and the greetings exchanged with one user).
 */
public class GreetingListBean {
    public int per_page;
    public ArrayList<GreetingBean> data;

    /**
     * One greeting: form_user_id the sender's id, to_user_id the receiver's; lei its kind (2 when
     * the other user sent it).
     */
    public static class GreetingBean {
        public int form_user_id;
        public int to_user_id;
        public int lei;
        public String content;
        public String add_time;
        /** The greeting's sender. */
        public FansListBean.FansBean.UserBean from_user;
        /** The user of this message in a greeting chat (the face on the left). */
        public FansListBean.FansBean.UserBean user;
    }
}
