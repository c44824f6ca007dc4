/*
 * Feeds a ListView with the comments of a discussion, kept in the adapter's own list, so later
 * changes to the caller's list don't show until setData or addData is called. setData replaces the
 * rows and sets hotCount, the number of leading hot rows. addData appends rows that count as
 * normal, because hotCount stays as it is, and clear empties both. getView reuses each row through
 * a ViewHolder kept in the view's tag, picks the row's label by comparing its position with
 * hotCount, fills the texts and face, and hands the row's comment to the listener on a tap.
 */
package com.quatevio.product.topicPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.topicPlus.bean.TopicDiscussContentResponse;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a discussion: the first hotCount rows are hot comments (with a "hot" label on the
 * first of them), then the normal ones with a "latest" label on the first. A tap on a row reports
 * its comment, to reply to it.
 */
public class DetailTopicDiscussCommentListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(Object comment);
    }

    private final Context context;
    private final ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private int hotCount;
    private final OnItemClickListener listener;
    private TopicDiscussContentResponse.ConfigEntity config;

    public DetailTopicDiscussCommentListAdapter(Context context, List<NewsComment.ListEntity> comments, int hotCount,
                                                OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        setData(comments, hotCount);
    }

    /**
     * Replaces the rows; the first hotCount of them are hot comments.
     */
    public void setData(List<NewsComment.ListEntity> data, int hotCount) {
        comments.clear();
        if (data != null) {
            comments.addAll(data);
        }
        // Clamped so hotCount never passes the row count: a hotCount of 5 with 2 comments becomes
        // 2, so both rows are hot and no row reaches the "latest" label.
        this.hotCount = Math.min(hotCount, comments.size());
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of normal comments.
     */
    public void addData(List<NewsComment.ListEntity> data) {
        if (data != null) {
            comments.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        comments.clear();
        hotCount = 0;
        notifyDataSetChanged();
    }

    public void setConfig(TopicDiscussContentResponse.ConfigEntity config) {
        this.config = config;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * The position is the id, so an id belongs to a place in the list and not to a comment, and
     * setData can give it to a different comment.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_discuss_comment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsComment.ListEntity item = comments.get(position);
        // Labels go by position: with hotCount 3 and 10 rows, row 0 says hot, row 3 says latest
        // and the rest hide the label; with hotCount 0, row 0 fails the first test and gets latest
        // instead.
        if (position == 0 && hotCount > 0) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(R.string.topic_comment_hot);
        } else if (position == hotCount) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(R.string.topic_comment_latest);
        } else {
            // GONE has to be set again because a reused row may still show the label of the row it
            // held before.
            holder.label.setVisibility(View.GONE);
        }
        holder.name.setText(item.getUserName());
        holder.content.setText(item.getContent());
        // An empty creation time shows a blank date instead of going to the formatter.
        holder.date.setText(StringUtils.isEmpty(item.getCreateTime()) ? "" : DateUtils.formatDate(item.getCreateTime()));
        if (!StringUtils.isEmpty(item.getFaceUrl())) {
            // The placeholder is the same default head as the no-face branch, so a row shows that
            // head while the face loads.
            Glide.with(context).load(item.getFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.me_icon_head).into(holder.face);
        } else {
            holder.face.setImageResource(R.drawable.me_icon_head);
        }
        // A new listener on each bind, so a reused row reports the comment it now shows and not
        // the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        final TextView label;
        final ImageView face;
        final TextView name;
        final TextView date;
        final TextView content;

        ViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.tv_topic_comment_label);
            face = (ImageView) view.findViewById(R.id.img_topic_comment_face);
            name = (TextView) view.findViewById(R.id.tv_topic_comment_name);
            date = (TextView) view.findViewById(R.id.tv_topic_comment_date);
            content = (TextView) view.findViewById(R.id.tv_topic_comment_content);
        }
    }
}
