package com.hd.network_library.bean;

/**
 * My video verification: status 0 under review, 1 verified, -1 refused (msg the reason).
 */
public class MyVideoStatusBean {
    public int status;
    public String msg;
}
