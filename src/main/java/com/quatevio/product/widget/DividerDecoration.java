/*
 * Reserves a gap of size pixels to the right of and below each child in getItemOffsets, then
 * paints the drawable into those gaps in onDraw, under the items. The one drawable instance is
 * given new bounds and drawn twice for each visible child.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable (by default a light grey line) under and beside every item of a
 * RecyclerView, leaving room for it around each item.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int size;

    public DividerDecoration(Context context) {
        this(context, new ColorDrawable(0xFFE5E5E5));
    }

    public DividerDecoration(Context context, Drawable divider) {
        this.divider = divider;
        // Thickness is 2 dp rounded to whole pixels and never below 1: density 1.5 gives 3, and
        // density 0.2 gives round(0.4) = 0, which is raised to 1.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * 2));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip reaches size past the child's right edge, so it also fills the
            // corner square where the two strips meet.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            // The right strip spans only the child's own height; the bottom strip already covers
            // the corner below it.
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }
}
