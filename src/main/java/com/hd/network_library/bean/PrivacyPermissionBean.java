package com.hd.network_library.bean;

/**
 * Privacy: topic_purview, whether others may see my posts; search_purview, whether I show in the
 * nearby list; 1 is on.
 */
public class PrivacyPermissionBean {
    public int topic_purview;
    public int search_purview;
}
