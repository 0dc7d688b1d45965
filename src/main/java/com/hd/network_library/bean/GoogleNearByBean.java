package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * Google 周边地点搜索（分页）：结果列表和取下一页用的 next_page_token（为空表示没有下一页）。
 */
public class GoogleNearByBean {
    public String next_page_token;
    public ArrayList<GoogleNearByResultBean> results;

    /**
     * 一个地点：坐标、名称和附近地址。
     */
    public static class GoogleNearByResultBean {
        public GeometryBean geometry;
        public String name;
        public String vicinity;

        /**
         * 几何信息，只用到坐标。
         */
        public static class GeometryBean {
            public LocationBean location;

            /**
             * 经纬度。
             */
            public static class LocationBean {
                public double lat;
                public double lng;
            }
        }
    }
}
