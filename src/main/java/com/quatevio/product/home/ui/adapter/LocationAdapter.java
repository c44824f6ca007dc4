/*
 * Fills a list of small labels, one per location column, reusing recycled rows. The selected id is
 * fixed when the adapter is built, so a new selection needs a new adapter. getView sets both
 * background and text colour in each branch, so a recycled row never carries another row's
 * outline.
 */
package com.quatevio.product.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;

/**
 * The places of the location picker: one entry per location column, the one shown now
 * (currentColumnId) outlined and written in the theme colour.
 */
public class LocationAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    /**
     * Compared with each column's getColumnID to pick the outlined row.
     */
    private final int currentColumnId;

    public LocationAdapter(Context context, ArrayList<ColumnClassifyResponse.ColumnsBean> columns, int currentColumnId) {
        this.context = context;
        this.columns = columns;
        this.currentColumnId = currentColumnId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and the other methods never
        // touch it.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the column ids, not positions.
        return columns.get(position).getColumnID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location_small, parent, false);
        }
        TextView label = convertView.findViewById(R.id.location_small_tv);
        ColumnClassifyResponse.ColumnsBean column = columns.get(position);
        label.setText(column.getColumnName());
        if (column.getColumnID() == currentColumnId) {
            // Casts the application context, so the application class must be a ThemeData.
            ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
            // A null or empty themeColor falls back to R.color.theme_color; a string that
            // parseColor can't read throws here.
            int color = theme.themeColor != null && theme.themeColor.length() > 0
                    ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.theme_color);
            GradientDrawable outline = new GradientDrawable();
            outline.setColor(Color.WHITE);
            // The radius of 8 and the stroke of 2 are raw pixels, not dp.
            outline.setCornerRadius(8);
            outline.setStroke(2, color);
            label.setBackgroundDrawable(outline);
            label.setTextColor(color);
        } else {
            // Resetting both values here is what clears the outline from a row recycled from the
            // selected one.
            label.setBackgroundResource(R.drawable.location_unselect_bg);
            label.setTextColor(context.getResources().getColor(R.color.text_color_666));
        }
        return convertView;
    }
}
