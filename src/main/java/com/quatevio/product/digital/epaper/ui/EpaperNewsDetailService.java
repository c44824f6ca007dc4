/*
 * Shows one e-paper article in a WebView inside the nested activity; the outer Service does little
 * beyond logging its start commands, and the activity starts it in initViews and stops it in
 * onDestroy. Data flows from the launch bundle through initData and loadData into
 * NewsDetailPresenter, whose callbacks refreshView and getArticleStatCount build a local HTML
 * template URL and fill the bottom-bar counts. When the page finishes loading, injected JavaScript
 * collects the paragraph texts and hands them to the tts_text bridge, which splits them into
 * sentences. SpeechSynthesizer then speaks those sentences one at a time, chaining through
 * synthesizerListener.onCompleted and highlighting and scrolling to each sentence with injected
 * scripts. The flags ttsActive and ttsSpeaking and the sentence and paragraph indexes are shared
 * by the click handlers, the lifecycle methods and the listener callbacks.
 */
package com.quatevio.product.digital.epaper.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.activity.VideoAliPlayerViewActivity;
import com.quatevio.product.analytics.NewsAnalytics;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.comment.ui.CommentActivity;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.AppWebViewClient;
import com.quatevio.product.common.FileChooserClient;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.ReadRecord;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.newsdetail.presenter2.NewsDetailPresenter;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.ImageViewActivity;
import com.quatevio.product.newsdetail.LinkAndAdvDetailService;
import com.quatevio.product.newsdetail.LinkWebViewActivity;
import com.quatevio.product.newsdetail.bean.ArticalStatCountBean;
import com.quatevio.product.newsdetail.bean.NewsDetailResponse;
import com.quatevio.product.newsdetail.bean.TTSContentBean;
import com.quatevio.product.newsdetail.model.CollectDao;
import com.quatevio.product.newsdetail.model.ImageGroup;
import com.quatevio.product.newsdetail.model.NewsStateStore;
import com.quatevio.product.newsdetail.model.UserBehaviorPoster;
import com.quatevio.product.newsdetail.view.NewsDetailView;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.StatusBarUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.TypefaceTextView;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Companion service whose lifetime is bracketed by the nested activity: initViews calls
 * startService and onDestroy calls stopService. Its static helpers supply the endpoint and form
 * parameters for the praise request.
 */
public class EpaperNewsDetailService extends Service {

    /**
     * Builds the praise form that priseOperator posts. sid comes from the post_sid string
     * resource, read through the application singleton, so no Context argument is needed; id is
     * the article id as a string, and type and eventType are fixed at "0" and "2". A new map is
     * built on each call.
     */
    private static HashMap buildEventParams(String id) {
        HashMap
                requestParams = new HashMap();
        requestParams.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        requestParams.put("id", id);
        requestParams.put("type", "0");
        requestParams.put("eventType", "2");
        return requestParams;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The service is starting, due to a call to startService()
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only logs the request; START_NOT_STICKY means that if the process is killed the system
        // does not recreate the service on its own.
        Logger.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Endpoint that priseOperator posts the buildEventParams form to; the success handler expects
     * a JSON body that may carry countPraise.
     */
    private static String getEventUrl() {
        return "https://h5.newsplatform.example/api/event";
    }

    /**
     * Binding yields no interface, so the service is driven only through startService and
     * stopService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Article screen. It overrides the BaseActivity hooks getBundleExtras, initViews and initData,
     * and implements NewsDetailView so NewsDetailPresenter can push the detail response, counts,
     * errors and loading state back in. FileChooserCallback lets file inputs in the page open the
     * system picker, and OnTouchListener is attached to the WebView.
     */
    public static class EpapaerNewsDetailActivity
            extends BaseActivity
            implements NewsDetailView, View.OnTouchListener, FileChooserClient.FileChooserCallback {
        /**
         * Theme colour for the count texts, the tinted icons and the loading indicator, chosen in
         * initViews from themeData; showCollectBtn and showPriseBtn tint with it again on every
         * call.
         */
        public int dialogColor; //颜色
        /**
         * Article id from the "news_id" extra, replaced by a numeric "magic_window_id" extra when
         * one is present, and overwritten again when an adv_detail link in the page is followed;
         * it keys the collect and praise stores, the URLs and analytics.
         */
        private int newsId;
        private int columnId; //所在专栏id
        /**
         * Cleared at the start of prepareTtsContent and set at its end; ttsPlayController and the
         * speech click handlers do nothing while it is false or detailResponse is null.
         */
        private boolean detailLoaded;//文章内容初次内加载flag
        /**
         * 是否TTS可用
         */
        private boolean ttsEnabled;
        /**
         * tts播放状态，false表示暂停或未播放,true表示播放中
         */
        private boolean ttsSpeaking;
        /**
         * tts暂停状态或播放状态切换
         */
        private boolean ttsActive;
        /**
         * 离开页面时自动暂停的标记
         */
        private boolean ttsPausedOnLeave;
        private String newsTitle;
        private String columnUrl;

        /**
         * refreshView compares it with FoodArticleType and ScoreArticleType to pick a special
         * template; null or any other value selects news_detail.html.
         */
        public String articleType;
        private String leftImageUrl;
        private NewsDetailResponse detailResponse;
        private String newsUrl; //文章url
        public static final String CommonArticleType = "99";//普通文章
        public static final String CommonVideoType = "71";//视频
        public static final String ActivityArticleType = "64";//调查类新闻
        public static final String FoodArticleType = "65";//累积类新闻
        public static final String ScoreArticleType = "70"; //积分随机礼
        public static final String VoteArticleType = "69"; //投票类
        public static int fontSizeZoomRange = 5;
        /**
         * Mirrors NewsStateStore for this id: read in initData, set from markPraised after a
         * successful post and read back after a failed one; while it is true the praise button
         * does not post.
         */
        private boolean praised = false; //点赞状态
        /**
         * Starts from the "countPraise" extra; initData shows it plus one when the article was
         * already praised locally, and priseOperator increments it when the server reply has no
         * usable count.
         */
        private int praiseCount = 0; //点赞数
        /**
         * Copied from the detail response in refreshView; the value 1 hides both the comment
         * button and its count.
         */
        private int discussClosed;
        @Bind(R.id.webview_detail)//原文网页
        public WebView mWebView;
        @Bind(R.id.lldetail_back)//返回键
        public LinearLayout backBtn;
        @Bind(R.id.img_btn_commont_viewer)//评论列表
        ImageButton imgBtnCommontViewer;

        /**
         * Handed unchanged to NewsDetailPresenter together with the article id, column id and
         * column URL.
         */
        private String articleVersion = "";

        /**
         * Shared holder that several handlers refill by casting iconVoice's drawable; the icon
         * must therefore carry an AnimationDrawable, or those casts throw ClassCastException.
         */
        AnimationDrawable animationDrawable;

        /**
         * Created once by loadData and reused on retries; onDestroy detaches the view from it.
         */
        NewsDetailPresenter presenter;
        @Bind(R.id.img_btn_comment_publish)//发布评论
        public ImageButton commontBtn;
        @Bind(R.id.tv_detail_comment_num)//文章评论数
        public TypefaceTextView commentNumTV;
        @Bind(R.id.tv_detail_praise_num)//文章点赞数
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.img_detail_praise)//√点赞
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)//×取点赞
        public ImageButton praiseCancleBtn;
        @Bind(R.id.img_btn_detail_share)//分享
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)//收藏
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)//取消收藏
        public ImageButton collectCancleBtn;
        @Bind(R.id.layout_detail_bottom)//底部菜单View
        public RelativeLayout layoutBottom;
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.v_digital_news_detail_content)
        View vDigitalNewsDetailContent;

        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice; //播放音频布局
        @Bind(R.id.icon_iv_voice)
        ImageView iconVoice; //播放音频抖动动画icon
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;//播放音频文章标题
        @Bind(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause; //播放音频图标icon

        @Bind(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;//播放,暂停,继续
        @Bind(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;// 语音控制条


        @Bind(R.id.layout_firstshow)//首次显示提示
        public ViewStub firtshowTipsLayout;
        /**
         * Set only after initViews inflated the first-run stub, which happens under the same cache
         * check that later schedules firstTipsHider, so hideFirstTips finds it non-null.
         */
        public RelativeLayout layout_firsttips; //首次显示
        /**
         * Posted 2000 ms after the page finishes loading on a first run; hideFirstTips removes any
         * pending copy of it.
         */
        Runnable firstTipsHider;
        @Bind(R.id.layout_error)//页面内容出错的layout
        public LinearLayout layoutError;
        @Bind(R.id.iv_default)
        ImageView errorIv;
        @Bind(R.id.progressBar)
        public AVLoadingIndicatorView nfProgressBar;//loading动画，仿IOS
        /**
         * Share summary from the "news_abstract" extra; shareShow replaces a null or empty value
         * with a sentence built from string resources.
         */
        private String shareAbstract = ""; //文章摘要
        private String columnFullName = "";//栏目全称
        /**
         * Set when the page asks for a login check and cleared inside the runnable that
         * postUserInfoToWeb posts.
         */
        public boolean isLoginReturn = false; //是否是登录返回

        /**
         * Finger spacing in pixels, captured when a second pointer goes down and when one of two
         * pointers lifts; dispatchTouchEvent compares the two to step the font size.
         */
        private double downPointerDistance = 0;
        private double upPointerDistance = 0;

        /**
         * Parallel arrays indexed 0 to 3: the cached "detailFontSize" string holds the index, e.g.
         * "2" maps to the value "lg" sent to the page and the label "大" shown in the toast.
         */
        private String[] fontSizeLabels = new String[]{"小", "中", "大", "超大"};
        private String[] fontSizeValues = new String[]{"sm", "md", "lg", "hg"};
        /**
         * Bound to the thread that constructs the activity, so the first-tips runnable it posts
         * runs on the main thread.
         */
        private Handler handler = new Handler();

        /**
         * The application object doubles as ThemeData; themeGray 0 means themeColor holds a colour
         * string, 1 selects grey mode, and initViews turns 0 with no colour into 2, which falls
         * back to the theme_color resource.
         */
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

        /**
         * Opened in initViews from the "tts_setting" preferences; configureSpeechSynthesizer reads
         * voice, speed, pitch, volume and stream values from it.
         */
        private SharedPreferences ttsPreferences;
        private SpeechSynthesizer speechSynthesizer;
        /**
         * Replaced in initViews by the tts_voice_name resource, which then serves as the default
         * when voice_name_preference is absent.
         */
        private String voiceName = "vixm";
        /**
         * Selects the branch in configureSpeechSynthesizer: with "cloud" the voice and prosody
         * come from ttsPreferences, otherwise the local engine gets an empty voice name.
         */
        private String ttsEngineType = "cloud";

        /**
         * Paragraph strings that highlightCurrentTtsText searches to locate the spoken sentence:
         * prepareTtsContent replaces the list with pieces of the plain-text content, and the
         * bridge appends each paragraph it receives.
         */
        private List<String> ttsSentences = new ArrayList<String>();
        /**
         * Sentences to speak, in order; currentTtsIndex points into this list.
         */
        private List<String> ttsTexts = new ArrayList<String>();
        /**
         * Kept in step with ttsTexts: entry k pairs sentence k with the index, as a string, of the
         * page paragraph it came from.
         */
        private List<TTSContentBean> ttsContentBeans = new ArrayList<TTSContentBean>();
        /**
         * Sentence last taken from ttsTexts by playNextTtsSentence; the highlight search matches
         * it against bean contents and paragraph strings.
         */
        private String currentTtsText = null;
        /**
         * Position in ttsTexts of the sentence now playing; onCompleted increments it and each
         * fresh start sets it back to 0.
         */
        private int currentTtsIndex = 0;
        /**
         * Index of the p element inside doc-content-div that the highlight script wraps.
         */
        private int currentParagraphIndex = 0;
        /**
         * Start points for the next highlight search in ttsSentences and ttsTexts, so a sentence
         * that repeats later in the article is matched at its later occurrence instead of the
         * first one.
         */
        private int currentSentenceIndex = 0;
        private int currentTextIndex = 0;
        /**
         * Last progress values reported by the synthesizer; they are only stored.
         */
        private int ttsSpeakPercent;
        private int ttsBufferPercent;
        /**
         * Static, so it is shared by every instance of the activity; refreshView sets it and the
         * runnable posted to the WebView reads it when that runnable runs.
         */
        private static String templateUrl = "";
        /**
         * Reports the synthesizer setup result; any non-zero code is shown to the user in a toast
         * together with the code.
         */
        private InitListener initListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Logger.e(activityName, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "初始化失败,错误码：" + code);
                }
            }
        };
        /**
         * Drives sequential playback: each finished sentence triggers the next, and the begin,
         * pause and resume callbacks keep ttsActive, ttsSpeaking and the button label in step with
         * the engine.
         */
        private SynthesizerListener synthesizerListener = new SynthesizerListener() {
            // 会话结束回调接口，没有错误时，error为null
            @Override
            public void onCompleted(SpeechError error) {
                // On success the old highlight is removed before the index moves on; e.g. with
                // three sentences, finishing index 2 moves to 3, which fails the bound check and
                // ends the session.
                if (error == null) {
                    Logger.i(activityName, activityName + ",onCompleted-currentIndexP:" + currentTtsIndex + " ,sum: " + (ttsSentences.size() - 1));
                    clearTtsHighlight();
                    currentTtsIndex++;
                    if (currentTtsIndex <= ttsTexts.size() - 1) {
                        playNextTtsSentence();
                    } else {
                        // End of the article: the floating bar is hidden and resetTtsState clears
                        // the indexes, stops the engine and removes the highlight once more.
                        ttsActive = false;
                        currentSentenceIndex = 0;
                        currentTextIndex = 0;
                        setPlayPauseText(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        resetTtsState();
                    }
                } else if (error != null) {
                    // On an error the index is not advanced and no next sentence is started, so
                    // playback stops at the failed sentence and the engine's description is shown.
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                // Runs after both branches; when another sentence was started above, its
                // onSpeakBegin sets the flag back to true.
                ttsActive = false;
            }

            // 缓冲进度回调
            // percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                // 合成进度
                ttsBufferPercent = percent;
            }

            // 开始播放
            @Override
            public void onSpeakBegin() {
                Logger.i(activityName, activityName + "--tts - start - play-mTtsListener");
                // A session counts as active from its first audible sentence; the toggle logic
                // checks this to choose between pause or resume and a fresh start.
                ttsActive = true;
                ttsSpeaking = true;
                setPlayPauseText(getResources().getString(R.string.detail_pause));
            }

            // 暂停播放
            @Override
            public void onSpeakPaused() {
                Logger.i(activityName, activityName + "--tts - start - pause-mTtsListener");
                // The session stays active while paused, so the next toggle resumes instead of
                // restarting.
                ttsSpeaking = false;
                setPlayPauseText(getResources().getString(R.string.detail_going));
            }

            // 播放进度回调
            // percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // 播放进度
                ttsSpeakPercent = percent;
                Logger.i(activityName, activityName + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            // 恢复播放回调接口
            @Override
            public void onSpeakResumed() {
                Logger.i(activityName, activityName + "--tts - start - resume-mTtsListener");
                ttsSpeaking = true;
                setPlayPauseText(getResources().getString(R.string.detail_pause));
            }

            // 会话事件回调接口
            @Override
            public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
            }
        };

        @Override
        protected int getLayoutId() {
            return R.layout.activity_digital_newdetail;
        }

        @Override
        protected String getActivityTitle() {
            return null;
        }

        @Override
        protected boolean isFullScreen() {
            return false;
        }


        /**
         * Hides the guide, stores "1" under cache key "1" so later openings skip it, and cancels
         * the timed hide in case the user acted first.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            //记录首次显示的三个点过
            mCache.put("1", "1");
            handler.removeCallbacks(firstTipsHider);
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        @Override
        protected boolean shouldAnimateExit() {
            return true;
        }

        @Override
        protected boolean shouldAnimateEnter() {
            return true;
        }

        /**
         * Reads the launch extras; absent int keys give 0 and absent strings null, except
         * columnFullName, which keeps its "" default unless its key exists. A "magic_window_id"
         * extra then overrides newsId when it is non-empty and not the text "null"; e.g. "1234"
         * sets 1234, while a non-numeric value throws inside the try and leaves the id read from
         * the bundle.
         */
        @Override
        protected void getBundleExtras(Bundle bundle) {
            if (bundle != null) {
                newsTitle = bundle.getString("news_title");
                columnId = bundle.getInt("column_id");
                newsId = bundle.getInt("news_id");
                leftImageUrl = bundle.getString("leftImageUrl");
                shareAbstract = bundle.getString("news_abstract");
                praiseCount = bundle.getInt("countPraise");
                columnUrl = bundle.getString("column_url");
                articleVersion = bundle.getString("article_version");
                if (bundle.containsKey("columnFullName")) {
                    columnFullName = bundle.getString("columnFullName");
                }
            }
            Intent intent = getIntent();
            try {
                String magicWindowId = intent.getStringExtra("magic_window_id");
                if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                    newsId = Integer.parseInt(magicWindowId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * When the use_news_analytics flag is on, reports entering the article; the tracked URL is
         * the base URL plus "/news_detail?newsid=", the id, "_" and post_sid, and the user id
         * stays empty unless the user is logged in and an account is present.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account loginUser = getAccountInfo();
                String userIdStr = readApp.isLogins && loginUser != null ? String.valueOf(loginUser.getUid()) : "";
                String url = ApiBaseUrl.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId +
                        "_" + getResources().getString(R.string.post_sid);
                NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(context);
                newsAnalytics.setInfo(userIdStr, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalytics.trackEnter();
            }
        }

        /**
         * Tears down in order: analytics exit, presenter detach, WebView destroy and null (several
         * methods check mWebView for null), speech stop and destroy, EventBus unregister to match
         * initViews, and finally stopService for the companion service.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account loginUser = getAccountInfo();
                String userIdStr = readApp.isLogins && loginUser != null ? String.valueOf(loginUser.getUid()) : "";
                String url = ApiBaseUrl.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId +
                        "_" + getResources().getString(R.string.post_sid);
                NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(context);
                newsAnalytics.setInfo(userIdStr, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalytics.trackExit();
            }
            if (presenter != null) {
                presenter.detachView();
            }
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                speechSynthesizer.destroy();
            }
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, EpaperNewsDetailService.class));
        }

        /**
         * Pauses speech on leaving only if a sentence is actually playing, and remembers that in
         * ttsPausedOnLeave so onResume restarts only what it paused.
         */
        @Override
        protected void onPause() {
            super.onPause();
            if (ttsActive && ttsSpeaking) {
                pauseTts();
                ttsPausedOnLeave = true;
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Resumes only speech that onPause paused; the flag is cleared on every resume, so
            // audio the user paused stays paused.
            if (ttsPausedOnLeave && ttsActive && !ttsSpeaking) {
                resumeTts();
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
            ttsPausedOnLeave = false;
        }

        /**
         * The theme is set before super.setContentView so that it applies to the inflated views.
         * The content view then gets a top margin equal to the system status_bar_height dimension;
         * when that identifier is not found (0), no margin is set.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtils.initStatusBar(this);
            StatusBarUtils.applyThemeStatusBar(this);

            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");

            if (resId > 0) {
                //获取status_bar_height资源的ID
                int height = getResources().getDimensionPixelSize(resId);

                DensityUtils.setTopMargin(findViewById(R.id.v_digital_news_detail_content), height);
            }
        }

        @Override
        protected void initViews() {
            // Starts the companion service that onDestroy stops, and registers with EventBus,
            // which needs the @Subscribe method getData.
            Intent intentService = new Intent(this, EpaperNewsDetailService.class);
            startService(intentService);
            EventBus.getDefault().register(this);

            // 不允许webView中水平线移动
            mWebView.setOnTouchListener(this);
            // The touch listener set above returns false, so it never consumes touches; only the
            // horizontal scroll bar is hidden here.
            mWebView.setHorizontalScrollBarEnabled(false);

            // Maps screen density to a default zoom: low gives CLOSE, medium MEDIUM, high FAR, and
            // any other density, such as xhdpi, keeps the MEDIUM default.
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            //根据屏幕密度设置适应当前设备的分辨率大小
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            switch (metrics.densityDpi) {

                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;

            }

            WebSettings webSettings = mWebView.getSettings();
            // JavaScript is needed for the template, the tts_text bridge and the injected
            // highlight, font and scroll scripts.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }

            // Cached copies are used whenever present, even if expired, and the network only when
            // nothing is cached.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true);
            // Database and app cache share one directory under the app's private files folder.
            String cachePath = getFilesDir().getAbsolutePath() + "/webcache";
            Logger.i("cachePath", cachePath);
            mWebView.getSettings().setDatabasePath(cachePath);
            mWebView.getSettings().setAppCachePath(cachePath);
            mWebView.getSettings().setAppCacheEnabled(true);
            //设置UserAgent
            mWebView.getSettings().setUserAgentString(UserAgentUtil.getUserAgent());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 混合内容采用兼容模式
                mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Turns off saved passwords and removes any JavaScript interfaces registered under
            // these three names before the tts_text bridge is added later in initViews.
            mWebView.getSettings().setSavePassword(false);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            Logger.i("databasepath", mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);
            // 适应内容大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            // 表单数据
            webSettings.setSaveFormData(true);

            // Keeps FileChooserClient's file picking and adds one step: when loading reaches 100,
            // the saved font size is pushed through the page's zoomFont function, so it applies to
            // the loaded template.
            mWebView.setWebChromeClient(new FileChooserClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        Logger.i(activityName, activityName + "-onProgressChanged-");
                        loadSavedFontSize();
                    }
                }
            });

            mWebView.setWebViewClient(new AppWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Page finished: bottom bar shown, loading hidden, content shown, and speech
                    // text prepared from the rendered paragraphs; this runs for each finished
                    // page, including the reload after a login check.
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    Logger.i(activityName, activityName + "-onPageFinished-");
                    prepareTtsContent();
                    // Turns image loading back on if it was off when the page finished.
                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    // Same first-run check as the guide inflation in initViews, so
                    // layout_firsttips exists when the hider runs two seconds later.
                    if (!"1".equals(mCache.getAsString("1"))) {
                        firstTipsHider = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(firstTipsHider, 2000L);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every page navigation is routed here and the method always returns true, so
                    // the WebView never follows a link by itself; pages change only through the
                    // explicit loadUrl calls in these branches. Branches are tested in order by
                    // substring, so a URL containing both "image" and "index" is treated as an
                    // image tap even if it also matches a later case.
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.d(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
                    if (url.contains("image") && url.contains("index")) {
                        // Fast-click guard: a repeated tap within ClickUtils' interval is consumed
                        // without action.
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        // The index is the text after the first '=', e.g. "...image?index=3" gives
                        // "3", which becomes the start position in the viewer.
                        String[] ss = url.split("=");
                        if (ss != null && ss.length >= 2) {
                            String index = ss[1];
                            Intent intent = new Intent();
                            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imagesBeanList = new ArrayList<>();
                            imagesBeanList.clear();
                            // Copies each non-null image entry into viewer beans; "" + turns null
                            // fields into the text "null" rather than null.
                            if (detailResponse != null && detailResponse.images != null && detailResponse.images.size() > 0) {
                                for (int i = 0; i < detailResponse.images.size(); i++) {
                                    if (detailResponse.images.get(i) != null) {
                                        NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                                        imagearrayBean.imageUrl = "" + detailResponse.images.get(i).imageUrl;
                                        imagearrayBean.ref = "" + detailResponse.images.get(i).ref;
                                        imagearrayBean.summary = "" + detailResponse.images.get(i).summary;

                                        imagesBeanList.add(imagearrayBean);
                                    }
                                }
                            }
                            // Posted sticky before the viewer starts, so ImageViewActivity can
                            // still receive the gallery when it registers after launch.
                            EventBus.getDefault().postSticky(new ImageGroup(newsId, 0, "from_epaper", newsTitle, Integer.parseInt(index), imagesBeanList));
                            intent.putExtra("columnFullName", columnFullName);
                            intent.setClass(EpapaerNewsDetailActivity.this.context, ImageViewActivity.class);
                            EpapaerNewsDetailActivity.this.context.startActivity(intent);
                        }
                    } else if (url.contains("video") && url.contains("url=")) {
                        // Video link: the text after the first '=' is the video URL; TbsVideo
                        // plays it when its player is usable, otherwise, or if that throws,
                        // VideoAliPlayerViewActivity receives the URL.
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        String[] ss = url.split("=");
                        if (ss != null && ss.length >= 2) {
                            String videoUrl = ss[1];
                            Logger.d("video", videoUrl);
                            try {
                                if (TbsVideo.canUseTbsPlayer(EpapaerNewsDetailActivity.this.context)) {
                                    TbsVideo.openVideo(EpapaerNewsDetailActivity.this.context, videoUrl);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(EpapaerNewsDetailActivity.this.context, VideoAliPlayerViewActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setClass(EpapaerNewsDetailActivity.this.context, VideoAliPlayerViewActivity.class);
                                intent.putExtra("url", videoUrl);
                                startActivity(intent);
                            }
                        }
                    } else if (url.contains("clientplayvoice")) {

                        // Voice button in the page: the title and animation are set before the
                        // fast-click check, then the floating bar is shown; if nothing is
                        // speaking, ttsActive is cleared so ttsPlayController starts from the
                        // first sentence instead of resuming.
                        voiceArticleTitle.setText(newsTitle);
                        animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                        animationDrawable.start();
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutVoice.setVisibility(View.VISIBLE);
                            }
                        });
                        if (!ttsSpeaking) {
                            ttsActive = false;
                            ttsPlayController();
                        }
                    } else if (url.toLowerCase().contains("checkuserlogin")) {
                        // Case-insensitive login check: without an account the login screen opens
                        // with isdetail set, and the current page stays as it is.
                        if (getAccountInfo() == null) {
                            isLoginReturn = true;
                            Intent intent = new Intent();
                            intent.setClass(EpapaerNewsDetailActivity.this, NewLoginActivity.class);
                            Bundle bd = new Bundle();
                            bd.putBoolean("isdetail", true);
                            intent.putExtras(bd);
                            startActivity(intent);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), EpapaerNewsDetailActivity.this.context.getResources().getString(R.string.please_login));
                            return true;
                        }
                        isLoginReturn = true;
                        Account curremtLogUser = getAccountInfo();
                        // Drops any existing uid parameter and appends the current one, e.g.
                        // "...newsid=5_x&uid=7" with uid 9 becomes "...newsid=5_x&uid=9", then
                        // reloads that URL.
                        newsUrl = newsUrl.replaceAll("&uid=[^&]*", "") + "&uid=" + curremtLogUser.getUid();
                        mWebView.loadUrl(newsUrl, UserAgentUtil.getRefererHeader(mWebView.getUrl()));
                        // Hands the account to the page when the WebView shows an app page; see
                        // postUserInfoToWeb.
                        postUserInfoToWeb();
                    } else {
                        if (ClickUtils.isFastClick()) {
                            return true;
                        }
                        // Remaining links: query parameters are parsed here and read by the
                        // adv_detail case.
                        HashMap<String, String> par = StringUtils.getUrlParams(url);
                        // adv_detail opens another article: this activity's newsId, leftImageUrl
                        // and newsTitle are overwritten with the link's aid, imgUrl and title
                        // before openLinkedNewsDetail reads them.
                        if (url.contains("adv_detail")) {
                            //内容页跳转到另一个内容页
                            newsId = MapUtils.getInt(par, "aid");
                            leftImageUrl = MapUtils.getString(par, "imgUrl");
                            newsTitle = MapUtils.getString(par, "title");
                            openLinkedNewsDetail();
                        } else if (!url.contains("xkyapp://appShare?")
                                && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                            //打开新的活动
                            if (url.contains("xky_newpage=0")) {
                                // With xky_newpage=0 the link replaces the current page in this
                                // WebView instead of opening LinkWebViewActivity.
                                mWebView.loadUrl(url, UserAgentUtil.getRefererHeader(mWebView.getUrl()));
                                return true;
                            }
                            // Any other http or https link, other than the in-app share scheme,
                            // opens in LinkWebViewActivity with this article's title; links with
                            // other schemes are consumed without action.
                            Intent intent = new Intent(EpapaerNewsDetailActivity.this, LinkWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", newsTitle);
                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    }
                    return true;
                }
            });


            // 首次运行指引
            if (!"1".equals(mCache.getAsString("1"))) {
                // First run only: the stub is inflated, and tapping the guide dismisses it and
                // stores the same flag that hideFirstTips stores.
                firtshowTipsLayout.inflate();

                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }

            // Speech is enabled only when the isShowSpeechTSS resource is exactly "1".
            String isShowSpeechTSS = context.getString(R.string.isShowSpeechTSS);
            if (!StringUtils.isEmpty(isShowSpeechTSS) && isShowSpeechTSS.equals("1")) {
                ttsEnabled = true;
            } else {
                ttsEnabled = false;
            }
            ttsPreferences = getSharedPreferences("tts_setting", Context.MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);
            // The synthesizer exists only when speech is enabled; otherwise speechSynthesizer
            // stays null, so pause, resume and reset skip the engine and speakSentence shows a
            // failure toast.
            if (ttsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
                configureSpeechSynthesizer();
            }

            // Exposes TtsTextBridge to page scripts as tts_text; the script in fetchTtsTexts calls
            // tts_text.getTTSText.
            mWebView.addJavascriptInterface(new EpapaerNewsDetailActivity.TtsTextBridge(), "tts_text");

            // Colour choice: themeGray 0 with no colour is first coerced to 2; then 1 gives the
            // grey colour, 0 parses themeColor (e.g. "#D81E06"), and any other value uses
            // theme_color. After this, a themeGray of 0 always comes with a themeColor that
            // StringUtils.isEmpty rejects as empty.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (themeData.themeGray == 0) {
                    dialogColor = Color.parseColor(themeData.themeColor);
                } else {
                    dialogColor = getResources().getColor(R.color.theme_color);
                }
            }

            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);

            // Each bottom icon gets a selector whose first drawable is the untinted icon and whose
            // other three are the same icon tinted with dialogColor.
            final BitmapDrawable commentDrawable = new BitmapDrawable(BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor));
            commontBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                    commentDrawable, commentDrawable, commentDrawable));
            final BitmapDrawable praiseDrawable = new BitmapDrawable(BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor));
            praiseBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                    praiseDrawable, praiseDrawable, praiseDrawable));

            final BitmapDrawable shareDrawable = new BitmapDrawable(BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor));
            shareBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    shareDrawable, shareDrawable, shareDrawable));

            final BitmapDrawable collectDrawable = new BitmapDrawable(BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)), dialogColor));
            collectBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),
                    collectDrawable, collectDrawable, collectDrawable));
        }

        /**
         * Starts in the loading state with content hidden until onPageFinished. The collect and
         * praise buttons come from the local stores, the read mark and behaviour post run once per
         * opening, and newsUrl is set to the base URL plus "/epaper_detail?newsid=", the id, "_"
         * and post_sid before loadData requests the detail.
         */
        @Override
        protected void initData() {
            //本地正在加载
            setLoading(true);
            //内容窗口正在隐藏
            showContentLayout(false);
            showCollectBtn(CollectDao.getInstance().isCollected(newsId + ""));
            praised = NewsStateStore.getInstance().isPraised(newsId + "");
            showPriseBtn(praised);
            // A locally praised article shows one more than the passed count, e.g. 10 shows "11";
            // getArticleStatCount replaces the text when server counts arrive.
            praiseNumTV.setText(praised ? (praiseCount + 1) + "" : praiseCount + "");
            recordNewsRead();
            UserBehaviorPoster.getInstance().postBehaviorOnce(newsId + "", "3", "0", "0");
            newsUrl = ApiBaseUrl.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId +
                    "_" + this.getResources().getString(R.string.post_sid);

            Logger.d("newsUrl", "epaperNewsDetailService: " + newsUrl);
            loadData();
        }

        /**
         * 标记已读
         */
        private void recordNewsRead() {
            // ReadRecord marks the id only when read tracking is enabled.
            if (ReadRecord.isEnabled(context)) {
                ReadRecord.markRead(context, newsId);
            }
        }

        /**
         * 打开关联文章详情
         */
        private void openLinkedNewsDetail() {
            // Opens LinkNewsDetailActivity with the fields the adv_detail link just wrote,
            // article_type "8" and discussClosed 1.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", "8");
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 1);
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

        public void loadData() {
            // Without a column URL no request is made and the error layout is shown; tapping that
            // layout calls loadData again.
            if (!StringUtils.isEmpty(columnUrl)) {
                // The presenter is created and attached once, then reused by retries from the
                // error layout.
                if (presenter == null) {
                    presenter = new NewsDetailPresenter(newsId, columnId, columnUrl, articleVersion);
                    presenter.attachView(this);
                }
                // Both requests are sent on every call; their results come back through
                // refreshView and getArticleStatCount.
                presenter.loadDetail();
                //根据id获取评论数
                presenter.loadArticleStat(String.valueOf(newsId));

            } else {
                showError(true, null);
            }
        }

        /**
         * getArtivleStateCount
         *
         * @param articalStatCount
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCount) {
            //返回的总的评论数
            if (articalStatCount != null) {
                // Server counts overwrite whatever initData or a praise displayed; a null bean
                // leaves both texts unchanged.
                commentNumTV.setText(String.valueOf(articalStatCount.getCountDiscuss()));
                // 当前服务器文章点赞数
                praiseNumTV.setText(String.valueOf(articalStatCount.getCountPraise()));
            }
        }

        @Override
        public void refreshView(Object object) {
            detailResponse = (NewsDetailResponse) object;
            if (detailResponse != null) {

                this.discussClosed = detailResponse.discussClosed;
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    commontBtn.setVisibility(View.VISIBLE);

                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                        //显示评论数
                        commentNumTV.setVisibility(View.VISIBLE);

                        if (detailResponse.countDiscuss != null && !"null".equals(detailResponse.countDiscuss) && !"0".equals(detailResponse.countDiscuss)) {
                            commentNumTV.setText("" + detailResponse.countDiscuss);
                        }
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                }
            }

            String templateDir = "file://" + StoragePaths.templateDir + "/localClientTemplate/";
            // The food and score templates are loaded without any query string.
            if (articleType != null && articleType.equals(FoodArticleType)) {
                templateUrl = templateDir + "food_template.html";
            } else if (articleType != null && articleType.equals(ScoreArticleType)) {
                templateUrl = templateDir + "content_template_gift.html";
            } else {
                //正常新闻或者图集，走标准模板
                //未登录状态uid不传
                Account curremtLogUser = getAccountInfo();
                // Logged-in users add uid and uname to the query; logged-out users add neither.
                String uidStr = curremtLogUser != null ? ("&uid=" + curremtLogUser.getUid() + "&uname=" + curremtLogUser.getNickName()) : "";
                String netStatus = NetworkUtils.isWifiConnected(context) ? "WIFI" : "no";
                String themeGrayStr = "";
                // Drops the first character of themeColor, e.g. "#D81E06" gives "D81E06"; with
                // themeGray 0 the coercion in initViews has already ruled out an empty colour.
                if (themeData != null && themeData.themeGray == 0) {
                    themeGrayStr = themeData.themeColor.substring(1, themeData.themeColor.length());
                }

                //是否安装微信客户端
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                // thirdType is "1,1" when ShareSDK reports the Wechat client as usable and "0,1"
                // otherwise.
                boolean isWechatValid = (platform != null && platform.isClientValid());
                String thirdPayStr = isWechatValid ? "1,1" : "0,1";

                // The sid resource is appended as is after '&'; fontName is added only when the
                // font_name resource is non-empty.
                templateUrl = templateDir + "news_detail.html?type=1&" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                        "&showvoice=" + context.getString(R.string.isShowSpeechTSS) +
                        "&netStatus=" + netStatus + uidStr + "&themeColor=" + themeGrayStr
                        + "&themeGray=" + themeData.themeGray + "&placeVoice=" + themeData.placeVoice
                        + (!StringUtils.isEmpty(getResources().getString(R.string.font_name)) ? "&fontName=" + getResources().getString(R.string.font_name) : "") + "&thirdType=" + thirdPayStr;
            }
            Logger.i(activityName, activityName + "-TEMPLATE_URL-" + templateUrl);
            if (mWebView != null && !StringUtils.isEmpty(templateUrl)) {
                // On API 17 and later a destroyed activity skips the load; on older versions only
                // the mWebView null check applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        return;
                    }
                }
                // Posting defers the load to the WebView's message queue; the runnable reads the
                // static templateUrl when it runs.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(templateUrl, UserAgentUtil.getRefererHeader(mWebView.getUrl()));
                    }
                });
            }
        }

        /**
         * 页面加载完成后准备语音播报的文本
         */
        private void prepareTtsContent() {
            // detailLoaded is false while the speech lists are rebuilt.
            detailLoaded = false;
            if (speechSynthesizer != null && ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                // Asks the page for its paragraph text; the reply arrives later through
                // TtsTextBridge, which clears and refills ttsTexts and appends to ttsSentences.
                fetchTtsTexts();
                //重新解析DetailContent
                if (detailResponse != null && detailResponse.content != null && !detailResponse.content.equalsIgnoreCase("null")) {
                    // Strips HTML from the detail content and splits it with
                    // StringUtils.splitToList using a null second argument; the result replaces
                    // ttsSentences. Null content or the text "null" keeps the previous list.
                    String doc_content = Html.fromHtml(detailResponse.content).toString();
                    ttsSentences = StringUtils.splitToList(doc_content, null);
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            detailLoaded = true;
        }

        /**
         * 读取缓存的字号并应用到网页
         */
        private void loadSavedFontSize() {
            Logger.i(activityName, activityName + "-onProgressChanged-");
            String fontSize = mCache.getAsString("detailFontSize");
            Logger.d("init data ", "" + fontSize);
            // The cached index may be missing, non-numeric or too large: e.g. "7" is clamped to 3
            // and sends "hg", while a missing value sends "md" and stores "1".
            if (StringUtils.isNumeric(fontSize)) {
                int size = Integer.parseInt(fontSize);
                int index = size >= fontSizeValues.length ? fontSizeValues.length - 1 : size;
                zoomWebFont(fontSizeValues[index]);
            } else {
                zoomWebFont(fontSizeValues[1]);
                mCache.put("detailFontSize", "1");
            }
        }

        private void configureSpeechSynthesizer() {
            // Parameters are cleared first so no earlier setting survives; then engine, voice,
            // speed, pitch and volume are set, with "50" as the default for the three prosody
            // values.
            if (speechSynthesizer != null) {
                // 清空参数
                speechSynthesizer.setParameter("params", null);
                // 根据合成引擎设置相应参数
                if (ttsEngineType.equals("cloud")) {
                    speechSynthesizer.setParameter("engine_type", "cloud");
                    voiceName = ttsPreferences.getString("voice_name_preference", voiceName);
                    Logger.i(activityName, activityName + "-voicer:" + voiceName);
                    // 设置在线合成发音人
                    speechSynthesizer.setParameter("voice_name", voiceName);
                    //设置合成语速
                    speechSynthesizer.setParameter("speed", ttsPreferences.getString("speed_preference", "50"));
                    //设置合成音调
                    speechSynthesizer.setParameter("pitch", ttsPreferences.getString("pitch_preference", "50"));
                    //设置合成音量
                    speechSynthesizer.setParameter("volume", ttsPreferences.getString("volume_preference", "50"));
                } else {
                    speechSynthesizer.setParameter("engine_type", "local");
                    speechSynthesizer.setParameter("voice_name", "");
                }
                //设置播放器音频流类型
                speechSynthesizer.setParameter("stream_type", ttsPreferences.getString("stream_preference", "3"));
                // Requests audio focus and sets WAV output saved as msc/tts.wav under external
                // storage.
                speechSynthesizer.setParameter("request_audio_focus", "true");
                speechSynthesizer.setParameter("audio_format", "wav");
                speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
            }
        }


        /**
         * 返回按下的处理
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        /**
         * Right-move event closes the article.
         */
        @Override
        public void rightMoveEvent() {
            finish();
        }

        /**
         * Left-move event opens the comment list without raising the input box.
         */
        @Override
        public void leftMoveEvent() {
            gotoCommentActivity(false);
        }

        /**
         * 跳转到评论界面，是否有自动弹出评论框输入flag
         *
         * @param isInputState
         */
        public void gotoCommentActivity(boolean isInputState) {
            // Logged-in users whose account has uType above 0 and no mobile number, while
            // isMustBingPhone is "1", go to phone binding; other logged-in users reach
            // CommentActivity with the article id, title, sourceType 3 and the isInput flag;
            // logged-out users see a toast and go to login.
            Intent intent = new Intent();
            if (readApp.isLogins) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInputState);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 3);
                    bundle.putInt("articleType", 0);
                    intent.putExtras(bundle);
                    intent.setClass(context, CommentActivity.class);
                }
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                intent.setClass(context, NewLoginActivity.class);
            }
            startActivity(intent);
        }


        /**
         * 点击事件处理
         *
         * @param view
         */
        @OnClick({R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_detail_share, R.id.img_detail_praise,
                R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
                R.id.img_detail_praise_cancle, R.id.lldetail_back,
                R.id.layout_error, R.id.icon_iv_voice, R.id.tv_detail_tts_play_pause_resume,
                R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause})
        public void onClick(View view) {
            // Most buttons sit behind the fast-click guard; the three speech toggles (text button,
            // bar play button and animated icon) do not. The back button returns instead of
            // breaking, with the same effect.
            switch (view.getId()) {
                case R.id.lldetail_back://返回
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    finish();
                    break;
                case R.id.img_btn_detail_share://文章分享
                    if (ClickUtils.isFastClick()) {
                        break;
                    }
                    shareShow();
                    break;
                case R.id.img_btn_detail_collect_cancle: //取消收藏文章
                    if (ClickUtils.isFastClick()) {
                        break;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_btn_detail_collect: //收藏文章
                    if (ClickUtils.isFastClick()) {
                        break;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_commont_viewer://点击评论按钮响应，跳转到评论列表界面
                    if (ClickUtils.isFastClick()) {
                        break;
                    }
                    gotoCommentActivity(false);
                    break;
                // The cancel-praise button only shows a toast: priseOperator(false) sends no
                // request.
                case R.id.img_detail_praise_cancle://文章点赞按钮响应
                    if (ClickUtils.isFastClick()) {
                        break;
                    }
                    priseOperator(false);
                    break;
                case R.id.img_detail_praise://文章未点赞按钮响应
                    if (ClickUtils.isFastClick()) {
                        break;
                    }
                    // A praise tap posts only while praised is false.
                    if (!praised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_btn_comment_publish://评论输入界面
                    if (ClickUtils.isFastClick()) {
                        break;
                    }
                    gotoCommentActivity(true);
                    break;


                case R.id.tv_detail_tts_play_pause_resume://播放、开始、暂停文字播报
                    // Same three-way toggle as ttsPlayController, for the text button in the
                    // speech bar.
                    if (detailResponse != null && detailLoaded) {
                        if (ttsActive) {
                            if (ttsSpeaking) {
                                Logger.i(activityName, activityName + "--tts - pause");
                                pauseTts();
                            } else {
                                Logger.i(activityName, activityName + "--tts - resume");
                                resumeTts();
                            }
                        } else {
                            Logger.i(activityName, activityName + "--tts - start paly");
                            currentTtsIndex = 0; //初始化当前播放序号从第一段开始
                            // With currentTtsIndex just set to 0, this check reduces to ttsTexts
                            // being non-empty.
                            if (currentTtsIndex <= ttsTexts.size() && ttsTexts.size() > 0) {
                                Logger.i(activityName, activityName + ",currentTTSContent:" + currentTtsText);
                                playNextTtsSentence();
                            } else {
                                layoutVoice.setVisibility(View.GONE);
                                resetTtsState();
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                            }
                        }
                    }
                    break;

                // Closing the floating bar stops speech and resets every index, so the next start
                // begins at the first sentence.
                case R.id.voice_layout_controller://关闭语音浮动控制条
                    if (ClickUtils.isFastClick()) {
                        break;
                    }
                    layoutVoice.setVisibility(View.GONE);
                    resetTtsState();
                    break;
                case R.id.voice_layout_controller_play_pause://播放、暂停文字播报
                    // The icon follows the state before toggling: while speaking it switches to
                    // play because the toggle below pauses, and while paused it switches to pause.
                    // With no active session the icon is left as it is and playback starts.
                    if (detailResponse != null && detailLoaded) {
                        if (ttsActive) {
                            if (ttsSpeaking) {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }

                        }
                    }
                    ttsPlayController();
                    break;

                // Same behaviour as the bar's play button above.
                case R.id.icon_iv_voice://播放、暂停文字播报
                    if (detailResponse != null && detailLoaded) {
                        if (ttsActive) {
                            if (ttsSpeaking) {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                    }
                    ttsPlayController();
                    break;

                case R.id.layout_error://页面内容出错提示
                    if (ClickUtils.isFastClick()) {
                        break;
                    }
                    loadData();
                    break;
            }
        }

        /**
         * 播放、暂停文字播报
         */
        public void ttsPlayController() {
            // Three-way toggle: active and speaking pauses, active and paused resumes, inactive
            // starts from the first sentence; with no sentences the bar is hidden, state reset and
            // a nothing-to-play toast shown. Nothing happens before both the detail and the page
            // text are ready.
            if (detailResponse != null && detailLoaded) {
                if (ttsActive) {
                    if (ttsSpeaking) {
                        Logger.i(activityName, activityName + "--tts - pause");
                        pauseTts();
                    } else {
                        Logger.i(activityName, activityName + "--tts - resume");
                        resumeTts();
                    }
                } else {
                    Logger.i(activityName, activityName + "--tts - start paly");
                    currentTtsIndex = 0; //初始化当前播放序号从第一段开始
                    if (currentTtsIndex <= ttsTexts.size() && ttsTexts.size() > 0) {
                        Logger.i(activityName, activityName + ",currentTTSContent:" + currentTtsText);
                        playNextTtsSentence();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        resetTtsState();
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }

            }
        }

        /**
         * 收藏文章
         */
        public void collectOperator(boolean isSave) {
            // Saving stores title, column id, image, article id, type "99" and column URL; the
            // returned flag picks both the button shown and the toast. Removing shows the collect
            // button again only when removal succeeded, but always shows the cancel toast.
            boolean isCollect;
            if (isSave) {
                isCollect = CollectDao.getInstance().addCollectWithUrl(newsTitle, columnId, leftImageUrl, newsId + "", "99", columnUrl);
                showCollectBtn(isCollect);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(isCollect ? R.string.base_save_success : R.string.base_save_fail));
            } else {
                isCollect = CollectDao.getInstance().removeCollect(newsId + "");
                showCollectBtn(!isCollect);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_save_cancle));
            }
        }


        /**
         * 文章点赞按钮操作
         *
         * @param isDianzan true 点赞请求， false取消点赞请求
         */
        public void priseOperator(boolean isDianzan) { //点赞
            // Only true sends a request; false just shows a toast.
            if (isDianzan) {
                // Posts buildEventParams to getEventUrl; the callbacks update NewsStateStore, the
                // praise buttons and the count text.
                RequestManager.getInstance().postRequestWithParams(EpaperNewsDetailService.getEventUrl(), EpaperNewsDetailService.buildEventParams(newsId + ""), new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String responseText) {
                        Logger.i("AAA", "prise-onSuccess:" + responseText);
                        praised = NewsStateStore.getInstance().markPraised(newsId + "");
                        showPriseBtn(praised);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        // A reply with countPraise shows the server total and reports the praise
                        // to AnalyticsTracker and, if enabled, NewsAnalytics; an empty or
                        // unparsable reply instead increments praiseCount, e.g. 10 shows "11", and
                        // skips analytics. The success toast and markPraised happen in both cases.
                        if (responseText != null && !responseText.equals("")) {
                            try {
                                JSONObject jsStr = new JSONObject(responseText);
                                int size = jsStr.getInt("countPraise");
                                praiseNumTV.setText(size + "");

                                AnalyticsTracker.getInstance().trackPraise(columnFullName, newsId + "");
                                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                                    Account loginUser = getAccountInfo();
                                    String userIdStr = readApp.isLogins && loginUser != null ? String.valueOf(loginUser.getUid()) : "";
                                    String shareUrl = ApiBaseUrl.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId +
                                            "_" + getResources().getString(R.string.post_sid);
                                    NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(context);
                                    newsAnalytics.setInfo(userIdStr, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(shareUrl) ? "" : shareUrl, getResources().getString(R.string.news_analytics_organization_id));
                                    newsAnalytics.trackPraise();
                                }
                            } catch (JSONException e) {
                                praiseNumTV.setText(++praiseCount + "");//发生异常处理，点赞数+1
                            }
                        } else {
                            //发生异常处理点赞数+1
                            praiseNumTV.setText(++praiseCount + "");
                        }
                    }

                    @Override
                    public void onFail(String errorCode) {
                        Logger.i(activityName, activityName + "-dealPrise-onFail:" + errorCode);
                        // On failure the stored state is read back, so the buttons show whatever
                        // NewsStateStore held before.
                        praised = NewsStateStore.getInstance().isPraised(newsId + "");
                        showPriseBtn(praised);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onStart() {

                    }
                });

            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_dianzan_des));
            }
        }

        /**
         * 分享
         */
        public void shareShow() {
            // Shares the epaper_detail URL, while the analytics below track the news_detail URL.
            // An empty summary becomes share_left_text + app_name + share_right_text, and the
            // share is reported before the share sheet opens.
            Logger.d("EpaperDetailShareShow", newsTitle + newsUrl);
            String shareUrl = ApiBaseUrl.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId +
                    "_" + this.getResources().getString(R.string.post_sid);
            if (shareAbstract == null || shareAbstract.equals("")) {
                shareAbstract = this.getResources().getString(R.string.share_left_text) + this.getResources().getString(R.string.app_name) + this.getResources().getString(R.string.share_right_text);
            }
            ShareHelper.getInstance(this).reportShare("", newsId + "", "0", "3");
            ShareHelper.getInstance(this).showShare(shareAbstract, newsTitle, "", leftImageUrl, shareUrl, mWebView);

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account loginUser = getAccountInfo();
                String userIdStr = readApp.isLogins && loginUser != null ? String.valueOf(loginUser.getUid()) : "";
                String url = ApiBaseUrl.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId +
                        "_" + this.getResources().getString(R.string.post_sid);
                NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(context);
                newsAnalytics.setInfo(userIdStr, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalytics.trackShare();
            }
        }



        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(ImageGroup imageGroup) {
        }

        /**
         * Pending picker callback for request code 1; a new picker request replaces the stored
         * one.
         */
        private ValueCallback<Uri[]> fileChooserCallback;

        /** A file input in the page (called by FileChooserClient): picks one file of acceptType. */
        @Override
        public void openFileChooserCallBack(final ValueCallback<Uri> uploadMsg, String acceptType) {
            // Reuses the array-based picker; the adapter hands back the first chosen URI, or null
            // when nothing was chosen.
            openFileChooserCallBackAndroid5(null, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] uris) {
                    uploadMsg.onReceiveValue(uris == null ? null : uris[0]);
                }
            }, null);
        }

        /**
         * Stores the page's callback and opens the system content picker for any openable file
         * type under request code 1.
         */
        @Override
        public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
            fileChooserCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, 1);
            return true;
        }

        /**
         * Answers the stored callback for request code 1: a one-URI array when the picker returned
         * data with RESULT_OK, otherwise null. Clearing it afterwards keeps a later result with
         * the same code from reaching an answered callback.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1 && fileChooserCallback != null) {
                Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
                fileChooserCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                fileChooserCallback = null;
            }
        }

        public void onItemClick(View view) {
        }

        /**
         * Shows exactly one of the collect and cancel buttons and re-tints the pressed icon with
         * dialogColor on every call.
         */
        public void showCollectBtn(boolean isCollect) {//设置收藏样式
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);
            final BitmapDrawable shareDrawable = new BitmapDrawable(BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor));
            collectCancleBtn.setBackgroundDrawable(shareDrawable);
        }

        /**
         * Same toggle and tinting for the praise buttons.
         */
        public void showPriseBtn(boolean isPrise) {//设置点赞样式
            praiseBtn.setVisibility(isPrise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);
            final BitmapDrawable shareDrawable = new BitmapDrawable(BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor));
            praiseCancleBtn.setBackgroundDrawable(shareDrawable);
        }

        @Override
        public void showContentLayout(boolean isShow) {
            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Error layout; in grey theme (themeGray 1) its image is desaturated by a zero-saturation
         * colour matrix.
         */
        @Override
        public void showError(boolean isError, Throwable e) {
            layoutError.setVisibility(isError ? View.VISIBLE : View.GONE);
            if (isError && themeData.themeGray == 1) {
                ColorMatrix saturation = new ColorMatrix();
                saturation.setSaturation(0);
                ColorMatrixColorFilter saturationFilter = new ColorMatrixColorFilter(saturation);
                errorIv.setColorFilter(saturationFilter);
            }
        }

        @Override
        public void showToast(String msg) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msg);
        }

        /**
         * While loading, the status bar takes the theme colour; once loaded it turns white. The
         * indicator is recoloured with dialogColor on each call.
         */
        @Override
        public void setLoading(boolean isLoading) {
            if (!isLoading) {
                StatusBarUtils.setStatusBarColor(this, R.color.white);
            } else {
                StatusBarUtils.applyThemeStatusBar(this);
            }
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        /**
         * Never consumes touches, so the WebView handles them normally.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

        /**
         * Pinch detection runs before normal dispatch, and every event is still passed on.
         * ACTION_MASK strips the pointer index bits so pointer-down and pointer-up match, and
         * distances are sampled only when exactly two pointers are down.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    if (event.getPointerCount() == 2) {
                        downPointerDistance = distanceBetweenPointers(event);
                    }
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    if (event.getPointerCount() == 2) {
                        upPointerDistance = distanceBetweenPointers(event);
                        Logger.d("ACTION_POINTER_UP", downPointerDistance + " : " + upPointerDistance + " :" + (upPointerDistance - downPointerDistance));
                        String fontSize = mCache.getAsString("detailFontSize");
                        // Missing or non-numeric cache values count as index 1.
                        int size = Integer.parseInt(StringUtils.isNumeric(fontSize) ? fontSize : "1");
                        // Spreading more than 100 px steps up one size and pinching more than 100
                        // px steps down; e.g. spacing 200 at down and 350 at up gives +150, so
                        // index 1 becomes 2 ("lg", "大"). One gesture moves at most one step.
                        if (upPointerDistance - downPointerDistance > 100) {
                            //增大
                            if (size < 3) {
                                zoomWebFont(fontSizeValues[size + 1]);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_size) + fontSizeLabels[size + 1]);
                                mCache.put("detailFontSize", "" + (size + 1));
                            } else if (size == 3) {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_big));
                            }
                        } else if (upPointerDistance - downPointerDistance < -100) {
                            //缩小
                            if (size > 0) {
                                zoomWebFont(fontSizeValues[size - 1]);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_size) + fontSizeLabels[size - 1]);
                                mCache.put("detailFontSize", "" + (size - 1));
                            } else if (size == 0) {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_small));
                            }
                        }
                    }
                    break;
                }
            }
            return super.dispatchTouchEvent(event);
        }

        /**
         * Straight-line distance between the first two pointers, e.g. dx 3 and dy 4 give 5.
         */
        private double distanceBetweenPointers(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * Bridge exposed as tts_text: receives the page's paragraph texts joined with "&&" and
         * turns them into the sentence lists used for speech and highlighting.
         */
        public class TtsTextBridge {
            @JavascriptInterface
            public void getTTSText(final String text) {
                // Bridge calls arrive off the UI thread, so the list updates are posted to it,
                // where the playback code also reads them.
                runOnUiThread(new Runnable() {
                    //此处是在集合中按顺序放入要显示的数据
                    @Override
                    public void run() {
                        Logger.i(activityName, activityName + "-get Js TTS Text-" + text);
                        // The sentence lists are rebuilt from scratch, while ttsSentences is only
                        // appended to.
                        ttsTexts.clear();
                        ttsContentBeans.clear();
                        String[] tempStr = null; //处理js传递过来的文本
                        // Sentence ends are ; 。 ？ ！ ? and !. Splitting drops them, so m.find()
                        // walks the same text and appends each delimiter back to its piece in
                        // order, e.g. "甲。乙！" becomes "甲。" and "乙！".
                        Pattern p = Pattern.compile("[;。？！?!]");
                        // i counts paragraphs in the order the page script sent them; the
                        // highlight script uses it as the p element index.
                        tempStr = text.split("&&");
                        if (tempStr != null && tempStr.length > 0) {
                            for (int i = 0; i < tempStr.length; i++) {
                                String strtts = tempStr[i];
                                Matcher m = p.matcher(strtts);
                                String[] ttsSingle = p.split(strtts); //将文本按标点符号切分

                                if (ttsSingle.length > 0) {
                                    for (int k = 0; k < ttsSingle.length; k++) {
                                        if (m.find()) {
                                            ttsSingle[k] += m.group();
                                        }
                                    }
                                }

                                //跳过分割后为空的文本段
                                if (ttsSingle.length > 0) {
                                    for (int k = 0; k < ttsSingle.length; k++) {
                                        String strttsSingle = null;
                                        //进行非空处理
                                        if (ttsSingle[k] != null) {
                                            strttsSingle = ttsSingle[k].trim();
                                        }
                                        // Blank pieces are skipped; each kept piece goes into
                                        // ttsTexts and, with paragraph index i, into
                                        // ttsContentBeans at the same position.
                                        if (strttsSingle == null || (StringUtils.isEmpty(strttsSingle.trim()))) {
                                            continue;
                                        } else {
                                            Logger.i(activityName, activityName + "-strttsSingle:" + strttsSingle);
                                            TTSContentBean ttsContentBean = new TTSContentBean(i + "", strttsSingle);
                                            ttsTexts.add(strttsSingle);
                                            ttsContentBeans.add(ttsContentBean);
                                        }
                                    }
                                }
                                Logger.i(activityName, activityName + "-strtts:" + strtts);
                                // The whole paragraph is appended for the highlight search.
                                ttsSentences.add(strtts);
                            }
                        }
                    }
                });
            }
        }

        /**
         * 自动对当前播放文本进行高亮显示
         */
        private void highlightCurrentTtsText() {
            // Locates the current sentence: starting at currentTextIndex it looks for a bean whose
            // content equals the sentence, takes its paragraph index, then scans ttsSentences from
            // currentSentenceIndex for a string containing the sentence. start and end are offsets
            // in that trimmed paragraph, e.g. "甲。乙！" with sentence "乙！" gives 2 and 4. Without a
            // match both stay 0 and the previous paragraph index is kept.
            int start = 0;
            int end = 0;
            if (ttsTexts != null && ttsTexts.size() > 0) {
                boolean found = false;
                for (int i = currentTextIndex; i < ttsTexts.size(); i++) {
                    TTSContentBean tcb = ttsContentBeans.get(i);
                    Logger.i(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTtsText);
                    Logger.i(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + tcb.getIndex() + ",content:" + tcb.getContent());
                    String currentPStr = null;
                    String indexPStr;
                    if (currentTtsText != null && tcb != null) {
                        if (tcb.getContent().equals(currentTtsText.trim())) {
                            indexPStr = tcb.getIndex();
                        } else {
                            indexPStr = "";
                        }
                    } else {
                        indexPStr = null;
                    }
                    Logger.i(activityName, activityName + ",changeWebViewFontColor-indexPStr:" + indexPStr);
                    if (!StringUtils.isEmpty(indexPStr) && ttsSentences != null) {
                        for (int k = currentSentenceIndex; k < ttsSentences.size(); k++) {
                            if (ttsSentences.get(k) != null) {
                                currentPStr = ttsSentences.get(k).trim();
                            }
                            // The first paragraph string containing the sentence wins; the found
                            // flag stops both loops.
                            if (!StringUtils.isEmpty(currentPStr) && currentPStr.indexOf(currentTtsText) != -1 && !found) {
                                //找到当前语音播放段落索引
                                currentParagraphIndex = Integer.valueOf(indexPStr);
                                Logger.i(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-after:" + currentParagraphIndex + ",currentIndexP:" + currentTtsIndex);
                                Logger.i(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                Logger.i(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTtsText);

                                start = currentPStr.indexOf(currentTtsText);
                                end = start + currentTtsText.length();
                                // Saving both positions makes the next search start here instead
                                // of at the top.
                                currentSentenceIndex = k;
                                currentTextIndex = i;
                                Logger.i(activityName, activityName + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }

            Logger.i(activityName, activityName + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            // Page script: takes p number currentParagraphIndex inside doc-content-div, wraps the
            // text between start and end in a speaker element with id speakingSpan and a
            // background colour, and rebuilds that paragraph's HTML from its plain text.
            String showString = "function doChangeTTSText(){\n" +
                    "                            var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "                            var textEle = doc_content_div_element.getElementsByTagName('p')[" + currentParagraphIndex + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);}\n" +
                    "                            doChangeTTSText()";
            // API 19 and later use evaluateJavascript; older versions run the same script as a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(showString, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        Logger.i(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + showString, UserAgentUtil.getRefererHeader(mWebView.getUrl()));
            }

            // Scrolling runs after the highlight so its speakingSpan target exists.
            autoScrollWebView();
        }

        /**
         * Removes every speaker opening and closing tag in the content div by regex, leaving their
         * text in place.
         */
        private void clearTtsHighlight() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String jsCode = "function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')}" +
                        ";\n" +
                        "doClearTTSText()";

                mWebView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        Logger.i(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + "function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')}" +
                        ";\n" +
                        "doClearTTSText()", UserAgentUtil.getRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * Skips entries that are blank after trimming by recursing with the next index; running
         * past the end hides the bar, resets state and shows the nothing-to-play toast.
         */
        private void playNextTtsSentence() {
            if (currentTtsIndex <= ttsTexts.size() - 1) {
                currentTtsText = ttsTexts.get(currentTtsIndex);
                if (currentTtsText != null && StringUtils.isEmpty(currentTtsText.trim())) {
                    currentTtsIndex++;
                    playNextTtsSentence();
                } else {
                    Logger.i(activityName, activityName + "-TTS-Play-Text:" + currentTtsText);
                    speakSentence(currentTtsText);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                resetTtsState();
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        /**
         * Page script gathers the innerText of each p in doc-content-div, joins the texts with
         * "&&" and passes the result to tts_text.getTTSText; the API switch matches the other
         * injected scripts.
         */
        private void fetchTtsTexts() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String jsCode = "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;i++){var pText = paras[i].innerText;if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}" +
                        "doGetTTSText()";

                mWebView.evaluateJavascript(jsCode, null);
            } else {
                mWebView.loadUrl("javascript:" + "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;i++){var pText = paras[i].innerText;if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}" +
                        "doGetTTSText()", UserAgentUtil.getRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * Returns playback to idle: ttsActive and all four indexes cleared, highlight removed, and
         * the engine stopped; ttsSpeaking and the label are reset only when the engine exists.
         */
        private void resetTtsState() {
            ttsActive = false;
            currentTtsIndex = 0;
            currentParagraphIndex = 0;
            currentSentenceIndex = 0;
            currentTextIndex = 0;
            clearTtsHighlight();
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                ttsSpeaking = false;
                setPlayPauseText(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * Pauses the engine and shows the play label; ttsActive stays true, so the next toggle
         * resumes.
         */
        private void pauseTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.pauseSpeaking();
                ttsSpeaking = false;
                setPlayPauseText(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * Resumes the engine and shows the pause label; ttsActive is left unchanged.
         */
        private void resumeTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.resumeSpeaking();
                ttsSpeaking = true;
                setPlayPauseText(getResources().getString(R.string.detail_pause));
            }
        }

        /**
         * Strips HTML from the sentence before speaking; the highlight is applied only when
         * startSpeaking returns 0, and completion arrives later through synthesizerListener.
         */
        private void speakSentence(String text) {
            if (speechSynthesizer != null) {
                String text2 = Html.fromHtml(text).toString();
                int code = speechSynthesizer.startSpeaking(text2, synthesizerListener);
                if (code == 0) {
                    highlightCurrentTtsText();
                }
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        /**
         * Calls the page's zoomFont with a value from fontSizeValues such as 'md'.
         */
        private void zoomWebFont(String fontSize) {
            String jsCode = "javascript:zoomFont('" + fontSize + "')";
            if (mWebView != null) {
                mWebView.loadUrl(jsCode, UserAgentUtil.getRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * Label updates go through runOnUiThread, so listener callbacks on any thread can change
         * the button text.
         */
        private void setPlayPauseText(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        /**
         * Animates html and body so #speakingSpan sits 30 px below the top, over 1000 ms, using
         * the page's $ function.
         */
        private void autoScrollWebView() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String jsCode = "function webviewAutoScroll(){\n                    " +
                        "$('html, body').animate({\n                     " +
                        "scrollTop: $('#speakingSpan').offset().top - 30\n                     " +
                        "},1000);\n                     " +
                        "}\n                     " +
                        "webviewAutoScroll()";

                mWebView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        Logger.i(activityName, activityName + ",webViewAutoScroll:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + "function webviewAutoScroll(){\n                    " +
                        "$('html, body').animate({\n                     " +
                        "scrollTop: $('#speakingSpan').offset().top - 30\n                     " +
                        "},1000);\n                     " +
                        "}\n                     " +
                        "webviewAutoScroll()", UserAgentUtil.getRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * Only for a logged-in user: the runnable clears isLoginReturn, then stops unless the
         * WebView still exists and shows an app page. Otherwise it calls the page's postUserInfo
         * with a script-quoted string that Account.getPostUserInfo builds from the account and the
         * "password" entry of the user_info preferences, which defaults to "0".
         */
        private void postUserInfoToWeb() {
            final Account curremtLogUser = getAccountInfo();
            if (curremtLogUser != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        if (mWebView == null || !isAppPage(mWebView.getUrl())) {
                            return;
                        }
                        SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
                        String userPwd = userInfo.getString("password", "0");
                        mWebView.loadUrl("javascript: postUserInfo(" + StringUtils.toScriptString(Account.getPostUserInfo(curremtLogUser, userPwd)) + ")", UserAgentUtil.getRefererHeader(mWebView.getUrl()));
                    }
                });
            }
        }

        private boolean isAppPage(String url) {
            if (url == null) {
                return false;
            }
            String templateDir = "file://" + StoragePaths.templateDir + "/localClientTemplate/";
            if (url.startsWith(templateDir)) {
                return true;
            }
            Uri page = Uri.parse(url);
            Uri base = Uri.parse(ApiBaseUrl.getInstance().getBaseUrl());
            return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                    && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost());
        }
    }
}
