/*
 * Binds the FrameLayout with id layout_newslist_content into NewsListActivity during bind and sets
 * that field back to null in unbind.
 */
package com.quatevio.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.quatevio.product.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting the field description when the layout has no such
    // id, so the cast below only runs on a found view.
    view = finder.findRequiredView(source, R.id.layout_newslist_content, "field 'layout_newslist_content'");
    target.layout_newslist_content = finder.castView(view, R.id.layout_newslist_content, "field 'layout_newslist_content'");
  }

  @Override
  public void unbind(T target) {
    target.layout_newslist_content = null;
  }
}
