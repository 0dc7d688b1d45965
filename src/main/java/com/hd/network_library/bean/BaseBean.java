package com.hd.network_library.bean;

/**
 * An empty body: the data type of the calls that only care for code and msg. It has no fields.
 */
public class BaseBean {
}
