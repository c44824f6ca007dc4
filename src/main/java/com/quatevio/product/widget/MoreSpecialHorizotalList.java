/*
 * Builds a vertical block from a title text and a horizontally scrolling row of text chips, one
 * per sub-column, each showing its column name. Each chip's click handler keeps its own index and
 * calls openColumn. openColumn copies that sub-column's id, name, image URL and description into a
 * new Column and starts NewsColumnListActivity with it in the extras under "column". The
 * sub-column list is kept by reference and read again at click time.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.RecSubColumn;
import com.quatevio.product.home.ui.newsFragments.NewsColumnListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of special-topic columns under a title: one chip per column; a tap opens that
 * column's list.
 */
public class MoreSpecialHorizotalList extends LinearLayout {

    private final Context context;
    private List<RecSubColumn.RecSubsBean> subs = new ArrayList<>();

    public MoreSpecialHorizotalList(Context context, String title, String parentId,
                                    List<RecSubColumn.RecSubsBean> subs, int horizontal, String tag, int position) {
        super(context);
        this.context = context;
        this.subs = subs;
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        // A null or empty title hides the title view, so the chip row sits at the top of the
        // block.
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        addView(titleView);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(HORIZONTAL);
        // 8dp converted to pixels: at density 2.0 this is (int) 16.0 = 16 px on each side of every
        // chip.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < subs.size(); i++) {
            TextView chip = new TextView(context);
            chip.setText(subs.get(i).getColumnName());
            chip.setPadding(pad, pad, pad, pad);
            // Copying i into a final local gives each listener its own index; the loop variable
            // itself can't be captured because it changes.
            final int index = i;
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColumn(index);
                }
            });
            strip.addView(chip);
        }
        scrollView.addView(strip);
        addView(scrollView);
    }

    /**
     * Inflated from XML, this view gets no title and no chips, and subs stays the empty list from
     * its initializer.
     */
    public MoreSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void openColumn(int index) {
        // The index comes from a chip built over the same list, so it stays in range as long as
        // that list has not shrunk since construction.
        RecSubColumn.RecSubsBean sub = subs.get(index);
        Column column = new Column();
        column.setColumnId(sub.getColumnID());
        column.setColumnName(sub.getColumnName());
        column.setColumnImgUrl(sub.getImgUrl());
        column.setDescription(sub.getDescription());
        Intent intent = new Intent(context, NewsColumnListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
