package com.hd.network_library.bean;

/**
 * A system setting: the customer service number, in value.
 */
public class SystemTelBean {
    public String value;
}
