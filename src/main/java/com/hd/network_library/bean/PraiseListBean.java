package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * A page of like messages (getDynamicPraiseList): type 1 likes on my posts, type 2 my likes.
 */
public class PraiseListBean {
    public int current_page;
    public int per_page;
    public ArrayList<PraiseBean> data;

    /**
     * One like message: id the message's id (praiseStatus marks it read with it), to_id the liked
     * post's id, user who liked, to_user the liked post's author, content the liked post's text.
     */
    public static class PraiseBean {
        public String id;
        public String to_id;
        public UserBean user;
        public UserBean to_user;
        public String content;
        public String update_time;

        /**
         * A user summary: id, nickname and face pictures (the first is shown).
         */
        public static class UserBean {
            public String id;
            public String nickname;
            public ArrayList<String> face;
        }
    }
}
