package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * A profession category: its name and its professions.
 */
public class ProfessionBean {
    public String name;
    public ArrayList<ChildBean> child;

    /**
     * A profession; isCheck is its local checked state when several may be chosen.
     */
    public static class ChildBean {
        public String name;
        public boolean isCheck;
    }
}
