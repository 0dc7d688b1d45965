package com.hd.chinesesocial;

/**
 * 人脸识别接口的应用凭据与人脸库分组
 */
public class Config {
    public static final String apiKey = "YOUR_FACE_API_KEY";
    public static final String secretKey = "YOUR_FACE_SECRET_KEY";
    public static final String groupID = "chinesesocial";
}
