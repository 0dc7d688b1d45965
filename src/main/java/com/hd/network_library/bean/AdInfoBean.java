package com.hd.network_library.bean;

/**
 * An ad: the start screen's ad, or one picture of the posts tab's banner.
 */
public class AdInfoBean {
    /** Seconds the start screen shows the ad; 0 or less keeps the default. */
    public int countdown;
    /** The picture's path, appended to the image host. */
    public String pic;
    /** The web page a tap opens; may be empty. */
    public String url;
}
