/*
 * Wires seventeen holder fields to views found by id under the source root: three LinearLayouts,
 * six ImageViews (among them saImgNewsImageRou1 to saImgNewsImageRou3), seven TextViews and one
 * plain View. Each id must exist and match its field's type, or bind throws with a message naming
 * the field. unbind then nulls every field that bind writes. The fields are written directly, so
 * none of them can be private in the holder.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.quatevio.product.R;

public class RvNewsAdapter$ViewHolderImageNomal$$ViewBinder<T extends RvNewsAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_station, "field 'imageStation'");
        // castView throws if image_station is not a LinearLayout, with 'imageStation' in the
        // message.
        target.imageStation = (LinearLayout) finder.castView(view, R.id.image_station, "field 'imageStation'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        // The images are bound as 3, then the title, then 2 and 1; each lookup is independent, so
        // the order changes only which field is reported first when several are missing.
        target.saImgNewsImageRou3 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        // The id tv_news_item_title is shared with other holders; lookups are scoped to this
        // source root.
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsImageRou2 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsImageRou1 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        view = finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'");
        target.imagelistCount = (TextView) finder.castView(view, R.id.imagelist_count, "field 'imagelistCount'");
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = (TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = (TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'");
        // This holder looks up img_comment_count and img_read_count, so its layout must supply
        // these ids; the img_comment_count_ico and img_read_count_ico ids that ViewHolderBig uses
        // would not satisfy it.
        target.imgCommentCount = (ImageView) finder.castView(view, R.id.img_comment_count, "field 'imgCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'");
        target.imgReadCount = (ImageView) finder.castView(view, R.id.img_read_count, "field 'imgReadCount'");
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'");
        target.imgTimeIco = (ImageView) finder.castView(view, R.id.img_time_ico, "field 'imgTimeIco'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        view = finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        // layNewsNomalTitle and layNewsNomalContext come from the item_sub_home_nomal_* ids, and
        // both must be present in the item layout.
        target.layNewsNomalTitle = (LinearLayout) finder.castView(view, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        view = finder.findRequiredView(source, R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'");
        target.layNewsNomalContext = (LinearLayout) finder.castView(view, R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'");
        view = finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        // A cast to View never fails; only the existence check applies.
        target.newsListNomalImgView = (View) finder.castView(view, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    }

    @Override
    public void unbind(T target) {
        // unbind does not depend on bind having finished, and nulling a field that was never set
        // is harmless.
        target.imageStation = null;
        target.saImgNewsImageRou3 = null;
        target.tvNewsItemTitle = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou1 = null;
        target.imagelistCount = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemPublishTime = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.imgTimeIco = null;
        target.tvNewsItemTag = null;
        target.layNewsNomalTitle = null;
        target.layNewsNomalContext = null;
        // Keep this list in step with bind, so that no view reference remains after unbind.
        target.newsListNomalImgView = null;
    }
}
