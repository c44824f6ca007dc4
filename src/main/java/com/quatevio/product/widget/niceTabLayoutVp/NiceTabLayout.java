package com.quatevio.product.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The home screen's alternative sub-column tab bar (built by HomeActivity.initNewsNiceTabLayout).
 * subColumnColorMode is shared by every bar: 1 uses the second tab colour set, 0 the first.
 */
public class NiceTabLayout extends HorizontalScrollView {

    public static int subColumnColorMode = 0;

    public NiceTabLayout(Context context) {
        super(context);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
