package com.hd.network_library.bean;

/**
 * 动态消息概况：新增粉丝、点赞和评论（字段名 commen）各自的数量和提示文字。
 */
public class DynamicMsgBean {
    public MsgNumBean fans;
    public MsgNumBean praise;
    public MsgNumBean commen;

    /**
     * 一类消息：num 新增数量，txt 提示文字。
     */
    public static class MsgNumBean {
        public int num;
        public String txt;
    }
}
