package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 在线（附近的人）列表（分页），每一项是用户资料。
 */
public class OnlineBean {
    public int current_page;
    public ArrayList<UserInfoBean> data;
}
