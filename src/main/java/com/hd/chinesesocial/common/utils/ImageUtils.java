/*
 * Wraps Glide image loading: a lazily created singleton offers loads into an ImageView with
 * placeholder, error drawable, cross-fade and an optional shape transform, while static helpers
 * clear caches, set a blurred bitmap and fetch a cached file synchronously. Every request uses the
 * application context, so loads follow the app lifecycle rather than an Activity's, and the
 * ImageView loads return at once with the image arriving later.
 */
package com.hd.chinesesocial.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hd.chinesesocial.ChineseSocialApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageUtils {
    private static ImageUtils imageUtils;

    public static ImageUtils getInstance() {
        if (imageUtils == null) {
            synchronized (ImageUtils.class) {
                if (imageUtils == null) {
                    imageUtils = new ImageUtils();
                }
            }
        }
        return imageUtils;
    }

    /**
     * Placeholder shows while the request runs and the error drawable if it fails; no shape
     * transform is applied.
     */
    public void loadImage(String url, Drawable loadingImgId, Drawable errorImgId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(loadingImgId);
        options.error(errorImgId);
        Glide.with(ChineseSocialApplication.context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.
                        withCrossFade())
                .into(imageView);
    }

    /**
     * circleCrop crops the image to a centered circle.
     */
    public void loadCircleImageByUrl(String url, Drawable loadingImgId, Drawable errorImgId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(loadingImgId);
        options.error(errorImgId);
        options.circleCrop();
        Glide.with(ChineseSocialApplication.context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }

    public void loadCircleImageByUrlBW(String url, Drawable loadingImgId, Drawable errorImgId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(loadingImgId);
        options.error(errorImgId);
        // transforms runs its arguments in order, so ImageBlackWhiteTransformation's output is
        // what gets circle-cropped; a later circleCrop call would replace both instead.
        options.transforms(new ImageBlackWhiteTransformation(), new CircleCrop());
        Glide.with(ChineseSocialApplication.context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }


    /**
     * Same as the URL circle loader, but the source is an in-memory Drawable.
     */
    public void loadCircleImageByDrawable(Drawable drawable, Drawable loadingImgId, Drawable errorImgId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(loadingImgId);
        options.error(errorImgId);
        options.circleCrop();
        Glide.with(ChineseSocialApplication.context)
                .load(drawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }

    public void loadRoundImage(String url, int radius, int margin, Drawable loadingImgId, Drawable errorImgId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // All four corners are rounded using radius and margin in pixels.
        options.transform(new RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL));
        options.placeholder(loadingImgId);
        options.error(errorImgId);
        Glide.with(ChineseSocialApplication.context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }


    /**
     * The int is handed to Glide as a resource id, so the source is an app resource, not a URL;
     * the options add nothing GIF-specific.
     */
    public void loadGifImage(int url, Drawable loadingImgId, Drawable errorImgId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(loadingImgId);
        options.error(errorImgId);
        Glide.with(ChineseSocialApplication.context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);

    }


    /**
     * The cover is the frame at 3,000,000 microseconds, which is 3 s into the video.
     * The options apply to this request only, so later Glide.with(application context) loads do
     * not inherit them.
     */
    public void loadVideoCover(ImageView imageView, String url, Drawable loadingImgId, Drawable errorImgId) {
        // CENTER_CROP on the view matches the centerCrop transform, so placeholder and error
        // drawables are shown cropped the same way.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(ChineseSocialApplication.context)
                .load(url)
                .apply(
                        new RequestOptions()
                                .frame(3000000)
                                .centerCrop()
                                .error(errorImgId)
                                .placeholder(loadingImgId))
                .into(imageView);
    }

    public static boolean isHttpPath(String url) {
        // Only a prefix test, so "https" URLs also match; a null url throws NullPointerException.
        return url.startsWith("http");
    }


    public static void clearGlideCache() {
        try {
            // Glide requires clearDiskCache off the main thread and clearMemory on it, so on the
            // main thread disk clearing moves to a new thread and memory is cleared here, while on
            // any other thread only the disk cache is cleared.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(ChineseSocialApplication.context).clearDiskCache();
                    }
                }).start();
                Glide.get(ChineseSocialApplication.context).clearMemory();
            } else {
                Glide.get(ChineseSocialApplication.context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getBitmapByUrl(String url, ImageView view) {
        Bitmap[] bitmaps = new Bitmap[1];
        // The bitmap arrives asynchronously; GaussianBlur.blur is applied with 40f and its result
        // is set on the view, so the method returns before anything is shown.
        Glide.with(ChineseSocialApplication.context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setImageBitmap(GaussianBlur.blur(resource, 40f));
            }
        });
    }

    public static File getFileByUrl(String s) {
        // submit starts the download and get blocks until it finishes, so this must run on a
        // background thread; Glide rejects a blocking get on the main thread.
        FutureTarget<File> f = Glide.with(ChineseSocialApplication.context).asFile().load(s).submit();
        try {
            File file = f.get();
            return file;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            // Clearing in finally releases the request whether get succeeded or not; null is
            // returned after interruption or a failed load.
            Glide.with(ChineseSocialApplication.context).clear(f);
        }
        return null;
    }


    public void loadCircleImageByBitmap(Bitmap bitmap, Drawable loadingImgId, Drawable errorImgId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(loadingImgId);
        options.error(errorImgId);
        options.circleCrop();
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is encoded as PNG, where the quality value 100 is ignored, and Glide
            // decodes the bytes again; any exception, such as a null bitmap, is swallowed and the
            // view is left unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] datas = baos.toByteArray();
            Glide.with(ChineseSocialApplication.context)
                    .load(datas)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {

        }
    }
}
