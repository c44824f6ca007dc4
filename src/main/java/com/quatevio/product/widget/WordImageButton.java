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
        // 10sp, or smaller where the word would not fit the button's width
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        float width = paint.measureText(text);
        if (width > getWidth()) {
            paint.setTextSize(paint.getTextSize() * getWidth() / width);
        }
        float x = getWidth() / 2f;
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paint.getTextSize() / 5f);
        paint.setColor(0xFF333333);
        canvas.drawText(text, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x, y, paint);
    }
}
