/*
 * Binds one drawer list row: each of the four ids is looked up as a required view and assigned to
 * the holder, and unbind nulls all four.
 */
package com.quatevio.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

public class NavigationDrawerFragment$ViewHolder$$ViewBinder<T extends NavigationDrawerFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_item, "field 'leftItem'");
    target.leftItem = finder.castView(view, R.id.left_item, "field 'leftItem'");
    view = finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    target.leftMyCommentIcon = finder.castView(view, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    // leftShowData and leftItemV are plain Views, so no cast is needed.
    view = finder.findRequiredView(source, R.id.left_show_data, "field 'leftShowData'");
    target.leftShowData = view;
    view = finder.findRequiredView(source, R.id.left_item_v, "field 'leftItemV'");
    target.leftItemV = view;
  }

  @Override
  public void unbind(T target) {
    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.leftShowData = null;
    target.leftItemV = null;
  }
}
