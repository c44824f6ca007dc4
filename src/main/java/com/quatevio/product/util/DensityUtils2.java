package com.quatevio.product.util;

import android.content.Context;
import android.net.Uri;

import com.quatevio.product.ScreenUtils;

/**
 * Small view helpers: dp to px, the status bar height, a color as text, a user name for display,
 * and URL schemes that open another app.
 */
public class DensityUtils2 {

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    /** "#RRGGBB" for a color int. */
    public static String colorToString(int color) {
        return ColorFormatter.toHexString(color);
    }

    /** A user name for display: "" for none, and an 11-digit mobile number masked as 138****5678. */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        name = name.trim();
        if (name.matches("1\\d{10}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }

    /** The scheme of a URL in lower case, or null when it has none. */
    public static String getUrlScheme(String url) {
        String scheme = url == null ? null : Uri.parse(url.trim()).getScheme();
        return scheme == null ? null : scheme.toLowerCase();
    }

    /**
     * True for a scheme that another installed app handles (e.g. weixin, alipays): not a web or
     * local scheme, and not one of the page commands the web views handle themselves.
     */
    public static boolean isAppScheme(String scheme) {
        if (StringUtils.isBlank(scheme)) {
            return false;
        }
        String s = scheme.toLowerCase();
        return !(s.equals("http") || s.equals("https") || s.equals("file") || s.equals("about")
                || s.equals("javascript") || s.equals("data") || s.equals("blob")
                || s.equals("checkuserlogin") || s.equals("goappreciate") || s.equals("xkyapp"));
    }
}
