package com.quatevio.product.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.founder.newaircloudCommon.util.StorageUtils;
import com.quatevio.product.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap and drawable helpers: decoding local image files, drawables as bitmaps, tinting, state
 * selectors and color state lists, and saving a bitmap into the cache folder.
 */
public class BitmapUtils {

    /** The folder saveBitmap writes to: the app cache path. */
    public static String cacheDir = ReaderApplication.applicationContext != null
            ? StorageUtils.getCachePath(ReaderApplication.applicationContext)
            : System.getProperty("java.io.tmpdir");

    /** Decodes a local image file (a path or a file:// URL); null when it is missing or no image. */
    public static Bitmap decodeFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap decode(String path) {
        return decodeFile(path);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    /** Draws the drawable into a new bitmap of its intrinsic size (1x1 when it has none). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    public static Bitmap bitmapFromDrawable(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /** A copy of the bitmap with every visible pixel in the color (alpha kept). */
    public static Bitmap tintBitmap(Bitmap source, int color) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public static Bitmap tint(Bitmap source, int color) {
        return tintBitmap(source, color);
    }

    /** A tinted copy of the drawable. */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    /**
     * A state selector: pressed, focused, and selected/checked drawables over the normal one. A
     * null drawable leaves its state out.
     */
    public static StateListDrawable createStateListDrawable(Context context, Drawable normal, Drawable pressed,
                                                            Drawable focused, Drawable selected) {
        StateListDrawable states = new StateListDrawable();
        if (pressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (focused != null) {
            states.addState(new int[]{android.R.attr.state_focused}, focused);
        }
        if (selected != null) {
            states.addState(new int[]{android.R.attr.state_selected}, selected);
            states.addState(new int[]{android.R.attr.state_checked}, selected);
        }
        if (normal != null) {
            states.addState(new int[]{}, normal);
        }
        return states;
    }

    public static StateListDrawable createSelector(Context context, Drawable normal, Drawable pressed,
                                                   Drawable focused, Drawable selected) {
        return createStateListDrawable(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable normal, Drawable pressed,
                                                        Drawable focused, Drawable selected) {
        return createStateListDrawable(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable pressed,
                                                Drawable focused, Drawable selected) {
        return createStateListDrawable(context, normal, pressed, focused, selected);
    }

    /** Colors for pressed, focused and selected/checked states over the normal color. */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int selected) {
        int[][] states = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_focused},
                {android.R.attr.state_selected},
                {android.R.attr.state_checked},
                {}
        };
        return new ColorStateList(states, new int[]{pressed, focused, selected, selected, normal});
    }

    public static ColorStateList createTintList(int normal, int pressed, int focused, int selected) {
        return createColorStateList(normal, pressed, focused, selected);
    }

    public static ColorStateList newColorStateList(int normal, int pressed, int focused, int selected) {
        return createColorStateList(normal, pressed, focused, selected);
    }

    /** Writes the bitmap as JPEG of the quality (0-100) to cacheDir/name; false on failure. */
    public static boolean saveBitmap(Bitmap bitmap, String name, int quality) {
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name));
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
