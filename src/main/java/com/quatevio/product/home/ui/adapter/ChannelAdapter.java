/*
 * Binds a list of NewColumn entries to list rows, each showing the column name, an optional
 * bracketed description and a tinted add icon. Colors are worked out again on every getView call
 * from the app-wide ThemeData, so a theme change appears once the list is redrawn. setColumns must
 * be called before the adapter is asked for its count or items, since both read that list
 * directly.
 */
package com.quatevio.product.home.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.StringUtils;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewColumn> columns;
    private LayoutInflater inflater;
    /**
     * The application object seen through its ThemeData type; its themeGray flag and themeColor
     * string decide the colors of every row.
     */
    private ThemeData themeData;
    /**
     * Holds the theme color from the latest getView call; it is public, and it has a value only
     * after the first row is bound.
     */
    public int themeColor;
    private int iconColor;

    public ChannelAdapter(Context context) {
        CacheManager.get(ReaderApplication.applicationContext);
        // Casts the application context, so the application object must be a ThemeData or
        // construction fails with a ClassCastException.
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @SuppressLint("WrongConstant")
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        // Only a fresh row inflates its four views and caches them in a holder; a recycled row
        // reuses the holder in its tag, which is why every visual property below is set on each
        // call.
        if (convertView == null) {
            holder = new ChannelViewHolder();
            convertView = this.inflater.inflate(R.layout.channel_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_item);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.text_item_sub);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_item_add);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.lay_channel_item);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        NewColumn column = this.getItem(position);
        holder.titleView.setText(column.columnName);
        // INVISIBLE rather than GONE keeps the subtitle's space, so rows with and without a
        // description keep the same layout; a description of News is shown as (News).
        if (StringUtils.isEmpty(column.description)) {
            holder.subtitleView.setVisibility(View.INVISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText("(" + column.description + ")");
        }

        // themeGray 1 selects the grey palette, 0 parses the configured color string
        // (Color.parseColor throws on a string it cannot parse), and any other value falls back to
        // the theme_color resource.
        if (this.themeData.themeGray == 1) {
            this.themeColor = this.context.getResources().getColor(R.color.one_key_grey);
        } else if (this.themeData.themeGray == 0) {
            this.themeColor = Color.parseColor(this.themeData.themeColor);
        } else {
            this.themeColor = this.context.getResources().getColor(R.color.theme_color);
        }

        // When the toolbar icon color resource equals the default theme color, the icon follows
        // the theme color computed above; otherwise it keeps its own resource color.
        if (this.context.getResources().getColor(R.color.toolbar_icon_bg) == this.context.getResources().getColor(R.color.theme_color)) {
            this.iconColor = this.themeColor;
        } else {
            this.iconColor = this.context.getResources().getColor(R.color.toolbar_icon_bg);
        }

        // Grey mode overrides both choices above and makes the icon white.
        if (this.themeData.themeGray == 1) {
            this.iconColor = this.context.getResources().getColor(R.color.white);
        }

        holder.iconView.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(this.iconColor)));
        // Builds two rounded white backgrounds with 2 px strokes, gd2 with the neutral disabled
        // stroke and gd3 with the theme color; gd2 goes in the first slot of the state list and
        // gd3 fills the other three.
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setColor(this.context.getResources().getColor(R.color.white));
        gd2.setCornerRadius(8.0F);
        gd2.setStroke(2, this.context.getResources().getColor(R.color.subscribe_item_disabled_stroke));
        GradientDrawable gd3 = new GradientDrawable();
        gd3.setColor(this.context.getResources().getColor(R.color.white));
        gd3.setCornerRadius(8.0F);
        gd3.setStroke(2, this.themeColor);
        holder.container.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this.context, gd2, gd3, gd3, gd3));
        return convertView;
    }

    /**
     * Reads the list given to setColumns with no bounds or null check.
     */
    public NewColumn getItem(int position) {
        return this.columns.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getCount() {
        return this.columns.size();
    }

    /**
     * Stores the caller's list itself, so later changes to it appear after notifyDataSetChanged.
     */
    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
    }

    private class ChannelViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView iconView;
        private RelativeLayout container;

        private ChannelViewHolder() {
        }
    }
}
