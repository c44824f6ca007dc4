// Stand-in for the Luban compressor SDK (com.lengyue524.taishan, not served by Maven Central): the picture to compress.
package com.lengyue524.taishan;

import android.graphics.Bitmap;

public class LubanBitmapSource {

    private final Bitmap bitmap;

    public LubanBitmapSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
