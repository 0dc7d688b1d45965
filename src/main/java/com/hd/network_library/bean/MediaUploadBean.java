package com.hd.network_library.bean;

/**
 * The answer to uploading a picture or a video: a picture gives image and thumb, a video url and
 * thumb (its cover). A comment with pictures sends a list of these as JSON too.
 */
public class MediaUploadBean {
    /** The picture's path. */
    public String image;
    /** The thumbnail's (for a video, the cover's) path. */
    public String thumb;
    /** The video's path. */
    public String url;
}
