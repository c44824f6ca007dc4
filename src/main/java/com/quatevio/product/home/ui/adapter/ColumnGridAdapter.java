/*
 * Shows the user's selected columns in a grid, highlights the selected tab and, in edit mode,
 * offers a delete icon that moves a column back to the unselected list. The edit flag and the
 * selected index are static, so all instances share them, and binding also sets the static drag
 * flag of DragGridView. A delete updates both lists, refreshes the companion ChannelAdapter and
 * this grid, caches copies of both lists under keys built from cacheSuffix, and reports the change
 * through the listener. setColumns, setChannelAdapter and setGridView must all be called before a
 * delete icon is tapped.
 */
package com.quatevio.product.home.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

public class ColumnGridAdapter extends BaseAdapter {
    /**
     * Shared by all instances; while it is false no row shows a delete icon and dragging is turned
     * off.
     */
    public static boolean editMode = false;
    /**
     * Index of the highlighted row, shared by all instances; values of -1 or less skip the clamp
     * in getView.
     */
    public static int selectedPosition;
    public ChannelAdapter channelAdapter;
    private OnColumnsChangedListener changeListener;
    private Context context;
    /**
     * Appended to both cache keys, so 3 gives cache_selected_columns_3 and
     * cache_unselected_columns_3.
     */
    private int cacheSuffix;
    public ArrayList<NewColumn> unselectedColumns;
    private ArrayList<NewColumn> selectedColumns = new ArrayList();
    private LayoutInflater inflater;
    private GridView gridView;
    private ThemeData themeData;
    public int themeColor;

    @SuppressLint("WrongConstant")
    public ColumnGridAdapter(Context context, int cacheSuffix, OnColumnsChangedListener changeListener) {
        CacheManager.get(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.cacheSuffix = cacheSuffix;
        this.inflater = LayoutInflater.from(context);
        this.changeListener = changeListener;
    }

    public int getCount() {
        return this.selectedColumns == null ? 0 : this.selectedColumns.size();
    }

    public Object getItem(int position) {
        return this.selectedColumns.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint("WrongConstant")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and does not reuse convertView, so no view state
        // carries over between rows.
        convertView = this.inflater.inflate(R.layout.custom_gridview_item, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.custom_item_text);
        ImageView deleteIcon = (ImageView) convertView.findViewById(R.id.custom_item_image);
        // fixedPosition 1 marks a column that cannot be removed: it gets grey text and never shows
        // a delete icon.
        boolean isFixedItem = this.selectedColumns.get(position).fixedPosition == 1;
        // The highlighted row gets a white rounded background with a 2 px stroke and text in the
        // theme color, chosen by themeGray (1 grey, 0 the parsed string, anything else
        // theme_color).
        if (selectedPosition == position) {
            textView.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            if (this.themeData.themeGray == 1) {
                this.themeColor = this.context.getResources().getColor(R.color.one_key_grey);
            } else if (this.themeData.themeGray == 0) {
                this.themeColor = Color.parseColor(this.themeData.themeColor);
            } else {
                this.themeColor = this.context.getResources().getColor(R.color.theme_color);
            }
            GradientDrawable gd2 = new GradientDrawable();
            gd2.setColor(this.context.getResources().getColor(R.color.white));
            gd2.setCornerRadius(8.0f);
            gd2.setStroke(2, this.themeColor);
            textView.setBackgroundDrawable(gd2);
            textView.setTextColor(this.themeColor);
        }
        // Moves selectedPosition back by one when it points past the last row; after a delete
        // leaves 4 rows, 4 becomes 3. The new value affects only rows bound after this one.
        if (selectedPosition > -1) {
            if (selectedPosition > getCount() - 1) {
                selectedPosition--;
            }
        }
        textView.setText(this.selectedColumns.get(position).columnName);
        // Set after the highlight, so a fixed column keeps grey text even when it is selected.
        if (isFixedItem) {
            textView.setTextColor(Color.parseColor("#DDDDDD"));
        }
        // Position 0 never gets a delete icon, even in edit mode.
        if (!editMode || position <= 0) {
            deleteIcon.setVisibility(View.GONE);
            // Every bind overwrites dragEnabled, so its value follows the last row bound.
            DragGridView.dragEnabled = false;
        } else {
            if (isFixedItem) {
                deleteIcon.setVisibility(View.GONE);
            } else {
                deleteIcon.setVisibility(View.VISIBLE);
            }
            DragGridView.dragEnabled = true;
            // The listener keeps the position of this bind, so the grid must be rebound after each
            // delete (notifyDataSetChanged below) before the next tap.
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    NewColumn column = ColumnGridAdapter.this.selectedColumns.get(position);
                    boolean be = false;
                    // Looks through the unselected list for a column with the same name, and also
                    // drops every entry carrying the fixed literal name below; i-- keeps the loop
                    // from skipping the element that shifts into the removed slot.
                    for (int i = 0; i < ColumnGridAdapter.this.unselectedColumns.size(); i++) {
                        NewColumn checkColumn = ColumnGridAdapter.this.unselectedColumns.get(i);
                        if (checkColumn.columnName.equals(column.columnName)) {
                            be = true;
                        }
                        if (checkColumn.columnName.equals("测试")) {
                            ColumnGridAdapter.this.unselectedColumns.remove(checkColumn);
                            i--;
                        }
                    }
                    // Whether the removed column is added back depends on a name match, not object
                    // identity, so no name is added twice.
                    if (!be) {
                        ColumnGridAdapter.this.unselectedColumns.add(column);
                    }
                    // Passes ChannelAdapter the same list object, so both adapters share one
                    // unselected list.
                    ColumnGridAdapter.this.channelAdapter.setColumns(ColumnGridAdapter.this.unselectedColumns);
                    ColumnGridAdapter.this.channelAdapter.notifyDataSetChanged();
                    ColumnGridAdapter.this.selectedColumns.remove(position);
                    // Scrolls the grid to the index of the last entry in the channel list.
                    ColumnGridAdapter.this.gridView.setSelection(ColumnGridAdapter.this.channelAdapter.getCount() - 1);
                    ColumnGridAdapter.this.notifyDataSetChanged();
                    // Copies both lists into fresh ones, so the cached responses hold snapshots of
                    // the lists as they are after this change.
                    ColumnsResponse newSelectedColumns = new ColumnsResponse();
                    newSelectedColumns.columns = new ArrayList();
                    newSelectedColumns.columns.addAll(ColumnGridAdapter.this.selectedColumns);
                    ColumnsResponse newUnselectedColumns = new ColumnsResponse();
                    newUnselectedColumns.columns = new ArrayList();
                    newUnselectedColumns.columns.addAll(ColumnGridAdapter.this.unselectedColumns);
                    TemplateRepository.getInstance().cache.put("cache_selected_columns_" + ColumnGridAdapter.this.cacheSuffix, newSelectedColumns);
                    TemplateRepository.getInstance().cache.put("cache_unselected_columns_" + ColumnGridAdapter.this.cacheSuffix, newUnselectedColumns);
                    // Reports true to the listener only after both cache entries are written.
                    ColumnGridAdapter.this.changeListener.onColumnsChanged(true);
                }
            });
        }
        return convertView;
    }

    /**
     * Keeps the caller's lists; getView and the delete handler change the selected and unselected
     * lists in place.
     */
    public void setColumns(ArrayList<NewColumn> selectedColumns, ArrayList<NewColumn> unselectedColumns) {
        this.selectedColumns = selectedColumns;
        this.unselectedColumns = unselectedColumns;
    }

    public void setChannelAdapter(ChannelAdapter channelAdapter) {
        this.channelAdapter = channelAdapter;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    /**
     * Redraws the whole grid; the position argument is ignored.
     */
    public void refresh(int position) {
        notifyDataSetChanged();
    }

    public interface OnColumnsChangedListener {
        void onColumnsChanged(boolean changed);
    }
}
