package com.quatevio.product.common;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap; the same blur as BlurUtils.
 */
public class BlurHelper {

    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        return BlurUtils.blur(source, radius, canReuseInBitmap);
    }
}
