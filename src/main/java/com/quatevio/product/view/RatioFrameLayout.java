/*
 * When ratio is positive, forces the height to the spec width divided by the ratio, and the
 * children are then measured inside that exact height. setRatio can first fix the frame's width in
 * dp.
 */
package com.quatevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height follows its width by a width/height ratio (0 = no ratio).
 */
public class RatioFrameLayout extends FrameLayout {

    private float ratio;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatioCusCode(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /** The ratio (width/height) together with the frame's width in dp. */
    public void setRatio(float ratio, int widthDp) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Converts dp to px with rounding: 33 dp at density 1.5 is 49.5, and adding 0.5 gives
            // 50. This applies only once the view has layout params; without them only the ratio
            // changes.
            params.width = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
            setLayoutParams(params);
        }
        setRatioCusCode(ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 720 with ratio 16/9 (about 1.778) gives an exact height of 405.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
