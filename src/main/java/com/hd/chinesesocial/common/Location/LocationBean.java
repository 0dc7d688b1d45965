/*
 * Mutable holder for one resolved position: coordinates plus city, address, country and street
 * text, with placeholder defaults.
 */
package com.hd.chinesesocial.common.Location;

/**
 * 定位成功后，地址相关信息封装在该类的对象里
 */
public class LocationBean {
    public String id ;
    public String city = "未知";
    public double latitude ;
    public double longitude ;
    public String address = "未知";
    public String country = "未知";
    public String street = "未知";
}
