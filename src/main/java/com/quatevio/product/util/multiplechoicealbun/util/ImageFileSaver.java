package com.quatevio.product.util.multiplechoicealbun.util;

import android.graphics.Bitmap;

import com.quatevio.product.util.BitmapUtils;

/**
 * Saves a picture taken for a tip-off as a JPEG file in the app's cache folder.
 */
public class ImageFileSaver {

    private static final int QUALITY = 90;

    /** Writes the bitmap as fileName and returns the file's path, or null when it can't be written. */
    public static String saveAs(Bitmap bitmap, String fileName) {
        if (bitmap == null || !BitmapUtils.saveBitmap(bitmap, fileName, QUALITY)) {
            return null;
        }
        return BitmapUtils.cacheDir + "/" + fileName;
    }
}
