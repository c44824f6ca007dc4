/*
 * Gives badge text (tags and counters) the app-wide typeface from ReaderApplication, applied in
 * each of its constructors. The round look comes from the layout's background, not from this code,
 * and the font is read only once, at construction.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quatevio.product.ReaderApplication;

/**
 * A text view in the app font, used for tags and counters shown in a round badge.
 */
public class TypefaceTextViewInCircle extends AppCompatTextView {

    public TypefaceTextViewInCircle(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        // Returns early in the layout preview or before the application instance exists; a null
        // typeface also keeps the view's default font.
        if (isInEditMode() || ReaderApplication.getInstace() == null) {
            return;
        }
        Typeface typeface = ReaderApplication.getInstace().getTypeface();
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
