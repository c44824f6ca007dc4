/*
 * The adapter keeps its own list of comments plus hotCount, the number of top rows to mark.
 * setData swaps both at once, addData appends a page, and clearData empties the list. Each of
 * these calls notifyDataSetChanged so the list view redraws. getView rebinds every field of a
 * reused row, so it never shows a previous row's text.
 */
package com.quatevio.product.askbarPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments on an ask-bar question: the first hotCount rows are the hot ones (marked), the
 * rest the normal ones in order. A tap hands the comment to the OnItemClickListener (to reply).
 */
public class DetailAskBarPlusQuestionCommentListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(Object object);
    }

    private final Context context;
    private final ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private int hotCount;
    private final int qid;
    private final int answerId;
    private final OnItemClickListener listener;

    public DetailAskBarPlusQuestionCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int hotCount, int qid, int answerId, OnItemClickListener listener) {
        this.context = context;
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // stay unseen until setData or addData; a null list throws here.
        this.comments.addAll(comments);
        this.hotCount = hotCount;
        this.qid = qid;
        this.answerId = answerId;
        this.listener = listener;
    }

    public void setData(List<NewsComment.ListEntity> data, int hotCount) {
        comments.clear();
        comments.addAll(data);
        // The only place hotCount changes; it counts from the top of the new list.
        this.hotCount = hotCount;
        notifyDataSetChanged();
    }

    public void addData(List<NewsComment.ListEntity> data) {
        // hotCount is kept, so rows stay marked by index: with hotCount 2, appending five rows to
        // ten still marks only rows 0 and 1.
        comments.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        // hotCount is kept, so after clearing, the first rows added by addData are marked by the
        // old count.
        comments.clear();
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused row is bound again from scratch below, including its hot mark and click
            // listener.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_askbar_plus_comment, parent, false);
        }
        final NewsComment.ListEntity comment = comments.get(position);
        ((TextView) convertView.findViewById(R.id.tv_askbar_comment_name)).setText(comment.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_askbar_comment_time)).setText(
                StringUtils.isEmpty(comment.getCreateTime()) ? "" : DateUtils.format(comment.getCreateTime()));
        TextView content = (TextView) convertView.findViewById(R.id.tv_askbar_comment_content);
        // A reply shows its parent inline, e.g. content "Agreed", parent user "userA", parent
        // content "Good point" gives "Agreed //@userA: Good point".
        content.setText(StringUtils.isEmpty(comment.getParentUserName()) ? comment.getContent()
                : comment.getContent() + " //@" + comment.getParentUserName() + ": " + comment.getParentContent());
        // With hotCount 2, rows 0 and 1 show the mark; a count of 0 or less marks none.
        convertView.findViewById(R.id.tv_askbar_comment_hot).setVisibility(position < hotCount ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind so a recycled row reports the comment it now shows,
        // not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(comment);
                }
            }
        });
        return convertView;
    }
}
