/*
 * Reserves a strip below each row of a RecyclerView through getItemOffsets, then paints that strip
 * in onDraw, beneath the rows, as a light grey rectangle between the list's left and right
 * padding.
 */
package com.quatevio.product.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel grey line under every row of a vertical list.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public ItemDividerDecoration(Context context) {
        paint.setColor(0xFFE0E0E0);
        // The cast applies to density before the division, so a density of 3.0 gives 3 / 2 = 1
        // pixel and 4.0 gives 2; max keeps 1 pixel when density is below 2.
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip starts at the row's bottom edge, inside the gap that getItemOffsets left
            // there.
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
