/*
 * Maps a birthday string to a Chinese zodiac sign name by turning its month and day into one MMDD
 * integer and checking it against inclusive ranges; a lazily created singleton serves all callers.
 */
package com.hd.chinesesocial.common.utils;

import android.text.TextUtils;

public class ConstellationUtils {
    private static ConstellationUtils constellationUtils;
    /**
     * Each start/end pair is an inclusive MMDD range, e.g. 321 to 419 is March 21 to April 19;
     * pair 10 wraps past year end, so its start, 1222, is larger than its end, 119.
     */
    private int value_1_start = 321;
    private int value_1_end = 419;
    private int value_2_start = 420;
    private int value_2_end = 520;
    private int value_3_start = 521;
    private int value_3_end = 621;
    private int value_4_start = 622;
    private int value_4_end = 722;
    private int value_5_start = 723;
    private int value_5_end = 822;
    private int value_6_start = 823;
    private int value_6_end = 922;
    private int value_7_start = 923;
    private int value_7_end = 1023;
    private int value_8_start = 1024;
    private int value_8_end = 1122;
    private int value_9_start = 1123;
    private int value_9_end = 1221;
    private int value_10_start = 1222;
    private int value_10_end = 119;
    private int value_11_start = 120;
    private int value_11_end = 218;
    private int value_12_start = 219;
    private int value_12_end = 320;

    public static ConstellationUtils getInstance() {
        if (constellationUtils == null) {
            synchronized (ConstellationUtils.class) {
                if (constellationUtils == null) {
                    constellationUtils = new ConstellationUtils();
                }
            }
        }
        return constellationUtils;
    }

    /**
     * Returns null for empty or dash-free input. Month and day must be two digits: "1990-05-03"
     * gives "05" + "03" = "0503", parsed as 503, which falls in 420..520 and yields 金牛座.
     * Non-numeric parts make parseInt throw.
     */
    public String getConstellationNameByDate(String birthdayDate) {
        if (TextUtils.isEmpty(birthdayDate)) return null;
        if (!birthdayDate.contains("-")) return null;
        String constellationName = "";
        String[] dates = birthdayDate.split("-");
        StringBuffer sb = new StringBuffer();
        sb.append(dates[1]);
        sb.append(dates[2]);
        int value = Integer.parseInt(sb.toString());
        if (value_1_start <= value && value <= value_1_end) {
            constellationName = "白羊座";
        } else if (value_2_start <= value && value <= value_2_end) {
            constellationName = "金牛座";
        } else if (value_3_start <= value && value <= value_3_end) {
            constellationName = "双子座";
        } else if (value_4_start <= value && value <= value_4_end) {
            constellationName = "巨蟹座";
        } else if (value_5_start <= value && value <= value_5_end) {
            constellationName = "狮子座";
        } else if (value_6_start <= value && value <= value_6_end) {
            constellationName = "处女座";
        } else if (value_7_start <= value && value <= value_7_end) {
            constellationName = "天秤座";
        } else if (value_8_start <= value && value <= value_8_end) {
            constellationName = "天蝎座";
        } else if (value_9_start <= value && value <= value_9_end) {
            constellationName = "射手座";
        } else if (value_10_start > value && value > value_10_end) {
            if (value_11_start <= value && value <= value_11_end) {
                constellationName = "水瓶座";
            } else if (value_12_start <= value && value <= value_12_end) {
                constellationName = "双鱼座";
            }
        } else {
            // from 1222 through 119 the range wraps around the year end
            constellationName = "摩羯座";
        }
        return constellationName;

    }
}
