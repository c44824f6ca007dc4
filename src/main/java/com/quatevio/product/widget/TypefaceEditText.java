/*
 * Gives an edit text the app-wide typeface from ReaderApplication, applied in each of its
 * constructors. The font is read only at construction, so fields that already exist keep whichever
 * typeface they got then.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.quatevio.product.ReaderApplication;

/**
 * An edit text in the app font.
 */
public class TypefaceEditText extends AppCompatEditText {

    public TypefaceEditText(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        // The layout preview (isInEditMode) and a missing application instance both return early;
        // a null typeface also leaves the default font in place.
        if (isInEditMode() || ReaderApplication.getInstace() == null) {
            return;
        }
        Typeface typeface = ReaderApplication.getInstace().getTypeface();
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
