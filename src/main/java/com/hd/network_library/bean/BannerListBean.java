package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 轮播图列表（动态页顶部 banner）。
 */
public class BannerListBean {
    public ArrayList<AdInfoBean> data;
}
