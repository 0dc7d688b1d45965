/*
 * One nearby place, with address, name, coordinates kept as strings, and a selection flag.
 */
package com.hd.chinesesocial.publish;

//周边位置
public class NearByLocationBean {
    public String address;
    public String name;
    public String lat, lng;
    public boolean isCheck = false;
}
