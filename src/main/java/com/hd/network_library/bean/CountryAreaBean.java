package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * A country and its cities (field name citys).
 */
public class CountryAreaBean {
    public ArrayList<CityBean> citys;

    /**
     * A city: its id and name.
     */
    public static class CityBean {
        public String id;
        public String city_name;
    }
}
