package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 职业分类：分类名和其下的职业。
 */
public class ProfessionBean {
    public String name;
    public ArrayList<ChildBean> child;

    /**
     * 一个职业；isCheck 为多选时的本地选中状态。
     */
    public static class ChildBean {
        public String name;
        public boolean isCheck;
    }
}
