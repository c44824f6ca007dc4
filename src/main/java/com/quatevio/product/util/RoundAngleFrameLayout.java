/*
 * Clips everything its children draw to a rounded rectangle covering the whole view. The radius
 * starts at 4dp; setRadius replaces it with a pixel value and redraws.
 */
package com.quatevio.product.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that clips its children to rounded corners.
 */
public class RoundAngleFrameLayout extends FrameLayout {

    private float radius;
    private final Path path = new Path();

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is converted to pixels here: on a density of 3.0, 4dp is 12px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on each draw so that it follows the current width and height. The
        // save/restore pair keeps the clip off whatever the canvas draws after the children.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
