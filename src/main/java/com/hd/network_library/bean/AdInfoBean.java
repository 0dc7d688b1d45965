package com.hd.network_library.bean;

/**
 * 广告信息：启动页广告和动态页轮播图的一项。
 */
public class AdInfoBean {
    /** 启动页广告停留秒数，0 或负数表示沿用默认时长 */
    public int countdown;
    /** 图片路径，拼在图片域名后 */
    public String pic;
    /** 点击后打开的网页地址，可为空 */
    public String url;
}
