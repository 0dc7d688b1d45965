package com.hd.chinesesocial.common.utils;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * 高斯模糊: a Gaussian blur approximated by three box blurs in a row, each run horizontally and
 * then vertically with a sliding sum, so its cost does not grow with the radius. Large radii are
 * blurred on a smaller copy and scaled back up, which looks the same and is much faster.
 */
public class GaussianBlur {

    /** Radius above which the picture is shrunk first. */
    private static final float MAX_DIRECT_RADIUS = 8f;

    private GaussianBlur() {
    }

    /**
     * A new blurred bitmap of the same size as source; radius is in pixels of source (about the
     * distance a pixel spreads). source is left as it is. A radius under 1 gives a plain copy.
     */
    public static Bitmap blur(Bitmap source, float radius) {
        Bitmap input = source;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && source.getConfig() == Bitmap.Config.HARDWARE) {
            // Pixels of a hardware bitmap cannot be read.
            input = source.copy(Bitmap.Config.ARGB_8888, false);
        }
        int width = input.getWidth();
        int height = input.getHeight();

        float scale = radius > MAX_DIRECT_RADIUS ? radius / MAX_DIRECT_RADIUS : 1f;
        int smallWidth = Math.max(1, Math.round(width / scale));
        int smallHeight = Math.max(1, Math.round(height / scale));
        Bitmap small = (smallWidth == width && smallHeight == height)
                ? input : Bitmap.createScaledBitmap(input, smallWidth, smallHeight, true);

        int[] pixels = new int[smallWidth * smallHeight];
        small.getPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        // Three box passes of half-width r spread a pixel about 3r in total.
        int boxRadius = Math.round(radius / scale / 3f);
        if (boxRadius >= 1) {
            int[] buffer = new int[pixels.length];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, smallWidth, smallHeight, boxRadius, true);
                boxBlur(buffer, pixels, smallWidth, smallHeight, boxRadius, false);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        if (smallWidth == width && smallHeight == height) {
            return blurred;
        }
        Bitmap result = Bitmap.createScaledBitmap(blurred, width, height, true);
        blurred.recycle();
        return result;
    }

    /**
     * One box blur of half-width r along rows (horizontal) or columns, from src into dst. Pixels
     * past the edge repeat the edge pixel.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int p = src[start + clamp(k, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                blue += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
