package com.hd.network_library.bean;

/**
 * The profession verification: status -1 not sent, 0 under review, 1 verified, 2 refused; card_1
 * and card_2 the paths of the proof pictures.
 */
public class ProfessionStatusBean {
    public int status;
    public String card_1;
    public String card_2;
}
