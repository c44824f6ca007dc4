package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A rounded button frame (follow buttons): its fill and border colours are set by the caller.
 */
public class RippleView extends RelativeLayout {

    private final GradientDrawable background = new GradientDrawable();

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        background.setColor(Color.TRANSPARENT);
        setBackground(background);
    }

    /** color fills the button; with strokeColor 0 the border takes the fill colour. */
    public void setProgressColor(int color, int strokeColor) {
        background.setColor(color);
        background.setStroke((int) getResources().getDisplayMetrics().density, strokeColor != 0 ? strokeColor : color);
        invalidate();
    }
}
