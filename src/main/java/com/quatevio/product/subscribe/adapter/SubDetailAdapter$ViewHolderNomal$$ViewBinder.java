package com.quatevio.product.subscribe.adapter;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/** Hand-written ButterKnife binder for SubDetailAdapter.ViewHolderNomal (annotation processing is off in this build). */
public class SubDetailAdapter$ViewHolderNomal$$ViewBinder<T extends SubDetailAdapter.ViewHolderNomal> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference for each lookup; the holder keeps only the typed copies.
        View view;
        // The three numbered round images are required together; a layout missing any of them
        // fails here.
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsImageRou1 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsImageRou2 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        target.saImgNewsImageRou3 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        // Lookup order only matters on failure: fields bound before a throwing lookup stay set,
        // and later ones stay as they were.
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        target.layNewsNomalTitle = (LinearLayout) finder.castView(view, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        // layNewsNomalContext comes from news_list_nomal_par_lay here, not
        // item_sub_home_nomal_context_lay as in the ViewHolderImageNomal binder, so the same field
        // name points at different ids in the two holders.
        view = (View) finder.findRequiredView(source, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'");
        target.layNewsNomalContext = (LinearLayout) finder.castView(view, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = (TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        // img_news_item_tag is an ImageView beside the TextView tv_news_item_tag; the two ids are
        // distinct and both required.
        view = (View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.imgNewsItemTag = (ImageView) finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        // tv_news_item_publish_time and its _1 twin further down are separate lookups; neither
        // substitutes for the other.
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = (TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsLivingReminder = (TextView) finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        // tv_news_living_reminder_right is a second reminder TextView with its own id; both
        // reminder ids must exist.
        view = (View) finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
        target.tvNewsLivingReminderRight = (TextView) finder.castView(view, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
        // The comment and read icons use img_comment_ico and readCount_ico here. Other holders'
        // binders use different ids for icons named alike, so the layouts are not interchangeable.
        view = (View) finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'");
        target.imgCommentIco = (ImageView) finder.castView(view, R.id.img_comment_ico, "field 'imgCommentIco'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = (View) finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'");
        target.readCountIco = (ImageView) finder.castView(view, R.id.readCount_ico, "field 'readCountIco'");
        view = (View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        // tv_news_item_abstract, tv_news_item_type and tv_news_item_living_time are also required
        // here, matching ids that ViewHolderBig's binder looks up.
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemAbstract = (TextView) finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemType = (TextView) finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsItemLivingTime = (TextView) finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        // Ids with the _1 suffix form a second set beside the unsuffixed views above. Each is its
        // own required lookup, so both sets must be present in the row.
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
        target.tvNewsItemTitle1 = (TextView) finder.castView(view, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
        target.tvNewsItemCopyright1 = (TextView) finder.castView(view, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
        target.tvNewsItemPublishTime1 = (TextView) finder.castView(view, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
        target.tvNewsItemTag1 = (TextView) finder.castView(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
        // The _1 comment and read counts are TextViews only; no _1 icon ImageViews are looked up
        // beside them.
        view = (View) finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
        target.tvCommentCount1 = (TextView) finder.castView(view, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
        view = (View) finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'");
        target.tvReadCount1 = (TextView) finder.castView(view, R.id.tv_read_count_1, "field 'tvReadCount1'");
        // Both include ids are stored as plain View, so their casts never fail and only the ids'
        // presence is checked.
        view = (View) finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomal = (View) finder.castView(view, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        // The three-images include id is looked up separately from the three numbered round image
        // ids, so each must be present on its own.
        view = (View) finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.includeNewsListItemIncludeNomalThreeImages = (View) finder.castView(view, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        // sa_img_news_image_rou and sa_img_news_image_right_rou are single ImageViews, separate
        // from the three numbered round images at the top.
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
        target.saImgNewsImageRou = (ImageView) finder.castView(view, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
        // The left and right image containers must be FrameLayout or a subclass for these casts to
        // succeed.
        view = (View) finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
        target.flNewsListNomalLeftImage = (FrameLayout) finder.castView(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
        // sa_img_news_image_right_rou is cast to ImageView, so a layout with any ImageView
        // subclass there passes.
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
        target.saImgNewsImageRightRou = (ImageView) finder.castView(view, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
        view = (View) finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
        target.flNewsListNomalRightImage = (FrameLayout) finder.castView(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
        // img_news_item_tag_1 is an ImageView, like img_news_item_tag earlier, and is required in
        // the same way.
        view = (View) finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
        target.imgNewsItemTag1 = (ImageView) finder.castView(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
        // ll_videoplayer must be a LinearLayout; it is the last field bound and the last one
        // cleared.
        view = (View) finder.findRequiredView(source, R.id.ll_videoplayer, "field 'll_videoplayer'");
        target.ll_videoplayer = (LinearLayout) finder.castView(view, R.id.ll_videoplayer, "field 'll_videoplayer'");
    }

    /**
     * Sets all 33 fields bind assigned back to null in the same order; any field added to bind
     * needs its own line here.
     */
    @Override
    public void unbind(T target) {
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.layNewsNomalTitle = null;
        target.tvNewsItemTitle = null;
        target.layNewsNomalContext = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemCopyright = null;
        target.imgNewsItemTag = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsLivingReminderRight = null;
        target.imgCommentIco = null;
        target.tvCommentCount = null;
        target.readCountIco = null;
        target.tvReadCount = null;
        target.tvNewsItemAbstract = null;
        target.tvNewsItemType = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsItemTitle1 = null;
        target.tvNewsItemCopyright1 = null;
        target.tvNewsItemPublishTime1 = null;
        target.tvNewsItemTag1 = null;
        target.tvCommentCount1 = null;
        target.tvReadCount1 = null;
        target.includeNewsListItemIncludeNomal = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.saImgNewsImageRou = null;
        target.flNewsListNomalLeftImage = null;
        target.saImgNewsImageRightRou = null;
        target.flNewsListNomalRightImage = null;
        target.imgNewsItemTag1 = null;
        target.ll_videoplayer = null;
    }
}
