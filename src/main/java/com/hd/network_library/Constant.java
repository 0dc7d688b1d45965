package com.hd.network_library;

/**
 * Global constants and values shared at run time.
 */
public class Constant {
    /** The face API's access_token, shared by the screens once fetched. */
    public static String OAUTH_TOKEN = "";
    /** The messages tab's pane to show: 1 greetings, 2 system messages, 3 post activity. */
    public static int MESSAGE_FRAGMENT_POSITION = 0;
    /** The customer service number, as the server gives it. */
    public static String CONTACT_SERVICE_TEL = "";
    public static final String ImLog = "ImLog";
    public static final String JPUSH_APP_KEY = "chinesesocial";
    /** The folder under the external cache for compressed pictures and videos. */
    public static final String COMPRESS_IMAGE_URL = "/compress/image/";
    public static final String COMPRESS_VIDEO_URL = "/compress/video/";
}
