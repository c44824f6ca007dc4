/*
 * Connects the e-paper article activity's views to its fields for ButterKnife. bind looks up each
 * view by id in the source and casts it into the matching field on the target. For the clickable
 * views it installs a debouncing listener that hands the clicked view to the target's single
 * onClick. Thirteen ids get a listener and twenty-four fields are filled, and unbind clears those
 * same twenty-four fields. bind has to run once the layout is set and before any bound field is
 * used.
 */
package com.quatevio.product.digital.epaper.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;

/**
 * Binds the e-paper article page's views (its @Bind fields) by id and routes the @OnClick ids to
 * onClick (the build runs no annotation processor, so this binder is written by hand).
 */
public class EpaperNewsDetailService$EpapaerNewsDetailActivity$$ViewBinder<T extends EpaperNewsDetailService.EpapaerNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife finds this binder by the target's binary class name plus $$ViewBinder in the
     * same package, so the name must follow the activity nested in EpaperNewsDetailService, and
     * the assigned fields must not be private.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView and castView pair uses the
        // same id, and the quoted text only appears in the error raised when the id is missing or
        // the view is not of the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.webview_detail, "field 'mWebView'");
        // castView infers its return type from the field being assigned, so no explicit cast is
        // written.
        target.mWebView = finder.castView(view, R.id.webview_detail, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending on the main thread, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through and onClick tells the buttons apart by its
                // id; every listener here calls that same method.
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The comment and praise counts are display-only text views and get no listener.
        view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        // Praise and its cancel view are two separate ids with two listeners, as are collect and
        // its cancel view below.
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The next four containers only get a field; clicks on them are not wired.
        view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
        target.mLayoutNewDetal = finder.castView(view, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
        view = finder.findRequiredView(source, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
        target.vDigitalNewsDetailContent = finder.castView(view, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
        view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
        target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
        // iconVoice is both a field and a click target, unlike voiceArticleTitle and
        // voiceBtnPlayPause below.
        view = finder.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
        target.iconVoice = finder.castView(view, R.id.icon_iv_voice, "field 'iconVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
        target.voiceArticleTitle = finder.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
        // voiceBtnPlayPause gets a field but no listener; play/pause taps arrive through
        // voice_layout_controller_play_pause further down.
        view = finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        target.voiceBtnPlayPause = finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        view = finder.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
        target.tvDetailTTSPlayPauseResume = finder.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_detail_tts, "field 'llDetailTTS'");
        target.llDetailTTS = finder.castView(view, R.id.ll_detail_tts, "field 'llDetailTTS'");
        view = finder.findRequiredView(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
        target.firtshowTipsLayout = finder.castView(view, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
        // The whole error layout is clickable, so a tap anywhere on it reaches onClick with the
        // layout_error id.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_default, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.iv_default, "field 'errorIv'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'nfProgressBar'");
        target.nfProgressBar = finder.castView(view, R.id.progressBar, "field 'nfProgressBar'");
        // These two voice controller layouts have no field. The view is looked up only to attach
        // the listener, and the lookup still fails if the id is missing.
        view = finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears each of the twenty-four fields set in bind, in the same order. The click listeners
     * stay on the views, so every field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.backBtn = null;
        target.imgBtnCommontViewer = null;
        target.commontBtn = null;
        target.commentNumTV = null;
        target.praiseNumTV = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.shareBtn = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.layoutBottom = null;
        target.mLayoutNewDetal = null;
        target.vDigitalNewsDetailContent = null;
        target.layoutVoice = null;
        target.iconVoice = null;
        target.voiceArticleTitle = null;
        target.voiceBtnPlayPause = null;
        target.tvDetailTTSPlayPauseResume = null;
        target.llDetailTTS = null;
        target.firtshowTipsLayout = null;
        target.layoutError = null;
        target.errorIv = null;
        target.nfProgressBar = null;
    }
}
