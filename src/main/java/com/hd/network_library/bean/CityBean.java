package com.hd.network_library.bean;

/**
 * One item of the city list (getCityList); the code reads none of its fields.
 */
public class CityBean {
}
