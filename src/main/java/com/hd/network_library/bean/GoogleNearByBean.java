package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * Google nearby places (paged): the results and next_page_token for the next page (empty when there
 * is none).
 */
public class GoogleNearByBean {
    public String next_page_token;
    public ArrayList<GoogleNearByResultBean> results;

    /**
     * A place: position, name and vicinity.
     */
    public static class GoogleNearByResultBean {
        public GeometryBean geometry;
        public String name;
        public String vicinity;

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
    }
}
