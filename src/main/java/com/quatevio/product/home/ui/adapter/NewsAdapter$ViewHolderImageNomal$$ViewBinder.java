/*
 * Binds the twenty view fields of the plain image row holder from its row view and nulls all
 * twenty again in unbind. Each field is found by id with findRequiredView, which fails naming the
 * field if the id is absent, then cast to the field's declared type by castView, which fails the
 * same way on a mismatch. Lookups run in order and stop at the first failure, leaving the fields
 * before it already set. Bind and unbind must list the same fields so that none outlives an
 * unbind.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.widget.RoundImageView;

/**
 * T may be the holder or a subclass; the fields are assigned directly on it.
 */
public class NewsAdapter$ViewHolderImageNomal$$ViewBinder<T extends NewsAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries a view from the find to the cast.
        View view;
        // The third argument is only the label put in error messages; it names the field, not the
        // id.
        view = finder.findRequiredView(source, R.id.image_station, "field 'imageStation'");
        target.imageStation = (LinearLayout) finder.castView(view, R.id.image_station, "field 'imageStation'");
        view = finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'");
        target.imagelistCount = (TextView) finder.castView(view, R.id.imagelist_count, "field 'imagelistCount'");
        // The comment, read and time icons are plain ImageViews.
        view = finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'");
        target.imgCommentCount = (ImageView) finder.castView(view, R.id.img_comment_count, "field 'imgCommentCount'");
        view = finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'");
        target.imgReadCount = (ImageView) finder.castView(view, R.id.img_read_count, "field 'imgReadCount'");
        view = finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'");
        target.imgTimeIco = (ImageView) finder.castView(view, R.id.img_time_ico, "field 'imgTimeIco'");
        // The three new_style image views must be RoundImageView in the layout, while the three
        // sa_img_news images below only need to be ImageView.
        view = finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_1 = (RoundImageView) finder.castView(view, R.id.new_style_images_1, "field 'new_style_images_1'");
        view = finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_2 = (RoundImageView) finder.castView(view, R.id.new_style_images_2, "field 'new_style_images_2'");
        view = finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'");
        target.new_style_images_3 = (RoundImageView) finder.castView(view, R.id.new_style_images_3, "field 'new_style_images_3'");
        view = finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_layout = (LinearLayout) finder.castView(view, R.id.new_style_images_layout, "field 'new_style_images_layout'");
        // Bound as a plain View, so any view type with this id passes the cast.
        view = finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        target.newsListNomalImgView = (View) finder.castView(view, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        view = finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'");
        target.old_style_images_layout = (LinearLayout) finder.castView(view, R.id.old_style_images_layout, "field 'old_style_images_layout'");
        view = finder.findRequiredView(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
        target.saImgNewsImage1 = (ImageView) finder.castView(view, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
        view = finder.findRequiredView(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
        target.saImgNewsImage2 = (ImageView) finder.castView(view, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
        view = finder.findRequiredView(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
        target.saImgNewsImage3 = (ImageView) finder.castView(view, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
        // The remaining text fields are all TextView; a TextView subclass in the layout still
        // casts.
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = (TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = (TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        // Other row holders look up the same tv_news_item_title id; each search runs only inside
        // its own row view.
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    }

    @Override
    public void unbind(T target) {
        // Each null drops the holder's reference to a row view; the holder is unusable until it is
        // bound again.
        target.imageStation = null;
        target.imagelistCount = null;
        target.imgCommentCount = null;
        target.imgReadCount = null;
        target.imgTimeIco = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.new_style_images_layout = null;
        target.newsListNomalImgView = null;
        target.old_style_images_layout = null;
        target.saImgNewsImage1 = null;
        target.saImgNewsImage2 = null;
        target.saImgNewsImage3 = null;
        target.tvCommentCount = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemTitle = null;
        target.tvReadCount = null;
    }
}
