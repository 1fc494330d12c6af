/*
 * Decodes an image file at a power-of-two reduction that fits the given bounds, and cuts a centred
 * square out of a bitmap.
 */
package com.drareza.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers for the scan screen.
 */
public class BitmapUtil {

    /**
     * Decodes the image file scaled down (by powers of two) to fit within maxWidth x maxHeight.
     */
    public static Bitmap compressBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample doubles until both sides fit. A 4000 x 3000 image with bounds of 1000 x 1000
        // gets 4 and decodes at 1000 x 750.
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The centred square of the given side (at most the bitmap's smaller side).
     */
    public static Bitmap crop(Bitmap bitmap, int size) {
        int side = Math.min(size, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        // A size of zero or less takes the whole smaller side. A 400 x 300 bitmap with size 500
        // gives a 300 square cut at x=50, y=0.
        if (side <= 0) {
            side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        }
        int x = (bitmap.getWidth() - side) / 2;
        int y = (bitmap.getHeight() - side) / 2;
        return Bitmap.createBitmap(bitmap, x, y, side, side);
    }
}
