package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * Google 逆地理编码结果；接口直接返回 GoogleLocationBean 的列表。
 */
public class GoogleLocationListBean {

    /**
     * 一个地址结果：坐标、地址组成部分和完整地址。
     */
    public static class GoogleLocationBean {
        public GeometryBean geometry;
        public ArrayList<AddressComponentsBean> address_components;
        public String formatted_address;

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

        /**
         * 地址组成部分：名称和类型（locality、country、route 等）。
         */
        public static class AddressComponentsBean {
            public String long_name;
            public ArrayList<String> types;
        }
    }
}
