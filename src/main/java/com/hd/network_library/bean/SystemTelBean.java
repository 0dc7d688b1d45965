package com.hd.network_library.bean;

/**
 * 系统配置项：客服电话，号码在 value 里。
 */
public class SystemTelBean {
    public String value;
}
