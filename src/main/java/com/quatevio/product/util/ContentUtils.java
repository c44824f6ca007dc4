package com.quatevio.product.util;

import android.text.Html;

/**
 * Article content as plain text.
 */
public class ContentUtils {

    /** The HTML content as plain text, with runs of whitespace made one space; "" for none. */
    public static String formatContent(String html) {
        if (StringUtils.isBlank(html)) {
            return "";
        }
        String text = Html.fromHtml(html).toString();
        return text.replace('\u00a0', ' ').replaceAll("[\\s\\uFFFC]+", " ").trim();
    }
}
