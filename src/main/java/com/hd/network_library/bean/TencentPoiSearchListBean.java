package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * The answer to Tencent Maps' place search (not wrapped in Result): the places.
 */
public class TencentPoiSearchListBean {
    public ArrayList<DataBean> data;

    /**
     * A place: name, address and position.
     */
    public static class DataBean {
        public String title;
        public String address;
        public LocationBean location;

        /**
         * Latitude and longitude, kept as strings.
         */
        public static class LocationBean {
            public String lat;
            public String lng;
        }
    }
}
