/*
 * Binds the required view with ID reply_comment_list from source into target's replyCommentList,
 * cast to MyListView; ButterKnife fails with the quoted field name if it is missing or of another
 * type. unbind nulls the field.
 */
package com.quatevio.product.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.widget.MyListView;

public class ReplyCommentView$$ViewBinder<T extends ReplyCommentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reply_comment_list, "field 'replyCommentList'");
    target.replyCommentList = (MyListView) finder.castView(view, R.id.reply_comment_list, "field 'replyCommentList'");
  }

  @Override public void unbind(T target) {
    target.replyCommentList = null;
  }
}
