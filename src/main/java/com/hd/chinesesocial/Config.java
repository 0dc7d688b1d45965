package com.hd.chinesesocial;

/**
 * The face recognition API's application credentials and face set group.
 */
public class Config {
    public static final String apiKey = "YOUR_FACE_API_KEY";
    public static final String secretKey = "YOUR_FACE_SECRET_KEY";
    public static final String groupID = "chinesesocial";
}
