package com.hd.network_library.bean;

/**
 * 通用空返回体：只关心 code/msg 的接口用它作为 data 的类型，没有字段。
 */
public class BaseBean {
}
