package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * The banner pictures (the banner at the top of the posts tab).
 */
public class BannerListBean {
    public ArrayList<AdInfoBean> data;
}
