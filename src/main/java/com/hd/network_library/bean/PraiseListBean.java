package com.hd.network_library.bean;

/**
 * 点赞消息列表接口（getDynamicPraiseList）的返回；代码里没有读取它的字段。
 */
public class PraiseListBean {
}
