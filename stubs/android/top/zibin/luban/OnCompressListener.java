/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban, not served by any registry): told how
 * each image of a Luban batch went.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Compression of one image is starting (once per image, on the main thread). */
    void onStart();

    /** One image is done: the compressed file, or the original when it was left alone. */
    void onSuccess(File file);

    /** One image could not be compressed. */
    void onError(Throwable e);
}
