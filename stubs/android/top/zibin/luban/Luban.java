/*
 * Stand-in for Luban (top.zibin.luban, not served by any registry): compresses images for upload
 * by scaling them down and re-encoding them as JPEG files in a target folder.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Luban.with(context).load(paths).ignoreBy(kb).setTargetDir(dir).setCompressListener(l).launch()
 * compresses the images one after the other on a worker thread. For each image the listener gets
 * onStart, then onSuccess or onError, on the main thread. An image of at most ignoreBy KB is left
 * as it is (onSuccess gets the original file); a larger one is turned upright by its EXIF
 * orientation, scaled so its longer side is at most 1280 px, and written as a JPEG into the target
 * folder.
 */
public final class Luban {

    /** Longest side, in px, of a compressed image. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 70;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "luban");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger FILE_COUNTER = new AtomicInteger();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb;
        private String targetDir;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** The image files to compress, by path, in this order. */
        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Images of at most this many KB are left as they are. */
        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        /** Folder the compressed files go to (the app's cache folder when not set). */
        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener compressListener) {
            listener = compressListener;
            return this;
        }

        /** Starts the batch and returns at once; results arrive through the listener. */
        public void launch() {
            final List<String> batch = new ArrayList<>(paths);
            final File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban");
            final long ignoreBytes = ignoreKb * 1024L;
            final OnCompressListener callback = listener;
            final Handler main = new Handler(Looper.getMainLooper());
            WORKER.execute(() -> {
                for (String path : batch) {
                    main.post(() -> {
                        if (callback != null) {
                            callback.onStart();
                        }
                    });
                    try {
                        File result = compress(path, dir, ignoreBytes);
                        main.post(() -> {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        });
                    } catch (IOException | RuntimeException | OutOfMemoryError e) {
                        main.post(() -> {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        });
                    }
                }
            });
        }
    }

    private static File compress(String path, File dir, long ignoreBytes) throws IOException {
        File source = new File(path == null ? "" : path);
        if (!source.isFile()) {
            throw new FileNotFoundException("没有这个图片: " + path);
        }
        if (source.length() <= ignoreBytes) {
            return source;
        }

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("不是可解码的图片: " + path);
        }

        // Decode at a power-of-two fraction no smaller than needed, then scale to the exact size.
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("不是可解码的图片: " + path);
        }

        Matrix matrix = new Matrix();
        int degrees = orientationDegrees(source);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }
        if (bitmap.hasAlpha()) {
            // JPEG has no transparency: transparent parts become white rather than black.
            Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(opaque);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap.recycle();
            bitmap = opaque;
        }

        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录: " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + FILE_COUNTER.incrementAndGet() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("JPEG 编码失败: " + path);
            }
        } catch (IOException e) {
            target.delete();
            throw e;
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** Clockwise rotation the EXIF orientation asks for; 0 when there is none or it can't be read. */
    private static int orientationDegrees(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
