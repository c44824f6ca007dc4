package com.quatevio.product.util.multiplechoicealbun.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quatevio.product.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks picked photos before they are uploaded: the picture is read scaled down (by powers of
 * two) to at most MAX_SIDE pixels on its longer side and written again as a JPEG.
 */
public class PhotoCompressUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Writes a smaller JPEG copy of the photo to the cache directory and returns its path; returns
     * the path unchanged when the file can't be read or written.
     */
    public static String compress(String path) {
        Bitmap bitmap = decodeScaled(path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        File out = new File(ReaderApplication.applicationContext.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * The photo read so that it fits within width x height (scaled down by powers of two), or null
     * when it can't be read.
     */
    public static Bitmap compress(Context context, String path, int width, int height) {
        return decodeScaled(path, width, height);
    }

    private static Bitmap decodeScaled(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth > width * sample || bounds.outHeight > height * sample) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
