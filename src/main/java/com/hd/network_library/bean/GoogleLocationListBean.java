package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * Google reverse geocoding results; the call answers with a list of GoogleLocationBean.
 */
public class GoogleLocationListBean {

    /**
     * One address: position, address components and the whole address.
     */
    public static class GoogleLocationBean {
        public GeometryBean geometry;
        public ArrayList<AddressComponentsBean> address_components;
        public String formatted_address;

        /**
         * The geometry; only the position is used.
         */
        public static class GeometryBean {
            public LocationBean location;

            /**
             * Latitude and longitude.
             */
            public static class LocationBean {
                public double lat;
                public double lng;
            }
        }

        /**
         * An address component: its name and types (locality, country, route, ...).
         */
        public static class AddressComponentsBean {
            public String long_name;
            public ArrayList<String> types;
        }
    }
}
