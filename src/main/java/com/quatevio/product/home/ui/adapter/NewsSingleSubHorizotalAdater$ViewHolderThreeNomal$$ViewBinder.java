/*
 * Fills the seven view fields of the three-image news holder from a layout, and nulls them again
 * on unbind. Each id is looked up in source through the finder and then cast to the type of the
 * field it fills. The holder is ready to use only after bind returns.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

public class NewsSingleSubHorizotalAdater$ViewHolderThreeNomal$$ViewBinder<T extends NewsSingleSubHorizotalAdater$ViewHolderThreeNomal> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with an error naming the quoted field, and the fields before it
    // in this sequence are already set by then.
    view = finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'newsItemTitle1'");
    target.newsItemTitle1 = finder.castView(view, R.id.tv_news_item_title_1, "field 'newsItemTitle1'");
    // The three numbered image ids are bound one after another, and each is cast to ImageView per
    // the holder's field type.
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
    target.saImgNewsRoundImage1 = finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
    target.saImgNewsRoundImage2 = finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
    target.saImgNewsRoundImage3 = finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTime'");
    target.tvNewsItemTime = finder.castView(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentTag'");
    target.tvCommentTag = finder.castView(view, R.id.tv_comment_count_1, "field 'tvCommentTag'");
  }

  /**
   * Clearing mirrors bind field for field; after this call the holder's fields are null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.newsItemTitle1 = null;
    target.saImgNewsRoundImage1 = null;
    target.saImgNewsRoundImage2 = null;
    target.saImgNewsRoundImage3 = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTime = null;
    target.tvCommentTag = null;
  }
}
