/*
 * Forwards selector and tint requests to BitmapUtils, so both classes build the same drawables.
 */
package com.quatevio.product.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawable selectors and tints (the same as BitmapUtils.newSelector / tintDrawable).
 */
public class DrawableUtils {

    /**
     * Pressed, focused and selected states take priority over normal; a null drawable leaves its
     * state out, and selected also covers checked.
     */
    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable pressed,
                                                Drawable focused, Drawable selected) {
        return BitmapUtils.newSelector(context, normal, pressed, focused, selected);
    }

    /**
     * Tints a mutated, wrapped copy, so other users of the same drawable state keep their color.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        return BitmapUtils.tintDrawable(drawable, colors);
    }
}
