package com.quatevio.product;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    /** The status bar height in px from the platform dimen, 0 when it is absent. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
