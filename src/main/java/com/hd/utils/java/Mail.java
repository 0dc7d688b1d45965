package com.hd.utils.java;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory mailbox for handing a value from where a screen starts another activity to its
 * onActivityResult, e.g. the camera's output file under "photo_file": a path String from SDK 24
 * on, a file Uri before it. A value stays until the same key is put again.
 */
public class Mail {

    private static final Map<String, Object> mails = new HashMap<>();

    private Mail() {
    }

    public static synchronized void putMail(String key, Object value) {
        mails.put(key, value);
    }

    /**
     * Null when nothing was put under key.
     */
    public static synchronized Object getMail(String key) {
        return mails.get(key);
    }
}
