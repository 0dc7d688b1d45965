/*
 * Transcodes a video to an MP4 in a cache subdirectory, using the library's 480p preset, and
 * reports the outcome through OnCompressVideoListener. The constructor records the source path and
 * callback and makes sure the cache directory exists. compressVideo signals start, creates a
 * uniquely named output file and hands the work to the library asynchronously. A completed
 * transcode reports the output path. A failed transcode or a failure to create the file reports
 * null. Progress and cancellation report nothing.
 */
package com.hd.chinesesocial.common.utils;

import android.content.Context;
import android.util.Log;

import com.guoxiaoxing.phoenix.compress.video.VideoCompressor;
import com.guoxiaoxing.phoenix.compress.video.format.MediaFormatStrategyPresets;
import com.hd.network_library.Constant;

import java.io.File;
import java.io.IOException;

public class VideoCompressUtil {
    private final String key = "VideoCompressUtil";

    private OnCompressVideoListener listener;
    private String compressCacheDir;  // 压缩视频的缓存文件地址
    private String videoPath;  // 需要压缩的原视频地址
    private String tempFilePath;  // 压缩后的视频地址

    public VideoCompressUtil(Context context, String path, OnCompressVideoListener listener) {
        this.listener = listener;
        this.videoPath = path;
        // The cache directory is the external cache path with Constant.COMPRESS_VIDEO_URL appended
        // as plain text, with no separator added.
        compressCacheDir = context.getExternalCacheDir().getAbsolutePath() + Constant.COMPRESS_VIDEO_URL;
        // This has to run before compressVideo, because createTempFile throws IOException when the
        // target directory does not exist.
        checkDir();
    }

    public void compressVideo() {
        if (listener!=null){
            listener.start();
        }
        try {
            // The millisecond prefix is only part of the name; createTempFile adds its own unique
            // digits, so two calls in the same millisecond still get separate files.
            File outputFile = File.createTempFile(
                    String.valueOf(System.currentTimeMillis()), ".mp4",
                    new File(compressCacheDir));
            tempFilePath = outputFile.getAbsolutePath();
            // This local shadows the listener field, so the callbacks reach the caller's listener
            // through VideoCompressUtil.this; in the catch block below, listener means the field
            // again.
            VideoCompressor.Listener listener = new VideoCompressor.Listener() {
                @Override
                public void onTranscodeProgress(double progress) {
                }

                @Override
                public void onTranscodeCompleted() {
                    Log.e("====>","complete");
                    if (null != VideoCompressUtil.this.listener) {
                        VideoCompressUtil.this.listener.complete(tempFilePath);
                    }
                }

                @Override
                public void onTranscodeCanceled() {

                }

                @Override
                public void onTranscodeFailed(Exception exception) {
                    if (null != VideoCompressUtil.this.listener) {
                        // Failure reports null, the same as the IOException path, so callers can
                        // only tell success by a non-null path.
                        VideoCompressUtil.this.listener.complete(null);
                    }
                }
            };
            // The call returns at once; complete is invoked later from the library callbacks
            // above.
            VideoCompressor.with().asyncTranscodeVideo(videoPath, tempFilePath, MediaFormatStrategyPresets.
                    createAndroid480pFormatStrategy(), listener);
        } catch (IOException e) {
            e.printStackTrace();
            if (null != listener) {
                listener.complete(null);
            }
        }
    }

    private void checkDir() {
        File file = new File(compressCacheDir);
        if (file.exists()) {
        } else {
            file.mkdirs();
        }
    }


    /**
     * Callers get start before any work and then complete with either the output file path or
     * null.
     */
    public interface OnCompressVideoListener {

        void start();

        void complete(String filePath);
    }
}
