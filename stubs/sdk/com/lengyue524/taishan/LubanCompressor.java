// Stand-in for the Luban compressor SDK (com.lengyue524.taishan, not served by Maven Central): own plain code that
// scales the picture down and encodes it as JPEG, the stronger the higher the quality level (1-3).
package com.lengyue524.taishan;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public class LubanCompressor {

    /** Longest side and JPEG quality for levels 1, 2 and 3. */
    private static final int[] MAX_SIDE = {1920, 1600, 1280};
    private static final int[] JPEG_QUALITY = {90, 75, 60};

    private LubanBitmapSource source;
    private int quality = 1;

    public static LubanCompressor create() {
        return new LubanCompressor();
    }

    public void setSource(LubanBitmapSource source) {
        this.source = source;
    }

    public void setQuality(int quality) {
        this.quality = Math.max(1, Math.min(3, quality));
    }

    /** The JPEG bytes, made when subscribed to; an error when there is no picture. */
    public Observable<byte[]> compress() {
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                Bitmap bitmap = source == null ? null : source.getBitmap();
                if (bitmap == null) {
                    throw new IllegalStateException("no picture to compress");
                }
                int max = MAX_SIDE[quality - 1];
                int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
                Bitmap scaled = bitmap;
                if (longer > max) {
                    float f = (float) max / longer;
                    scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * f)),
                            Math.max(1, Math.round(bitmap.getHeight() * f)), true);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY[quality - 1], out);
                return out.toByteArray();
            }
        });
    }
}
