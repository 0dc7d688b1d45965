package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * A region and its countries.
 */
public class RegionBean {
    public ArrayList<CountryBean> countries;

    /**
     * A country: z_name its Chinese name, code its calling code.
     */
    public static class CountryBean {
        public String z_name;
        public String code;
    }
}
