package com.hd.utils.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local key-value store over one SharedPreferences file. The key constants name what the app
 * keeps; the online and video filters are kept per user under "<user id>_<key>".
 */
public class LocalPreferencesHelper {

    /** The preferences file the app's helpers share. */
    public static final String DB_NAME = "chinese_social_local";

    /** The logged-in user's UserInfoBean as JSON. */
    public static final String USER_INFO = "user_info";
    /** The last banner list response as JSON. */
    public static final String BANNER = "banner";
    /** False once the user refused the camera permission. */
    public static final String PERMISSIONS_CAMERA = "permissions_camera";

    /** Comma-separated ids already shown in the online list. */
    public static final String ONLINE = "online";
    /** Comma-separated ids already shown in the video list. */
    public static final String VEDIO = "vedio";

    /** Online list filter. */
    public static final String ONLINE_CITY = "online_city";
    public static final String ONLINE_COUNTRY = "online_country";
    public static final String ONLINE_GENDER = "online_gender";
    public static final String ONLINE_EMOTION = "online_emotion";
    public static final String ONLINE_AGE = "online_age";
    public static final String ONLINE_HEIGHT = "online_height";
    public static final String ONLINE_SEXUAL = "online_sexual";
    public static final String ONLINE_POSITION = "online_position";

    /** Video list filter. */
    public static final String VIDEO_CITY = "video_city";
    public static final String VIDEO_COUNTRY = "video_country";
    public static final String VIDEO_GENDER = "video_gender";

    private final SharedPreferences sharedPreferences;

    /**
     * Helpers built with the same name read and write the same file.
     */
    public LocalPreferencesHelper(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Written with commit, so the value is stored when this returns.
     */
    public void saveOrUpdate(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    public void saveOrUpdate(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * "" for a key never stored.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * True for a key never stored.
     */
    public boolean getBooleanDefaultTrue(String key) {
        return sharedPreferences.getBoolean(key, true);
    }
}
