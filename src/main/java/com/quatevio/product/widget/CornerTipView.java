/*
 * Keeps one GradientDrawable as the view's background. The constructor sets the text colour,
 * centring and corner radius, and setTipBackgroundColor later changes only that drawable's fill.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small corner tag (e.g. "Topic") drawn as white text on a coloured rounded patch.
 */
public class CornerTipView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public CornerTipView(Context context) {
        this(context, null);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // The radius is 2 dp turned into pixels, so at a density of 3 the corners are 6 px.
        background.setCornerRadius(2 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setTipBackgroundColor(int color) {
        // The fill is changed on the drawable already set as background, so no new background is
        // made.
        background.setColor(color);
        invalidate();
    }
}
