package com.hd.network_library.bean;

/**
 * The answer to the popular tags call (getTagList); the code reads none of its fields.
 */
public class TagBean {
}
