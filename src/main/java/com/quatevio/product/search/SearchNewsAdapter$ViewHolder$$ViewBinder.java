/*
 * Fills the three label fields of a search result row holder from its row view, and clears them
 * again. bind finds each id with findRequiredView and casts it into the field. The text argument
 * names the field in the error raised when the id is missing. unbind sets the same three fields to
 * null.
 */
package com.quatevio.product.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quatevio.product.R;

public class SearchNewsAdapter$ViewHolder$$ViewBinder<T extends SearchNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'newsItemTitle'");
    target.newsItemTitle = finder.castView(view, R.id.news_item_title, "field 'newsItemTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_article_type, "field 'tvArticleType'");
    target.tvArticleType = finder.castView(view, R.id.tv_article_type, "field 'tvArticleType'");
  }

  /**
   * Only the holder's references are dropped here; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.newsItemTitle = null;
    target.time = null;
    target.tvArticleType = null;
  }
}
