/*
 * Shows one video article. It plays the video in an embedded player view and fills in the title,
 * counts, abstract, editor credits, related videos and rotating ads from a detail response; once
 * comments exist, it swaps the page over to a comment list. handleExtras takes ids, title, play
 * position and counts from the launch bundle. initViews picks the theme color, measures the screen
 * and builds the player, and initData restores praise and collect state and starts the detail and
 * comment requests through two presenters. The presenters report back through view callbacks:
 * getVideoDetailsData binds the response and adds the comment fragment, and getNomalCommentsData
 * chooses between the detail scroll view and the comment list. Share, collect, praise, comment and
 * replay taps all arrive in onViewClicked, while the lifecycle methods pause, resume and release
 * the player, the ad timer, the handlers and the event bus registration.
 */
package com.quatevio.product.videoPlayer.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ScreenUtils;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.base.CommentBaseActivity;
import com.quatevio.product.bean.AdvBean;
import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.comment.ui.CommentListFragment;
import com.quatevio.product.comment.view.CommentListView;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.EventState;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.comments.presenter.CommentListPresenter;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.newsdetail.LinkAndAdvDetailService;
import com.quatevio.product.newsdetail.NewsDetailService;
import com.quatevio.product.newsdetail.model.CollectDao;
import com.quatevio.product.newsdetail.model.NewsStateStore;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.ContentUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.WindowUtils;
import com.quatevio.product.video.presenter.VideoDetailPresenter;
import com.quatevio.product.video.view.VideoDetailView;
import com.quatevio.product.videoPlayer.adapter.RelatedAdapter;
import com.quatevio.product.videoPlayer.bean.VideoDetailResponse;
import com.quatevio.product.view.NonScrollListView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.StorageUtils;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two view interfaces are the callback surfaces for the presenters built in initData: a
 * VideoDetailPresenter hands over the detail response and loading states, and a
 * CommentListPresenter hands over comment pages.
 */
public class VideoDetailsActivity extends CommentBaseActivity implements VideoDetailView, CommentListView {

    @Bind(R.id.btn_share_wechatmoments)
    Button btnShareWechatmoments;
    @Bind(R.id.btn_share_wechat)
    Button btnShareWechat;
    @Bind(R.id.btn_share_qq)
    Button btnShareQq;
    @Bind(R.id.btn_share_sina)
    Button btnShareSina;
    @Bind(R.id.img_btn_commont_viewer)
    FrameLayout imgBtnCommontViewer;
    @Bind(R.id.img_btn_detail_share)
    LinearLayout imgBtnDetailShare;
    @Bind(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @Bind(R.id.collect_layout)
    FrameLayout collectLayout;
    @Bind(R.id.img_btn_comment_publish)
    RelativeLayout imgBtnCommentPublish;
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.details_content)
    TypefaceTextView details_content;
    @Bind(R.id.video_item_flag)
    TypefaceTextView video_item_flag;
    @Bind(R.id.videoplayer_title)
    TypefaceTextView videoplayer_title;
    @Bind(R.id.see_count)
    TypefaceTextView see_count;
    @Bind(R.id.videoplayer_eye)
    ImageView videoplayer_eye;
    @Bind(R.id.splite_line)
    View splite_line;
    @Bind(R.id.video_create_time)
    TypefaceTextView video_create_time;
    @Bind(R.id.tv_detailed_comment_num)
    TypefaceTextView tv_detailed_comment_num;
    @Bind(R.id.listview_related)
    NonScrollListView listview_related;
    @Bind(R.id.splite_line_big2)
    View splite_line_big2;
    @Bind(R.id.splite_line_big)
    View splite_line_big;
    @Bind(R.id.related_tv_nodata)
    TypefaceTextView related_tv_nodata;
    @Bind(R.id.related_tv)
    TypefaceTextView related_tv;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.like_count)
    TypefaceTextView like_count;
    @Bind(R.id.img_great_nor)
    ImageView img_great_nor;
    @Bind(R.id.img_cancel_great)
    ImageView img_cancel_great;
    @Bind(R.id.iv_no_data)
    ImageView iv_no_data;
    @Bind(R.id.tv_no_data)
    TypefaceTextView tv_no_data;
    @Bind(R.id.comment_fragment_container)
    FrameLayout comment_fragment_container;
    @Bind(R.id.v_comment_content)
    View vCommentContent;

    /**
     * Obtained in initViews; shareShow and the four share buttons all go through it.
     */
    private ShareHelper shareHelper;
    /**
     * publishTime, countPraise and countClick first hold the launch extras and are overwritten
     * with response values in bindVideoDetail; abstractText and editorInfo come only from the
     * response. ensureCommentFragment passes the three counts on, using "0" where one is blank.
     */
    private String publishTime, countPraise, countClick, abstractText, editorInfo;
    public String columnFullName, titleName;
    /**
     * Only sourceType carries an explicit initializer; the other ints start at Java's default 0.
     * discussClosed is taken from the response, and a value of 1 stops showFragment from writing a
     * comment count.
     */
    private int columnId, newsId, screenHeight, screenWidth, discussClosed, sourceType = 0;
    /**
     * lastFileId and rowNumber are the paging values for the comment URL. They keep their
     * first-page values "0" and 0 because nothing in this class reassigns them; setHasMoretData is
     * empty.
     */
    private String liveVideoUrl, pic1Url, articleType, lastFileId = "0";
    private int rowNumber = 0;
    /**
     * hasPlayPosition records whether the launch bundle carried a currentPos value, and onPrepared
     * seeks only in that case.
     */
    private boolean isPraised = false, hasPlayPosition = false, hideReadCount;
    /**
     * A two-element array from getLocationOnScreen, where [0] is x and [1] is y of the comment
     * divider. It is created in onWindowFocusChanged, so scrollToComments depends on the window
     * having gained focus first.
     */
    private int[] scrollLocation;
    public Account account = null;
    public CommentListFragment commentListFragment;
    private VideoDetailResponse videoDetail;

    @Bind(R.id.controller_stop_play2)
    ImageButton controller_stop_play2;
    @Bind(R.id.nf_progressbar)
    AVLoadingIndicatorView nfProgressBar;

    @Bind(R.id.tv_news_item_title)
    TypefaceTextViewInCircle tv_news_item_title;
    @Bind(R.id.img_news_item_image)
    ImageView img_news_item_image;

    @Bind(R.id.news_list_ad_par_lay)
    LinearLayout news_list_ad_par_lay;
    /**
     * Carousel state: the timer's background thread posts a message with what ==
     * carouselMessageWhat every 3000 ms, and the handler advances adIndex through advList.
     */
    private Timer carouselTimer;
    private Handler carouselHandler;
    private int carouselMessageWhat = 1;
    private int adIndex = 0;
    private List<AdvBean> advList;

    @Bind(R.id.bottom_progress_bar)
    SeekBar bottom_progress_bar;
    @Bind(R.id.splite_line_big1)
    View splite_line_big1;
    @Bind(R.id.nodata_layout)
    RelativeLayout nodata_layout;
    @Bind(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @Bind(R.id.videoplayer_editor)
    TypefaceTextView videoplayer_editor;

    @Bind(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @Bind(R.id.player_layout)
    RelativeLayout player_layout;
    @Bind(R.id.video_top_layout)
    RelativeLayout video_top_layout;
    @Bind(R.id.video_top_bg)
    ImageView video_top_bg;

    /**
     * Cast of the application-wide context. themeGray selects gray (1), a custom color from
     * themeColor (0) or the default theme color (anything else), as resolved in initViews.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved once in initViews; it tints the loading indicator, the collect and praise buttons,
     * the comment count and the player view.
     */
    private int themeColor;

    /**
     * Fills screenWidth and screenHeight in pixels, adding the status bar height to the reported
     * display height. It runs only from initViews, so both keep their first measured values after
     * rotation; applyFullscreen divides them for the landscape ratio.
     */
    private void measureScreen() {
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y + ScreenUtils.getStatusBarHeight(context);

    }

    /**
     * Playback position from the "currentPos" extra, kept as text. onPrepared converts it with
     * Integer.valueOf, which throws for anything that is not a whole number.
     */
    private String currentPosition = "";
    /**
     * Loads the video detail in initData; the praise requests themselves go through RequestManager
     * in priseOperator.
     */
    private VideoDetailPresenter praisePresenter = null;
    private CommentListPresenter commentPresenter = null;

    /**
     * 滴答执行无数次
     */
    private void startAdCarousel() {
        // The handler runs showAdvItem on the looper of the thread that calls this method, while
        // the TimerTask below only posts messages from the timer's own thread. The first tick
        // fires at once and moves adIndex from 0 to 1, so with three ads the order shown is 1, 2,
        // 0, 1.
        carouselHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                if (message.what == carouselMessageWhat) {
                    adIndex = adIndex + 1;
                    // Wraps past the last index: with three ads, adIndex 2 becomes 3, which is
                    // greater than 2, so it resets to 0.
                    if (adIndex > advList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdvItem(adIndex);
                }
                // Returning false lets Handler.handleMessage run after this callback; the plain
                // Handler built here does nothing more there.
                return false;
            }
        });


        carouselTimer = new Timer();
        TimerTask carouselTask = new TimerTask() {
            @Override
            public void run() {
                // Sending a message instead of calling showAdvItem here keeps the view updates off
                // the timer thread.
                Message message = new Message();
                message.what = carouselMessageWhat;
                carouselHandler.sendMessage(message);
            }
        };

        // 启动计时器，立即开始，每3000毫秒切换一次广告，此计时器在后台线程中执行。
        carouselTimer.schedule(carouselTask, 0, 3000);
    }

    private AliyunVodPlayerView playerView;

    /**
     * 显示指定位置的广告
     *
     * @param position 位置
     */
    private void showAdvItem(int position) {
        // position must be a valid index into advList; both callers keep it within 0..size-1.
        AdvBean adv = advList.get(position);
        tv_news_item_title.setText(adv.title);
        String imgUrl = "";
        if (context != null) {
            // Both branches append the same resize query for a 720x240 fill. Only non-GIF URLs add
            // the webp format step, so GIFs keep their format.
            imgUrl = adv.imgUrl + (adv.imgUrl != null && (adv.imgUrl.endsWith(".gif") || adv.imgUrl.endsWith(".GIF"))
                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
            // The transformed image is cached on disk, so cycling back to an ad can be served from
            // that cache; the placeholder shows until the load finishes.
            Glide.with(context).load(imgUrl + "").diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_ad).into(img_news_item_image);
        }
        // 支持置灰
        if (themeData.themeGray == 1) {
            // Applied after every load while the gray theme is active, so the ad image matches the
            // rest of the grayed page.
            GrayFilter.apply(img_news_item_image);
        }
    }

    /**
     * 全屏属性
     *
     * @param isLandscape 是否横屏
     */
    private void applyFullscreen(boolean isLandscape) {
        // Does nothing until initPlayer has created the player view. Landscape hides the bottom
        // bar and the comment overlay view and sets the frame ratio from the measured screen: 2340
        // / 1080 ≈ 2.17 for a 1080x2340 screen. Portrait sets 1.778, about 16:9 against the width,
        // restores the system UI and returns the player to small mode.
        if (playerView != null) {
            //手动控制全屏时状态栏等的显示与隐藏
            //全屏的时候隐藏状态栏和虚拟按键，非全屏时设置成默认状态
            bottom_layout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            if (isLandscape) {
                vCommentContent.setVisibility(View.GONE);
                float wh = (float) screenHeight / (float) screenWidth;
                ratio_framelayout.setRatio(wh, DensityUtils.toDp(this, screenHeight));
                // The portrait branch below reverses both of these steps, showing the system UI
                // and clearing FLAG_FULLSCREEN.
                WindowUtils.hideSystemUi(getWindow().getDecorView());
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ratio_framelayout.setRatio(1.778f, DensityUtils.toDp(this, screenWidth));
                WindowUtils.showSystemUi(getWindow().getDecorView());
                WindowUtils.setStatusBarColor(this, Color.BLACK);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.changeScreenMode(AliyunScreenMode.Small, false);
            }
            // Relayout after the ratio change so the player picks up the new frame size.
            playerView.updateLayout();
        }
    }

    /**
     * 设置一个app的亮度，针对自己的activity
     *
     * @param brightnessValue (0-255)
     */
    private void setWindowBrightness(int brightnessValue) {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Maps 0..255 onto the 0..1 range the window expects: 128 gives about 0.502 and 255 gives
        // 1.0. Only this activity's window is affected.
        layoutParams.screenBrightness = brightnessValue / 255.0f;
        window.setAttributes(layoutParams);
    }

    /**
     * Set by onPause and cleared by onResume; refreshPlayerState reads it to pause or resume the
     * player.
     */
    private boolean paused = false;
    private void initPlayer() {
        // The player view is attached to player_layout right after construction, and every
        // listener below refers back to it.
        playerView = new AliyunVodPlayerView(context, this, themeColor, themeData.themeGray == 1);
        player_layout.addView(playerView);

        if (playerView == null)//初始化失败
        {

            return;
        }


        playerView.setLoopPlay(false);

        playerView.setKeepScreenOn(true);

        //启用边播边存功能
        String strSavePath = StorageUtils.getStorageDir(ReaderApplication.getInstace().getApplicationContext());
        // The playback cache goes under the app storage directory in a video_save_cache folder.
        strSavePath += "/video_save_cache";
        playerView.setPlayingCache(true, strSavePath, 3600, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        // With auto play on, setting the source in setPlaySource is enough to start playback once
        // preparation finishes.
        playerView.setAutoPlay(true);


        // 控制组件相关配置。

        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setTitleBarVisible(true);
        }

        //视频源准备完成回调
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.debug("video", "===onPrepared==");
                // setPlaySource hides the rendering view while a new source loads; it is shown
                // again here once that source is prepared.
                if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }

                // The saved position is applied only after preparation, so playback launched with
                // a currentPos extra continues from there rather than from the start.
                if (hasPlayPosition) {
                    playerView.seekTo(Integer.valueOf(currentPosition));
                }

            }
        });

        //第一帧显示回调
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // isDestroyed exists from API 17 on; for a destroyed activity the callback returns
                // before touching views.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                    return;
                }
                // The first frame removes the cover image and sets the progress bar's maximum to
                // the media duration, which onPlayerInfo then checks progress against.
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }

                int duration = playerView.getCurrentMediaInfo().getDuration();
                bottom_progress_bar.setMax(duration);
            }
        });

        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion the player is reset and the cover with its replay button is shown
                // again; onViewClicked's replay case hides them and restarts.
                playerView.resetOnCompletion();
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.VISIBLE);
                    controller_stop_play2.setVisibility(View.VISIBLE);
                }
            }
        });


        //播放发生错误回调
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo e) {
                Logger.debug("video", "error:" + e.getCode() + "; msg :" + e.getMsg());
            }
        });


        //亮度，音量，进度改变监听器
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int i) {
                // Brightness changes are applied to the window and also handed back to the player
                // view.
                setWindowBrightness(i);
                if (playerView != null) {
                    playerView.setScreenBrightness(i);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float i) {
                // The listener's value is divided by 100 before it is set, so 50 becomes 0.5f.
                playerView.setCurrentVolume(i / 100);
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
            @Override
            public void onNetAlertChanged() {

                // The cover is hidden whenever the network alert toggles.
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
            }
        });


        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(long anInt) {
                // Position arrives as a long and is narrowed to int for the SeekBar; values past
                // the media duration are dropped instead of being set as progress.
                int currentPosition = (int) anInt;
                if (currentPosition > playerView.getCurrentMediaInfo().getDuration()) {
                    return;
                }
                bottom_progress_bar.setProgress(currentPosition);
            }
        });

        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean isHide) {
                    // While the cover is visible the progress bar is left as it is; otherwise it
                    // follows the control bar and is hidden when the controls hide.
                    if (video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    bottom_progress_bar.setVisibility(isHide ? View.GONE : View.VISIBLE);
                }
            });
        }

        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // Back from the player's title bar leaves full screen first. Only from small mode
                // does it post the current progress with event code 6190 and close the activity,
                // the same as the hardware back key in portrait.
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    EventBus.getDefault().post(new EventState(6190, bottom_progress_bar.getProgress() + ""));
                    finish();
                }
            }
        });
    }

    /**
     * 跳转到广告页面
     */
    private void openAdNewsDetail() {
        // Opens the ad as a link detail page with article type "8", passing the image of the ad
        // currently shown; adIndex stays 0 when there is only one ad. The ad layout is made
        // visible only when advList has at least one item.
        Intent intent = new Intent();
        Bundle commitBundle = new Bundle();
        commitBundle.putString("news_title", titleName);
        commitBundle.putString("article_type", String.valueOf(8));
        commitBundle.putInt("news_id", newsId);
        Logger.info("视频详情", "num===" + adIndex);
        commitBundle.putString("leftImageUrl", advList.get(advList.size() == 0 ? 0 : adIndex).imgUrl);
        commitBundle.putInt("discussClosed", 0);
        intent.putExtras(commitBundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);

    }

    /**
     * True while the comment fragment replaces the scroll view. toggleCommentMode keeps it in
     * step, and scrollToComments, showFragment and hideLoading branch on it.
     */
    private boolean commentsShown = false;

    /**
     * 切换至评论界面
     */
    private void scrollToComments() {
        // With comments shown, the fragment does its own scrolling and is told through event 2003.
        // Otherwise the scroll view moves to the divider's recorded y, and a recorded 0 is treated
        // as not yet measured and read again.
        if (commentsShown) {
            /**
             * fragment已经显示，通知滚动
             */
            EventBus.getDefault().post(new EventState(2003, "滑动"));
        } else {
            if (scrollLocation[1] != 0) {
                scrollview.smoothScrollTo(0, scrollLocation[1]);
            } else {
                splite_line_big2.getLocationOnScreen(scrollLocation);
                scrollview.smoothScrollTo(0, scrollLocation[1]);
            }
        }
    }

    /**
     * 确保评论fragment已添加
     */
    private void ensureCommentFragment() {
        // Looks for a fragment already in the container first, so one the manager restored after
        // recreation is reused rather than added twice. A new fragment gets ids, title, counts and
        // abstract as arguments and is committed with commitNow, so it exists before
        // bindVideoDetail passes it the detail through postDetailEvent. This needs videoDetail
        // set, which getVideoDetailsData does just before calling it.
        FragmentManager fm = getSupportFragmentManager();
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            Bundle b = new Bundle();
            b.putBoolean("isInput", false);
            b.putInt("newsid", newsId);
            b.putString("topic", titleName);
            b.putString("editor", StringUtils.isEmpty(editorInfo) ? "" : editorInfo);
            b.putInt("sourceType", sourceType);
            b.putString("abstractX", videoDetail.getContent());
            b.putString("articleType", articleType);
            b.putBoolean("isVideoDeatils", true);
            b.putString("countClick", StringUtils.isBlank(countClick) ? "0" : countClick);
            b.putString("publishTime", StringUtils.isBlank(publishTime) ? "0" : publishTime);
            b.putString("countPraise", StringUtils.isBlank(countPraise) ? "0" : countPraise);
            commentListFragment.setArguments(b);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.comment_fragment_container, commentListFragment);
            transaction.commitNow();
            // The commit presenter is created only together with a newly added fragment.
            commitCommentPresenterIml = new CommentCommitPresenter(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected String getSubtitle() {
        return "";
    }

    @Override
    protected void initViews() {
        //主题换色初始化
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            // A custom theme (themeGray 0) without a color string is moved to 2, so the default
            // color branch applies instead of calling Color.parseColor on it.
            themeData.themeGray = 2;
        }

        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for a
            // string it cannot read.
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        /**
         * 测量屏幕尺寸
         */
        measureScreen();
        // 竖屏: the player frame is 16:9 of the width, as applyFullscreen sets it back from landscape
        ratio_framelayout.setRatioCusCode(1.778f);
        /**
         *播放器
         */
        initPlayer();

        // Registration lets showFragment receive EventState posts; onDestroy unregisters.
        EventBus.getDefault().register(this);

        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());

        // Reports a share event on opening, with the same arguments shareShow uses.
        shareHelper.reportShare(columnFullName, newsId + "", "0", "3");

    }

    /**
     * The same value collectOperator passes as the collect type.
     */
    public static final String CommonVideoType = "71";
    @Override
    protected void initData() {
        // The praise and collect buttons are set from local stores before any network call, so
        // they show the saved state right away.
        isPraised = NewsStateStore.getInstance().isPraised(newsId + "");
        showPriseBtn(isPraised);

        /**
         * 记录收藏状态
         */
        showCollectBtn(CollectDao.getInstance().isCollected(String.valueOf(newsId)));

        /**
         * 打标准点击日志
         */
        int uid = newsId;
        // Only positive ids are logged, and any exception from the logging is swallowed so it
        // cannot stop the loading below.
        if (uid > 0) {
            try {
                commitJifenUserBehavior(uid);
            } catch (Exception e) {

            }
        }
        // This sets the initial visibility only; bindVideoDetail later sets the same two views
        // again from the isShowVideoReadCount resource and the response's click count.
        if (hideReadCount) {
            videoplayer_eye.setVisibility(View.GONE);
            see_count.setVisibility(View.GONE);
        } else {
            videoplayer_eye.setVisibility(View.VISIBLE);
            see_count.setVisibility(View.VISIBLE);
        }

        praisePresenter = new VideoDetailPresenter(this);

        commentPresenter = new CommentListPresenter(this);

        // The comment presenter is started before its first loadComments call in loadCommentList.
        commentPresenter.start();

        // The detail URL comes from newsId and columnId, both read in handleExtras; the result
        // arrives in getVideoDetailsData.
        praisePresenter.loadVideoDetail(praisePresenter.buildDetailUrl(newsId, columnId));


        loadCommentList();
    }

    /**
     * 获取评论类表
     */
    private void loadCommentList() {
        // Always requests with the initial paging values; getGeneralCommentDataUrl shows the URL
        // shape.
        commentPresenter.loadComments(getGeneralCommentDataUrl(newsId, sourceType, lastFileId, rowNumber));
    }

    @Override
    protected void onPreInit(Bundle dataBundle) {
    }

    @Override
    protected boolean usesCustomTitle() {
        return true;
    }

    @Override
    protected void handleExtras(Bundle commitBundle) {
        // Writes the ids and title back into the same bundle under the keys newsid, topic and
        // articleType (as an int) before keeping it as commitBundle. Integer.parseInt throws if
        // article_type is missing or not a number.
        newsId = commitBundle.getInt("news_id");
        columnId = commitBundle.getInt("column_id");
        articleType = commitBundle.getString("article_type");
        titleName = commitBundle.getString("news_title");
        liveVideoUrl = commitBundle.getString("liveVidoUrl");
        pic1Url = commitBundle.getString("pic1");

        commitBundle.putBoolean("isVideoDeatils", true);
        commitBundle.putInt("articleType",Integer.parseInt(articleType));
        commitBundle.putString("topic", titleName);
        commitBundle.putInt("newsid", newsId);
        countClick = commitBundle.getString("countClick");
        publishTime = commitBundle.getString("publishTime");
        countPraise = commitBundle.getString("countPraise");
        currentPosition = commitBundle.getString("currentPos");

        // Defaults to "false" when the key is absent; hideReadCount becomes true only for "true"
        // in any letter case.
        String isShowReadCount = commitBundle.getString("isShowReadCount", "false");

        if (!StringUtils.isEmpty(currentPosition)) {
            hasPlayPosition = true;
        } else {
            hasPlayPosition = false;
        }

        if (isShowReadCount.equalsIgnoreCase("true")) {
            hideReadCount = true;
        } else {
            hideReadCount = false;
        }


        // Stored in the base class's commitBundle field, including the keys added above.
        this.commitBundle = commitBundle;

    }

    public String getGeneralCommentDataUrl(int commentID, int sourceType, String lastFileID, int rowNumber) {
        // Builds the comment page URL. The sid string resource is appended as it stands, so it has
        // to carry its own key=value form. With newsId 123 and the first-page values the result
        // ends in getComments?&<sid>&rootID=123&sourceType=0&lastFileID=0&rowNumber=0.
        StringBuilder url = new StringBuilder("https://media.example/api/getComments?&");
        url.append(getResources().getString(R.string.sid)).append("&rootID=").append(commentID).
                append("&sourceType=").append(sourceType).append("&lastFileID=").append(lastFileID).append("&rowNumber=").append(rowNumber);
        return url.toString();
    }

    @Override
    public void getVideoDetailsData(VideoDetailResponse videoDetailsDetail) {
        // A null response, or one with fileID 0, shows the error layout; only the fileID 0 case
        // replaces the error text with the deleted-article message. Analytics is committed on this
        // path as well as after a successful bind.
        if (videoDetailsDetail == null || videoDetailsDetail.getFileID() == 0) {
            if (videoDetailsDetail!=null && videoDetailsDetail.getFileID() == 0) {
                view_error_tv.setText("该稿件已被删除");
            }
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            nfProgressBar.setVisibility(View.GONE);
            commitDataShowAnalysis(columnFullName, newsId + "");
            return;
        }
        // Stored before ensureCommentFragment, which reads its content for the fragment arguments.
        this.videoDetail = videoDetailsDetail;
        //广告轮播
        advList = videoDetailsDetail.adv;
        columnFullName = videoDetail.getColumnName();
        titleName = videoDetailsDetail.getTitle();
        String reporter = videoDetailsDetail.getReporter();
        String author = videoDetailsDetail.getAuthor();
        String editor = videoDetailsDetail.getEditor();
        String liability = videoDetailsDetail.getLiability();
        // Reset on every response; then each non-empty credit is appended with a leading space and
        // its label, so reporter "A" and editor "B" give " 【记者】A 【编辑】B".
        editorInfo = "";
        if (!StringUtils.isEmpty(reporter)) {
            editorInfo += " 【记者】" + reporter;
        }

        if (!StringUtils.isEmpty(author)) {
            editorInfo += " 【作者】" + author;
        }
        if (!StringUtils.isEmpty(editor)) {
            editorInfo += " 【编辑】" + editor;
        }
        if (!StringUtils.isEmpty(liability)) {
            editorInfo += " 【责任编辑】" + liability;
        }
        //初始化评论
        ensureCommentFragment();

        //隐藏错误页面
        layoutError.setVisibility(View.GONE);
        // The bottom bar is shown again only once the detail arrives; showLoading had hidden it.
        bottom_layout.setVisibility(View.VISIBLE);

        //设置视频相关数据
        bindVideoDetail(videoDetail);

        // With no ads, the row and its divider are hidden; one ad is shown once with no timer; two
        // or more start the carousel.
        if (advList == null || advList.size() == 0) {
            news_list_ad_par_lay.setVisibility(View.GONE);
            splite_line_big1.setVisibility(View.GONE);
        } else if (advList.size() == 1) {
            showAdvItem(0);
            news_list_ad_par_lay.setVisibility(View.VISIBLE);
            splite_line_big1.setVisibility(View.VISIBLE);
        } else {
            //广告轮播
            startAdCarousel();
            news_list_ad_par_lay.setVisibility(View.VISIBLE);
            splite_line_big1.setVisibility(View.VISIBLE);
        }

        commitDataShowAnalysis(columnFullName, newsId + "");


    }

    /**
     * 当前界面评论渲染完毕(当前界面只有评论组件API返回列表数据时，会触发此方法)
     *
     * @param datas
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> datas) {
        // A null or empty page counts as no comments, and any item switches the page to the
        // comment fragment.
        if (datas == null || datas.size() <= 0) {
            //显示没有内容
            commentsShown = false;
        } else {
            commentsShown = true;
        }
        toggleCommentMode(commentsShown);
    }

    /**
     * 在评论列表与视频详情之间切换
     *
     * @param showComments 是否显示评论列表
     */
    private void toggleCommentMode(boolean showComments) {
        // Showing comments hides the detail scroll view and stops the ad carousel timer; nulling
        // the timer lets onDestroy skip it. The no-data hint, with its video-specific text and
        // image, appears only in detail mode.
        if (showComments) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            commentsShown = true;
            if (carouselTimer != null) {
                carouselTimer.cancel();
                carouselTimer = null;
            }
        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
            iv_no_data.setImageResource(R.drawable.no_data_img_video);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            commentsShown = false;
        }
    }

    @Override
    public void showNetError() {
    }

    public void showException(String errorEvent) {
    }

    @Override
    public void showLoading() {
        // Hides every content area while the detail loads; hideLoading and getVideoDetailsData
        // bring them back.
        bottom_layout.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        setLoading(true);
    }

    @Override
    public void showError(String errorEvent) {
        layoutError.setVisibility(View.VISIBLE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        // 支持置灰
        if (themeData.themeGray == 1) {
            // Saturation 0 turns the error image to grayscale for the gray theme.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter mImageColorFilter = new ColorMatrixColorFilter(matrix);
            errorIv.setColorFilter(mImageColorFilter);
        }
    }

    @Override
    public void hideLoading() {
        // Restores the player frame and the bottom bar; the indicator is hidden through
        // setLoading.
        ratio_framelayout.setVisibility(View.VISIBLE);
        // the comment list, once shown, keeps the scroll view's place (toggleCommentMode)
        scrollview.setVisibility(commentsShown ? View.GONE : View.VISIBLE);
        bottom_layout.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each orientation change re-applies the player frame ratio and the system UI through
        // applyFullscreen.
        applyFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 记录评论区分割线在屏幕上的位置，供滚动到评论使用
            scrollLocation = new int[2];
            // Measured again on each focus gain, so the y position reflects the current scroll;
            // scrollToComments later scrolls to it.
            splite_line_big2.getLocationOnScreen(scrollLocation);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        refreshPlayerState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        refreshPlayerState();
    }

    /**
     * Does nothing before the player exists; otherwise it pauses or resumes the player according
     * to paused.
     */
    private void refreshPlayerState() {
        if (playerView != null) {
            if (paused) {
                playerView.pausePlayer();
            } else {
                playerView.resumePlayer();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            // After the base teardown, the player is released, the timer thread is cancelled and
            // pending handler messages are removed, so no ad switch or delayed scroll runs on the
            // destroyed activity. The bus registration from initViews ends last.
            playerView.destroy();
        }
        commentListFragment = null;
        if (carouselTimer != null) {
            carouselTimer.cancel();
            carouselTimer = null;
        }
        if (carouselHandler != null) {
            carouselHandler.removeCallbacksAndMessages(null);
            carouselHandler = null;
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Form parameters for the praise event: the post_sid resource, the article id, type "0" and
     * eventType "2", all strings in a raw HashMap.
     */
    private static HashMap buildPraiseParams(String id) {
        HashMap map = new HashMap();
        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        map.put("id", id);
        map.put("type", "0");
        map.put("eventType", "2");
        return map;
    }

    public void collectOperator(boolean isDoing) {
        // When adding, a true result shows the cancel button and false leaves the collect button;
        // a toast reports either outcome and the collect is tracked in both cases. When removing,
        // showCollectBtn gets !result, so a successful removal brings the collect button back.
        if (isDoing) {
            boolean result = CollectDao.getInstance().addCollect(titleName, pic1Url, newsId + "", "71");
            showCollectBtn(result);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), result ? getResources().getString(R.string
                    .collect_success) : getResources().getString(R.string.collect_fail));
            AnalyticsTracker.getInstance().trackCollect(columnFullName, newsId + "");
        } else {
            boolean result = CollectDao.getInstance().removeCollect(newsId + "");
            showCollectBtn(!result);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }

    public void priseOperator(boolean isDoing) {
        // Only the praise direction sends a request; the other branch just shows the
        // already-praised toast.
        if (isDoing) {
            RequestManager.getInstance().postRequestWithParams(getEventUrl(), buildPraiseParams(newsId + ""), new ResponseCallback<String>() {
                @Override
                public void onSuccess(String jsonString) {
                    Logger.trace("AAA", "prise-onSuccess:" + jsonString);
                    // After a successful request, the state is read back from the local store
                    // rather than set to true directly.
                    isPraised = NewsStateStore.getInstance().checkPraised(newsId + "");
                    showPriseBtn(isPraised);

                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                    // An empty body shows the response's count plus one, so 4 becomes 5. A JSON
                    // body uses its countPraise field, makes like_count visible and tracks the
                    // praise. Unparsable JSON falls back to the count plus one.
                    if (jsonString == null || jsonString.equals("")) {
                        like_count.setText((videoDetail.getCountPraise() + 1) + "");
                    } else {
                        try {
                            JSONObject JsonObject = new JSONObject(jsonString);
                            int countPraise = JsonObject.getInt("countPraise");
                            like_count.setText(countPraise + "");
                            like_count.setVisibility(View.VISIBLE);

                            AnalyticsTracker.getInstance().trackPraise(columnFullName, newsId + "");

                        } catch (JSONException e) {
                            like_count.setText((videoDetail.getCountPraise() + 1) + "");
                        }
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    Logger.trace(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-dealPrise-onFail:" + errMsg);
                    // On failure the button returns to the stored state.
                    isPraised = NewsStateStore.getInstance().isPraised(newsId + "");
                    showPriseBtn(isPraised);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_operator_fail));
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    /**
     * 点赞事件上报地址
     *
     * @return 地址
     */
    private static String getEventUrl() {
        // Praise events go to this fixed event endpoint, with buildPraiseParams supplying the
        // body.
        StringBuilder url = new StringBuilder("https://media.example/api/");
        url.append("event");
        return url.toString();
    }

    private void checkLoginThenComment() {
        Intent intent = new Intent();
        // A user who is not logged in is sent to the login screen. A logged-in user with a
        // positive user type, no mobile number and the isMustBingPhone resource set to "1" is sent
        // to the phone binding screen. Any other logged-in user gets the comment input dialog.
        if (readApp.isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                showCommentComit(false);
                mMyBottomSheetDialog.showDialog();
            }
        } else {
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);

        // The status bar is made transparent, so the comment overlay view is pushed down by the
        // status bar height when that system dimension exists. getIdentifier returns 0 when it
        // does not, and the margin is then left unchanged.
        WindowUtils.setTransparentStatusBar(this);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            DensityUtils.setTopMargin(findViewById(R.id.v_comment_content), statusBarHeight);
        }
        findViewById(R.id.v_comment_content).setBackgroundColor(Color.parseColor("#000000"));

    }

    @Override
    protected void onCommentTypeChanged(boolean isAddType, int count) {
        // Only the first comment refreshes the fragment.
        if (count == 1) {
            /**
             * 当留言第一条，刷新当前界面
             */
            if (commentListFragment != null) {
                commentListFragment.refreshComments();
            }
        }
    }

    /**
     * 事件消息到来
     *
     * @param stateMessage 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(EventState stateMessage) {
        // Runs on the main thread for each EventState, but decides from the static
        // EventState.lastInt and lastString rather than from stateMessage. A 2001 refresh with
        // comments hidden switches to the comment list and sets the count to 1 unless discussion
        // is closed. With comments already shown, it schedules message 3 for a scroll one second
        // later.
        if (EventState.lastInt == 2001 && EventState.lastString.equals("刷新") && !commentsShown) {
            toggleCommentMode(true);
            if (discussClosed != 1) {
                tv_detailed_comment_num.setText("1");
                tv_detailed_comment_num.setVisibility(View.VISIBLE);
            }

        } else if (EventState.lastInt == 2001 && EventState.lastString.equals("刷新")) {
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(3), 1000);

        }
    }

    /**
     * Built while the activity is constructed on the main thread, so message 3 runs
     * scrollToComments there; onDestroy clears pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    scrollToComments();
                    break;
            }
        }
    };

    @OnClick({R.id.btn_share_qq, R.id.btn_share_wechat, R.id.btn_share_sina,
            R.id.btn_share_wechatmoments, R.id.controller_stop_play2,
            R.id.img_btn_commont_viewer, R.id.layout_error, R.id.img_btn_detail_share,
            R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
            R.id.img_btn_comment_publish, R.id.like_count,
            R.id.img_great_nor, R.id.img_cancel_great, R.id.news_list_ad_par_lay,R.id.lldetail_back})
    public void onViewClicked(View view) {
        // 防抖
        if (ClickUtils.isFastClick()) {
            // ClickUtils.isFastClick adds its own rate check on top of the binder's debouncing
            // listener, and a click rejected here does nothing.
            return;
        }

        switch (view.getId()) {
            // Each share case passes the response abstract (or abstractText when that is empty),
            // the share URL from buildShareParam and the platform named by the ShareSDK constant.
            // videoDetail must already be set by getVideoDetailsData.
            case R.id.btn_share_wechat:
                /**
                 *  微信
                 */
                shareHelper.share(StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildShareParam(newsId, context), ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_share_sina:
                 /*
                 * 微博
                 */
                shareHelper.share(StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildShareParam(newsId, context), ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.btn_share_qq:
                /*
                 *QQ
                 */
                shareHelper.share(StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildShareParam(newsId, context), ShareSDK.getPlatform(QQ.NAME));


                break;
            case R.id.btn_share_wechatmoments:
                shareHelper.share(StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildShareParam(newsId, context), ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            case R.id.img_btn_commont_viewer:
                scrollToComments();

                break;
            case R.id.img_btn_detail_share:
                shareShow();
                break;
            case R.id.img_btn_detail_collect:
                //收藏
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                collectOperator(false);
                break;
            case R.id.img_btn_comment_publish:
                // Publishing first scrolls toward the comments, then checks login before showing
                // the input.
                scrollToComments();
                checkLoginThenComment();
                break;

            case R.id.img_great_nor:
                // Taps on an already praised video are ignored here; the cancel image leads to the
                // already-praised toast.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_cancel_great:
                priseOperator(false);
                break;
            case R.id.news_list_ad_par_lay:
                openAdNewsDetail();
                break;
            case R.id.controller_stop_play2:
                // Replay hides the cover and its button, undoing what onCompletion shows.
                if (playerView != null) {
                    playerView.rePlay();
                    video_top_layout.setVisibility(View.GONE);
                    controller_stop_play2.setVisibility(View.GONE);
                }
                break;

            case R.id.lldetail_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back requests portrait and consumes the key. In portrait it posts the
        // current progress with event code 6190 before going back, the same as the player's back
        // button in small mode.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {

                EventBus.getDefault().post(new EventState(6190, bottom_progress_bar.getProgress() + ""));
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showCollectBtn(boolean state) {
        // state true means collected: the cancel button is shown with the collect icon tinted in
        // the theme color, rebuilt on every call.
        imgBtnDetailCollect.setVisibility(state ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(state ? View.VISIBLE : View.GONE);
        Bitmap coloredBitmap = BitmapUtils.tint(BitmapUtils.toBitmap(getResources().getDrawable(R.drawable.btn_collect_nor_new)), themeColor);
        Drawable colored = new BitmapDrawable(coloredBitmap);
        imgBtnDetailCollectCancle.setBackgroundDrawable(colored);
    }

    public void showPriseBtn(boolean state) {
        // The same toggle for praise; the cancel image is re-tinted only when the video is
        // praised.
        img_great_nor.setVisibility(state ? View.GONE : View.VISIBLE);
        img_cancel_great.setVisibility(state ? View.VISIBLE : View.GONE);

        if (state) {
            Drawable imgColored = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.great_cancel_button), themeColor);
            img_cancel_great.setImageDrawable(imgColored);
        }

    }

    /**
     * 设置播放加载中......
     */
    public void setLoading(final boolean loading) {
        // Posted through runOnUiThread so presenters can call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                nfProgressBar.setIndicatorColor(themeColor);
                nfProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });

    }

    public void setPlaySource(String videoUrl, String title) {

        // The rendering view and controls stay hidden until onPrepared shows the view again for
        // the new source.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            if (playerConfig != null) {
                // A 5000 network timeout with one retry is written into the player's config. When
                // getPlayerConfig returns null, neither the config nor the source is applied.
                playerConfig.mNetworkTimeout = 5000;
                playerConfig.mNetworkRetryCount = 1;
                playerView.setPlayerConfig(playerConfig);

                urlSource.setTitle(title);
                playerView.setUrlSource(urlSource, false);
            }
        }
    }

    public void shareShow() {
        String shareUrl = shareHelper.buildShareParam(newsId, context);
        Logger.debug("NewsDetailShareShow", titleName + shareUrl);
        // Nothing happens unless both the title and the share URL are non-empty; the image shared
        // is pic1Url from the launch extras.
        if (titleName != null && !titleName.equals("") && shareUrl != null && !shareUrl.equals("")) {
            shareHelper.reportShare(columnFullName, newsId + "", "0", "3");
            shareHelper.showShare(StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", pic1Url, shareUrl, null);
        }
    }

    /**
     * 绑定视频详情数据
     */
    private void bindVideoDetail(VideoDetailResponse videoDetailsDetail) {
        StringUtils.isEmpty(liveVideoUrl);
        // With no videos a failure toast appears, but the rest of the page is still filled;
        // otherwise the first video's URL becomes the play source.
        if (videoDetailsDetail == null || videoDetailsDetail.getVideos() == null || videoDetailsDetail.getVideos().size() == 0) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "播放失败");
        } else {
            liveVideoUrl = videoDetailsDetail.getVideos().get(0).getVideoUrl();
            // 设置播放源
            setPlaySource(liveVideoUrl, videoDetailsDetail.getTitle());
        }
        String imgUrl = videoDetailsDetail.getPic1();
        // Strips one trailing newline from the cover URL before loading.
        if (imgUrl.endsWith("\n")) {
            imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
        }
        if (context != null) {
            // Loads at immediate priority into a custom target that sets the drawable on the cover
            // view directly.
            Glide.with(context).load(imgUrl).priority(Priority.IMMEDIATE).placeholder(R.drawable.new_list_nomal_item_image_big).centerCrop().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                    video_top_bg.setImageDrawable(resource);
                }
            });
            // 支持置灰
            if (themeData.themeGray == 1) {
                GrayFilter.apply(video_top_bg);
            }
        }
        // The counts and time are turned into the strings that ensureCommentFragment and
        // postDetailEvent use.
        countClick = "" + videoDetailsDetail.getCountClick();
        publishTime = videoDetailsDetail.getpublishtime();
        countPraise = videoDetailsDetail.getCountPraise() + "";
        abstractText = ContentUtils.formatContent(videoDetailsDetail.getContent());
        // Hands the detail to the comment fragment and to the event bus.
        postDetailEvent(columnFullName, videoDetailsDetail.getKeywords(), videoDetailsDetail.getPic1(), videoDetailsDetail.getRelated(), advList, countClick, abstractText);

        showPriseBtn(isPraised);
        like_count.setText(videoDetailsDetail.getCountPraise() + "");

        // INVISIBLE rather than GONE keeps the count's space when there are no praises.
        if (videoDetailsDetail.getCountPraise() <= 0) {
            like_count.setVisibility(View.INVISIBLE);
        } else {
            like_count.setVisibility(View.VISIBLE);
        }

        videoplayer_title.setText(videoDetailsDetail.getTitle());

        if (StringUtils.isEmpty(videoDetailsDetail.getTag())) {
            video_item_flag.setVisibility(View.GONE);
        } else {
            video_item_flag.setText(videoDetailsDetail.getTag());
            video_item_flag.setVisibility(View.VISIBLE);
        }

        //判断是否显示阅读数
        if (getResources().getString(R.string.isShowVideoReadCount).equals("1")) {
            // The read count shows only when the isShowVideoReadCount resource is "1" and the
            // count is non-zero; this overrides the visibility set in initData.
            if (videoDetailsDetail.getCountClick() == 0) {
                see_count.setVisibility(View.GONE);
                videoplayer_eye.setVisibility(View.GONE);
            } else {
                see_count.setText(videoDetailsDetail.getCountClick() + "");
                see_count.setVisibility(View.VISIBLE);
                videoplayer_eye.setVisibility(View.VISIBLE);
            }

        } else {
            see_count.setVisibility(View.GONE);
            videoplayer_eye.setVisibility(View.GONE);
        }

        //判断是否显示发布时间
        if (getResources().getString(R.string.isShowVideoPublishTime).equals("1")) {
            video_create_time.setVisibility(View.VISIBLE);
            video_create_time.setText(videoDetailsDetail.getpublishtime());
        } else {
            video_create_time.setVisibility(View.GONE);
        }

        //文章摘要
        if (StringUtils.isBlank(abstractText)) {
            details_content.setVisibility(View.GONE);
        } else {
            details_content.setVisibility(View.VISIBLE);
            // From API 24 on, the compact HTML mode is used; older versions use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                details_content.setText(Html.fromHtml(abstractText, Html.FROM_HTML_MODE_COMPACT));
            } else {
                details_content.setText(Html.fromHtml(abstractText));
            }
        }

        //如果记者编辑为空，全部都不显示
        if (!StringUtils.isEmpty(editorInfo)) {
            videoplayer_editor.setText(editorInfo);
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }

        discussClosed = videoDetailsDetail.getDiscussClosed();
        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(themeColor);
        // A count of zero or less hides the number but keeps its space; showFragment may later set
        // it to 1.
        if (videoDetailsDetail.getCountDiscuss() <= 0) {
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(videoDetailsDetail.getCountDiscuss() + "");
        }

        //相关视频
        if (videoDetailsDetail.getRelated().size() > 0) {
            // The related list is filled, and its header and divider shown, only when there is at
            // least one related item; related_tv_nodata is hidden in both cases.
            setupRelatedList(videoDetailsDetail.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
        }

        // Ends the loading indicator once binding is done.
        setLoading(false);
    }

    private void postDetailEvent(String columnFullName, String keywords, String pic1Url, List<VideoDetailResponse.RelatedEntity> related, List<AdvBean> advList, String countClick, String abstractText) {
        // The fragment gets the detail directly when it exists; the same values are also posted on
        // the default bus as a separate object.
        if (commentListFragment != null) {
            commentListFragment.setVideoDetail(new EventState.VideoDetail(columnFullName, keywords, pic1Url, related, advList, countClick, abstractText));
        }
        EventBus.getDefault().post(new EventState.VideoDetail(columnFullName, keywords, pic1Url, related, advList, countClick, abstractText));
    }

    private RelatedAdapter relatedAdapter;

    private void setupRelatedList(List<VideoDetailResponse.RelatedEntity> related) {
        relatedAdapter = new RelatedAdapter(context, related);
        listview_related.setAdapter(relatedAdapter);
        //相关列表点击事件
        relatedAdapter.setOnRelatedClickListener(new RelatedAdapter.OnRelatedClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity relatedEntity) {
                Intent intent = new Intent();
                Bundle commitBundle = new Bundle();
                commitBundle.putString("news_title", relatedEntity.getTitle());
                commitBundle.putInt("news_id", relatedEntity.getRelId());
                commitBundle.putInt("column_id", relatedEntity.getColumnID());
                int type = (relatedEntity.getArticleType());
                // Related items of type 2 reopen this activity with article_type "2" when the
                // isUseNewOriginalVideDetails flag is set. All other items open the general news
                // detail page without an article type.
                if (type == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                    commitBundle.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                } else {
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(commitBundle);
                startActivity(intent);

            }
        });
    }

    /**
     * The hot comment and paging callbacks are left empty, so the paging fields keep their
     * first-page values.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> datas) {
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
    }

}
