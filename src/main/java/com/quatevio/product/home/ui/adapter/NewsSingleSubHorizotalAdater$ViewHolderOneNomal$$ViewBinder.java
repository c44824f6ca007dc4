/*
 * Fills each view field of the one-image news holder from a layout, and later clears them. In
 * bind, each id is looked up in source through the finder and cast to the type of the field it
 * fills. The holder's views are usable only after bind returns. unbind sets the same eight fields
 * back to null, so the holder no longer refers to those views.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

public class NewsSingleSubHorizotalAdater$ViewHolderOneNomal$$ViewBinder<T extends NewsSingleSubHorizotalAdater$ViewHolderOneNomal> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    // castView casts to the field's declared type, inferred from the assignment, here FrameLayout;
    // a view of another class fails with the same quoted field text.
    target.flNewsListNomalLeftImage = finder.castView(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    target.flNewsListNomalRightImage = finder.castView(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemtime'");
    target.tvNewsItemtime = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemtime'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommenttag'");
    target.tvCommenttag = finder.castView(view, R.id.tv_comment_count, "field 'tvCommenttag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'newsItemType'");
    target.newsItemType = finder.castView(view, R.id.tv_news_item_type, "field 'newsItemType'");
    // The last lookup fills a RoundImageView field, so the view under this id must be that class
    // or a subclass of it for the cast to pass.
    view = finder.findRequiredView(source, R.id.sa_img_news_image_right_rou, "field 'newsItemRightRou'");
    target.newsItemRightRou = finder.castView(view, R.id.sa_img_news_image_right_rou, "field 'newsItemRightRou'");
  }

  /**
   * Must clear exactly the fields bind sets; a field left out would keep pointing at its view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.tvNewsItemTitle = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemtime = null;
    target.tvCommenttag = null;
    target.newsItemType = null;
    target.newsItemRightRou = null;
  }
}
