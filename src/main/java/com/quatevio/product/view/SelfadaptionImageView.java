/*
 * Lets the image view measure itself first; then, when ratio is positive, keeps that measured
 * width and replaces the height with the width divided by the ratio.
 */
package com.quatevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose height follows its width by a width/height ratio (0 = as measured).
 */
public class SelfadaptionImageView extends AppCompatImageView {

    private float ratio;

    public SelfadaptionImageView(Context context) {
        super(context);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs, float ratio) {
        super(context, attrs);
        // No requestLayout here, since a view that is still being constructed has not been laid
        // out yet.
        this.ratio = ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // Example: measured width 300 with ratio 1.5 gives height 200; the height spec is not
            // consulted again, so the result can exceed it.
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }
}
