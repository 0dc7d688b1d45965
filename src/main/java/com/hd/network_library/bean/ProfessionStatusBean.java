package com.hd.network_library.bean;

/**
 * 职业认证状态：status -1 未提交，0 审核中，1 已认证，2 审核失败；card_1、card_2 为证明材料图片路径。
 */
public class ProfessionStatusBean {
    public int status;
    public String card_1;
    public String card_2;
}
