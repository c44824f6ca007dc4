package com.quatevio.product.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded rectangle backgrounds.
 */
public class ShapeUtil {

    /** A rectangle with the corner radius (px), fill color, stroke color and stroke width (px). */
    public static GradientDrawable createDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static GradientDrawable createShape(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return createDrawable(radius, fillColor, strokeColor, strokeWidth);
    }
}
