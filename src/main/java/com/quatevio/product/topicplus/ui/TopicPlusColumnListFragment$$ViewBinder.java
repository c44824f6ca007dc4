/*
 * Connects the fragment's view fields to views found by id in source, and forwards clicks on the
 * error layout to the fragment's onClick through a debouncing listener. unbind clears the five
 * view references.
 */
package com.quatevio.product.topicPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;
import com.quatevio.product.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnListFragment$$ViewBinder<T extends TopicPlusColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.topicListFragment = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.topic_list_fragment, "field 'topicListFragment'"), R.id.topic_list_fragment, "field 'topicListFragment'");
    target.btnRefresh = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
    // The error layout is looked up once and used both for the field and for the click listener,
    // so its description names the field and the method.
    View view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // Only the error layout gets a listener here; btnRefresh is bound as a field without one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.errorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
    target.proNewslist = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
  }

  /**
   * Only the view fields are nulled; the click listener set in bind stays on the error view.
   */
  @Override
  public void unbind(T target) {
    target.topicListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
  }
}
