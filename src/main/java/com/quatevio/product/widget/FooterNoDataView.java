/*
 * Builds a padded row holding a single TextView with the no-more-data string. setGrayView switches
 * that text between two colour resources for the grey theme.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevio.product.R;

/**
 * The "no more content" row at the end of a list.
 */
public class FooterNoDataView extends LinearLayout {

    private TextView textView;

    public FooterNoDataView(Context context) {
        this(context, null);
    }

    public FooterNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, truncated: density 2.75 gives 33 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        textView = new TextView(context);
        textView.setText(R.string.list_no_more_data);
        textView.setTextColor(context.getResources().getColor(R.color.text_color_999));
        addView(textView);
    }

    /**
     * Grey theme: the text turns grey.
     */
    public void setGrayView(boolean gray) {
        // Passing false restores the colour the constructor set, so the grey look can be turned
        // off again.
        textView.setTextColor(getResources().getColor(gray ? R.color.one_key_grey : R.color.text_color_999));
    }
}
