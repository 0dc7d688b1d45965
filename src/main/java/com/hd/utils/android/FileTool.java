package com.hd.utils.android;

import android.os.Environment;

import java.io.File;

/**
 * Paths for pictures the app writes (camera shots, crops). They lie under external storage, in
 * ChineseSocial/cache and ChineseSocial/image, so callers can strip the external storage prefix
 * and hand the file to the FileProvider's external-path.
 */
public class FileTool {

    private static final String ROOT_DIR = "ChineseSocial";
    private static final String CACHE_DIR = "cache";
    private static final String IMAGE_DIR = "image";

    private FileTool() {
    }

    /**
     * A new file path in the image cache folder, e.g.
     * /storage/emulated/0/ChineseSocial/cache/IMG_1700000000000.jpg. Null when external storage
     * is not mounted or the folder cannot be made.
     */
    public static String getImageCachePathName() {
        return newImagePath(CACHE_DIR);
    }

    /**
     * A new file path in the image folder, ChineseSocial/image. Null when external storage is not
     * mounted or the folder cannot be made.
     */
    public static String getImagePathName() {
        return newImagePath(IMAGE_DIR);
    }

    private static String newImagePath(String dirName) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(new File(Environment.getExternalStorageDirectory(), ROOT_DIR), dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
