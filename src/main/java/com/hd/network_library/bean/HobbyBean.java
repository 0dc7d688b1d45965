package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 爱好分类：分类名和其下的爱好。
 */
public class HobbyBean {
    public String title;
    public ArrayList<ChildBean> child;

    /**
     * 一个爱好。
     */
    public static class ChildBean {
        public String title;
    }
}
