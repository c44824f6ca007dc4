/*
 * Binds the twenty-three view fields of the subscribe-recommend row holder from its row view and
 * clears them in unbind. Every field goes through findRequiredView and then castView, so the row
 * layout must contain all twenty-three ids with matching types, including all three include_
 * containers at once. A missing id or a wrong type fails with an error naming the field and skips
 * the lookups after it, leaving only the earlier fields set.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.util.RoundAngleFrameLayout;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.RippleView;
import com.quatevio.product.widget.TypefaceTextView;

/**
 * T may be the holder or a subclass; the fields are assigned directly on it.
 */
public class NewsAdapter$ViewHolderOneSubRec$$ViewBinder<T extends NewsAdapter.ViewHolderOneSubRec> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The outer layout and the article layout are both LinearLayout; a different container
        // type with either id fails the cast.
        view = finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
        target.newsListItemOneSubscribeRecommendLayout = (LinearLayout) finder.castView(view, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
        view = finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
        target.newsListItemOneSubscribeRecommendArticle = (LinearLayout) finder.castView(view, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
        view = finder.findRequiredView(source, R.id.sub_col_item_iv, "field 'subColItemIv'");
        // Must be a CircleImageView in the layout; a plain ImageView would fail the cast.
        target.subColItemIv = (CircleImageView) finder.castView(view, R.id.sub_col_item_iv, "field 'subColItemIv'");
        view = finder.findRequiredView(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
        // The three sub_col_item text fields, and the publish time, abstract and title below, are
        // TypefaceTextView, so plain TextViews with these ids would fail the cast.
        target.subColItemNameIv = (TypefaceTextView) finder.castView(view, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
        view = finder.findRequiredView(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
        target.subColItemDesIv = (TypefaceTextView) finder.castView(view, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
        view = finder.findRequiredView(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
        target.subColItemDyIv = (TypefaceTextView) finder.castView(view, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
        view = finder.findRequiredView(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
        // This view must be a RippleView, while subColItemClick further down is a LinearLayout.
        target.subColItemDyRv = (RippleView) finder.castView(view, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
        // Three image views come paired with a RoundAngleFrameLayout each, image then frame,
        // numbered 1 to 3; the images only need to be ImageView.
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
        target.saImgNewsRoundImage1 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
        view = finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        target.saImgNewsRaf1 = (RoundAngleFrameLayout) finder.castView(view, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
        target.saImgNewsRoundImage2 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
        view = finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        target.saImgNewsRaf2 = (RoundAngleFrameLayout) finder.castView(view, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
        target.saImgNewsRoundImage3 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
        view = finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        target.saImgNewsRaf3 = (RoundAngleFrameLayout) finder.castView(view, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        // Other holders bind this same id as a TextView; here the row layout must supply a
        // TypefaceTextView.
        target.tvNewsItemPublishTime = (TypefaceTextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        // An unnumbered RoundAngleFrameLayout, separate from the three numbered frames above.
        view = finder.findRequiredView(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
        target.saImgNewsRaf = (RoundAngleFrameLayout) finder.castView(view, R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
        view = finder.findRequiredView(source, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
        target.tvNewsItemAbstractShow = (TypefaceTextView) finder.castView(view, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TypefaceTextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.sub_col_item_click, "field 'subColItemClick'");
        target.subColItemClick = (LinearLayout) finder.castView(view, R.id.sub_col_item_click, "field 'subColItemClick'");
        // The left round image and the big image are plain ImageViews, so any ImageView subclass
        // passes.
        view = finder.findRequiredView(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
        target.flNewsListNomalLeftRoundImage = (ImageView) finder.castView(view, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
        view = finder.findRequiredView(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
        target.imgNewsListItemBigRivImage = (ImageView) finder.castView(view, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
        // The three include_ ids each need a different type: RatioFrameLayout, LinearLayout and
        // RelativeLayout, in that order.
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
        target.includeNewsListItemIncludeBigImage = (RatioFrameLayout) finder.castView(view, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.includeNewsListItemIncludeNomalThreeImages = (LinearLayout) finder.castView(view, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomal = (RelativeLayout) finder.castView(view, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    }

    @Override
    public void unbind(T target) {
        // Clears all twenty-three fields in the order they were bound, so the holder keeps no row
        // views after unbind.
        target.newsListItemOneSubscribeRecommendLayout = null;
        target.newsListItemOneSubscribeRecommendArticle = null;
        target.subColItemIv = null;
        target.subColItemNameIv = null;
        target.subColItemDesIv = null;
        target.subColItemDyIv = null;
        target.subColItemDyRv = null;
        target.saImgNewsRoundImage1 = null;
        target.saImgNewsRaf1 = null;
        target.saImgNewsRoundImage2 = null;
        target.saImgNewsRaf2 = null;
        target.saImgNewsRoundImage3 = null;
        target.saImgNewsRaf3 = null;
        target.tvNewsItemPublishTime = null;
        target.saImgNewsRaf = null;
        target.tvNewsItemAbstractShow = null;
        target.tvNewsItemTitle = null;
        target.subColItemClick = null;
        target.flNewsListNomalLeftRoundImage = null;
        target.imgNewsListItemBigRivImage = null;
        target.includeNewsListItemIncludeBigImage = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.includeNewsListItemIncludeNomal = null;
    }
}
