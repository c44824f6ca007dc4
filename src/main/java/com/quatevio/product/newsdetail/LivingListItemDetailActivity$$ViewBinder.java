/*
 * bind looks up each view of the live page in source by id, casts it into the matching field of
 * the target activity and, for fourteen of them, sets a debouncing listener that passes the click
 * to target.onClick. unbind sets the same 52 fields back to null. One onClick serves all fourteen
 * controls and receives only the tapped view, so it must tell them apart by that view or its id.
 * Once bind returns, every field holds a view; if any lookup or cast fails, bind throws partway
 * and later fields stay unset.
 */
package com.quatevio.product.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;

/**
 * Binds the live page's views (its @Bind fields) by id and routes the @OnClick ids to onClick (the
 * build runs no annotation processor, so this binder is written by hand). The two fields bound by
 * a number in the activity are bound here by their names' ids (error_iv, layout_error).
 */
public class LivingListItemDetailActivity$$ViewBinder<T extends LivingListItemDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root searched for each id. findRequiredView throws when an id is missing, and
     * the quoted description naming the field goes into that message. A layout without one of
     * these ids therefore fails here rather than later on a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. The listeners use only target and the clicked
        // view, so reassigning view does not affect them.
        View view;
        view = finder.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
        // castView returns the view as the field's declared type. A view whose class does not
        // match that type makes it throw, with the id and description in the message.
        target.vLivingContent = finder.castView(view, R.id.v_living_content, "field 'vLivingContent'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        target.seeListItemDetailFragmentContent = finder.castView(view, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        // For a clickable view the description names both the field and onClick, so the error for
        // a missing view also tells which handler loses its listener.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
        target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
        // DebouncingOnClickListener lets one click through and drops any further clicks, on any of
        // these controls, until the main thread has run its reset. A quick double tap, even across
        // two controls, therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // clicked is the tapped view, the same object the field above now holds, so
                // onClick can compare it with the fields or check its id.
                target.onClick(clicked);
            }
        });
        // The comment, share and pay controls below follow the same pattern: the field is cast
        // first, then a listener is set that forwards to onClick.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
        target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
        target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
        target.seeListItemDetailTvPay = finder.castView(view, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The user image gets no listener; of the user pair only seeListItemDetailLayUser forwards
        // clicks.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'");
        target.seeListItemDetailIvUser = finder.castView(view, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
        target.seeListItemDetailLayUser = finder.castView(view, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The living and discussing buttons both forward to the same onClick; only the view passed
        // in tells which one was tapped.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
        target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
        target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The header and the content view pager are bound without listeners.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
        target.seeListItemDetailHeader = finder.castView(view, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
        view = finder.findRequiredView(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        target.viewpagerDetailFragmentContent = finder.castView(view, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        // Field names here must match the activity's field names exactly, underscores included.
        // Those fields cannot be private, because this class writes them directly from the same
        // package.
        view = finder.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
        target.img_live_desc_show = finder.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // layout_des is bound plainly; img_live_desc_show is the only view of the pair that
        // forwards clicks.
        view = finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'");
        target.layout_des = finder.castView(view, R.id.layout_des, "field 'layout_des'");
        // In the order pair, the ll_live_order layout takes the clicks and the tv_live_order text
        // is bound without a listener.
        view = finder.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
        target.llLiveOrder = finder.castView(view, R.id.ll_live_order, "field 'llLiveOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_live_order, "field 'tvLiveOrder'");
        target.tvLiveOrder = finder.castView(view, R.id.tv_live_order, "field 'tvLiveOrder'");
        // plVideoTextureView is cast to whatever type the activity declares for that field; the id
        // and the field share the name.
        view = finder.findRequiredView(source, R.id.plVideoTextureView, "field 'plVideoTextureView'");
        target.plVideoTextureView = finder.castView(view, R.id.plVideoTextureView, "field 'plVideoTextureView'");
        // errorIv gets no listener; layoutError below is the one that forwards clicks.
        view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Each header-background id maps to the field with the same suffix: bg to ivLiveHeader and
        // bg0 to ivLiveHeader0. Swapping the ids would put each field on the other view.
        view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
        target.ivLiveHeader = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'");
        target.ivLiveHeader0 = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'");
        view = finder.findRequiredView(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'");
        target.ivLiveTopIcon = finder.castView(view, R.id.img_live_top_icon, "field 'ivLiveTopIcon'");
        view = finder.findRequiredView(source, R.id.img_refresh_bg, "field 'imgRefreshBg'");
        target.imgRefreshBg = finder.castView(view, R.id.img_refresh_bg, "field 'imgRefreshBg'");
        // Only layoutLiveRefresh forwards clicks; btnRefreshStart and tvRefreshAlert are bound
        // without listeners.
        view = finder.findRequiredView(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh' and method 'onClick'");
        target.layoutLiveRefresh = finder.castView(view, R.id.layout_live_refresh, "field 'layoutLiveRefresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart'");
        target.btnRefreshStart = finder.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'");
        view = finder.findRequiredView(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
        target.tvRefreshAlert = finder.castView(view, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
        // The field name and the id differ here: tvLiveDescription is bound to the header-title
        // id.
        view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
        target.tvLiveDescription = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
        view = finder.findRequiredView(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'");
        target.rlLiveTopInfo = finder.castView(view, R.id.rl_live_top_info, "field 'rlLiveTopInfo'");
        view = finder.findRequiredView(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'");
        target.tvLiveTopAppName = finder.castView(view, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'");
        view = finder.findRequiredView(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'");
        target.tvLiveTopInfoStatus = finder.castView(view, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'");
        // From here to media_controller the not-started, video and time layouts, the header
        // images, the start-alert button and the count and time texts are all bound without
        // listeners.
        view = finder.findRequiredView(source, R.id.layout_live_notstart, "field 'layout_live_notstart'");
        target.layout_live_notstart = finder.castView(view, R.id.layout_live_notstart, "field 'layout_live_notstart'");
        view = finder.findRequiredView(source, R.id.layout_live_video, "field 'layout_live_video'");
        target.layout_live_video = finder.castView(view, R.id.layout_live_video, "field 'layout_live_video'");
        view = finder.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
        target.ivHeaderTop = finder.castView(view, R.id.iv_header_top, "field 'ivHeaderTop'");
        view = finder.findRequiredView(source, R.id.iv_header_top0, "field 'ivHeaderTop0'");
        target.ivHeaderTop0 = finder.castView(view, R.id.iv_header_top0, "field 'ivHeaderTop0'");
        view = finder.findRequiredView(source, R.id.layout_live_time, "field 'layout_live_time'");
        target.layout_live_time = finder.castView(view, R.id.layout_live_time, "field 'layout_live_time'");
        view = finder.findRequiredView(source, R.id.btn_startAlert, "field 'btn_startAlert'");
        target.btn_startAlert = finder.castView(view, R.id.btn_startAlert, "field 'btn_startAlert'");
        view = finder.findRequiredView(source, R.id.tv_join_count, "field 'tv_join_count'");
        target.tv_join_count = finder.castView(view, R.id.tv_join_count, "field 'tv_join_count'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
        target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        view = finder.findRequiredView(source, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
        target.tv_live_joinnum = finder.castView(view, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
        view = finder.findRequiredView(source, R.id.tv_live_startTime, "field 'tv_live_startTime'");
        target.tv_live_startTime = finder.castView(view, R.id.tv_live_startTime, "field 'tv_live_startTime'");
        view = finder.findRequiredView(source, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
        target.tv_live_totalTime = finder.castView(view, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
        view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'");
        target.tv_live_title = finder.castView(view, R.id.tv_live_title, "field 'tv_live_title'");
        view = finder.findRequiredView(source, R.id.layout_live_title, "field 'layout_live_title'");
        target.layout_live_title = finder.castView(view, R.id.layout_live_title, "field 'layout_live_title'");
        // The media controller, its play icon and its progress view are bound without listeners.
        view = finder.findRequiredView(source, R.id.media_controller, "field 'media_controller'");
        target.media_controller = finder.castView(view, R.id.media_controller, "field 'media_controller'");
        view = finder.findRequiredView(source, R.id.iv_live_play, "field 'iv_live_play'");
        target.iv_live_play = finder.castView(view, R.id.iv_live_play, "field 'iv_live_play'");
        view = finder.findRequiredView(source, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
        target.mediacontroller_progress = finder.castView(view, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
        // The playback clicks come through fl_live_play and fl_full_screen, not through their
        // icons iv_live_play and iv_full_screen.
        view = finder.findRequiredView(source, R.id.fl_live_play, "field 'fl_live_play' and method 'onClick'");
        target.fl_live_play = finder.castView(view, R.id.fl_live_play, "field 'fl_live_play'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_full_screen, "field 'fl_full_screen' and method 'onClick'");
        target.fl_full_screen = finder.castView(view, R.id.fl_full_screen, "field 'fl_full_screen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'");
        target.iv_full_screen = finder.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'");
        // iv_back forwards clicks just as seeListItemDetailBack does; onClick receives whichever
        // of the two was tapped.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The last two fields, rf_top_living and layoutLivingContent, are bound without listeners.
        view = finder.findRequiredView(source, R.id.rf_top_living, "field 'rf_top_living'");
        target.rf_top_living = finder.castView(view, R.id.rf_top_living, "field 'rf_top_living'");
        view = finder.findRequiredView(source, R.id.layout_living_content, "field 'layoutLivingContent'");
        target.layoutLivingContent = finder.castView(view, R.id.layout_living_content, "field 'layoutLivingContent'");
    }

    /**
     * unbind clears the activity's references to the views in the order bind set them. It does not
     * remove the click listeners from the views.
     */
    @Override
    public void unbind(T target) {
        // A field added to bind must also be set to null here, or the activity keeps that view
        // after unbind.
        target.vLivingContent = null;
        target.seeListItemDetailFragmentContent = null;
        target.seeListItemDetailBack = null;
        target.seeListItemDetailComment = null;
        target.seeListItemDetailShare = null;
        target.seeListItemDetailTvPay = null;
        target.seeListItemDetailIvUser = null;
        target.seeListItemDetailLayUser = null;
        target.seeListItemDetailBtnLiving = null;
        target.seeListItemDetailBtnDiscussing = null;
        target.seeListItemDetailHeader = null;
        target.viewpagerDetailFragmentContent = null;
        target.img_live_desc_show = null;
        target.layout_des = null;
        target.llLiveOrder = null;
        target.tvLiveOrder = null;
        target.plVideoTextureView = null;
        target.errorIv = null;
        target.layoutError = null;
        target.ivLiveHeader = null;
        target.ivLiveHeader0 = null;
        target.ivLiveTopIcon = null;
        target.imgRefreshBg = null;
        target.layoutLiveRefresh = null;
        target.btnRefreshStart = null;
        target.tvRefreshAlert = null;
        target.tvLiveDescription = null;
        target.rlLiveTopInfo = null;
        target.tvLiveTopAppName = null;
        target.tvLiveTopInfoStatus = null;
        target.layout_live_notstart = null;
        target.layout_live_video = null;
        target.ivHeaderTop = null;
        target.ivHeaderTop0 = null;
        target.layout_live_time = null;
        target.btn_startAlert = null;
        target.tv_join_count = null;
        target.tv_start_time = null;
        target.tv_live_joinnum = null;
        target.tv_live_startTime = null;
        target.tv_live_totalTime = null;
        target.tv_live_title = null;
        target.layout_live_title = null;
        target.media_controller = null;
        target.iv_live_play = null;
        target.mediacontroller_progress = null;
        target.fl_live_play = null;
        target.fl_full_screen = null;
        target.iv_full_screen = null;
        target.iv_back = null;
        target.rf_top_living = null;
        target.layoutLivingContent = null;
    }
}
