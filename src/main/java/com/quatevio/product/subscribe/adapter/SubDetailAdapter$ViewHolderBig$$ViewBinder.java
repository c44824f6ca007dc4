/*
 * Binds the 26 view fields of SubDetailAdapter.ViewHolderBig to views found by id under one row.
 * For each field, bind looks the id up as required, casts the view to the field's declared type
 * and stores it; unbind then sets all 26 back to null in the same order. Every lookup is required
 * and typed, so the inflated layout must contain each id with a matching widget class, including
 * the app's RatioFrameLayout and TypefaceTextView. The binder has no fields of its own; all state
 * lives on the target holder.
 */
package com.quatevio.product.subscribe.adapter;

import android.view.View;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.quatevio.product.view.RatioFrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.quatevio.product.widget.TypefaceTextView;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/** Hand-written ButterKnife binder for SubDetailAdapter.ViewHolderBig (annotation processing is off in this build). */
public class SubDetailAdapter$ViewHolderBig$$ViewBinder<T extends SubDetailAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference reused by every lookup below; only the typed copy stored on target
        // outlives the call.
        View view;
        // A missing id or a wrong type throws at once. Fields bound earlier in this method stay
        // set, and the later ones are left untouched.
        view = (View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.imgNewsItemTag = (ImageView) finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        view = (View) finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        target.imgNewsItemTimeIcon = (ImageView) finder.castView(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        // The id img_news_item_big_riv_image feeds imgNewsItemBigImageRou; the cast accepts any
        // ImageView subclass the layout declares.
        view = (View) finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        target.imgNewsItemBigImageRou = (ImageView) finder.castView(view, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        // RatioFrameLayout is an app class, so the layout must declare it or a subclass here, not
        // a plain FrameLayout, or castView throws.
        view = (View) finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        target.rflNewsItemBigImage = (RatioFrameLayout) finder.castView(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        // Ids such as tv_news_item_title are searched only below source, so other holders that
        // reuse the same id in their own layouts do not clash.
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemAbstract = (TextView) finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        view = (View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemType = (TextView) finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = (TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        // tv_news_item_living_time and tv_news_item_publish_time are separate required ids, so a
        // layout with just one of them fails the bind.
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsItemLivingTime = (TextView) finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = (TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsLivingReminder = (TextView) finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        // The id item_sub_home_big_context_lay maps to layNewsItemBigLay. The quoted text is the
        // only link to the field name in errors, so keep it in step when renaming.
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'");
        target.layNewsItemBigLay = (LinearLayout) finder.castView(view, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        target.layNewsBigTitle = (LinearLayout) finder.castView(view, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        // img_read_count_ico and img_comment_count_ico bind as ImageView, distinct from the
        // TextView ids tv_read_count and tv_comment_count above.
        view = (View) finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'");
        target.imgReadCountIco = (ImageView) finder.castView(view, R.id.img_read_count_ico, "field 'imgReadCountIco'");
        view = (View) finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        target.imgCommentCountIco = (ImageView) finder.castView(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        // The eight lookups from here on fill snake_case fields with RelativeLayout,
        // TypefaceTextView, ImageButton, SeekBar and ImageView types; each is required like those
        // above.
        view = (View) finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'");
        target.player_layout = (RelativeLayout) finder.castView(view, R.id.player_layout, "field 'player_layout'");
        view = (View) finder.findRequiredView(source, R.id.right_bottom_time, "field 'right_bottom_time'");
        // A plain TextView at right_bottom_time would fail this cast, since the field's type is
        // the narrower TypefaceTextView.
        target.right_bottom_time = (TypefaceTextView) finder.castView(view, R.id.right_bottom_time, "field 'right_bottom_time'");
        view = (View) finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'");
        target.videoplayer_title = (TypefaceTextView) finder.castView(view, R.id.videoplayer_title, "field 'videoplayer_title'");
        // controller_stop_play2 must be an ImageButton or a subclass; a plain ImageView at that id
        // fails the cast.
        view = (View) finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2'");
        target.controller_stop_play2 = (ImageButton) finder.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'");
        view = (View) finder.findRequiredView(source, R.id.small_player_layout, "field 'small_player_layout'");
        target.small_player_layout = (RelativeLayout) finder.castView(view, R.id.small_player_layout, "field 'small_player_layout'");
        view = (View) finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'");
        target.video_top_layout = (RelativeLayout) finder.castView(view, R.id.video_top_layout, "field 'video_top_layout'");
        // The cast checks for SeekBar too; a ProgressBar at bottom_progress_bar2 that is not a
        // SeekBar throws.
        view = (View) finder.findRequiredView(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
        target.bottom_progress_bar2 = (SeekBar) finder.castView(view, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
        view = (View) finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'");
        target.center_play_icon = (ImageView) finder.castView(view, R.id.center_play_icon, "field 'center_play_icon'");
    }

    /**
     * Nulls the same 26 fields bind assigned, in the same order, so the holder no longer
     * references the row's views.
     */
    @Override
    public void unbind(T target) {
        target.imgNewsItemTag = null;
        target.imgNewsItemTimeIcon = null;
        target.imgNewsItemBigImageRou = null;
        target.rflNewsItemBigImage = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemAbstract = null;
        target.tvReadCount = null;
        target.tvCommentCount = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemType = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsLivingReminder = null;
        target.layNewsItemBigLay = null;
        target.layNewsBigTitle = null;
        target.imgReadCountIco = null;
        target.imgCommentCountIco = null;
        target.player_layout = null;
        target.right_bottom_time = null;
        target.videoplayer_title = null;
        target.controller_stop_play2 = null;
        target.small_player_layout = null;
        target.video_top_layout = null;
        target.bottom_progress_bar2 = null;
        target.center_play_icon = null;
    }
}
