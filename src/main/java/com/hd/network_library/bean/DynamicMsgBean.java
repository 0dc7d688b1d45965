package com.hd.network_library.bean;

/**
 * The post activity summary: the count and prompt of new fans, likes and comments (field name
 * commen).
 */
public class DynamicMsgBean {
    public MsgNumBean fans;
    public MsgNumBean praise;
    public MsgNumBean commen;

    /**
     * One kind of message: num, how many are new; txt, the prompt.
     */
    public static class MsgNumBean {
        public int num;
        public String txt;
    }
}
