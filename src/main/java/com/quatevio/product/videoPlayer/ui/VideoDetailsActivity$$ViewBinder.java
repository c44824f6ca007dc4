/*
 * Connects each view of the video details layout to its field on a VideoDetailsActivity, and sends
 * clicks on the interactive ones to the activity's onViewClicked. bind runs against a finder and a
 * source, the root the ids are looked up under. For each id it fetches the view, casts it to the
 * field's type and assigns it; where the view is clickable it also installs a debouncing listener
 * that calls back into the target. unbind clears the same fields so the activity stops holding the
 * views, but it leaves the listeners from bind on them. Every lookup is required, so a layout
 * lacking any id fails the whole bind.
 */
package com.quatevio.product.videoPlayer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;
import com.quatevio.product.view.NonScrollListView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type parameter lets one binder serve VideoDetailsActivity and any subclass, since every
 * field it writes is declared on VideoDetailsActivity.
 */
public class VideoDetailsActivity$$ViewBinder<T extends VideoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order. The first id missing from source, or the first view of the
   * wrong type, throws from the finder and stops binding, leaving later fields unset. The target
   * is final because each anonymous listener captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup that also gets a listener, so the found view can be cast into its
    // field and wired for clicks without a second lookup.
    View view;
    // The description names both the field and the method, so the error thrown for a missing id
    // says which binding needed it.
    view = finder.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments' and method 'onViewClicked'");
    // castView checks the view against the field's declared type, Button here; a layout using
    // another widget class for this id fails at this point rather than later at use.
    target.btnShareWechatmoments = finder.castView(view, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments'");
    // DebouncingOnClickListener drops clicks that arrive before the reset it posts after a handled
    // click has run, so a double tap reaches onViewClicked once; the activity adds its own
    // fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // All clickable views share this one handler, which tells them apart by the clicked view's
        // id, so a click only does something when its id also appears in onViewClicked's switch.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'onViewClicked'");
    target.btnShareWechat = finder.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each share button follows the same pattern: one required view, cast to Button, with its
    // click routed to onViewClicked, where the id picks the share target.
    view = finder.findRequiredView(source, R.id.btn_share_qq, "field 'btnShareQq' and method 'onViewClicked'");
    target.btnShareQq = finder.castView(view, R.id.btn_share_qq, "field 'btnShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_sina, "field 'btnShareSina' and method 'onViewClicked'");
    target.btnShareSina = finder.castView(view, R.id.btn_share_sina, "field 'btnShareSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container layouts such as this FrameLayout become clickable when a listener is set, because
    // setOnClickListener also marks the view clickable.
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
    target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
    target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
    target.imgBtnDetailCollect = finder.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
    target.imgBtnDetailCollectCancle = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler take the one-line form: the lookup result goes straight into
    // castView and no listener is installed.
    target.collectLayout = finder.castView(finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'"), R.id.collect_layout, "field 'collectLayout'");
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
    target.imgBtnCommentPublish = finder.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nfProgressBar = finder.castView(finder.findRequiredView(source, R.id.nf_progressbar, "field 'nfProgressBar'"), R.id.nf_progressbar, "field 'nfProgressBar'");
    target.bottom_layout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'"), R.id.bottom_layout, "field 'bottom_layout'");
    // The error layout gets both a field and a listener; the activity toggles its visibility in
    // getVideoDetailsData, showLoading and showError.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.errorIv = finder.castView(finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
    target.details_content = finder.castView(finder.findRequiredView(source, R.id.details_content, "field 'details_content'"), R.id.details_content, "field 'details_content'");
    target.video_item_flag = finder.castView(finder.findRequiredView(source, R.id.video_item_flag, "field 'video_item_flag'"), R.id.video_item_flag, "field 'video_item_flag'");
    target.videoplayer_title = finder.castView(finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'"), R.id.videoplayer_title, "field 'videoplayer_title'");
    target.see_count = finder.castView(finder.findRequiredView(source, R.id.see_count, "field 'see_count'"), R.id.see_count, "field 'see_count'");
    target.videoplayer_eye = finder.castView(finder.findRequiredView(source, R.id.videoplayer_eye, "field 'videoplayer_eye'"), R.id.videoplayer_eye, "field 'videoplayer_eye'");
    // Fields declared as plain View need no cast, so the found view is assigned directly; the same
    // holds for the other splite_line fields and vCommentContent.
    target.splite_line = finder.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.video_create_time = finder.castView(finder.findRequiredView(source, R.id.video_create_time, "field 'video_create_time'"), R.id.video_create_time, "field 'video_create_time'");
    target.tv_detailed_comment_num = finder.castView(finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'"), R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'");
    target.listview_related = finder.castView(finder.findRequiredView(source, R.id.listview_related, "field 'listview_related'"), R.id.listview_related, "field 'listview_related'");
    target.splite_line_big2 = finder.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
    target.splite_line_big = finder.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.related_tv_nodata = finder.castView(finder.findRequiredView(source, R.id.related_tv_nodata, "field 'related_tv_nodata'"), R.id.related_tv_nodata, "field 'related_tv_nodata'");
    target.related_tv = finder.castView(finder.findRequiredView(source, R.id.related_tv, "field 'related_tv'"), R.id.related_tv, "field 'related_tv'");
    target.scrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    // like_count is a text view, yet it still gets a click listener, so taps on the number reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.like_count, "field 'like_count' and method 'onViewClicked'");
    target.like_count = finder.castView(view, R.id.like_count, "field 'like_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
    target.img_great_nor = finder.castView(view, R.id.img_great_nor, "field 'img_great_nor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
    target.img_cancel_great = finder.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_no_data = finder.castView(finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'"), R.id.iv_no_data, "field 'iv_no_data'");
    target.tv_no_data = finder.castView(finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
    target.comment_fragment_container = finder.castView(finder.findRequiredView(source, R.id.comment_fragment_container, "field 'comment_fragment_container'"), R.id.comment_fragment_container, "field 'comment_fragment_container'");
    target.vCommentContent = finder.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    target.tv_news_item_title = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'"), R.id.tv_news_item_title, "field 'tv_news_item_title'");
    target.img_news_item_image = finder.castView(finder.findRequiredView(source, R.id.img_news_item_image, "field 'img_news_item_image'"), R.id.img_news_item_image, "field 'img_news_item_image'");
    // The advertisement row is clickable as a whole; the activity shows it only when at least one
    // ad is present.
    view = finder.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
    target.news_list_ad_par_lay = finder.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottom_progress_bar = finder.castView(finder.findRequiredView(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'"), R.id.bottom_progress_bar, "field 'bottom_progress_bar'");
    target.splite_line_big1 = finder.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
    target.nodata_layout = finder.castView(finder.findRequiredView(source, R.id.nodata_layout, "field 'nodata_layout'"), R.id.nodata_layout, "field 'nodata_layout'");
    target.view_error_tv = finder.castView(finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'"), R.id.view_error_tv, "field 'view_error_tv'");
    target.videoplayer_editor = finder.castView(finder.findRequiredView(source, R.id.videoplayer_editor, "field 'videoplayer_editor'"), R.id.videoplayer_editor, "field 'videoplayer_editor'");
    target.ratio_framelayout = finder.castView(finder.findRequiredView(source, R.id.ratio_framelayout, "field 'ratio_framelayout'"), R.id.ratio_framelayout, "field 'ratio_framelayout'");
    target.player_layout = finder.castView(finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'"), R.id.player_layout, "field 'player_layout'");
    target.video_top_layout = finder.castView(finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'"), R.id.video_top_layout, "field 'video_top_layout'");
    target.video_top_bg = finder.castView(finder.findRequiredView(source, R.id.video_top_bg, "field 'video_top_bg'"), R.id.video_top_bg, "field 'video_top_bg'");
    // The replay button overlaid on the cover image; in the activity its click restarts playback.
    view = finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2' and method 'onViewClicked'");
    target.controller_stop_play2 = finder.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lldetail_back binds only a click handler. It has no field, so unbind has nothing to clear
    // for this id and the view itself is not kept.
    view = finder.findRequiredView(source, R.id.lldetail_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order, so the target drops its references
   * to the views. It does not touch click listeners or the view hierarchy.
   */
  @Override public void unbind(T target) {
    target.btnShareWechatmoments = null;
    target.btnShareWechat = null;
    target.btnShareQq = null;
    target.btnShareSina = null;
    target.imgBtnCommontViewer = null;
    target.imgBtnDetailShare = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.collectLayout = null;
    target.imgBtnCommentPublish = null;
    target.nfProgressBar = null;
    target.bottom_layout = null;
    target.layoutError = null;
    target.errorIv = null;
    target.details_content = null;
    target.video_item_flag = null;
    target.videoplayer_title = null;
    target.see_count = null;
    target.videoplayer_eye = null;
    target.splite_line = null;
    target.video_create_time = null;
    target.tv_detailed_comment_num = null;
    target.listview_related = null;
    target.splite_line_big2 = null;
    target.splite_line_big = null;
    target.related_tv_nodata = null;
    target.related_tv = null;
    target.scrollview = null;
    target.like_count = null;
    target.img_great_nor = null;
    target.img_cancel_great = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.comment_fragment_container = null;
    target.vCommentContent = null;
    target.tv_news_item_title = null;
    target.img_news_item_image = null;
    target.news_list_ad_par_lay = null;
    target.bottom_progress_bar = null;
    target.splite_line_big1 = null;
    target.nodata_layout = null;
    target.view_error_tv = null;
    target.videoplayer_editor = null;
    target.ratio_framelayout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.video_top_bg = null;
    // This is the last field bind assigns; a field added to bind needs a matching line here, or
    // its view stays referenced after unbind.
    target.controller_stop_play2 = null;
  }
}
