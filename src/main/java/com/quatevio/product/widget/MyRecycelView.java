package com.quatevio.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that takes the full height of its items, so it can sit inside a scrolling list
 * (a ListView header) without scrolling itself.
 */
public class MyRecycelView extends RecyclerView {

    public MyRecycelView(Context context) {
        super(context);
    }

    public MyRecycelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
