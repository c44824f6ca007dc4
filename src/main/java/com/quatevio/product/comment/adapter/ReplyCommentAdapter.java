/*
 * Shows a list of Comment replies in a list adapter, one inflated row per reply with its name,
 * text and time. setData swaps in a new list and refreshes the rows.
 */
package com.quatevio.product.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.comment.bean.Comment;

import java.util.ArrayList;

/**
 * The replies under a comment, one row each.
 */
public class ReplyCommentAdapter extends BaseAdapter {
    /**
     * Never null, so getCount works before setData is called.
     */
    private ArrayList<Comment> comments = new ArrayList<>();

    public void setData(ArrayList<Comment> comments) {
        // The caller's list is kept, not copied, so later changes to it show after the next
        // notifyDataSetChanged; null yields an empty list.
        this.comments = comments != null ? comments : new ArrayList<Comment>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Comment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The comment's id serves as the row id.
        return comments.get(position).commentID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its three texts are overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
        }
        Comment comment = getItem(position);
        ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(comment.userName);
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(comment.content);
        ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(comment.createTime);
        return convertView;
    }
}
