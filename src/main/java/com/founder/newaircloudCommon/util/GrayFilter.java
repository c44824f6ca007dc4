package com.founder.newaircloudCommon.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Turns an image view black and white (the gray theme, themeGray == 1) with a zero-saturation
 * color filter. Callers check the theme themselves; every method here just applies the filter.
 */
public class GrayFilter {

    public static void apply(ImageView view) {
        if (view == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyGray(ImageView view) {
        apply(view);
    }

    public static void applyGrayFilter(ImageView view) {
        apply(view);
    }

    public static void setGray(ImageView view) {
        apply(view);
    }

    public static void toGray(ImageView view) {
        apply(view);
    }
}
