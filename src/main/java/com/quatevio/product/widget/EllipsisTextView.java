package com.quatevio.product.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;



/**
 * A text view that tells a listener, after each layout, whether its text was cut with an
 * ellipsis and on how many lines it shows.
 */
public class EllipsisTextView extends TypefaceTextView {

    public interface OnEllipsisListener {
        void onEllipsisChanged(boolean ellipsized, int lines);
    }

    private OnEllipsisListener onEllipsisListener;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisListener(OnEllipsisListener listener) {
        this.onEllipsisListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (onEllipsisListener != null && layout != null) {
            int lines = layout.getLineCount();
            boolean ellipsized = lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
            onEllipsisListener.onEllipsisChanged(ellipsized, lines);
        }
    }
}
