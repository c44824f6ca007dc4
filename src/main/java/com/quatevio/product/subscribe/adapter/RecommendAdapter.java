/*
 * Feeds a grid from a list of string maps. getView reuses or inflates a cell, fills in its name,
 * shows the check mark from the map's "state", loads the "url" image through Glide and passes the
 * tapped position to the callback. The adapter itself never changes a map, so after the callback
 * edits one, the owner has to call notifyDataSetChanged for the grid to redraw.
 */
package com.quatevio.product.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of recommended columns to follow. Each item is a map with "id", "url", "name" and
 * "state" ("true" when chosen); a tap is handed to the Callback2, which flips the state.
 */
public class RecommendAdapter extends BaseAdapter {

    /**
     * Told which grid position was tapped.
     */
    public interface Callback2 {
        void onSubscribeToggle(int position);
    }

    private final ArrayList<HashMap<String, String>> items;
    private final Context context;
    private final Activity activity;
    private final Callback2 callback;

    public RecommendAdapter(ArrayList<HashMap<String, String>> items, Context context, Activity activity, Callback2 callback) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no views rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_recommend, parent, false);
        }
        HashMap<String, String> item = items.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.sub_recommend_item_iv);
        TextView name = (TextView) convertView.findViewById(R.id.sub_recommend_item_tv);
        ImageView check = (ImageView) convertView.findViewById(R.id.sub_recommend_item_check);
        name.setText(item.get("name"));
        // Only the exact string "true" shows the mark; null, "false" or "TRUE" all hide it with
        // GONE.
        check.setVisibility("true".equals(item.get("state")) ? View.VISIBLE : View.GONE);
        // No load starts once the activity is null or finishing, and a recycled image view then
        // keeps whatever it last showed.
        if (activity != null && !activity.isFinishing()) {
            Glide.with(context).load(item.get("url")).placeholder(R.drawable.sub_recommend_item_placeholder).into(image);
        }
        // The listener is set on every bind so that a recycled cell reports its current position,
        // not the one it was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSubscribeToggle(position);
                }
            }
        });
        return convertView;
    }
}
