/*
 * Layout holding a list of reply comments in replyCommentList, which must already be bound before
 * data arrives. setReplyData stores the given list, creates one ReplyCommentAdapter on the first
 * call and attaches it to the list, then hands the list to that adapter on every call.
 */
package com.quatevio.product.comment.view;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.quatevio.product.R;
import com.quatevio.product.comment.adapter.ReplyCommentAdapter;
import com.quatevio.product.comment.bean.Comment;
import com.quatevio.product.widget.MyListView;

import java.util.ArrayList;

/**
 * 回复评论视图
 */
public class ReplyCommentView extends LinearLayout {
    @Bind(R.id.reply_comment_list)
    MyListView replyCommentList;

    private ArrayList<Comment> comments;

    private ReplyCommentAdapter adapter;


    public void setReplyData(ArrayList<Comment> comments) {
        this.comments = comments;
        if (adapter == null) {
            adapter = new ReplyCommentAdapter();
            replyCommentList.setAdapter(adapter);
        }
        adapter.setData(this.comments);
    }

    protected ReplyCommentView() {
        super(null);
    }
}
