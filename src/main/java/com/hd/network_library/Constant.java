package com.hd.network_library;

/**
 * 全局常量与运行时共享的值
 */
public class Constant {
    /** 人脸接口的 access_token，获取后各页面共用 */
    public static String OAUTH_TOKEN = "";
    /** 消息页要显示的子页：1 打招呼，2 系统消息，3 动态消息 */
    public static int MESSAGE_FRAGMENT_POSITION = 0;
    /** 客服电话，由服务器下发 */
    public static String CONTACT_SERVICE_TEL = "";
    public static final String ImLog = "ImLog";
    public static final String JPUSH_APP_KEY = "chinesesocial";
    /** 压缩后的图片、视频在外部缓存目录下的子目录 */
    public static final String COMPRESS_IMAGE_URL = "/compress/image/";
    public static final String COMPRESS_VIDEO_URL = "/compress/video/";
}
