/*
 * Draws its image inside a rounded rectangle whose x and y corner radii are set in pixels by
 * setRadius, which triggers a redraw. Until then both radii are 0 and the image is drawn without a
 * clip.
 */
package com.quatevio.product.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to rounded corners (x and y radius in px; 0, 0 = square).
 */
public class RoundCornerImageView extends AppCompatImageView {

    private float radiusX;
    private float radiusY;
    private final Path path = new Path();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radiusX, float radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is added when either radius is positive. The path spans 0,0 to the current
        // width and height and is rebuilt on each draw, so a resized view is followed.
        if (radiusX > 0 || radiusY > 0) {
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radiusX, radiusY, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
