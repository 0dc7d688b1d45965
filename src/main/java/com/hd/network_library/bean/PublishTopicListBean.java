package com.hd.network_library.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of topics (a keyword may search them).
 */
public class PublishTopicListBean {
    public int per_page;
    public ArrayList<PublishTopicBean> data;

    /**
     * A topic: an empty id marks one the user typed, still to be created; number its posts; isCheck
     * its local checked state. The chosen ones go back to the publish screen in an Intent, hence
     * Serializable.
     */
    public static class PublishTopicBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String name;
        public int number;
        public boolean isCheck;
    }
}
