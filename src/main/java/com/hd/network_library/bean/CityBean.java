package com.hd.network_library.bean;

/**
 * One item of the country city list (getCityList, countries/getCity: a country with its cities);
 * the code reads none of its fields.
 */
public class CityBean {
}
