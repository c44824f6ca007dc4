package com.quatevio.product.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.TextView;

/**
 * A text that shows at most maxCollapsedLines lines (ending in "...") while its row is collapsed.
 * The collapsed state of each row is kept by the list in a SparseBooleanArray keyed by position
 * (missing = collapsed).
 */
public class MoreTextView extends TextView {

    private int maxCollapsedLines = 4;
    private boolean collapsed = true;

    public MoreTextView(Context context) {
        super(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text for the row at position. Mode 1 keeps the row collapsed whatever the array says
     * (the row shows its own "more" label instead).
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position, int mode) {
        collapsed = mode == 1 || collapsedStatus.get(position, true);
        setEllipsize(TextUtils.TruncateAt.END);
        applyLines();
        setText(text);
    }

    public void setMaxCollapsedLines(int lines) {
        maxCollapsedLines = lines;
        applyLines();
    }

    private void applyLines() {
        setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
    }
}
