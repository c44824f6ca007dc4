/*
 * Runs once per bind: for each view id of the layout it looks up the view, casts it to the type of
 * the matching HomeActivity field and stores it there. unbind then clears those same fields, so
 * the activity keeps no views after teardown. bind and unbind must cover the same set of fields; a
 * field added to only one of them would either stay null or keep a stale view. Two of the views
 * also forward clicks to the activity's onClick.
 */
package com.quatevio.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;

/**
 * Binds the @Bind fields of HomeActivity to the views of activity_home. The error layout (tap to
 * load the columns again) and the WeChat activity icon also forward clicks to target.onClick.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is needed only long enough to cast it and,
    // for two of them, to attach a listener.
    View view;
    // findRequiredView throws with the given description when the id is missing from the layout,
    // so a renamed or deleted view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
    // castView checks the view against the field's declared type and throws with the field
    // description on a mismatch.
    target.imgWxHomeMsg = finder.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'");
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.home_top_tb, "field 'homeToolbar'");
    target.homeToolbar = finder.castView(view, R.id.home_top_tb, "field 'homeToolbar'");
    view = finder.findRequiredView(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'");
    target.rl_home_bottom_navigation_bottom = finder.castView(view, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'");
    view = finder.findRequiredView(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    target.llHomeBottomNavigationBottom = finder.castView(view, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    view = finder.findRequiredView(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    target.layout_toolbar_container = finder.castView(view, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    view = finder.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    target.bottom_splite_line = finder.castView(view, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    view = finder.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    target.popViewSubScribe = finder.castView(view, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    view = finder.findRequiredView(source, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    target.customGridviewUnder = finder.castView(view, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    view = finder.findRequiredView(source, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    target.customGridviewAbove = finder.castView(view, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    view = finder.findRequiredView(source, R.id.tv_column_complete, "field 'tvColumnComplete'");
    target.tvColumnComplete = finder.castView(view, R.id.tv_column_complete, "field 'tvColumnComplete'");
    // The error layout calls the same onClick as the WeChat icon, each through its own debouncing
    // listener.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_top_v2, "field 'toolbar_top_v2'");
    target.toolbar_top_v2 = finder.castView(view, R.id.toolbar_top_v2, "field 'toolbar_top_v2'");
    view = finder.findRequiredView(source, R.id.my_category_v, "field 'vCateGory'");
    target.vCateGory = finder.castView(view, R.id.my_category_v, "field 'vCateGory'");
    view = finder.findRequiredView(source, R.id.more_category_v, "field 'vCateGoryMore'");
    target.vCateGoryMore = finder.castView(view, R.id.more_category_v, "field 'vCateGoryMore'");
  }

  /**
   * Nulls every field set in bind; the click listeners stay on the views, which go away with the
   * activity's layout.
   */
  @Override
  public void unbind(T target) {
    target.imgWxHomeMsg = null;
    target.contentInitProgressbar = null;
    target.layoutContainer = null;
    target.homeToolbar = null;
    target.rl_home_bottom_navigation_bottom = null;
    target.llHomeBottomNavigationBottom = null;
    target.layout_toolbar_container = null;
    target.bottom_splite_line = null;
    target.popViewSubScribe = null;
    target.customGridviewUnder = null;
    target.customGridviewAbove = null;
    target.tvColumnComplete = null;
    target.layoutError = null;
    target.toolbar_top_v2 = null;
    target.vCateGory = null;
    target.vCateGoryMore = null;
  }
}
