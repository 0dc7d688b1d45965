package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 国家区域城市：一个国家及其城市列表（字段名 citys）。
 */
public class CountryAreaBean {
    public ArrayList<CityBean> citys;

    /**
     * 一个城市：id 和城市名。
     */
    public static class CityBean {
        public String id;
        public String city_name;
    }
}
