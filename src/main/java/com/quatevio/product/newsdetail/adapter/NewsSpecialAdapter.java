/*
 * Backs a list of topic sections. getView turns each entry of the items list into one
 * SpecialItemView row built for that position, then fills it with bindData. The read-count flag
 * set through setHideReadCountFromServer is passed to every row bound after it changes. The items
 * list is held by reference, so the count and rows follow whatever the caller puts in it.
 */
package com.quatevio.product.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatevio.product.newsdetail.bean.NewsSpecialDataResponse;
import com.founder.newaircloudCommon.util.Logger;

import java.util.ArrayList;

public class NewsSpecialAdapter extends BaseAdapter {
    private Activity activity;
    private Context context;
    private ArrayList<NewsSpecialDataResponse> items;
    /**
     * Passed unchanged to each row's bindData; it stays false until the setter is called.
     */
    private boolean hideReadCountFromServer = false;


    public NewsSpecialAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    /**
     * Affects only rows bound afterwards, so rows already on screen keep the old flag until the
     * list is redrawn.
     */
    public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
        this.hideReadCountFromServer = hideReadCountFromServer;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id follows the slot, not the item in it.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A row view takes its adapter setup from the position it is created for, so it is reused
        // only for that same position and otherwise created anew.
        if (convertView == null || ((ViewHolder) convertView.getTag()).position != position) {
            SpecialItemView itemView = new SpecialItemView(context, activity, items, position);
            convertView = itemView;
            viewHolder = new ViewHolder();
            viewHolder.itemView = itemView;
            viewHolder.position = position;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Logger.info("NewsSpecialAdapter2", "NewsSpecialAdapter2-hideReadCountFromServer-1:" + hideReadCountFromServer);
        // Binding runs for both new and reused rows, so a reused row still shows the current item
        // and flag.
        viewHolder.itemView.bindData(items.get(position),hideReadCountFromServer);

        return convertView;
    }

    /**
     * Stored as the row's tag; the saved position lets getView tell whether a recycled view was
     * built for the requested position.
     */
    static class ViewHolder {
        SpecialItemView itemView;
        int position;
    }
}
