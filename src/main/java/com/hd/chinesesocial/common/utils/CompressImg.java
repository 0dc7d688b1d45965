/*
 * Compresses a batch of image paths with Luban into a folder under the external cache and reports
 * to a listener: start before the first output, then complete with every output file once their
 * count matches the input count, or complete with null on an error.
 */
package com.hd.chinesesocial.common.utils;

import android.content.Context;
import android.util.Log;

import com.hd.network_library.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressImg {

    /**
     * Cleared at the start of each batch; the same list object is handed to complete, so a later
     * compressFiles call empties the list a listener received.
     */
    private List<File> compressCachePaths = new ArrayList<>();
    private String compressCacheDir;
    private Context context;
    private OnCompressImgListener listener;
    /**
     * Makes start fire once per batch; complete or an error resets it.
     */
    private Boolean isShowDialog = false;


    public CompressImg(Context context, OnCompressImgListener listener) {
        this.context = context;
        this.listener = listener;
        // The folder is created by checkDir if it is missing.
        compressCacheDir = context.getExternalCacheDir().getAbsolutePath() + Constant.COMPRESS_IMAGE_URL;
        checkDir();
    }


    public void compressFiles(List<String> list) {
        try {
            if (list != null) {
                compressCachePaths.clear();
                Luban.with(context)
                        .load(list)
                        .ignoreBy(500)
                        .setTargetDir(compressCacheDir)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                if (listener != null && !isShowDialog) {
                                    listener.start();
                                    isShowDialog = true;
                                }
                            }

                            @Override
                            public void onSuccess(File file) {
                                compressCachePaths.add(file);
                                Log.e("===compress", file.getAbsolutePath().toString());
                                // Completion is detected by count, e.g. three input paths finish
                                // after the third onSuccess.
                                if (compressCachePaths.size() == list.size()) {
                                    listener.complete(compressCachePaths);
                                    isShowDialog = false;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                listener.complete(null);
                                isShowDialog = false;
                            }
                        }).launch();
            }
        } catch (Exception e) {

        }
    }


    public interface OnCompressImgListener {
        void start();

        void complete(List<File> compressedList);
    }


    private void checkDir() {
        File file = new File(compressCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
