/*
 * Connects the image row holder of SubAdapter to its layout. bind resolves 26 ids, casts each view
 * to its field's type and stores it, and unbind nulls the same 26 fields. The views include labels
 * and icons, two image layouts with three RoundImageView slots, three RoundAngleFrameLayout frames
 * each numbered alike with an ImageView, an image count label and the title strip. bind must
 * complete before the holder reads a field.
 */
package com.quatevio.product.subscribe.adapter;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.quatevio.product.util.RoundAngleFrameLayout;
import com.quatevio.product.widget.RoundImageView;
import android.widget.TextView;
import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/** Hand-written ButterKnife binder for SubAdapter.ViewHolderImageNomal (annotation processing is off in this build). */
public class SubAdapter$ViewHolderImageNomal$$ViewBinder<T extends SubAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
    /**
     * All lookups are required. The first missing id or wrong class stops bind and leaves the
     * fields after it unset, so the row layout must carry all 26 ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and feeds only the failure message, so keep it in
        // step with the field name.
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = (TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = (TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        // img_time_ico and img_read_count are this holder's icon ids, while the large row binder
        // reads its icons from other ids such as img_read_count_ico.
        view = (View) finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'");
        target.imgTimeIco = (ImageView) finder.castView(view, R.id.img_time_ico, "field 'imgTimeIco'");
        view = (View) finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'");
        target.imgReadCount = (ImageView) finder.castView(view, R.id.img_read_count, "field 'imgReadCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = (View) finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'");
        target.imgCommentCount = (ImageView) finder.castView(view, R.id.img_comment_count, "field 'imgCommentCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        // This id is cast to LinearLayout here, while the large row binder casts it to
        // FrameLayout, so each binder needs a layout that declares the class it expects.
        view = (View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'");
        target.old_style_images_layout = (LinearLayout) finder.castView(view, R.id.old_style_images_layout, "field 'old_style_images_layout'");
        view = (View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_layout = (LinearLayout) finder.castView(view, R.id.new_style_images_layout, "field 'new_style_images_layout'");
        // The three new-style slots must be the project's RoundImageView or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_1 = (RoundImageView) finder.castView(view, R.id.new_style_images_1, "field 'new_style_images_1'");
        view = (View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_2 = (RoundImageView) finder.castView(view, R.id.new_style_images_2, "field 'new_style_images_2'");
        view = (View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'");
        target.new_style_images_3 = (RoundImageView) finder.castView(view, R.id.new_style_images_3, "field 'new_style_images_3'");
        // Frames and images share their suffix: saImgNewsRaf1 goes with saImgNewsImageRou1, which
        // is read from sa_img_news_round_image1, and so on up to 3.
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        target.saImgNewsRaf1 = (RoundAngleFrameLayout) finder.castView(view, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        target.saImgNewsRaf2 = (RoundAngleFrameLayout) finder.castView(view, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        target.saImgNewsRaf3 = (RoundAngleFrameLayout) finder.castView(view, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        // The round_image ids are cast to plain ImageView, so any ImageView subclass in the layout
        // passes.
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsImageRou1 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsImageRou2 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        target.saImgNewsImageRou3 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        // tvNewsItemTag comes late in this list but early in the large row's list. Order matters
        // only for which fields stay unset when a lookup fails.
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        // Field layNewsNomalTitle comes from item_sub_home_nomal_title_lay, so search by id when
        // matching fields to the layout.
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        target.layNewsNomalTitle = (LinearLayout) finder.castView(view, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        // This is a View field, so only the presence of the id is checked.
        view = (View) finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        target.newsListNomalImgView = (View) finder.castView(view, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        // imageStation must be a LinearLayout, and imagelistCount, next, a TextView.
        view = (View) finder.findRequiredView(source, R.id.image_station, "field 'imageStation'");
        target.imageStation = (LinearLayout) finder.castView(view, R.id.image_station, "field 'imageStation'");
        view = (View) finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'");
        target.imagelistCount = (TextView) finder.castView(view, R.id.imagelist_count, "field 'imagelistCount'");
        // These are the same title ids that the ad and large row binders use, stored here under
        // ivTitleImageNomal and tvTitleImageNomal.
        view = (View) finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleImageNomal'");
        target.ivTitleImageNomal = (ImageView) finder.castView(view, R.id.item_sub_title_riv, "field 'ivTitleImageNomal'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleImageNomal'");
        target.tvTitleImageNomal = (TextView) finder.castView(view, R.id.item_sub_title_tv, "field 'tvTitleImageNomal'");
    }

    /**
     * Clears exactly the fields that bind set, so the holder stops keeping the row's views
     * reachable, and later reads return null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tvNewsItemTitle = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemPublishTime = null;
        target.imgTimeIco = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.old_style_images_layout = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.saImgNewsRaf1 = null;
        target.saImgNewsRaf2 = null;
        target.saImgNewsRaf3 = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.tvNewsItemTag = null;
        target.layNewsNomalTitle = null;
        target.newsListNomalImgView = null;
        target.imageStation = null;
        target.imagelistCount = null;
        target.ivTitleImageNomal = null;
        // This is the last of the 26; a field added to bind needs a matching line here.
        target.tvTitleImageNomal = null;
    }
}
