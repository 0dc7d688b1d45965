package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * A hobby category: its name and its hobbies.
 */
public class HobbyBean {
    public String title;
    public ArrayList<ChildBean> child;

    /**
     * A hobby.
     */
    public static class ChildBean {
        public String title;
    }
}
