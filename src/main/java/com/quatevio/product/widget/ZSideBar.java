/*
 * Draws a RecyclerView adapter's section labels as a vertical column of equal slots and turns
 * touches on the column into section jumps. setupWithRecycler stores the list, reads its sections
 * and keeps them current through an adapter observer. onTouchEvent maps the touch height to a
 * slot, and selectSection scrolls the list to that section's first position and redraws with the
 * label marked. Lifting or cancelling the touch clears the mark, and with no sections the view
 * neither draws nor handles touches.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The side index of a grouped list: shows the list's section letters (from an adapter that is a
 * SectionIndexer) top to bottom; touching a letter scrolls the list to the first row of its group
 * and marks the letter in the select colour.
 */
public class ZSideBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    /**
     * Empty until an adapter that implements SectionIndexer is read; drawing, touch handling and
     * selectSection all check its length first.
     */
    private Object[] sections = new Object[0];
    private int selectColor = Color.RED;
    private int textColor = 0xFF666666;
    /**
     * Index of the marked label, or -1 for none; set by selectSection and reset when the touch
     * ends.
     */
    private int selected = -1;

    public ZSideBar(Context context) {
        super(context);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    /**
     * Takes the letters from the list's adapter and follows its data changes.
     */
    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        readSections();
        // Only the adapter present at this call is read and observed; an adapter set on the list
        // afterwards is not seen until this method runs again.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    readSections();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    readSections();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    readSections();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    readSections();
                }
            });
        }
    }

    private void readSections() {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        // Any other adapter, or none at all, yields no sections, which turns off both drawing and
        // touch handling.
        sections = adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : new Object[0];
        invalidate();
    }

    /** The letters shown, top to bottom. */
    public Object[] getSections() {
        return sections;
    }

    /** Selects the letter at the index: marks it and scrolls the list to its first row. */
    public void selectSection(int index) {
        if (index < 0 || index >= sections.length || recyclerView == null) {
            return;
        }
        selected = index;
        int position = ((SectionIndexer) recyclerView.getAdapter()).getPositionForSection(index);
        // A negative position from the indexer leaves the list where it is, though the label is
        // still marked.
        if (position >= 0) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // scrollToPositionWithOffset with offset 0 puts the group's first row at the top,
            // whereas plain scrollToPosition may only bring it into view.
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // At a height of 520 px with 26 sections, a touch at y 100 gives (int) (100 / 520
                // * 26) = (int) 5.0 = 5; a drag past the bottom gives 26 or more, which
                // selectSection ignores.
                selectSection((int) (event.getY() / getHeight() * sections.length));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the mark is cleared; the list stays where the last selection scrolled it.
                selected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sections.length == 0) {
            return;
        }
        // Each label gets an equal slot; the max only guards the division, since an empty array
        // has already returned.
        float slot = (float) getHeight() / Math.max(sections.length, 1);
        // The text fills 80% of a slot, up to 12dp: in 20 px slots at density 2.0 the size is
        // min(16, 24) = 16 px.
        paint.setTextSize(Math.min(slot * 0.8f, 12 * getResources().getDisplayMetrics().density));
        for (int i = 0; i < sections.length; i++) {
            String letter = String.valueOf(sections[i]);
            paint.setColor(i == selected ? selectColor : textColor);
            paint.setFakeBoldText(i == selected);
            // Centres each label horizontally by its own measured width.
            float x = (getWidth() - paint.measureText(letter)) / 2;
            // The baseline sits 80% of the way down each slot, so label 2 in 20 px slots is drawn
            // at y 56.
            canvas.drawText(letter, x, slot * i + slot * 0.8f, paint);
        }
    }
}
