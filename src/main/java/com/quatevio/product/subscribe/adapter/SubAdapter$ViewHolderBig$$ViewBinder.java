/*
 * Connects the large news row holder of SubAdapter to the views of its layout. bind resolves each
 * id in the given source, casts the view and writes it straight into the holder's field, and
 * unbind sets the same 42 fields back to null. The holder's fields must be reachable from this
 * package, because they are assigned directly. bind has to finish before any of them is read.
 */
package com.quatevio.product.subscribe.adapter;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.quatevio.product.view.RatioFrameLayout;
import android.widget.RelativeLayout;
import com.quatevio.product.util.RoundCornerImageView;
import com.quatevio.product.widget.RoundImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;
import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/** Hand-written ButterKnife binder for SubAdapter.ViewHolderBig (annotation processing is off in this build). */
public class SubAdapter$ViewHolderBig$$ViewBinder<T extends SubAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so the inflated row must contain all 42 ids at once. A single
     * missing id or wrong view class aborts bind partway, with the fields before it set and those
     * after it left as they were.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup before its cast.
        View view;
        // The quoted description names the holder field and appears only in the failure message,
        // so it should change together with any rename of the field.
        view = (View) finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'");
        target.player_layout = (RelativeLayout) finder.castView(view, R.id.player_layout, "field 'player_layout'");
        // Both player layouts, and video_top_layout below, have to be RelativeLayout or a subclass
        // of it in the layout.
        view = (View) finder.findRequiredView(source, R.id.small_player_layout, "field 'small_player_layout'");
        target.small_player_layout = (RelativeLayout) finder.castView(view, R.id.small_player_layout, "field 'small_player_layout'");
        view = (View) finder.findRequiredView(source, R.id.bottom_shape, "field 'bottom_shape'");
        target.bottom_shape = (ImageView) finder.castView(view, R.id.bottom_shape, "field 'bottom_shape'");
        view = (View) finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'");
        target.video_top_layout = (RelativeLayout) finder.castView(view, R.id.video_top_layout, "field 'video_top_layout'");
        // Fields typed View, such as this one, accept any view class, so only the lookup itself
        // can fail for them.
        view = (View) finder.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
        target.newsItemBigTopView = (View) finder.castView(view, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        // Lookups are scoped to the source passed in, so tv_news_item_title can also be bound by
        // the ad and image row binders without clashing.
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = (TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = (TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = (View) finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'");
        target.imgReadCountIco = (ImageView) finder.castView(view, R.id.img_read_count_ico, "field 'imgReadCountIco'");
        view = (View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = (View) finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        target.imgCommentCountIco = (ImageView) finder.castView(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        // This id is cast to FrameLayout here but to LinearLayout in the image row binder, so each
        // of the two rows must be bound against a layout that declares the view with the class its
        // own binder expects.
        view = (View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'");
        target.old_style_images_layout = (FrameLayout) finder.castView(view, R.id.old_style_images_layout, "field 'old_style_images_layout'");
        // new_style_images_layout is cast to LinearLayout and is followed by three slots numbered
        // 1 to 3.
        view = (View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'");
        target.new_style_images_layout = (LinearLayout) finder.castView(view, R.id.new_style_images_layout, "field 'new_style_images_layout'");
        // RoundImageView is a project widget, and the layout has to declare that class or a
        // subclass of it for the cast to pass.
        view = (View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'");
        target.new_style_images_1 = (RoundImageView) finder.castView(view, R.id.new_style_images_1, "field 'new_style_images_1'");
        view = (View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'");
        target.new_style_images_2 = (RoundImageView) finder.castView(view, R.id.new_style_images_2, "field 'new_style_images_2'");
        view = (View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'");
        target.new_style_images_3 = (RoundImageView) finder.castView(view, R.id.new_style_images_3, "field 'new_style_images_3'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsItemLivingTime = (TextView) finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsLivingReminder = (TextView) finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemType = (TextView) finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemAbstract = (TextView) finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        // videoplayer_title, right_bottom_time and news_style_angle all need TypefaceTextView,
        // while the two angle labels further down need TypefaceTextViewInCircle. A plain TextView
        // in the layout fails any of these casts.
        view = (View) finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'");
        target.videoplayer_title = (TypefaceTextView) finder.castView(view, R.id.videoplayer_title, "field 'videoplayer_title'");
        view = (View) finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        target.rflNewsItemBigImage = (RatioFrameLayout) finder.castView(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        view = (View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.imgNewsItemTag = (ImageView) finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        // news_bottom_layout must be a LinearLayout or a subclass of it in the layout.
        view = (View) finder.findRequiredView(source, R.id.news_bottom_layout, "field 'news_bottom_layout'");
        target.news_bottom_layout = (LinearLayout) finder.castView(view, R.id.news_bottom_layout, "field 'news_bottom_layout'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'");
        target.tv_news_item_living_time_angle = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'");
        target.tv_news_item_type_angle = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'");
        view = (View) finder.findRequiredView(source, R.id.right_bottom_time, "field 'right_bottom_time'");
        target.right_bottom_time = (TypefaceTextView) finder.castView(view, R.id.right_bottom_time, "field 'right_bottom_time'");
        // Field and id names differ here: layNewsBigTitle comes from item_sub_home_big_title_lay,
        // so search by id, not by field name, when tracing the layout.
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        target.layNewsBigTitle = (LinearLayout) finder.castView(view, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        // item_sub_title_riv and item_sub_title_tv are the same ids that the ad and image row
        // binders read into their own title fields.
        view = (View) finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleBig'");
        target.ivTitleBig = (ImageView) finder.castView(view, R.id.item_sub_title_riv, "field 'ivTitleBig'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleBig'");
        target.tvTitleBig = (TextView) finder.castView(view, R.id.item_sub_title_tv, "field 'tvTitleBig'");
        view = (View) finder.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
        target.nor_top_shadow2 = (View) finder.castView(view, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
        // news_item_big_top_view2 and nor_top_shadow2 are plain View fields, so only their ids
        // have to be present.
        view = (View) finder.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
        target.news_item_big_top_view2 = (View) finder.castView(view, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
        // The layout must declare this view as an ImageButton, and the next one as a SeekBar, for
        // the casts to pass.
        view = (View) finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2'");
        target.controller_stop_play2 = (ImageButton) finder.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'");
        view = (View) finder.findRequiredView(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
        target.bottom_progress_bar2 = (SeekBar) finder.castView(view, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
        // Field imgNewsItemBigImageRou is read from img_news_item_big_riv_image and must be the
        // project's RoundCornerImageView.
        view = (View) finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        target.imgNewsItemBigImageRou = (RoundCornerImageView) finder.castView(view, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        // center_play_icon and imgNewsItemTimeIcon are cast to plain ImageView, so any ImageView
        // subclass in the layout also passes.
        view = (View) finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'");
        target.center_play_icon = (ImageView) finder.castView(view, R.id.center_play_icon, "field 'center_play_icon'");
        view = (View) finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        target.imgNewsItemTimeIcon = (ImageView) finder.castView(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        view = (View) finder.findRequiredView(source, R.id.news_style_angle, "field 'news_style_angle'");
        target.news_style_angle = (TypefaceTextView) finder.castView(view, R.id.news_style_angle, "field 'news_style_angle'");
        // The two margin views are plain View fields, so only their ids have to exist.
        view = (View) finder.findRequiredView(source, R.id.new_style_top_margin, "field 'new_style_top_margin'");
        target.new_style_top_margin = (View) finder.castView(view, R.id.new_style_top_margin, "field 'new_style_top_margin'");
        view = (View) finder.findRequiredView(source, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
        // This is the last lookup; once it returns, all 42 fields are set.
        target.new_style_bottom_margin = (View) finder.castView(view, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
    }

    /**
     * Clears every field that bind set, in the same order. The order has no effect, since each
     * line is an independent assignment.
     */
    @Override
    public void unbind(T target) {
        // After this the holder no longer keeps the row's views reachable, and any later read of
        // these fields gets null until bind runs again.
        target.player_layout = null;
        target.small_player_layout = null;
        target.bottom_shape = null;
        target.video_top_layout = null;
        target.newsItemBigTopView = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemPublishTime = null;
        target.imgReadCountIco = null;
        target.tvReadCount = null;
        target.imgCommentCountIco = null;
        target.tvCommentCount = null;
        target.old_style_images_layout = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsItemType = null;
        target.tvNewsItemAbstract = null;
        target.videoplayer_title = null;
        target.rflNewsItemBigImage = null;
        target.imgNewsItemTag = null;
        target.news_bottom_layout = null;
        target.tv_news_item_living_time_angle = null;
        target.tv_news_item_type_angle = null;
        target.right_bottom_time = null;
        target.layNewsBigTitle = null;
        target.ivTitleBig = null;
        target.tvTitleBig = null;
        target.nor_top_shadow2 = null;
        target.news_item_big_top_view2 = null;
        target.controller_stop_play2 = null;
        target.bottom_progress_bar2 = null;
        target.imgNewsItemBigImageRou = null;
        target.center_play_icon = null;
        target.imgNewsItemTimeIcon = null;
        target.news_style_angle = null;
        target.new_style_top_margin = null;
        // This is the last of the 42. When a field is added to bind, it needs a matching line
        // here, or that view stays referenced.
        target.new_style_bottom_margin = null;
    }
}
