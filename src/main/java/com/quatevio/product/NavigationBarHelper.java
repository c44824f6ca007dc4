package com.quatevio.product;

import android.content.Context;

/**
 * The system navigation bar.
 */
public class NavigationBarHelper {

    /** The navigation bar height in px from the platform dimen, 0 when it is absent. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
