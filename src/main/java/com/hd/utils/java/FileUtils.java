package com.hd.utils.java;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类: pictures as Base64 text for the upload and face APIs.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The bitmap as JPEG (quality 100), Base64 on one line without line breaks.
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The bytes of the file at path, Base64 on one line without line breaks.
     *
     * @throws IOException when the file cannot be read
     */
    public static String encodeBase64File2(String path) throws IOException {
        File file = new File(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, file.length()));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
