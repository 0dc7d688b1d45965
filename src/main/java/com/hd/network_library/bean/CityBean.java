package com.hd.network_library.bean;

/**
 * 城市列表接口（getCityList）的一项；代码里没有读取它的字段。
 */
public class CityBean {
}
