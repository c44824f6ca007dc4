/*
 * Connects the drawer fragment's fields to the views in its layout, and connects its onClick
 * handler to four of those views. bind looks up each id with findRequiredView, casts the view to
 * the field's type and assigns it. The description string names the field and method for the error
 * raised when a view is missing or has the wrong type. The avatar, nickname, score and share views
 * get a listener that forwards to target.onClick. unbind nulls all eight fields so they no longer
 * hold views from a destroyed layout.
 */
package com.quatevio.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;

public class NavigationDrawerFragment$$ViewBinder<T extends NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
    target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'");
    target.loginHeadLeftBg = finder.castView(view, R.id.login_head_left_bg, "field 'loginHeadLeftBg'");
    view = finder.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
    target.titleNicknameLeft = finder.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
    target.tvUserScore = finder.castView(view, R.id.tv_user_score, "field 'tvUserScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.list_left_drawer, "field 'listLeftDrawer'");
    target.listLeftDrawer = finder.castView(view, R.id.list_left_drawer, "field 'listLeftDrawer'");
    view = finder.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
    target.tv_shareto_friend = finder.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'");
    target.tvShareToFriend = finder.castView(view, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'");
    // ivShareToFriend takes left_my_comment_icon, the same id the list rows use. The lookup runs
    // within the fragment's own root view, so it resolves the header icon.
    view = finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'");
    target.ivShareToFriend = finder.castView(view, R.id.left_my_comment_icon, "field 'ivShareToFriend'");
  }

  /**
   * Clearing each field pairs with ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.loginHeadLeft = null;
    target.loginHeadLeftBg = null;
    target.titleNicknameLeft = null;
    target.tvUserScore = null;
    target.listLeftDrawer = null;
    target.tv_shareto_friend = null;
    target.tvShareToFriend = null;
    target.ivShareToFriend = null;
  }
}
