/*
 * Gives a button the app-wide typeface from ReaderApplication, applied in each of its
 * constructors. The typeface is read only at construction, so later changes to the app font don't
 * reach buttons that already exist.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.quatevio.product.ReaderApplication;

/**
 * A button in the app font.
 */
public class TypefaceButton extends AppCompatButton {

    public TypefaceButton(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        // isInEditMode is true in the layout preview, where no application instance runs; there,
        // or with no typeface set, the button keeps its default font.
        if (isInEditMode() || ReaderApplication.getInstace() == null) {
            return;
        }
        Typeface typeface = ReaderApplication.getInstace().getTypeface();
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
