package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button that shows its word, the content description, over its image: the app's art is
 * plain placeholder shapes, which tell no one what the button does. White letters outlined in dark
 * read on any colour. No default button background.
 */
public class WordImageButton extends AppCompatImageButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageButton(Context context) {
        this(context, null);
    }

    public WordImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null || word.length() == 0) {
            return;
        }
        String text = word.toString();
        // inside the padding (where the image is): on one line or in two halves, whichever lets the
        // letters be bigger, 10sp at most
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        String[] lines = {text};
        float size = fit(lines, width, height);
        if (text.length() > 1) {
            int half = (text.length() + 1) / 2;
            String[] two = {text.substring(0, half), text.substring(half)};
            float twoSize = fit(two, width, height);
            if (twoSize > size) {
                lines = two;
                size = twoSize;
            }
        }
        paint.setTextSize(size);
        float lineHeight = paint.descent() - paint.ascent();
        float x = getPaddingLeft() + width / 2f;
        float y = getPaddingTop() + (height - lines.length * lineHeight) / 2f - paint.ascent();
        paint.setStrokeWidth(size / 5f);
        for (String line : lines) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF333333);
            canvas.drawText(line, x, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawText(line, x, y, paint);
            y += lineHeight;
        }
    }

    /** The text size (10sp, or less) at which the lines, outline included, fit width by height. */
    private float fit(String[] lines, float width, float height) {
        float size = 10 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(size);
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line) + size / 5f);
        }
        float tall = lines.length * (paint.descent() - paint.ascent());
        return size * Math.min(1f, Math.min(width / widest, height / tall));
    }
}
