/*
 * Draws the source bitmap once through a colour matrix with saturation 0 into a bitmap of the same
 * size taken from Glide's pool. equals, hashCode and updateDiskCacheKey depend only on ID, so
 * Glide treats every instance as the same transformation in its memory and disk cache keys.
 */
package com.hd.chinesesocial.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that turns a picture black and white (grey levels), e.g. for users who are
 * not online. The size stays as it is.
 */
public class ImageBlackWhiteTransformation extends BitmapTransformation {

    private static final String ID = "com.hd.chinesesocial.common.utils.ImageBlackWhiteTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result always has the source's size.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        // Copying the alpha flag keeps transparent areas transparent after drawing.
        result.setHasAlpha(toTransform.hasAlpha());

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0f, 0f, paint);
        // Detaching the canvas leaves it holding no reference to the returned bitmap.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageBlackWhiteTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // If the drawing changes, ID must change too, or images already cached on disk under the
        // old key are reused.
        messageDigest.update(ID_BYTES);
    }
}
