package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 国家区域：一个大区及其国家列表。
 */
public class RegionBean {
    public ArrayList<CountryBean> countries;

    /**
     * 一个国家：z_name 中文名，code 电话区号。
     */
    public static class CountryBean {
        public String z_name;
        public String code;
    }
}
