/*
 * Gives a text view the app-wide typeface from ReaderApplication and turns off its extra font
 * padding, both in each of its constructors. Its text sits closer to the view's top and bottom
 * edges than in a plain text view.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quatevio.product.ReaderApplication;

/**
 * A text view in the app font without the extra font padding above and below the text.
 */
public class TypefaceTextViewNoPadding extends AppCompatTextView {

    public TypefaceTextViewNoPadding(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        // Set before the early return, so the padding is removed even in the layout preview or
        // when no application font is available.
        setIncludeFontPadding(false);
        if (isInEditMode() || ReaderApplication.getInstace() == null) {
            return;
        }
        Typeface typeface = ReaderApplication.getInstace().getTypeface();
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
