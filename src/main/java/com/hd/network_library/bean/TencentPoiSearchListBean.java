package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 腾讯地图地点搜索的返回（不走 Result 包装）：地点列表。
 */
public class TencentPoiSearchListBean {
    public ArrayList<DataBean> data;

    /**
     * 一个地点：名称、地址和坐标。
     */
    public static class DataBean {
        public String title;
        public String address;
        public LocationBean location;

        /**
         * 经纬度，按字符串保存。
         */
        public static class LocationBean {
            public String lat;
            public String lng;
        }
    }
}
