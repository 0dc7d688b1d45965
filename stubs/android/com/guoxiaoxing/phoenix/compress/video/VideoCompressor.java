/*
 * Stand-in for Phoenix's VideoCompressor (com.guoxiaoxing.phoenix, not served by any registry): on a
 * device it transcodes a video to a smaller format; this one has no encoder and writes the output
 * file as a copy of the input, reporting progress and the end like the real one.
 */
package com.guoxiaoxing.phoenix.compress.video;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.guoxiaoxing.phoenix.compress.video.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * VideoCompressor.with().asyncTranscodeVideo(in, out, strategy, listener) works on a worker thread
 * and calls the listener on the main thread: onTranscodeProgress (0 to 1) as the output grows, then
 * onTranscodeCompleted, or onTranscodeFailed (input missing, output not writable), or
 * onTranscodeCanceled when the returned Future is cancelled. No video encoder is at hand here, so
 * the output holds the input's streams unchanged.
 */
public final class VideoCompressor {

    private static final String TAG = "VideoCompressor";
    private static final int BUFFER = 64 * 1024;
    private static VideoCompressor sInstance;

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "video-compressor");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private VideoCompressor() {
    }

    public static synchronized VideoCompressor with() {
        if (sInstance == null) {
            sInstance = new VideoCompressor();
        }
        return sInstance;
    }

    /** Told how a compression goes, on the main thread. */
    public interface Listener {
        /** Share of the work done, from 0 to 1. */
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    /** Starts compressing inPath into outPath and returns at once; cancel the Future to stop. */
    public Future<Void> asyncTranscodeVideo(final String inPath, final String outPath,
                                            final MediaFormatStrategy strategy, final Listener listener) {
        return mWorker.submit(() -> {
            File in = new File(inPath == null ? "" : inPath);
            File out = new File(outPath == null ? "" : outPath);
            try {
                if (!in.isFile()) {
                    throw new FileNotFoundException("没有这个视频: " + inPath);
                }
                Log.i(TAG, "no encoder for " + strategy + ": " + in + " is written unchanged to " + out);
                copy(in, out, listener);
                mMain.post(() -> listener.onTranscodeCompleted());
            } catch (InterruptedIOException e) {
                out.delete();
                mMain.post(() -> listener.onTranscodeCanceled());
            } catch (IOException | RuntimeException e) {
                out.delete();
                mMain.post(() -> listener.onTranscodeFailed(e));
            }
            return null;
        });
    }

    private void copy(File in, File out, Listener listener) throws IOException {
        long total = in.length();
        long done = 0;
        double lastReported = -1;
        byte[] buffer = new byte[BUFFER];
        try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
            int read;
            while ((read = input.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedIOException("cancelled");
                }
                output.write(buffer, 0, read);
                done += read;
                final double progress = total > 0 ? (double) done / total : 1d;
                // Whole percents only, so a large file doesn't flood the main thread.
                if (progress - lastReported >= 0.01 || done == total) {
                    lastReported = progress;
                    mMain.post(() -> listener.onTranscodeProgress(progress));
                }
            }
        }
    }
}
