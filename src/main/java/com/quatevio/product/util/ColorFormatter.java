package com.quatevio.product.util;

/**
 * Color ints as "#RRGGBB" text (the form Color.parseColor reads back).
 */
public class ColorFormatter {

    public static String toHexString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
