package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Bind;
import butterknife.ButterKnife;
import cn.sharesdk.framework.ShareSDK;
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
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.StorageUtils;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.bean.NoticeColumn;
import com.quatevio.product.bean.RecCommentsBean;
import com.quatevio.product.bean.RecSubColumn;
import com.quatevio.product.bean.ShareFunctionBean;
import com.quatevio.product.bean.ShareRouteBean;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.ArticleListBuilder;
import com.quatevio.product.common.AspectRatioHelper;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.ReadRecord;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.reminder.ReminderBean;
import com.quatevio.product.common.reminder.ReminderHelper;
import com.quatevio.product.common.reminder.ReminderManager;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.newsFragments.NewsColumnListActivity;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.bean.NewsSpecialDataResponse;
import com.quatevio.product.newsdetail.model.NewsStateStore;
import com.quatevio.product.subscribe.adapter.RecommendAdapter;
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubHomeMoreActivityK;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.RoundAngleFrameLayout;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.ArticleCallback;
import com.quatevio.product.widget.MarqueeView;
import com.quatevio.product.widget.MoreSpecialHorizotalList;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.RippleView;
import com.quatevio.product.widget.GlideRoundTransform;
import com.quatevio.product.widget.ShareFunctionHorizotalList;
import com.quatevio.product.widget.ShareRouteHorizotalList;
import com.quatevio.product.widget.SingleSpecialHorizotalList;
import com.quatevio.product.widget.SubHorizotalList;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewNoPadding;
import com.quatevio.product.widget.ViewPagerGridView;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the column's news list. It implements RecommendAdapter.Callback2 because the
 * recommended-subscription grid of a logged-out type 17 row receives this adapter as its callback
 * and reports taps back through onSubscribeToggle.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendAdapter.Callback2 {

    /**
     * Host context used for inflating, resources and starting activities. Both constructors also
     * cast it to Activity, so it has to be an Activity instance.
     */
    Context context;

    /**
     * Placeholder for single-image rows, chosen by the leftImageShowNormalRatio resource. It is a
     * cached bitmap_md43 or bitmap_md169 file when the theme defines placeholder images and that
     * file exists, and the bundled drawable otherwise. It is then copied into defaultDrawable.
     */
    private Drawable leftImageDrawable;

    /**
     * Video icon. onBindViewHolder converts it to a new BitmapDrawable on every bind and uses that
     * as the tag image background when a row has no usable audio value.
     */
    private Drawable rightBitmap;


    /**
     * Rows of the list, each a map of string fields such as articleType, fileID, title, pic1 and
     * countClick. onBindViewHolder reads the entry at position plus headerCount, while the video
     * methods index it directly with their own positions.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

    /**
     * Carousel items for the header row. setDataList fills it with at most headerCount rows whose
     * articleType is a number from 0 to 8. Bind passes it to NewHeaderView, and the quick-news row
     * hides its top spacer when it is non-empty.
     */
    private ArrayList<HashMap<String, String>> dataList2 = new ArrayList<>();

    /**
     * Rows that did not go into the header. When headerCount is 0, setDataList makes this the same
     * list object as dataList rather than a copy.
     */
    private ArrayList<HashMap<String, String>> normalItems = new ArrayList<>();

    private ArrayList<HashMap<String, String>> itemList;

    /**
     * Position of this column among its siblings. It is handed to NewHeaderView and to the
     * NewsNavigator calls that open news and image details.
     */
    public int columnPosition = 0;

    private Activity activity;

    /**
     * Whether ordinary rows show their read count. Each constructor derives it from the global
     * hide flag, the column's showColRead and the isShowReadCount resource, and binding a type 19
     * special row rewrites it.
     */
    private boolean showReadCount = true;

    /**
     * Same rule as showReadCount, applied to live rows (articleType 6).
     */
    private boolean showLiveReadCount = true;

    /**
     * Whether publish times are shown. The precedence is the same as for read counts: the global
     * hide-date flag first, then the column's showColPubTime, then the isShowPublishTime resource.
     */
    private boolean showPublishTime = true;


    /**
     * Resize query appended to image URLs in three-image and single-image rows. Its width and
     * height follow the list image ratio: 240x180 for 4:3 and 240x135 for 16:9.
     */
    private String imageSuffix;

    /**
     * Number of carousel items in the header row; 0 means there is no header. setDataList lowers
     * it to the number of rows that actually qualified, and every position shift in this class
     * adds or subtracts it.
     */
    public int headerCount;

    //栏目
    public ArrayList<NewColumn> columns;

    /**
     * Comma-separated ids of the recommended columns currently marked subscribed, for example
     * "11,13". onSubscribeToggle rebuilds it.
     */
    String sectionTitle = "";

    /**
     * Column settings. keyword holds a JSON string with showCols and hideReadCount. showColRead
     * and showColPubTime hide counts and times when they are "1". getFullNodeName supplies the
     * analytics column name when columnFullName is empty.
     */
    Column column;

    /**
     * Value from the constructor. NewsItemClickListener stores it under the row's logourl key
     * before navigating.
     */
    private String channelId = "";

    /**
     * Set only by the eight-argument constructor; the video methods look rows up through it.
     */
    private RecyclerView recyclerView;

    /**
     * The list's layout manager, cast to LinearLayoutManager in the eight-argument constructor.
     * The video code uses it to find visible positions and to scroll with an offset.
     */
    private LinearLayoutManager layoutManager;

    //视频自动播放
    private Boolean autoPlayEnabled = false;

    /**
     * Ratio suffix without webp conversion, set by the shorter constructor and copied into
     * leftGifImageSuffix for GIF URLs.
     */
    private String answerLabel;

    /**
     * Last bigPic value parsed from any row. Because it is shared between rows, a row without a
     * bigPic value is typed and sized with whatever the previously processed row left here. The
     * values 1 and 2 select big-image layouts.
     */
    private int bigPicMode = 0;

    /**
     * The application object viewed as theme settings. themeGray 1 means grayscale, 0 means the
     * custom themeColor string, and any other value means the bundled theme color.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * cid of the most recently bound row. The more link of a logged-in type 17 row opens
     * SubHomeMoreActivityK with it.
     */
    String columnId;

    /**
     * Grid adapter for the logged-out type 17 row. It is rebuilt on every bind of that row and
     * refreshed by onSubscribeToggle.
     */
    private RecommendAdapter subRecommendAdapter;

    /**
     * Horizontal subscription list built when a type 20 row binds. setSubHorizontalListener
     * forwards events to it, so that call needs a type 20 row to have been bound first.
     */
    private SubHorizotalList subHorizontalList;

    private String extraText;


    /**
     * Same ShareHelper instance as shareHelper. It is used for share reports and for building
     * share links from fileID.
     */
    private ShareHelper cacheManager = null;


    /**
     * 4:3 placeholder kept by the shorter constructor. It becomes errorDrawable unless the
     * three-image ratio is 16:9.
     */
    private Drawable normalLeftDrawable;

    /**
     * Number of columns in the sub-column grid of type 16 rows: 4, unless the column keyword JSON
     * gives showCols.
     */
    private int gridColumnCount = 4;

//多宫格数
    private String imageStyle = "1";

    /**
     * Set to true by resolveItemType whenever it assigns type 16, and never reset. Once it is set,
     * getItemViewType and onBindViewHolder subtract the grid row from positions.
     */
    private boolean hasColumnHeader = false;

    /**
     * Set by the shorter constructor when the column keyword has hideReadCount 1. It then also
     * hides read counts in the fallback branch, and it is passed to NewHeaderView and to the
     * single-special list.
     */
    private boolean hasHeader = false;

    /**
     * True when the newListImageIsLeft resource is "0". It picks the left or right image frame and
     * reminder text of single-image rows.
     */
    private boolean imageOnLeft = true;

    /**
     * Receives the adapter position when the root view of a big or image-gallery row is tapped.
     * When it is null, those taps do nothing here.
     */
    public OnItemClickListener onItemClickListener = null;

    /**
     * Horizontal padding in dp that is taken from the screen width before the width is split into
     * three thumbnails.
     */
    private int itemPaddingDp = 28;

//每个item左右padding
    private boolean isImageEnabled = true;

    /**
     * 3:1 placeholder for ads and for big images drawn at sizeScale 3. It comes from the cached
     * bitmap_md31 file when available.
     */
    private Drawable adImageDrawable;

    /**
     * Square placeholder for subscription logos and thumbnails, taken from bitmap_md11 when
     * available.
     */
    private Drawable recPlaceholder;

    /**
     * 16:9 placeholder for big images at sizeScale 5. It is also the three-image error image when
     * that ratio is 16:9.
     */
    private Drawable bigImageDrawable;

    /**
     * Voice icon, shown on rows whose audio value ends in mp3 or, for big rows, is non-empty.
     */
    private Drawable leftBitmap;

    /**
     * Placeholder for three-image thumbnails and for loadImage. It is the 16:9 drawable when
     * listThreeArticalImageShowNormalRatio is "1.7778" and the 4:3 drawable otherwise.
     */
    private Drawable errorDrawable;

    /**
     * Width-to-height ratio of each thumbnail in three-image rows, parsed from
     * listThreeArticalImageShowNormalRatio.
     */
    private float scaleFactor;

    /**
     * Screen width in pixels, measured once at construction.
     */
    private int screenWidth;


    /**
     * Map keys under which rows carry the start and end times of their live, activity, vote and
     * question phases. getLivingStatus reads them in pairs, and resolveItemType tests the start
     * keys.
     */
    private String liveStartKey = "直播开始时间";

    private String liveEndKey = "直播结束时间";

    private String activeStartKey = "活动开始时间";

    private String activeEndKey = "活动结束时间";

    private String voteStartKey = "投票开始时间";

    private String voteEndKey = "投票结束时间";

    private String askStartKey = "提问开始时间";

    private String askEndKey = "提问结束时间";

    /**
     * Thumbnail width in pixels for three-image rows, computed once at construction together with
     * imageHeight.
     */
    private int imageWidth;

    private int imageHeight;

    /**
     * Suffix for GIF URLs in three-image rows. It never contains the webp conversion that
     * imageSuffix may add.
     */
    private String gifImageSuffix;

    /**
     * Suffix for non-GIF URLs loaded through loadImage.
     */
    private String commentLabel;

    /**
     * The isLivingShowVideo resource as a number; 0 shows the reminder button on upcoming live
     * rows. It stays 0 when the resource does not parse.
     */
    private int liveShowVideoFlag;

    /**
     * Drawable resource drawn in a single-image row when imageStyle is "2" and pic1 is empty.
     */
    private int placeholderRes;


    /**
     * True after onSubscribeToggle when at least one recommended column is marked subscribed.
     */
    boolean hasFooter = false;

    boolean hasHeader2 = false;

    /**
     * Resolved theme color. It is recomputed from themeData at the start of every bind.
     */
    int themeColor;


    /**
     * List fragment that owns the RecyclerView. The video code asks it whether it is showing,
     * scrolling and autoplaying, and tells it which position is playing.
     */
    private NewsColumnRvListFragment listFragment;

    /**
     * Index that the shorter constructor's scroll listener and the completion listener move from.
     * seekTo acts only when it equals playingPosition.
     */
    private int currentPosition = 0;


    private int playingIndex = 0;

    /**
     * Holder of the carousel header, kept so updateHeaderScrollDelay and stopHeaderScroll can
     * reach its pager.
     */
    private HeaderViewHolder headerHolder;


    /**
     * Share targets and extra actions for the share dialog. Both lists are cleared and refilled on
     * each tap of a video row's share button.
     */
    private List<ShareRouteBean> shareRoutes = new ArrayList<>();

    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();

    /**
     * Praised state returned by NewsStateStore after the last praise request; it is used to update
     * the like icon.
     */
    private boolean isCollapsed = false;


    // Once scrolling settles, move on to the next video and start playing it
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the jump happens only once the scroll
            // has stopped.
            if (newState == 0) {
                Logger.info("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                // Brings the row after scrollTargetPosition into view, offset by half the recycler
                // height. It then releases the old player and starts playback from
                // scrollTargetPosition.
                layoutManager.scrollToPositionWithOffset(scrollTargetPosition + 1, recyclerHeight / 2);
                recyclerView.scrollToPosition(scrollTargetPosition + 1);
                resetActiveHolder();
                setCurrentVideoPosition(scrollTargetPosition);
                autoPlayVideo(currentVideoPosition);
                // The listener removes itself, so each registration produces one jump. The shorter
                // constructor replaces this instance with its own; the longer constructor keeps
                // it.
                recyclerView.removeOnScrollListener(RvNewsAdapter.this.scrollListener);
            }
        }
    };


    /**
     * The one player shared by every video row. bindVideoPlayer creates a new instance for each
     * play, releaseVideo destroys it and clears the field, and setVideoView can hand an existing
     * one back in.
     */
    private AliyunVodPlayerView playerView;

    /**
     * Row whose playerLayout holds the player. resetActiveHolder and releaseVideo restore this
     * row's cover before another row plays.
     */
    public VideoViewHolder activeHolder;

    /**
     * Set through setShowFlag. While it is true, the completion listener ignores the end of
     * playback.
     */
    private boolean isRefreshing = false;

    /**
     * Last visible video row, recorded when playback starts. The completion listener falls back to
     * it when the next row has no view.
     */
    private VideoViewHolder currentHolder = null;

    /**
     * Height of the first inline video row's bottom bar, measured once after layout.
     */
    public int firstPlayerHeight = 0;

    /**
     * Autoplay switch, read from the isautoplay_cache_ preference and changed by setAutoPlay. When
     * it is false, autoPlayVideo, playNextItem, bind-time auto clicks and the completion
     * listener's advance do nothing.
     */
    public boolean autoClickPending = true;

    /**
     * Height of the first inline video frame after layout. The scroll code uses it, or half of it,
     * as a scroll offset.
     */
    public int halfOffset = 0;


    // 索引
    private volatile int currentVideoPosition  = -1;

    /**
     * Position set when a row's detail link is tapped and by playNextItem. seekTo and the
     * completion listener compare against it.
     */
    private int playingPosition = -1;



    /**
     * True from seekTo until the next seek-complete callback; that callback restarts playback only
     * within this window.
     */
    private boolean isSeeking = false;

    private HashMap<Integer, VideoViewHolder> videoHolders = new HashMap<>();


    private static final String TAG = "SubDetailAdapter";

    /**
     * Data index that the field-initialized scroll listener advances from.
     */
    private int scrollTargetPosition;

    /**
     * Full column name from setData. It is used for analytics, share reports and the
     * columnFullColumn key passed on navigation.
     */
    private String columnFullName;

    private String liveStartTimeLabel = "直播开始时间";

    private Drawable defaultImageDrawable;

    /**
     * Height used by the field-initialized scroll listener to centre the next row.
     */
    public int recyclerHeight = 0;

    /**
     * Set by the eight-argument constructor when the column keyword has hideReadCount 1. It hides
     * read counts in that constructor's fallback branch.
     */
    private boolean hideReadCount = false;


    private List<ShareRouteBean> shareRouteList = new ArrayList<>();

    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();

    private VideoViewHolder currentVideoHolder = null;

    private HashMap<Integer, VideoViewHolder> videoHolderMap = new HashMap<>();

    /**
     * Share helper singleton obtained with the application context.
     */
    private ShareHelper shareHelper;

;



    private Drawable drawable;

    private ArrayList<HashMap<String, String>> items;

    /**
     * Video holders keyed by getCurrentVideoPosition() at the moment their play button was tapped.
     */
    private HashMap<Integer, VideoViewHolder> holderCache = new HashMap<>();

    /**
     * Suffix for non-GIF single-image URLs, copied from imageSuffix at construction.
     */
    private String leftImageSuffix;

    /**
     * Suffix for GIF single-image URLs. In the eight-argument constructor it equals imageSuffix.
     */
    private String leftGifImageSuffix;

    /**
     * Placeholder for single images, copied from leftImageDrawable.
     */
    private Drawable defaultDrawable;

    private float imageRatio;


    private String appName;

    private String columnTitle;

    private Drawable placeholderDrawable = null;


    /**
     * 头视图
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Header row holder. The constructor casts its view to NewHeaderView, which
         * onCreateViewHolder always supplies for type 0.
         */
        NewHeaderView headerView;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            this.headerView = (NewHeaderView) headerView;
        }
    }

    /**
     * Builds an adapter without a RecyclerView or list fragment. autoPlayEnabled stays false, so
     * video rows bind in the article layout. The constructor resolves, in this order, the theme
     * color, read-count and publish-time visibility, image suffixes and placeholders, and the
     * three-image thumbnail size.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String,String>> dataList,
                         int headerCount, Column column, String channelId){
        CacheManager.get(ReaderApplication.applicationContext);
        // Replaces the field's listener with one that advances from currentPosition and offsets by
        // half of halfOffset.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.debug("视频列表","新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                    layoutManager.scrollToPositionWithOffset(currentPosition + 1, halfOffset / 2);
                    recyclerView.scrollToPosition(currentPosition + 1);
                    resetActiveHolder();
                    setCurrentVideoPosition(currentPosition);
                    autoPlayVideo(currentVideoPosition);
                    // Removing itself after one idle event limits each registration to a single
                    // jump.
                    recyclerView.removeOnScrollListener(scrollListener);
                }
            }
        };
        // The cast needs an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.headerCount = headerCount;
        this.column = column;
        this.channelId = channelId;
        // A custom-color theme with no color string is switched to the default theme (2). Later
        // Color.parseColor calls therefore never receive an empty string, which would throw
        // IllegalArgumentException.
        if(themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray = 2;
        }

        // themeGray 1 gives the gray resource, 0 the parsed custom color, and anything else the
        // default theme color resource.
        if(themeData.themeGray == 1){
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        }else if (themeData.themeGray == 0){
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = context.getResources().getColor(R.color.theme_color);
        }

        // The keyword is a JSON string; for {"showCols":5,"hideReadCount":1} the grid gets 5
        // columns and hasHeader turns true. getInt throws when hideReadCount is absent, and the
        // empty catch then keeps whatever showCols already set.
        String s = column.keyword;
        if(!StringUtils.isEmpty(s)){
            try{
                JSONObject jsonObject = new JSONObject(s);
                if(jsonObject.has("showCols")){
                    gridColumnCount = jsonObject.getInt("showCols");
                }
                if(1==jsonObject.getInt("hideReadCount")){
                    hasHeader = true;
                }
            }catch (Exception e){

            }
        }
        try{
            // A non-numeric isLivingShowVideo leaves liveShowVideoFlag at 0.
            liveShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        }catch (Exception e){

        }
        imageStyle = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Runs after headerCount is assigned, because setDataList clamps headerCount and fills the
        // header list from it.
        setDataList(dataList);

        String str = context.getString(R.string.isShowReadCount);
        String strL = context.getString(R.string.isShowLiveReadCount);
        // Precedence: the global hide-all flag hides both counts; otherwise a column showColRead
        // of "1" hides both; otherwise each count is hidden only when its resource is "0". For
        // example, isShowReadCount "0" with isShowLiveReadCount "1" gives showReadCount false and
        // showLiveReadCount true.
        if(null != themeData && themeData.isHideAllReadCount){
            showReadCount = false;
            showLiveReadCount = false;
        }else if(null != themeData && !themeData.isHideAllReadCount){
            if(null != column && column.showColRead != null && column.showColRead.equals("1")){
                showReadCount = false;
                showLiveReadCount = false;
            }else{
                if (!StringUtils.isEmpty(str) && str.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(strL) && strL.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        }else{
            // Fallback used only when themeData is null; here hasHeader also hides both counts.
            if (!StringUtils.isEmpty(str) && str.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hasHeader;
            }
            if (!StringUtils.isEmpty(strL) && strL.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !hasHeader;
            }
        }

        str=context.getString(R.string.isShowPublishTime);
        // Publish time follows the same three-step precedence, using isHideAllPublishDate,
        // showColPubTime and the isShowPublishTime resource.
        if(null != themeData && themeData.isHideAllPublishDate){
            showPublishTime = false;
        }else if(null != themeData && !themeData.isHideAllPublishDate){
            if(null != column && column.showColPubTime != null && column.showColPubTime.equals("1")){
                showPublishTime = false;
            }else{
                if (!StringUtils.isEmpty(str) && str.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        }else{
            if (!StringUtils.isEmpty(str) && str.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }

        String levelImagePlaceholder = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio string picks the thumbnail request: "1.3334" asks for 240x180 (4:3), "1.7778"
        // for 240x135 (16:9), and any other value falls back to 4:3. imageSuffix adds webp
        // conversion; answerLabel does not.
        if(levelImagePlaceholder.equals("1.3334")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            answerLabel = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;

            // A theme with placeholder images uses the cached bitmap_md43.png when that file
            // exists; otherwise the bundled 4:3 drawable is used.
            if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
                if(new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()){
                    leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
                }else{
                    leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            }else{
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);

            }
        }else if(levelImagePlaceholder.equals("1.7778")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            answerLabel = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_big;

            // Same choice, using the 16:9 cached file bitmap_md169.png.
            if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
                if(new File(StoragePaths.imageDir + "/bitmap_md169.png").exists()){
                    leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md169.png"));
                }else{
                    leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                }
            }else{
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        }else{
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            answerLabel = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;

            if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
                if(new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()){
                    leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
                }else{
                    leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            }else{
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        // Ordinary single images use the webp suffix and GIF single images use the plain one, so
        // GIF URLs never get a format conversion.
        leftImageSuffix = imageSuffix;
        leftGifImageSuffix = answerLabel;
        defaultDrawable = leftImageDrawable;

        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        // The big, ad, square and 4:3 placeholders below all follow the same rule: the cached file
        // when the theme has placeholder images and the file exists, the bundled drawable
        // otherwise.
        if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
            if(new File(StoragePaths.imageDir + "/bitmap_md169.png").exists()){
                bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md169.png"));
            }else{
                bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        }else{
            bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
            if(new File(StoragePaths.imageDir + "/bitmap_md31.png").exists()){
                adImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md31.png"));
            }else{
                adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }
        }else{
            adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
            if(new File(StoragePaths.imageDir + "/bitmap_md11.png").exists()){
                recPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md11.png"));
            }else{
                recPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
            }
        }else{
            recPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
            if(new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()){
                normalLeftDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
            }else{
                normalLeftDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }else{
            normalLeftDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }



        leftBitmap = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        rightBitmap = context.getResources().getDrawable(R.drawable.icon_sub_video);

        // With the Wi-Fi-only image setting, images load only if the device is on Wi-Fi at this
        // moment; this class does not check the network again later.
        if(themeData != null && themeData.isWiFi){
            isImageEnabled = NetworkUtils.isWifi(context);
        }else {
            isImageEnabled = true;
        }

        // Display.getSize gives the usable width in pixels, for example 1080 on a 1080-wide
        // portrait phone.
        Display mDisplay = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        mDisplay.getSize(size);
        screenWidth = size.x;
        Logger.verbose("SubDetailAdapter", "SubDetailAdapter-displayWith-"+ screenWidth);

        // The ratio resource must parse as a float, or Float.valueOf throws NumberFormatException.
        scaleFactor = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String listImageHeigh = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // The three-image suffixes and error image follow the same ratio rule as single images:
        // the 16:9 placeholder for "1.7778" and the 4:3 one otherwise.
        if(listImageHeigh.equals("1.3334")){
            commentLabel = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            errorDrawable = normalLeftDrawable;
        }else if(listImageHeigh.equals("1.7778")){
            commentLabel = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            errorDrawable = bigImageDrawable;
        }else{
            commentLabel = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            errorDrawable = normalLeftDrawable;
        }

        // Three equal thumbnails share the width left after 28 dp of padding. On a 1080 px screen
        // at density 3 that is (1080 - 84) / 3 = 332 px wide, and 332 / 1.3334 gives 248 px high
        // after truncation.
        imageWidth = (screenWidth - DensityUtils.dip2px(context, itemPaddingDp)) / 3;
        imageHeight = (int) (imageWidth / scaleFactor);
        Logger.verbose("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }


    /**
     * Converts a brightness from 0 to 255 into the window's 0 to 1 scale (128 becomes about 0.50)
     * and applies it to this activity's window only.
     */
    private void setScreenBrightness(int bright) {
        Window window =  activity.getWindow();
        WindowManager.LayoutParams lp =  window.getAttributes();
        lp.screenBrightness = bright / 255.0f;
        window.setAttributes(lp);
    }


    /**
     * Stops the shared player when the row at the given adapter position is a video row in view.
     * The player is stopped whichever row actually holds it, and nothing happens when that
     * position has no view.
     */
    private void stopPlayingAbove(int currentPosition1) {
        View visibleView = recyclerView.getLayoutManager().findViewByPosition(currentPosition1);
        if (visibleView != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(visibleView);
            if (holder instanceof VideoViewHolder) {
                stopPlayerView();
                Logger.debug("视频列表","停止播放上面的" + currentPosition1);
            }
        }
    }


    /**
     * Mirror of stopPlayingAbove for the row below the current one; playNextItem picks one or the
     * other by direction.
     */
    private void stopPlayingBelow(int currentPosition1) {
        View visibleView = recyclerView.getLayoutManager().findViewByPosition(currentPosition1);
        if (visibleView != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(visibleView);
            if (holder instanceof VideoViewHolder) {
                stopPlayerView();
                Logger.debug("视频列表","停止播放下面的" + currentPosition1);
            }
        }
    }


    /**
     * Stops playback without destroying the player. A null player means nothing is bound, and the
     * call returns.
     */
    public void stopPlayerView() {
        if(playerView == null){
            return;
        }
        playerView.stop();
    }


    /**
     * Starts the first video at or after the given data index when autoplay is on. If the player
     * reports state 4 it is resumed through resumeCurrentVideo. If it is already playing, the
     * method returns. Otherwise the row's play button is clicked, so the same path as a user tap
     * runs.
     */
    public void autoPlayVideo(int index) {
        if(!autoClickPending) return;
        if (recyclerView != null && dataList.size() > 0) {
            int videoPosition = getVideoPosition(index, 0);
            Logger.info("视频列表","切换到视频列表，自动播放索引第" + videoPosition + "条视频，已过滤其他条目");

            // The row view is looked up one adapter position after the data index, while the view
            // type is read at the data index. A missing view, a type other than 3 or 6, or
            // autoPlayEnabled false stops the method here.
            View videoItemView = recyclerView.getLayoutManager().findViewByPosition(videoPosition + 1);
            if (videoItemView != null && autoPlayEnabled && (getItemViewType(videoPosition) == 6 || getItemViewType(videoPosition) == 3)) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(videoItemView);
                if (holder != null && holder instanceof VideoViewHolder) {
                    if(playerView != null && playerView.getPlayerState() == 4){
                        resumeCurrentVideo();
                        Logger.debug("视频列表","继续播放=======================");
                    }else{
                        if(playerView != null && playerView.isPlaying()){
                            return;
                        }
                        VideoViewHolder videoHolder = (VideoViewHolder) holder;
                        videoHolder.controllerStopPlay.performClick();
                        Logger.debug("视频列表","自动播放开始=======================");
                    }
                }
            }
        }
    }


    /**
     * Applies the headrViewIsAutoScrollTime resource as the carousel delay. The resource must be
     * an integer string, or parseInt throws. Without a header holder there is nothing to update.
     */
    public void updateHeaderScrollDelay() {
        if(null != headerHolder && headerHolder.headerView != null){
            headerHolder.headerView.rollPagerView.setPlayDelay(Integer.parseInt
                    (context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }


    /**
     * Pauses the carousel, but only after a header row has been created.
     */
    public void stopHeaderScroll() {
        if(null != headerHolder && headerHolder.headerView != null){
            headerHolder.headerView.rollPagerView.pause();
        }
    }


    public void setCurrentVideoPosition(int currentVideoPosition) {
        this.currentVideoPosition = currentVideoPosition;
    }


    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }


    public int getCurrentVideoPosition() {
        return currentVideoPosition;
    }


    /**
     * Changes the header count without re-splitting the data. setDataList is the method that keeps
     * headerCount and the header items in step.
     */
    public void setHeaderCount(int headerCount2){
        headerCount = headerCount2;
    }


    public void resetActiveHolder() {
        if(activeHolder != null){
            activeHolder.videoTitle.setVisibility(View.VISIBLE);
            activeHolder.videoShareTo.setVisibility(View.VISIBLE);
            activeHolder.videoWechat.setVisibility(View.VISIBLE);
            activeHolder.videoWechatMoments.setVisibility(View.VISIBLE);

            activeHolder.videoTag.setVisibility(View.GONE);
            activeHolder.videoCopyrightText.setVisibility(View.GONE);
            activeHolder.videoSource.setVisibility(View.GONE);
            activeHolder.videoEye.setVisibility(View.GONE);
            releaseVideo();
        }
    }


    /**
     * item点击接口回调
     */
    public interface OnItemClickListener
    {
        /**
         * 回调，参数为当前item的位置
         */
        void onItemClick(int position);
    }


    /**
     * Full constructor for lists with inline video. Besides the settings of the shorter
     * constructor, it keeps the RecyclerView, its LinearLayoutManager and the list fragment, reads
     * the autoplay preference and picks the first video row to play.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int headerCount, Column column, String channelId, Boolean autoPlayEnabled, RecyclerView recyclerView, NewsColumnRvListFragment listFragment) {
        CacheManager.get(ReaderApplication.applicationContext);
        this.activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.headerCount = headerCount;
        this.column = column;
        this.channelId = channelId;
        this.autoPlayEnabled = autoPlayEnabled;
        this.recyclerView = recyclerView;
        this.listFragment = listFragment;

        if(themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if(1 == themeData.themeGray){
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        }else if(0 == themeData.themeGray){
            themeColor = Color.parseColor(themeData.themeColor);
        }else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        // The preference holds "true" or "false". Boolean.valueOf returns false for a missing
        // (null) value, so autoplay stays off until the preference is saved.
        autoClickPending = Boolean.valueOf(SharedPreferencesUtils.getString(context, "isautoplay_cache_"));
        // With autoplay on, the first row with a videoUrl becomes the row that clicks itself when
        // it binds; for example, rows [article, article, video] give 2.
        if (autoClickPending && this.dataList.size() > 0) {
            currentVideoPosition = getVideoPosition(0,0);
        }
        // The RecyclerView must already have a LinearLayoutManager. The cast fails for any other
        // manager, and the video code needs its position methods.
        layoutManager = ((LinearLayoutManager) this.recyclerView.getLayoutManager());

        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // Both fields refer to the same ShareHelper; the bind code uses cacheManager.
        cacheManager = shareHelper;
        String params = column.keyword;

        if (!StringUtils.isEmpty(params)) {
            // Same keyword JSON as in the shorter constructor, except that hideReadCount sets
            // hideReadCount instead of hasHeader. A missing key throws, and the empty catch
            // ignores it.
            try {
                JSONObject menuCell = new JSONObject(params);
                if (menuCell.has("showCols"))
                    gridColumnCount = menuCell.getInt("showCols");
                if (1 == menuCell.getInt("hideReadCount"))
                    hideReadCount = true;
            } catch (Exception e) {
            }
        }

        try {
            liveShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {}

        imageStyle = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Splits off the header items once headerCount, autoplay and the list are in place.
        // setDataList may also recompute currentVideoPosition.
        setDataList(dataList);

        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        if (null != themeData && themeData.isHideAllReadCount) {
            showReadCount=false;
            showLiveReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount){
            if (null != column && null != column.showColRead && column.showColRead.equals("1")) {
                showReadCount=false;
                showLiveReadCount = false;
            }else {
                // showReadCount is false only when the resource is exactly "0"; an empty resource
                // leaves it true.
                showReadCount = !(!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0"));
                showLiveReadCount = !(!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0"));
            }
        } else {
            // Fallback branch for a null themeData, where the keyword's hideReadCount also hides
            // both counts.
            showReadCount = !(!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) && (!hideReadCount);
            showLiveReadCount = !(!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) && (!hideReadCount);
        }
        String isShowPublishTime = context.getString(R.string.isShowPublishTime);
        if (null != themeData && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (null != themeData && !themeData.isHideAllPublishDate) {
            if (null != column && null != column.showColPubTime && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            }else {
                showPublishTime = !(!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0"));
            }
        } else {
            showPublishTime = !(!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0"));
        }

        String isShowNormalImageRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // Unlike the shorter constructor, this one reads cached placeholders from imageCacheDir
        // and uses resize suffixes without webp conversion, so GIF and non-GIF single images get
        // the same suffix.
        if("1.3334".equals(isShowNormalImageRatio)){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;
            if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }else if ("1.7778".equals(isShowNormalImageRatio)){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_big;
            if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) &&new File(StoragePaths.imageCacheDir+"/bitmap_md169.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md169.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        }else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;
            if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        leftImageSuffix = imageSuffix;
        // Equal to imageSuffix here because neither suffix converts the format.
        leftGifImageSuffix = imageSuffix;
        defaultDrawable = leftImageDrawable;
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md169.png").exists()) {
            bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md169.png"));
        }else{
            bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md31.png").exists()) {
            adImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md31.png"));
        } else {
            adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md11.png").exists()) {
            recPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md11.png"));
        } else {
            recPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md43.png").exists()) {
            defaultImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md43.png"));
        } else {
            defaultImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        leftBitmap = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        rightBitmap = context.getResources().getDrawable(R.drawable.icon_sub_video);

        // Wi-Fi-only images are decided once, from the network state at construction.
        if (null != themeData && themeData.isWiFi)
            isImageEnabled = NetworkUtils.isWifi(context);
        else
            isImageEnabled = true;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        Logger.verbose(TAG, TAG + "-displayWith-" + screenWidth);
        scaleFactor = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String listImageRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // A "1.7778" three-image ratio requests 240x135 thumbnails and uses the 16:9 error image;
        // any other ratio requests 240x180 and uses the 4:3 one.
        gifImageSuffix = "1.7778".equals(listImageRatio) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
        commentLabel = gifImageSuffix;
        errorDrawable = "1.7778".equals(listImageRatio) ? bigImageDrawable : defaultImageDrawable;
        // Same sizing as the shorter constructor: the width is (screen width - 28 dp) / 3, and the
        // height is that width divided by scaleFactor.
        imageWidth = (screenWidth - DensityUtils.dip2px(context,itemPaddingDp)) / 3;
        imageHeight = (int) (imageWidth / scaleFactor);
        Logger.verbose(TAG, TAG + "-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }


    /**
     * One row per entry of dataList, and 0 when no list was given.
     */
    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size();
    }


    /**
     * Seeks only when currentPosition equals the position recorded as playing. It sets isSeeking
     * so the seek-complete callback restarts playback. A position larger than Integer.MAX_VALUE
     * milliseconds wraps in the int cast.
     */
    public void seekTo(long positionSelect) {
        if(currentPosition != getPlayingPosition()){
            return;
        }
        if(null != playerView) {
            isSeeking = true;
            playerView.seekTo((int) positionSelect);
        }
    }


    /**
     * true shows the selected icon, tinted with the theme color, and hides the plain one; false
     * does the reverse.
     */
    public void updatePraiseIcon(boolean isCollapse, VideoViewHolder holder) {
        holder.likeNorIcon.setVisibility(isCollapse ? View.GONE : View.VISIBLE);
        holder.likeSelIcon.setVisibility(isCollapse ?  View.VISIBLE : View.GONE);
        if (isCollapse) {
            Drawable drawableLeft = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.great_cancel_button), themeColor);
            holder.likeSelIcon.setImageDrawable(drawableLeft);
        }
    }


    /**
     * Type "0" posts a view event and only logs success. Type "2" posts a praise when isShowing is
     * true (the like handler passes true when the article is not yet praised) and otherwise only
     * shows the already-praised toast. Both requests go to getEventUrl with buildRequestParams.
     */
    public void handlePraise(boolean isShowing, VideoViewHolder holder, String id, int countPraise, String type) {
        switch (type) {
            case "0":
                // For view events holder is null and countPraise is -1, so this branch never
                // touches the row.
                RequestManager.getInstance().postRequestWithParams(getEventUrl(), buildRequestParams("" + id, type), new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(String response) {
                        if (null != response && !response.equals("")) {
                            try {
                                // The count is parsed only to check the reply; a reply without
                                // countPraise is ignored.
                                new JSONObject(response).getInt("countPraise");
                                Logger.debug("访问量","访问量加1成功");
                            } catch (JSONException e) {
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String e) {

                    }

                });
                break;
            case "2":
                if(isShowing) {
                    RequestManager.getInstance().postRequestWithParams(getEventUrl(), buildRequestParams("" + id, type), new ResponseCallback<String>() {

                        @Override
                        public void onSuccess(String response) {
                            // The praise is recorded in NewsStateStore and the icon shows its state.
                            // The count comes from the server's countPraise, or from the local
                            // count plus one when the response is empty or unparsable.
                            isCollapsed = NewsStateStore.getInstance().markPraised(id);
                            updatePraiseIcon(isCollapsed, holder);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.prise_sucess));
                            if (null != response && !response.equals("")) {
                                try {
                                    int newCount = new JSONObject(response).getInt("countPraise");
                                    holder.videoLikeCount.setText(""+newCount);
                                    holder.videoLikeCount.setVisibility(View.VISIBLE);
                                    AnalyticsTracker.getInstance().trackPraise(columnFullName, "" + id);
                                } catch (JSONException e) {
                                    // With a local count of 7, an unparsable reply shows 8, the
                                    // same as an empty reply.
                                    holder.videoLikeCount.setText("" + (countPraise + 1));
                                }
                            } else {
                                holder.videoLikeCount.setText("" + (countPraise + 1));
                            }
                        }

                        @Override
                        public void onFail(String e) {
                            // On failure the icon is still refreshed from the store, a failure
                            // toast is shown and the local count is kept.
                            isCollapsed = NewsStateStore.getInstance().isPraised(""+id);
                            updatePraiseIcon(isCollapsed, holder);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.base_operator_fail));
                            holder.videoLikeCount.setText(""+countPraise);
                        }

                        @Override
                        public void onStart() {

                        }

                    });
                }else {
                    // The like handler passes isShowing false when the article is already praised,
                    // so no request is sent.
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.had_prise));
                }
                break;
        }
    }


    /**
     * Forwards a subscription change to the type 20 list. It needs a type 20 row to have been
     * bound first, because the list is created there.
     */
    public void setSubHorizontalListener(EventState.SelectionInfo event) {
        subHorizontalList.onSubscribeUpdated(event);
    }


    /**
     * Builds the event form: the sid resource, the article id, a fixed type of "0" and the
     * caller's event type. handlePraise passes "0" for views and "2" for praises.
     */
    private static HashMap buildRequestParams(String id, String eventType) {
        HashMap map = new HashMap<>();
        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        map.put("id", id);
        map.put("type", "0");
        map.put("eventType", eventType);
        return map;
    }


    /**
     * Inflates the layout for a view type. Types 9 to 14 use the big-image layout, and 7 and 15
     * two activity layouts, all held by ViewHolderBig. Types 1 and 3 to 6 share the
     * VideoViewHolder layout, and several recommendation types reuse the gallery layout with
     * different holders. An unlisted type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View view = null;
        switch (viewType) {
            case 0:
                 // The carousel shows at most as many items as dataList2 holds, even when
                 // headerCount is larger. Its ratio comes from the headrViewRatio resource, which
                 // must parse as a double. Article taps inside it go to onDataUpdated.
                 NewHeaderView headerView = new NewHeaderView(context, Math.min(headerCount, dataList2.size()), columnPosition, Double.valueOf(context.getResources().getString(R.string.headrViewRatio)), hasHeader, column, new ArticleCallback() {
                    @Override
                    public void onArticleClick(HashMap<String, String> map) {
                        RvNewsAdapter.this.onDataUpdated(map);
                     }
                 });
                 // Kept in a field so the header pager can be paused or retimed later.
                 headerHolder = new HeaderViewHolder(headerView);
             return headerHolder;


            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(view);
                break;

            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(view);
                break;

            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(view);
                break;

            case 15:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(view);
                break;

            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(view);
                break;
            case 16:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(view);
                break;
            case 17:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                holder = new ViewHolderRec(view);
                break;
            case 18:

                // Both branches inflate the same quick-news layout. With autoplay, the row is
                // given zero height so it takes no space in the list.
                if (!autoPlayEnabled) {
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(view);
                }
                else {
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(view);
                    // collapse the quick item to zero height
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                }

                break;
            case 20:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderRecSub(view);
                break;
            case 22:
            case 25:
                Logger.log("zzz", "TYPES_22");
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSingleSpecial(view);
                break;
            case 24:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                holder = new ViewHolderOneSubRec(view);
                break;
            case 23:
                Logger.log("zzz", "TYPES_23");
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderMoreSpecial(view);
                break;
            case 19:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                holder = new ViewHolderSpecial(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, parent, false);
                holder = new ViewHolderRecComments(view);
                break;

            case 21:
                Logger.log("zzz", "TYPES_21");
                view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_subscribe, parent, false);
                holder = new ViewHolderSingleSub(view);
                break;

            default:
                break;
        }

        return holder;
    }


    /**
     * Holder for the sub-column grid row (type 16); bind adds one ViewPagerGridView to
     * layoutGallery.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 广告
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.v_neworold)
        View vNeworold;
        /**
         * Ratio container whose aspect code is set from the ad's sizeScale during bind.
         */
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    /**
     * 推荐评论列表
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        /**
         * Holder for the recommended-comments row (type 26). A flipper cycles one view per
         * comment, and click_layout opens the article of the displayed comment.
         */
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.click_layout)
        LinearLayout click_layout;


        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;


        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for the multi-special gallery row (type 23).
     */
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Holder for the single-special gallery rows (types 22 and 25).
     */
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Holder for the recommended-subscription gallery row (type 20).
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder{

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * special类型专题
     */
    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        /**
         * Shows the specialSub text in the theme color when the row has one.
         */
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Holder for a single recommended subscription (type 21): a logo, a name and a more area that
     * opens the subscription detail.
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;

        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Binds one row. It maps the adapter position to a data index, pulls every field the layouts
     * need from that row's map, and then fills the holder for the view type. The index mapping
     * must match getItemViewType, or a row would be drawn with the layout chosen for a
     * neighbouring row.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int basePosition) {
        int viewType = getItemViewType(basePosition);
        // Rounded outline, 1 px wide in the theme color, shared as the background of this row's
        // type labels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(30);

        // The voice and video icons are turned into new bitmap drawables on each bind and used as
        // tag backgrounds below.
        Bitmap leftBitmapTmp = BitmapUtils.toBitmap(leftBitmap);
        Bitmap rightBitmapTmp = BitmapUtils.toBitmap(rightBitmap);
        // themeColor is refreshed on every bind, so a theme change shows on rows bound afterwards.
        if (themeData.themeGray == 1) {
            drawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            drawable.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            drawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColor = context.getResources().getColor(R.color.theme_color);
        }

        BitmapDrawable leftDrawTmp = new BitmapDrawable(leftBitmapTmp);
        BitmapDrawable rightDrawTmp = new BitmapDrawable(rightBitmapTmp);

        // 去掉头部和栏目头后得到数据中的位置
        int position = basePosition;
        // Worked example with 3 header items and a grid: adapter position 5 becomes position 3 and
        // data index 3 + 3 = 6, the same index getItemViewType computes for position 5.
        if (headerCount > 0 && hasColumnHeader && columns != null && columns.size() > 0 && basePosition >= 2) {
            position = basePosition - 2;
        }
        // Without a header but with a grid, the grid occupies adapter position 0, so later
        // positions step back by one.
        if (headerCount == 0 && hasColumnHeader) {
            if (columns != null && columns.size() > 0 && position > 0) {
                position--;
            }
        }
        // With a header and no grid, only the header row precedes the data: adapter position 4
        // with 3 header items becomes position 3 and data index 6.
        if (columns == null || columns.size() <= 0) {
            if (headerCount != 0 && headerCount > 0) {
                position--;
            }
        }

        // Data index of this row. When it is past the end of dataList the row has no item, and
        // most fields stay null.
        int truePosition = position + headerCount;
        HashMap<String, String> item;
        if (dataList.size() > truePosition) {
            item = dataList.get(truePosition);
        } else {
            item = null;
        }
        // Recommended subscriptions with isHide 0 and recommended articles with isTop 0, parsed
        // from the row's recSubs and recArticles JSON for the recommendation layouts.
        List<RecSubColumn.RecSubsBean> arrayList = new ArrayList<>();
        List<RecSubColumn.RecArticlesBean> arrayList2 = new ArrayList<>();
        String title = null;
        String readCount = null;
        String imgUrl = null;
        String publishTime = null;
        String realTime = null;
        String tag = null;
        String isCopyright = null;
        String articleType = null;
        String recName = null;
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String recType = null;
        String parentId = null;
        String recTag = null;
        String noticeJson = null;
        String specialJson = null;
        String specialSub = null;
        String countPraise = null;
        String videoUrl = null;
        if (item != null) {
            String fileId = item.get("fileID");
            title = item.get("title");
            tag = item.get("tag");
            // Tags are cut to 8 characters; a 10-character tag keeps its first 8.
            if (tag != null && tag.length() > 8) {
                tag = tag.substring(0, 8);
            }
            if (item.containsKey("noticeJson")) {
                noticeJson = item.get("noticeJson");
            }
            if (item.containsKey("specialJson")) {
                specialJson = item.get("specialJson");
            }
            if (item.containsKey("specialSub")) {
                specialSub = item.get("specialSub");
            }
            if (item.containsKey("recName")) {
                recName = item.get("recName");
            }
            if (item.containsKey("recType")) {
                recType = item.get("recType");
            }
            if (item.containsKey("parentID")) {
                parentId = item.get("parentID");
            }
            if (item.containsKey("recTag")) {
                recTag = item.get("recTag");
            }
            if (item.containsKey("recID")) {
                String recId = item.get("recID");
            }
            if (item.containsKey("countPraise")) {
                //点赞数
                countPraise = item.get("countPraise");
            }
            if (item.containsKey("countClick")) {
                String countClicks = item.get("countClick");
            }
            if (item.containsKey("videoUrl")) {
                videoUrl = item.get("videoUrl");
            }
            if (item.containsKey("recSubs")) {
                List<RecSubColumn.RecSubsBean> recSubsBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(item.get("recSubs"));
                if (recSubsBeans != null) {
                    arrayList.clear();
                    for (int i = 0; i < recSubsBeans.size(); i++) {
                        if (recSubsBeans.get(i).getIsHide() == 0) {
                            arrayList.add(recSubsBeans.get(i));
                        }
                    }
                }
            }
            if (item.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> recArticlesBeans = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(item.get("recArticles"));
                if (recArticlesBeans != null) {
                    arrayList2.clear();
                    for (int i = 0; i < recArticlesBeans.size(); i++) {
                        if (recArticlesBeans.get(i).getIsTop() == 0) {
                            arrayList2.add(recArticlesBeans.get(i));
                        }
                    }
                }
            }
            // An empty or missing publishTime becomes null, so the time views keep whatever text
            // they already had. Otherwise DateUtils.formatDate turns it into display text.
            publishTime = item.get("publishTime");
            if (publishTime != null && !publishTime.equals("")) {
                publishTime = DateUtils.formatDate(publishTime);
            } else {
                publishTime = null;
            }
            // realPublishTime is shown instead of publishTime on special rows (articleType 3).
            realTime = item.get("realPublishTime");
            if (realTime != null && !realTime.equals("")) {
                realTime = DateUtils.formatDate(realTime);
            } else {
                realTime = null;
            }

            if (item.containsKey("isCopyright")) {
                isCopyright = item.get("isCopyright");
            }

            pic1 = item.get("pic1");
            pic2 = item.get("pic2");
            pic3 = item.get("pic3");
            imgUrl = item.get("imgUrl");
            articleType = item.get("articleType");

            // Read counts above 10000 are shown in units of ten thousand with one decimal, rounded
            // half up: 15678 becomes 1.6 followed by the unit and the read label, or the join
            // label for live rows (articleType 6). 10000 itself is shown as is. countClick must be
            // an integer string.
            if (!StringUtils.isEmpty(item.get("countClick"))) {
                int articleClick = Integer.parseInt(item.get("countClick"));
                if (articleClick > 10000) {
                    if ("6".equals(articleType)) {
                        readCount = new BigDecimal((double) articleClick * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = new BigDecimal((double) articleClick * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else {
                    if ("6".equals(articleType)) {
                        readCount = item.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = item.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                }
            } else {
                readCount = null;
            }
            //栏目ID
            if (item.containsKey("cid")) {
                columnId = item.get("cid");
            }
            if (item.containsKey("subname")) {
                String subname = item.get("subname");
            }
            if (item.containsKey("suburl")) {
                String suburl = item.get("suburl");
            }
        }

        String isFlag;
        // isflag is read at truePosition, like the row itself. An index past the end yields an
        // empty flag, which becomes -1.
        if (dataList.size() > truePosition) {
            isFlag = dataList.get(truePosition).get("isflag");
        } else {
            isFlag = "";
        }
        // flag 0 draws a thin 0.5 dp divider with 8 dp side margins. Any other value, including -1
        // for a missing isflag, draws a 4 dp full-width divider. Inline video rows show their 4 dp
        // divider only for flag 2.
        int flag;
        if (StringUtils.isEmpty(isFlag)) {
            flag = -1;
        } else {
            flag = StringUtils.parseInt(isFlag);
        }

        switch (viewType) {
            case 0: {
                // The header always receives the full dataList2 and the clamped headerCount.
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.headerView.setItems(dataList2);
                headerHolder.headerView.setCount(headerCount);
                break;
            }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                // Only type 3 rows with autoplay get the inline player. Every other type in this
                // group, and type 3 without autoplay, falls through to the article layout below.
                if (autoPlayEnabled && viewType == 3) {
                    //视频
                    if (firstPlayerHeight == 0) {
                        ((VideoViewHolder) holder).bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                firstPlayerHeight = ((VideoViewHolder) holder).bottomLayout.getHeight();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    ((VideoViewHolder) holder).bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                    }
                    // halfOffset holds the full height of the video frame; the scroll code halves
                    // it where it needs an offset.
                    if (halfOffset == 0) {
                        ((VideoViewHolder) holder).ratioFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                halfOffset = ((VideoViewHolder) holder).ratioFrameLayout.getHeight();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    ((VideoViewHolder) holder).ratioFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                    }
                    if (viewType == 4) {
                        ((VideoViewHolder) holder).videoPlayerLayout.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).videoPlayerLayout.setVisibility(View.VISIBLE);
                    }
                    VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    videoHolder.titleLayout.setVisibility(View.GONE);
                    videoHolder.normalInclude.setVisibility(View.GONE);
                    videoHolder.threeImagesInclude.setVisibility(View.GONE);
                    if (flag == 2) {
                        videoHolder.normalLine.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoHolder.normalLine.getLayoutParams();
                        params.height = DensityUtils.dp2px(context, 4f);
                        params.rightMargin = DensityUtils.dp2px(context, 0f);
                        params.leftMargin = DensityUtils.dp2px(context, 0f);
                        videoHolder.normalLine.setLayoutParams(params);
                    } else {
                        videoHolder.normalLine.setVisibility(View.GONE);
                    }
                    videoHolder.videoUrl = title;
                    videoHolder.videoCopyrightText.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        setThemeBorder(videoHolder.videoCopyrightText);
                    }

                    videoHolder.videoTitle.setText(StringUtils.formatTitle(title));

                    // A column showColRead of "1" hides the view count and its eye icon.
                    if (!StringUtils.isBlank(this.column.showColRead) && this.column.showColRead.equals("1")) {
                        videoHolder.videoSource.setVisibility(View.GONE);
                        videoHolder.videoEye.setVisibility(View.GONE);
                    } else {
                        videoHolder.videoSource.setVisibility(View.VISIBLE);
                        videoHolder.videoEye.setVisibility(View.VISIBLE);
                    }
                    // The view count shows countClick as an integer. The row must carry a numeric
                    // countClick, or Integer.valueOf throws.
                    videoHolder.videoSource.setText("" + Integer.valueOf(item.get("countClick")));
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.videoTag.setVisibility(View.VISIBLE);
                        videoHolder.videoTag.setText(tag);
                    } else {
                        videoHolder.videoTag.setVisibility(View.GONE);
                    }
                    // The share buttons stay hidden until the player reports that it is prepared.
                    videoHolder.videoShareTo.setVisibility(View.GONE);
                    videoHolder.videoWechatMoments.setVisibility(View.GONE);
                    videoHolder.videoWechat.setVisibility(View.GONE);

                    // A praise count of "0" hides the number but keeps its space (INVISIBLE). The
                    // row must carry countPraise, because equals is called on it.
                    String finalCountPraise = countPraise;
                    if (finalCountPraise.equals("0")) {
                        videoHolder.videoLikeCount.setVisibility(View.INVISIBLE);
                    } else {
                        videoHolder.videoLikeCount.setVisibility(View.VISIBLE);
                    }
                    videoHolder.videoLikeCount.setText(finalCountPraise);
                    final String fileID = dataList.get(truePosition).get("fileID");
                    // The like icon reflects the locally stored praised state, not the server
                    // count.
                    updatePraiseIcon(NewsStateStore.getInstance().isPraised(fileID), videoHolder);
                    videoHolder.videoTopBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The cover shows pic1 with the 16:9 placeholder; grayscale themes add the
                    // gray filter after the load call.
                    Glide.with(context)
                            .load(pic1)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_big)
                            .into(videoHolder.videoTopBg);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(videoHolder.videoTopBg);
                    }
                    final String channel = title;
                    final String finalVideoUrl = videoUrl;
                    //播放控制键
                    videoHolder.controllerStopPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only logged-in users whose video is not yet in the read record reach
                            // the score event below. fileID must be numeric for the read check.
                            if (ReaderApplication.getInstace().isLogins && !ReadRecord.isRead(context, Integer.valueOf(dataList.get(truePosition).get("fileID")))) {
                                Account loginUser = ReaderApplication.getInstace().getAccountInfo();
                                if (loginUser != null) {
                                    //积分--阅读
                                    ScoreManager.getInstance().commitScoreEvent("5", "" + loginUser.getUid());
                                }
                            }
                            // Posts the view event (type "0") before playback starts.
                            handlePraise(false, null, dataList.get(truePosition).get("fileID"), -1, "0");
                            // The order matters. resetActiveHolder releases the old row's player
                            // through activeHolder and playerView, so it has to run before
                            // bindVideoPlayer creates the new player; run afterwards, it would
                            // destroy the player just built.
                            currentVideoPosition = basePosition;
                            resetActiveHolder();
                            bindVideoPlayer((VideoViewHolder) holder, channel);
                            activeHolder = (VideoViewHolder) holder;
                            // The holder is cached under getCurrentVideoPosition(), the key the player
                            // logic uses, which is not necessarily basePosition.
                            holderCache.put(getCurrentVideoPosition(), activeHolder);
                            // playerView is the instance bindVideoPlayer has just created. The
                            // fallback takes the first child of the row's player layout.
                            playVideo(playerView != null ? playerView : (AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0), finalVideoUrl, channel);
                        }
                    });
                    // During bind, the row whose adapter position equals currentVideoPosition
                    // starts itself, but only if autoplay is on and the fragment is showing with
                    // autoplay enabled.
                    if (autoClickPending && basePosition == currentVideoPosition && listFragment.isShowing() && listFragment.isAutoPlayEnabled()) {
                        videoHolder.controllerStopPlay.performClick();
                    }

                    // The detail link passes the playback progress in currentPos only when this
                    // row is the current video and is playing; otherwise currentPos is empty. The
                    // list player is then paused so the detail screen takes over.
                    videoHolder.videoMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isFastClick filters repeated taps.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            handlePraise(false, null, dataList.get(truePosition).get("fileID"), -1, "0");
                            playingPosition = basePosition;
                            HashMap<String, String> detailItem = dataList.get(truePosition);
                            if (activeHolder != null) {
                                if (playingPosition != getCurrentVideoPosition()) {
                                    detailItem.put("currentPos", "");
                                } else if (isVideoPlaying()) {
                                    Logger.debug("视频列表", "正在播放");
                                    detailItem.put("currentPos", "" + (long) activeHolder.bottomProgressBar.getProgress());
                                } else {
                                    detailItem.put("currentPos", "");
                                    Logger.debug("视频列表", "没有播放");
                                }
                                recordPlayProgress();
                            } else {
                                recordPlayProgress();
                                detailItem.put("currentPos", "");
                            }
                            // The detail screen receives the read-count switch as the string
                            // "true" or "false".
                            detailItem.put("isShowReadCount", "" + showReadCount);
                            NewsNavigator.openVideoOrNewsDetail(context, detailItem);
                        }
                    });
                    videoHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            String fileIDLike = dataList.get(truePosition).get("fileID");
                            boolean stateIsPraised = NewsStateStore.getInstance().isPraised(fileIDLike);
                            // A praise request is sent only when the article is not yet praised
                            // locally. countPraise must be a numeric string.
                            handlePraise(!stateIsPraised, (VideoViewHolder) holder, fileIDLike, Integer.valueOf(dataList.get(truePosition).get("countPraise")), "2");
                        }
                    });
                    videoHolder.videoWechatMoments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks the fragment as sharing, reports a share for the column and
                            // article, and opens the WeChat Moments share with the title, the
                            // cover and a link built from fileID.
                            listFragment.isSharing = true;
                            cacheManager.reportShare(columnFullName, dataList.get(truePosition).get("fileID"), "0", "3");
                            cacheManager.share("", dataList.get(truePosition).get("title"), "", dataList.get(truePosition).get("pic1"), cacheManager.buildShareParam(Integer.valueOf(dataList.get(truePosition).get("fileID")), context), ShareSDK.getPlatform(WechatMoments.NAME));
                        }
                    });

                    videoHolder.videoWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same share flow, targeting WeChat chats.
                            listFragment.isSharing = true;
                            cacheManager.reportShare(columnFullName, dataList.get(truePosition).get("fileID"), "0", "3");
                            cacheManager.share("", dataList.get(truePosition).get("title"), "", dataList.get(truePosition).get("pic1"), cacheManager.buildShareParam(Integer.valueOf(dataList.get(truePosition).get("fileID")), context), ShareSDK.getPlatform(Wechat.NAME));
                        }
                    });

                    videoHolder.videoShareTo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog lists seven share routes plus copy-link, followed by the
                            // comment and collect functions bound to this row and position.
                            shareRoutes.clear();
                            shareFunctions.clear();
                            HashMap<String, String> shareItem = dataList.get(truePosition);
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechat, context.getResources().getString(R.string.ssdk_wechat), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechatmements, context.getResources().getString(R.string.ssdk_wechatmoments), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qq, context.getResources().getString(R.string.ssdk_qq), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qzone, context.getResources().getString(R.string.ssdk_qzone), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_sina, context.getResources().getString(R.string.ssdk_sinaweibo), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_message, context.getResources().getString(R.string.ssdk_shortmessage), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.dialog_email, context.getResources().getString(R.string.ssdk_email), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_copy, context.getResources().getString(R.string.logo_share_copylink), shareItem.get("pic1"), cacheManager.buildShareParam(Integer.valueOf(shareItem.get("fileID")), context)));
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_comment, "评论", basePosition, dataList.get(truePosition)));
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "收藏", basePosition, dataList.get(truePosition)));
                            View dialoginflate = LayoutInflater.from(context).inflate(R.layout.share_popup, null, false);
                            final Dialog dialog = new Dialog(context, R.style.style_dialog);
                            dialog.setContentView(dialoginflate);
                            dialog.show();
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.live_circle_bg);
                            Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                            // The dialog is 95% of the screen width (1026 px on a 1080 px screen)
                            // and anchored at the bottom.
                            p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
                            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(p);

                            TextView dialog_tv_cancle = (TypefaceTextView) dialoginflate.findViewById(R.id.tv_cancle);
                            LinearLayout hlShareroute = (LinearLayout) dialoginflate.findViewById(R.id.ll_gallery_shareroute);
                            LinearLayout hlFunction = (LinearLayout) dialoginflate.findViewById(R.id.ll_gallery_function);
                            ShareRouteHorizotalList shareRouteHorizotalList = new ShareRouteHorizotalList(activity, context, shareRoutes, dataList.get(truePosition).get("title"), cacheManager.buildShareParam(Integer.valueOf(dataList.get(truePosition).get("fileID")), context), dataList.get(truePosition).get("fileID"));
                            // Both galleries are cleared before adding, so each one holds exactly
                            // one list view.
                            if (hlShareroute != null) {
                                hlShareroute.removeAllViews();
                            }
                            if (hlShareroute.getChildCount() < 1) {
                                hlShareroute.addView(shareRouteHorizotalList);
                            }

                            ShareFunctionHorizotalList shareFunctionHorizotalList = new ShareFunctionHorizotalList(activity, context, shareFunctions);
                            if (hlFunction != null) {
                                hlFunction.removeAllViews();
                            }
                            if (hlFunction.getChildCount() < 1) {
                                hlFunction.addView(shareFunctionHorizotalList);
                            }

                            // The comment function receives the dialog so that it can dismiss it.
                            shareFunctions.get(0).setDialog(dialog);
                            dialog_tv_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    break;
                }
                // Article layout for types 1 and 3 to 6: the player area is hidden, and either the
                // three-image block or the single-image block is shown.
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                videoHolder.videoPlayerLayout.setVisibility(View.GONE);
                videoHolder.normalInclude.setVisibility(View.VISIBLE);
                videoHolder.threeImagesInclude.setVisibility(View.VISIBLE);
                videoHolder.normalLine.setVisibility(View.VISIBLE);
                videoHolder.titleLayout.setVisibility(View.GONE);
                videoHolder.roundImage1.setVisibility(View.VISIBLE);
                videoHolder.roundImage2.setVisibility(View.VISIBLE);
                videoHolder.roundImage3.setVisibility(View.VISIBLE);
                TextView titleView;
                // The three-image layout is used only for ordinary articles (articleType 0) with
                // pic1, pic2 and pic3 all present; anything else uses the single-image block.
                if (articleType != null && articleType.equals("0") && !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
                    videoHolder.normalInclude.setVisibility(View.GONE);
                    videoHolder.threeImagesInclude.setVisibility(View.VISIBLE);
                    videoHolder.roundImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoHolder.roundImage1.setAdjustViewBounds(true);
                    // imageStyle "1" loads the picture or hides the view, "2" loads it or shows
                    // errorDrawable, and other values hide the view.
                    if ("1".equals(imageStyle)) {
                        videoHolder.roundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context)
                                    .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(errorDrawable)
                                    .into(videoHolder.roundImage1);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage1);
                            }
                        } else {
                            videoHolder.roundImage1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        videoHolder.roundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context)
                                    .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(errorDrawable)
                                    .into(videoHolder.roundImage1);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage1);
                            }
                        } else {
                            videoHolder.roundImage1.setImageDrawable(errorDrawable);
                        }
                    } else {
                        videoHolder.roundImage1.setVisibility(View.GONE);
                    }
                    // Every thumbnail gets the fixed size computed at construction; the first two
                    // also get a 6 dp right gap.
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    lp1.rightMargin = DensityUtils.dp2px(context, 6f);
                    videoHolder.roundImage1.setLayoutParams(lp1);
                    videoHolder.roundImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoHolder.roundImage2.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            videoHolder.roundImage2.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(errorDrawable)
                                    .into(videoHolder.roundImage2);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage2);
                            }
                        } else {
                            videoHolder.roundImage2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        videoHolder.roundImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            videoHolder.roundImage2.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(errorDrawable)
                                    .into(videoHolder.roundImage2);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage2);
                            }
                        } else {
                            videoHolder.roundImage2.setImageDrawable(errorDrawable);
                        }
                    } else {
                        videoHolder.roundImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    lp2.rightMargin = DensityUtils.dp2px(context, 6f);
                    videoHolder.roundImage2.setLayoutParams(lp2);
                    videoHolder.roundImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoHolder.roundImage3.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            videoHolder.roundImage3.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(errorDrawable)
                                    .into(videoHolder.roundImage3);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage3);
                            }
                        } else {
                            videoHolder.roundImage3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        videoHolder.roundImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            videoHolder.roundImage3.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(errorDrawable)
                                    .into(videoHolder.roundImage3);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage3);
                            }
                        } else {
                            videoHolder.roundImage3.setImageDrawable(errorDrawable);
                        }
                    } else {
                        videoHolder.roundImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    videoHolder.roundImage3.setLayoutParams(lp3);
                    videoHolder.titleView1.setText(StringUtils.formatTitle(title));
                    titleView = videoHolder.titleView1;
                    videoHolder.copyrightText1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        setThemeBorder(videoHolder.copyrightText1);
                    }
                    // Live rows follow the live read-count switch; other rows follow the ordinary
                    // one.
                    if (articleType != null && articleType.equals("6")) {
                        videoHolder.readCountText1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        videoHolder.readCountText1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    videoHolder.readCountText1.setText(readCount);
                    // The time text is set only when a date exists and times are on; the view's
                    // visibility is applied further down.
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        videoHolder.publishTimeText1.setText(publishTime);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.tagText1.setVisibility(View.VISIBLE);
                        videoHolder.tagText1.setText(tag);
                    } else {
                        videoHolder.tagText1.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        videoHolder.tagImage1.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.tagImage1.setVisibility(View.GONE);
                    }
                    // The audio value decides the tag icon. A value longer than 3 characters that
                    // ends in mp3 in any case, such as "a.mp3", shows the voice icon. Any other
                    // ending hides the tag. A missing value, or one of 3 characters or fewer,
                    // keeps the visibility chosen above and sets the video icon.
                    String audioFile = item.get("音频文件");
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3, audioFile.length());
                        Logger.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            videoHolder.tagImage1.setVisibility(View.VISIBLE);
                            videoHolder.tagImage1.setBackgroundDrawable(leftDrawTmp);
                        } else {
                            videoHolder.tagImage1.setVisibility(View.GONE);
                        }
                    } else {
                        videoHolder.tagImage1.setBackgroundDrawable(rightDrawTmp);
                    }
                    videoHolder.publishTimeText1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // Titles of articles already read are drawn dark gray; fileID is read as an
                    // int through MapUtils.
                    if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                        videoHolder.titleView1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        videoHolder.titleView1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                            videoHolder.titleView1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            videoHolder.titleView1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    // Single-image block: only the frame and image view on the configured side are
                    // shown.
                    videoHolder.normalInclude.setVisibility(View.VISIBLE);
                    videoHolder.threeImagesInclude.setVisibility(View.GONE);
                    videoHolder.leftImageFrame.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    videoHolder.rightImageFrame.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    videoHolder.imageRound.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    videoHolder.imageRightRound.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    if ("1".equals(imageStyle)) {
                        // With style "1" and no pic1, the image and its frame are both hidden.
                        if (!StringUtils.isEmpty(pic1)) {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? leftGifImageSuffix : leftImageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(defaultDrawable)
                                    .into(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            }
                        } else {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.GONE);
                            (imageOnLeft ? videoHolder.leftImageFrame : videoHolder.rightImageFrame).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context)
                                    .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? leftGifImageSuffix : leftImageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(defaultDrawable)
                                    .into(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            }
                        } else {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setImageResource(placeholderRes);
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.GONE);
                    }
                    videoHolder.titleView.setText(StringUtils.formatTitle(title));
                    titleView = videoHolder.titleView;
                    videoHolder.copyrightText.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        setThemeBorder(videoHolder.copyrightText);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        videoHolder.readCountText.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        videoHolder.readCountText.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    videoHolder.readCountText.setText(readCount);
                    //显示时间
                    if (articleType.equals("3") && !StringUtils.isEmpty(realTime)) {
                        videoHolder.publishTimeText.setText(realTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        videoHolder.publishTimeText.setText(publishTime);
                    }
                    videoHolder.publishTimeText.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.tagText.setVisibility(View.VISIBLE);
                        videoHolder.tagText.setText(tag);
                    } else {
                        videoHolder.tagText.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        videoHolder.tagImage.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.tagImage.setVisibility(View.GONE);
                    }
                    String audioFile = item.get("音频文件");
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3, audioFile.length());
                        Logger.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            videoHolder.tagImage.setVisibility(View.VISIBLE);
                            videoHolder.tagImage.setBackgroundDrawable(leftDrawTmp);
                        } else {
                            videoHolder.tagImage.setVisibility(View.GONE);
                        }
                    } else {
                        videoHolder.tagImage.setBackgroundDrawable(rightDrawTmp);
                    }
                    videoHolder.livingTimeText.setVisibility(View.GONE);
                    // Specials show a themed type label.
                    if (articleType != null && articleType.equals("3")) {
                        videoHolder.typeText.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            videoHolder.typeText.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                            videoHolder.typeText.setBackgroundDrawable(drawable);
                        } else {
                            videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (articleType != null && articleType.equals("6")) {
                        // Live rows take their label, reminder button and countdown from
                        // getLivingStatus, using the live start and end keys.
                        HashMap<String, String> livingMap = getLivingStatus(item, "living");
                        Logger.debug("livingStatusMap", livingMap.get("showTime") + " : " + title + " : " + livingMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingMap.get("livingStatus"))) {
                            videoHolder.livingTimeText.setVisibility(View.VISIBLE);
                            videoHolder.livingTimeText.setText(livingMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            if (themeData.themeGray == 1) {
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                videoHolder.typeText.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                videoHolder.typeText.setBackgroundDrawable(drawable);
                            } else {
                                videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }
                            // The status is 0 before the start, 1 while live and 2 after the end.
                            // An unparsable value stays -1 and shows the generic live label.
                            int livingStatus = -1;
                            if (!StringUtils.isEmpty(livingMap.get("livingStatus"))) {
                                try {
                                    livingStatus = Integer.parseInt(livingMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (livingStatus == 0) {
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }
                                // The reminder button appears only when liveShowVideoFlag is 0.
                                // Its text says whether a reminder is already set for this fileID.
                                if (liveShowVideoFlag == 0) {
                                    (imageOnLeft ? videoHolder.livingReminderText : videoHolder.livingReminderRightText).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? videoHolder.livingReminderText : videoHolder.livingReminderRightText).setVisibility(View.GONE);
                                }
                                if (!ReminderHelper.isReminderSet(context, Integer.valueOf(item.get("fileID")))) {
                                    (imageOnLeft ? videoHolder.livingReminderText : videoHolder.livingReminderRightText).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? videoHolder.livingReminderText : videoHolder.livingReminderRightText).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                TextView reminderView = imageOnLeft ? videoHolder.livingReminderText : videoHolder.livingReminderRightText;
                                // ReminderClickListener toggles the reminder and updates this text
                                // view.
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, item));
                            } else if (1 == livingStatus) {
                                (imageOnLeft ? videoHolder.livingReminderText : videoHolder.livingReminderRightText).setVisibility(View.GONE);
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                videoHolder.livingTimeText.setVisibility(View.VISIBLE);
                                // While live, the countdown text shows the time left until the
                                // end.
                                videoHolder.livingTimeText.setText(livingMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) {
                                (imageOnLeft ? videoHolder.livingReminderText : videoHolder.livingReminderRightText).setVisibility(View.GONE);
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                videoHolder.livingTimeText.setVisibility(View.GONE);
                            } else {
                                (imageOnLeft ? videoHolder.livingReminderText : videoHolder.livingReminderRightText).setVisibility(View.GONE);
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (imageOnLeft ? videoHolder.livingReminderText : videoHolder.livingReminderRightText).setVisibility(View.GONE);
                            videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                videoHolder.typeText.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                videoHolder.typeText.setBackgroundDrawable(drawable);
                            } else {
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }
                        // Live rows hide the tag and publish time and always show the type label.
                        videoHolder.tagText.setVisibility(View.GONE);
                        videoHolder.typeText.setVisibility(View.VISIBLE);
                        videoHolder.publishTimeText.setVisibility(View.GONE);
                    } else {
                        videoHolder.typeText.setVisibility(View.GONE);
                    }
                    if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                        videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                            videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }
                LinearLayout linearLayout = videoHolder.parLayout;
                // The row area opens the article through NewsItemClickListener with this row's
                // data and adapter position; titleView turns gray on tap.
                linearLayout.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(truePosition), basePosition));
                videoHolder.tagText.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                videoHolder.tagText1.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flag == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoHolder.normalLine.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 0.5f);
                    params.rightMargin = DensityUtils.dp2px(context, 8f);
                    params.leftMargin = DensityUtils.dp2px(context, 8f);
                    videoHolder.normalLine.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoHolder.normalLine.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 4f);
                    params.rightMargin = DensityUtils.dp2px(context, 0f);
                    params.leftMargin = DensityUtils.dp2px(context, 0f);
                    videoHolder.normalLine.setLayoutParams(params);
                }
                break;
            }
            // Image-gallery rows (articleType 1 without a big picture) always show three
            // fixed-size thumbnails, with errorDrawable wherever a picture is missing.
            case 2: {
                ViewHolderImageNomal nomalView = (ViewHolderImageNomal) holder;
                nomalView.layNewsNomalTitle.setVisibility(View.GONE);
                nomalView.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tvNewsItemTitle = nomalView.tvNewsItemTitle;
                nomalView.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                nomalView.tvReadCount.setText(readCount);
                // The publish time text is set when available, but this case does not change the
                // view's visibility.
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    nomalView.tvNewsItemPublishTime.setText(publishTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    nomalView.tvNewsItemTag.setVisibility(View.VISIBLE);
                    nomalView.tvNewsItemTag.setText(tag);
                } else {
                    nomalView.tvNewsItemTag.setVisibility(View.GONE);
                }
                nomalView.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    setThemeBorder(nomalView.tvNewsItemCopyright);
                }

                nomalView.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                nomalView.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                nomalView.saImgNewsImageRou1.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic1)) {
                    Glide.with(context)
                            .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(errorDrawable)
                            .into(nomalView.saImgNewsImageRou1);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(nomalView.saImgNewsImageRou1);
                    }
                } else {
                    nomalView.saImgNewsImageRou1.setImageDrawable(errorDrawable);
                }
                nomalView.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                nomalView.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                nomalView.saImgNewsImageRou2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic2)) {
                    Glide.with(context)
                            .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(errorDrawable)
                            .into(nomalView.saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(nomalView.saImgNewsImageRou2);
                    }
                } else {
                    nomalView.saImgNewsImageRou2.setImageDrawable(errorDrawable);
                }
                nomalView.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                nomalView.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                nomalView.saImgNewsImageRou3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic3)) {
                    Glide.with(context)
                            .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(errorDrawable)
                            .into(nomalView.saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(nomalView.saImgNewsImageRou3);
                    }
                } else {
                    nomalView.saImgNewsImageRou3.setImageDrawable(errorDrawable);
                }
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                lp1.rightMargin = DensityUtils.dp2px(context, 6f);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                lp2.rightMargin = DensityUtils.dp2px(context, 6f);
                LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                nomalView.saImgNewsImageRou1.setLayoutParams(lp1);
                nomalView.saImgNewsImageRou2.setLayoutParams(lp2);
                nomalView.saImgNewsImageRou3.setLayoutParams(lp3);
                if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                    nomalView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    nomalView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                LinearLayout linearLayout2 = nomalView.layNewsNomalContext;
                linearLayout2.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle, dataList.get(truePosition), basePosition));
                nomalView.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flag == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nomalView.newsListNomalImgView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 0.5f);
                    params.rightMargin = DensityUtils.dp2px(context, 8f);
                    params.leftMargin = DensityUtils.dp2px(context, 8f);
                    nomalView.newsListNomalImgView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nomalView.newsListNomalImgView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 4f);
                    params.rightMargin = DensityUtils.dp2px(context, 0f);
                    params.leftMargin = DensityUtils.dp2px(context, 0f);
                    nomalView.newsListNomalImgView.setLayoutParams(params);
                }
                break;
            }
            case 7: {
                Logger.trace("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
                Logger.trace("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + item.toString());

                // Activity, vote and question rows (type 7). The first start key present, checked
                // in the order activity, vote, question, decides which phase is shown.
                ViewHolderBig viewHolderBigActive = (ViewHolderBig) holder;
                viewHolderBigActive.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tvNewsItemTitle4 = viewHolderBigActive.tvNewsItemTitle;
                viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(readCount);
                String activeEnd = item.get(activeEndKey);
                String activeStart = item.get(activeStartKey);
                String voteStart = item.get(voteStartKey);
                String voteEnd = item.get(voteEndKey);
                String askStart = item.get(askStartKey);
                String askEnd = item.get(askEndKey);

                String assembleKey;
                HashMap<String, String> halfState;
                String time;
                String startTime;
                // A start value that is empty or "null" in any case counts as absent.
                if (activeStart != null && !"null".equalsIgnoreCase(activeStart) && activeStart.length() > 0) {
                    assembleKey = "active";
                    halfState = getLivingStatus(item, "active");
                    time = halfState.get("showTime");
                    startTime = time;
                } else if (voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0) {
                    assembleKey = "vote";
                    halfState = getLivingStatus(item, "vote");
                    time = halfState.get("showTime");
                    startTime = time;
                } else if (askStart == null || "null".equalsIgnoreCase(askStart) || askStart.length() <= 0) {
                    startTime = activeStart;
                    assembleKey = "";
                    halfState = null;
                    time = activeEnd;
                } else {
                    assembleKey = "ask";
                    halfState = getLivingStatus(item, "ask");
                    time = halfState.get("showTime");
                    startTime = time;
                }

                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
                // Status 0 shows the waiting label with the time until the start. 1 shows the
                // ongoing label with the time until the end, with its own text for question rows.
                // 2 shows the phase's review label. Any other non-empty status shows the phase's
                // plain label.
                if (halfState != null && !StringUtils.isEmpty(halfState.get("livingStatus"))) {
                    if ("0".equals(halfState.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(time)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(startTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(halfState.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        if (!StringUtils.isEmpty(time)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(time + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (halfState.get("livingStatus").equals("2")) {
                        //2为结束
                        if ("active".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }
                        if (!StringUtils.isEmpty(time)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(time + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                        } else if ("ask".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    setThemeBorder(viewHolderBigActive.tvNewsItemCopyright);
                }

                viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // For activity rows, bigPic 1 selects the 16:9 frame (sizeScale 5) and
                    // anything else the 3:1 frame (sizeScale 3). The image request is 720x405 or
                    // 720x240 to match, with webp conversion except for GIFs.
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    int sizeScale = bigPicMode != 1 ? 3 : 5;
                    Logger.trace("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                    String bigPicUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" :
                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" :
                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    Glide.with(context)
                            .load(bigPicUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                            .error(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                            .into(viewHolderBigActive.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(viewHolderBigActive.imgNewsItemBigImageRou);
                    }
                } else {
                    // Without pic1, bigPic 0 or 2 gives the 3:1 placeholder and 1 gives the 16:9
                    // one. Other values leave sizeScale at 0, which shows the 16:9 drawable.
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                }
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioUrl = item.get("音频文件");
                // On big rows any non-empty audio value shows the voice icon.
                if (audioUrl != null && audioUrl.length() > 0) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(leftDrawTmp);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(rightDrawTmp);
                }

                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                LinearLayout layNewsItemBigLay = viewHolderBigActive.layNewsItemBigLay;
                layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle4, dataList.get(truePosition), basePosition));
                viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flag == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 0.5f);
                    params.rightMargin = DensityUtils.dp2px(context, 8f);
                    params.leftMargin = DensityUtils.dp2px(context, 8f);
                    viewHolderBigActive.newsItemBigTopView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 4f);
                    params.rightMargin = DensityUtils.dp2px(context, 0f);
                    params.leftMargin = DensityUtils.dp2px(context, 0f);
                    viewHolderBigActive.newsItemBigTopView.setLayoutParams(params);
                }
                break;
            }
            case 8: {
                //广告
                ViewHolderAd adView = (ViewHolderAd) holder;
                adView.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                adView.vNewsItem.setVisibility(View.VISIBLE);
                adView.imgNewsItemImage.setVisibility(View.GONE);
                adView.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                adView.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adView.imgNewsItemImageRou.setAdjustViewBounds(true);
                // Non-GIF ads use the row's sizeScale for the frame ratio, with 3 when it is
                // missing or unparsable, and request a 720x240 webp image. GIF ads load the raw
                // URL and keep the frame's previous ratio.
                if (!StringUtils.isEmpty(imgUrl)) {
                    String adImageUrl = imgUrl;
                    if (!adImageUrl.endsWith(".gif") && !adImageUrl.endsWith(".GIF")) {
                        int sizeScale = 3;
                        if (item != null && !StringUtils.isEmpty(MapUtils.getString(item, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(item.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        }
                        adView.layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                        adImageUrl = adImageUrl + (adImageUrl != null && (adImageUrl.endsWith(".gif") || adImageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" :
                                "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    }
                    Glide.with(context)
                            .load(adImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(adImageDrawable)
                            .into(adView.imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(adView.imgNewsItemImageRou);
                    }
                } else {
                    adView.imgNewsItemImageRou.setImageDrawable(adImageDrawable);
                }
                // The dot view is shown only when the column's style equals the video style
                // string.
                if (this.column != null && "视频".equals(this.column.columnStyle)) {
                    adView.vNeworold.setVisibility(View.VISIBLE);
                } else {
                    adView.vNeworold.setVisibility(View.GONE);
                }
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                // Big-image rows for types 9 to 15 use the same title, count, time and label rules
                // as the article layout, plus one large picture.
                ViewHolderBig bigView = (ViewHolderBig) holder;
                bigView.layNewsBigTitle.setVisibility(View.GONE);
                bigView.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tvNewsItemTitle2 = bigView.tvNewsItemTitle;
                if (articleType != null && articleType.equals("6")) {
                    bigView.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    bigView.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                bigView.tvReadCount.setText(readCount);
                // articleType must be non-null here, because equals is called on it.
                if (articleType.equals("3") && !StringUtils.isEmpty(realTime)) {
                    bigView.tvNewsItemPublishTime.setText(realTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    bigView.tvNewsItemPublishTime.setText(publishTime);
                }
                bigView.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils.isEmpty(tag)) {
                    bigView.tvNewsItemTag.setVisibility(View.VISIBLE);
                    bigView.tvNewsItemTag.setText(tag);
                } else {
                    bigView.tvNewsItemTag.setVisibility(View.GONE);
                }
                bigView.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    setThemeBorder(bigView.tvNewsItemCopyright);
                }
                bigView.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigView.tvNewsLivingReminder.setVisibility(View.GONE);
                if (articleType != null && articleType.equals("3")) {
                    bigView.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                    } else if (themeData.themeGray == 0) {
                        bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                    } else {
                        bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {
                    HashMap<String, String> map = getLivingStatus(item, "living");
                    if (!StringUtils.isEmpty(map.get("livingStatus"))) {
                        bigView.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        bigView.tvNewsItemLivingTime.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        if ("0".equals(map.get("livingStatus"))) {
                            bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {
                                bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }
                            bigView.tvNewsLivingReminder.setVisibility(liveShowVideoFlag == 0 ? View.VISIBLE : View.GONE);
                            if (!ReminderHelper.isReminderSet(context, Integer.valueOf(item.get("fileID")))) {
                                bigView.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                bigView.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            TextView textView = bigView.tvNewsLivingReminder;
                            textView.setOnClickListener(new ReminderClickListener(textView, item));
                        } else if ("1".equals(map.get("livingStatus"))) {
                            bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (themeData.themeGray == 1) {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            bigView.tvNewsLivingReminder.setVisibility(View.GONE);
                            bigView.tvNewsItemLivingTime.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(map.get("livingStatus"))) {
                            bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            bigView.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            bigView.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            bigView.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                    bigView.tvNewsItemTag.setVisibility(View.GONE);
                    bigView.tvNewsItemType.setVisibility(View.VISIBLE);
                    bigView.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    bigView.tvNewsItemType.setVisibility(View.GONE);
                }
                bigView.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bigView.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                // bigPic 2 gives the 3:1 frame (sizeScale 3); any other value, including a missing
                // one, gives 16:9 (sizeScale 5). For example, bigPic 1 requests the 720x405
                // version.
                if (!StringUtils.isEmpty(pic1)) {
                    bigView.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int sizeSensing = 5;
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    if (bigPicMode == 2) {
                        sizeSensing = 3;
                    }
                    Logger.trace("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeSensing);
                    bigView.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeSensing));
                    String bigPicUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? (sizeSensing == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" :
                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") : (sizeSensing == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" :
                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    bigView.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(bigPicUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(sizeSensing == 3 ? adImageDrawable : bigImageDrawable)
                            .error(sizeSensing == 3 ? adImageDrawable : bigImageDrawable)
                            .into(bigView.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(bigView.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    int sizeSensing = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeSensing = 3;
                    } else if (bigPicMode == 1) {
                        sizeSensing = 5;
                    }
                    bigView.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeSensing));
                    bigView.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigView.imgNewsItemBigImageRou.setImageDrawable(sizeSensing == 3 ? adImageDrawable : bigImageDrawable);
                }
                if (articleType != null && articleType.equals("2")) {
                    bigView.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    bigView.imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioUrl = item.get("音频文件");
                if (audioUrl != null && audioUrl.length() > 0) {
                    bigView.imgNewsItemTag.setVisibility(View.VISIBLE);
                    bigView.imgNewsItemTag.setBackgroundDrawable(leftDrawTmp);
                } else {
                    bigView.imgNewsItemTag.setBackgroundDrawable(rightDrawTmp);
                }

                if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                    bigView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                        bigView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        bigView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                LinearLayout linearLayout3 = bigView.layNewsItemBigLay;
                linearLayout3.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle2, dataList.get(truePosition), basePosition));

                bigView.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flag == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bigView.newsItemBigTopView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 0.5f);
                    params.rightMargin = DensityUtils.dp2px(context, 8f);
                    params.leftMargin = DensityUtils.dp2px(context, 8f);
                    bigView.newsItemBigTopView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bigView.newsItemBigTopView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 4f);
                    params.rightMargin = DensityUtils.dp2px(context, 0f);
                    params.leftMargin = DensityUtils.dp2px(context, 0f);
                    bigView.newsItemBigTopView.setLayoutParams(params);
                }
                break;
            }
            // The grid is added only to an empty gallery, so a reused holder keeps the first grid
            // it received. With no columns the gallery is hidden.
            case 16: {
                if (columns != null && columns.size() > 0) {
                    ViewPagerGridView viewPagerGridView = new ViewPagerGridView(context, columns, gridColumnCount, flag);
                    ViewHolderSubColumn viewHolderCol = (ViewHolderSubColumn) holder;
                    if (viewHolderCol.layoutGallery.getChildCount() < 1) {
                        viewHolderCol.layoutGallery.addView(viewPagerGridView);
                    }
                    break;
                }
                ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                break;
            }
            case 17: {
                // Subscription recommendations: logged-in users see up to four tiles, and
                // logged-out users see a grid with subscribe states.
                final List<RecSubColumn.RecSubsBean> recSubs = arrayList;
                if (recSubs.size() > 0) {
                    if (themeData.isLogins) {
                        ViewHolderRec viewHolderRec = (ViewHolderRec) holder;
                        viewHolderRec.itemSubHomeRecLogins.setVisibility(View.VISIBLE);
                        viewHolderRec.itemSubHomeRecLogouts.setVisibility(View.GONE);

                        // Tiles 2 to 4 are shown according to an entry count of exactly 4, 3, 2 or
                        // 1; the first tile is always filled below.
                        if (recSubs.size() == 4) {
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem4.setVisibility(View.VISIBLE);

                            viewHolderRec.tvRecItem2.setText(recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                            viewHolderRec.tvRecItem3.setText(recSubs.get(2).getColumnName() != null && !recSubs.get(2).getColumnName().equals("") ? recSubs.get(2).getColumnName().toString() : "");
                            viewHolderRec.tvRecItem4.setText(recSubs.get(3).getColumnName() != null && !recSubs.get(3).getColumnName().equals("") ? recSubs.get(3).getColumnName().toString() : "");

                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);
                            viewHolderRec.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem3.setAdjustViewBounds(true);
                            viewHolderRec.ivRecItem4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem4.setAdjustViewBounds(true);
                            // When images are off, the tiles show the square placeholder.
                            if (!isImageEnabled) {
                                viewHolderRec.ivRecItem2.setImageDrawable(recPlaceholder);
                                viewHolderRec.ivRecItem3.setImageDrawable(recPlaceholder);
                                viewHolderRec.ivRecItem4.setImageDrawable(recPlaceholder);
                            } else {
                                Glide.with(context)
                                        .load(recSubs.get(1).getImgUrl() != null && !recSubs.get(1).getImgUrl().equals("") ? recSubs.get(1).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem2);
                                Glide.with(context)
                                        .load(recSubs.get(2).getImgUrl() != null && !recSubs.get(2).getImgUrl().equals("") ? recSubs.get(2).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem3);
                                Glide.with(context)
                                        .load(recSubs.get(3).getImgUrl() != null && !recSubs.get(3).getImgUrl().equals("") ? recSubs.get(3).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem4);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(viewHolderRec.ivRecItem4);
                                    GrayFilter.apply(viewHolderRec.ivRecItem3);
                                    GrayFilter.apply(viewHolderRec.ivRecItem2);
                                }
                            }
                        } else if (recSubs.size() == 3) {
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);

                            viewHolderRec.tvRecItem2.setText(recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                            viewHolderRec.tvRecItem3.setText(recSubs.get(2).getColumnName() != null && !recSubs.get(2).getColumnName().equals("") ? recSubs.get(2).getColumnName().toString() : "");

                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);
                            viewHolderRec.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem3.setAdjustViewBounds(true);
                            if (!isImageEnabled) {
                                viewHolderRec.ivRecItem2.setImageDrawable(recPlaceholder);
                                viewHolderRec.ivRecItem3.setImageDrawable(recPlaceholder);
                            } else {
                                Glide.with(context)
                                        .load(recSubs.get(1).getImgUrl() != null && !recSubs.get(1).getImgUrl().equals("") ? recSubs.get(1).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem2);
                                Glide.with(context)
                                        .load(recSubs.get(2).getImgUrl() != null && !recSubs.get(2).getImgUrl().equals("") ? recSubs.get(2).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem3);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(viewHolderRec.ivRecItem3);
                                    GrayFilter.apply(viewHolderRec.ivRecItem2);
                                }
                            }
                        } else if (recSubs.size() == 2) {
                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);

                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.GONE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);

                            viewHolderRec.tvRecItem2.setText(recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                            if (!isImageEnabled) {
                                viewHolderRec.ivRecItem2.setImageDrawable(recPlaceholder);
                            } else {
                                Glide.with(context)
                                        .load(recSubs.get(1).getImgUrl() != null && !recSubs.get(1).getImgUrl().equals("") ? recSubs.get(1).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem2);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(viewHolderRec.ivRecItem2);
                                }
                            }
                        } else if (recSubs.size() == 1) {
                            viewHolderRec.layRecItem2.setVisibility(View.GONE);
                            viewHolderRec.layRecItem3.setVisibility(View.GONE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);
                        }

                        viewHolderRec.tvRecItem1.setText((recSubs.get(0).getColumnName() != null && !recSubs.get(0).getColumnName().equals("")) ? recSubs.get(0).getColumnName().toString() : "");

                        viewHolderRec.ivRecItem1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderRec.ivRecItem1.setAdjustViewBounds(true);
                        if (!isImageEnabled) {
                            viewHolderRec.ivRecItem1.setImageDrawable(recPlaceholder);
                        } else {
                            Glide.with(context)
                                    .load(recSubs.get(0).getImgUrl() != null && !recSubs.get(0).getImgUrl().equals("") ? recSubs.get(0).getImgUrl().toString() : "")
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(recPlaceholder)
                                    .into(viewHolderRec.ivRecItem1);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(viewHolderRec.ivRecItem1);
                            }
                        }

                        final ImageView imgItem1 = viewHolderRec.ivRecItem1;
                        viewHolderRec.layRecItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    // Opens the subscription detail for this tile. The
                                    // shared-element transition uses the tile image with the
                                    // column id as its name, and the Subscribe_style integer picks
                                    // the activity, 0 for SubDetailActivityK.
                                    intent.putExtra("cid", "" + recSubs.get(0).getColumnID() != null && !("" + recSubs.get(0).getColumnID()).equals("") ? "" + recSubs.get(0).getColumnID() : "");
                                    intent.putExtra("news_title", recSubs.get(0).getColumnName() != null && !recSubs.get(0).getColumnName().equals("") ? recSubs.get(0).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", recSubs.get(0).getColumnName() != null && !recSubs.get(0).getColumnName().equals("") ? recSubs.get(0).getColumnName().toString() : "");
                                    // The logo URL gets a 480x480 request, without webp conversion
                                    // for GIFs; a null URL gives an empty string.
                                    intent.putExtra("logourl", recSubs.get(0).getImgUrl() == null ? "" : recSubs.get(0).getImgUrl().toString() + (recSubs.get(0).getImgUrl() != null && (recSubs.get(0).getImgUrl().toString().endsWith(".gif") || recSubs.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) imgItem1, "" + recSubs.get(0).getColumnID()));

                                    int styles = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (styles == 0) {
                                        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    // Scene-transition options are passed from API 16 on.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        context.startActivity(intent, options.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });

                        final ImageView imgItem2 = viewHolderRec.ivRecItem2;
                        viewHolderRec.layRecItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cid", "" + recSubs.get(1).getColumnID() != null && !("" + recSubs.get(1).getColumnID()).equals("") ? "" + recSubs.get(1).getColumnID() : "");
                                    intent.putExtra("news_title", recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                                    intent.putExtra("logourl", recSubs.get(1).getImgUrl() == null ? "" : recSubs.get(1).getImgUrl().toString() + (recSubs.get(1).getImgUrl() != null && (recSubs.get(1).getImgUrl().toString().endsWith(".gif") || recSubs.get(1).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) imgItem2, "" + recSubs.get(1).getColumnID()));

                                    int styles = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (styles == 0) {
                                        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        context.startActivity(intent, options.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });
                        final ImageView imgItem3 = viewHolderRec.ivRecItem3;
                        viewHolderRec.layRecItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cid", "" + recSubs.get(2).getColumnID() != null && !("" + recSubs.get(2).getColumnID()).equals("") ? "" + recSubs.get(2).getColumnID() : "");
                                    intent.putExtra("news_title", recSubs.get(2).getColumnName() != null && !recSubs.get(2).getColumnName().equals("") ? recSubs.get(2).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", recSubs.get(2).getColumnName() != null && !recSubs.get(2).getColumnName().equals("") ? recSubs.get(2).getColumnName().toString() : "");
                                    intent.putExtra("logourl", recSubs.get(2).getImgUrl() == null ? "" : recSubs.get(2).getImgUrl().toString() + (recSubs.get(2).getImgUrl() != null && (recSubs.get(2).getImgUrl().toString().endsWith(".gif") || recSubs.get(2).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) imgItem3, "" + recSubs.get(2).getColumnID()));

                                    int styles = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (styles == 0) {
                                        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        context.startActivity(intent, options.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });
                        final ImageView imgItem4 = viewHolderRec.ivRecItem4;
                        viewHolderRec.layRecItem4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cid", "" + recSubs.get(3).getColumnID() != null && !("" + recSubs.get(3).getColumnID()).equals("") ? "" + recSubs.get(3).getColumnID() : "");
                                    intent.putExtra("news_title", recSubs.get(3).getColumnName() != null && !recSubs.get(3).getColumnName().equals("") ? recSubs.get(3).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", recSubs.get(3).getColumnName() != null && !recSubs.get(3).getColumnName().equals("") ? recSubs.get(3).getColumnName().toString() : "");
                                    intent.putExtra("logourl", recSubs.get(3).getImgUrl() == null ? "" : recSubs.get(3).getImgUrl().toString() + (recSubs.get(3).getImgUrl() != null && (recSubs.get(3).getImgUrl().toString().endsWith(".gif") || recSubs.get(3).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) imgItem4, "" + recSubs.get(3).getColumnID()));

                                    int styles = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (styles == 0) {
                                        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        context.startActivity(intent, options.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });

                        // The more link appears for four or more entries and opens the full
                        // recommendation list for the last bound cid.
                        if (recSubs.size() >= 4) {
                            viewHolderRec.tvRecTitle.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, SubHomeMoreActivityK.class);
                                        intent.putExtra("cid", columnId);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            break;
                        }
                        viewHolderRec.tvRecTitle.setVisibility(View.GONE);
                        break;
                    }
                    // Logged-out layout: a grid of the recommended columns showing their
                    // subscribed state.
                    ViewHolderRec viewHolderRec = (ViewHolderRec) holder;
                    viewHolderRec.itemSubHomeRecLogins.setVisibility(View.GONE);
                    viewHolderRec.itemSubHomeRecLogouts.setVisibility(View.VISIBLE);
                    items = new ArrayList<>();
                    // 最多显示20个推荐栏目
                    int count = recSubs.size() > 0 ? (recSubs.size() >= 20 ? 20 : recSubs.size()) : 0;
                    // With 25 entries the loop copies 20. Each copy stores id, url, name and state
                    // as strings, so the state becomes "true" or "false".
                    for (int j = 0; j < count; j++) {
                        HashMap<String, String> item2 = new HashMap<>();
                        item2.put("id", "" + recSubs.get(j).getColumnID());
                        item2.put("url", "" + recSubs.get(j).getImgUrl());
                        item2.put("name", "" + recSubs.get(j).getColumnName());
                        item2.put("state", "" + recSubs.get(j).isIsSubscribed());
                        items.add(item2);
                    }

                    // The grid adapter reports taps back to onSubscribeToggle through this
                    // adapter.
                    subRecommendAdapter = new RecommendAdapter(items, context, activity, this);
                    viewHolderRec.subRecommendGv.setAdapter(subRecommendAdapter);

                    viewHolderRec.subRecommendTv.setTextColor(themeColor);
                    // The subscribe button uses SubscribeClickListener, and its outline is
                    // recolored to the theme; the background must be a GradientDrawable.
                    viewHolderRec.subRecommendTv.setOnClickListener(new SubscribeClickListener(this, holder));
                    ((GradientDrawable) viewHolderRec.subRecommendTv.getBackground()).setStroke(1, themeColor);

                    // The grid height is fixed from its row count at 4 items per row, 120 dp per
                    // row plus 20 dp, so 10 items give 3 rows and 380 dp.
                    int height = DensityUtils.dp2px(context, 120f);//每项的高度
                    int rows = items.size() / 4;//算出行数
                    if (items.size() % 4 > 0) {
                        rows += 1;
                    }
                    ViewGroup.LayoutParams params2 = viewHolderRec.subRecommendGv.getLayoutParams();
                    params2.height = rows * height + DensityUtils.dp2px(context, 20f);
                    viewHolderRec.subRecommendGv.setLayoutParams(params2);
                    subRecommendAdapter.notifyDataSetChanged();
                    break;
                }
                new View(context).setMinimumHeight(0);
                break;
            }
            case 18:
                // Quick-news rows parse noticeJson; without it nothing is bound.
                if (noticeJson != null) {
                    ViewHolderQuick viewHolderQuick = (ViewHolderQuick) holder;
                    viewHolderQuick.quickMarquee.resetMarquee();
                    final NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);

                    // noticeType 2 shows a scrolling marquee; any other type shows a static list
                    // of up to three items.
                    if (noticeColumn.getColumn().getNoticeType() == 2) {
                        viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        viewHolderQuick.newsListQuickNormalItem.setVisibility(View.GONE);
                        // The top spacer shows only when there is no header carousel.
                        viewHolderQuick.vQuickTop.setVisibility(dataList2 != null && dataList2.size() > 0 ? View.GONE : View.VISIBLE);
                        Glide.with(context)
                                .load(noticeColumn.getColumn().getImgUrl())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.new_list_quick_item_image)
                                .dontAnimate()
                                .into(viewHolderQuick.imgQuickMarquee);
                        if (themeData.themeGray == 1) {
                            GrayFilter.apply(viewHolderQuick.imgQuickMarquee);
                        }
                        List<String> infos = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        // The marquee shows the first noticeCount titles, or all of them when the
                        // list is shorter; noticeCount 5 with 3 items shows 3.
                        int noticeCount = noticeColumn.getColumn().getNoticeCount();
                        int size = noticeColumn.getList().size();
                        if (size >= noticeCount) {
                            for (int i = 0; i < noticeCount; i++) {
                                infos.add(noticeColumn.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                infos.add(noticeColumn.getList().get(i).getTitle());
                            }
                        }
                        viewHolderQuick.quickMarquee.setOnClickListener(viewHolderQuick.quickMarquee);
                        viewHolderQuick.quickMarquee.startWithList(infos);

                        viewHolderQuick.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                // A marquee tap serializes the chosen item with Gson, flattens it
                                // with parseJsonToMap and opens it through handleItemClick.
                                String json = new Gson().toJson(noticeColumn.getList().get(index));
                                HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                                if (stringStringHashMap != null) {
                                    handleItemClick(null, stringStringHashMap);
                                }
                            }
                        });

                        viewHolderQuick.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle mbundle = new Bundle();
                                    mbundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(mbundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });

                        // The more link appears when there is more than one item.
                        if (size > 1) {
                            viewHolderQuick.txtMoreQuick.setVisibility(View.VISIBLE);
                            viewHolderQuick.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle mbundle = new Bundle();
                                        mbundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(mbundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            break;
                        }
                        viewHolderQuick.txtMoreQuick.setVisibility(View.GONE);
                        break;
                    }
                    viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.GONE);
                    viewHolderQuick.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                    String quickTitle = noticeColumn.getColumn().getColumnName();
                    // Column names are cut to 6 characters and tags to 3.
                    if (quickTitle.length() > 6) {
                        quickTitle = quickTitle.substring(0, 6);
                    }
                    String quickTag = noticeColumn.getList().get(0).getTag();
                    if (quickTag != null && quickTag.length() > 3) {
                        quickTag = quickTag.substring(0, 3);
                    }
                    viewHolderQuick.vQuickTop.setVisibility(dataList2 != null && dataList2.size() > 0 ? View.GONE : View.VISIBLE);
                    viewHolderQuick.tvQuickTitle.setText(quickTitle);
                    if (themeData.themeGray == 1) {
                        viewHolderQuick.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        viewHolderQuick.vQuickTitle.setBackgroundColor(Color.parseColor(themeData.themeColor));
                    }
                    // articleSize decides how many items show. A value of 3 or more shows three
                    // items plus the more link and requires the list to have at least three
                    // entries.
                    if (noticeColumn.getColumn().getArticleSize() >= 3) {
                        viewHolderQuick.layQuickMore.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                        viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                        viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                        viewHolderQuick.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());
                        viewHolderQuick.tvQuickTag1.setVisibility((noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("")) ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag2.setVisibility((noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("")) ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag3.setVisibility((noticeColumn.getList().get(2).getTag() != null && !noticeColumn.getList().get(2).getTag().equals("")) ? View.VISIBLE : View.GONE);
                        String quickTag2 = noticeColumn.getList().get(1).getTag();
                        String quickTag3 = noticeColumn.getList().get(2).getTag();
                        if (quickTag2 != null && quickTag2.length() > 3) {
                            quickTag2 = quickTag2.substring(0, 3);
                        }
                        if (quickTag3 != null && quickTag3.length() > 3) {
                            quickTag3 = quickTag3.substring(0, 3);
                        }
                        viewHolderQuick.tvQuickTag1.setText(quickTag);
                        viewHolderQuick.tvQuickTag2.setText(quickTag2);
                        viewHolderQuick.tvQuickTag3.setText(quickTag3);
                        viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson(noticeColumn.getList().get(1));
                                HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                                if (stringStringHashMap != null) {
                                    handleItemClick(null, stringStringHashMap);
                                }
                            }
                        });
                        viewHolderQuick.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson(noticeColumn.getList().get(2));
                                HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                                if (stringStringHashMap != null) {
                                    handleItemClick(null, stringStringHashMap);
                                }
                            }
                        });
                        viewHolderQuick.layQuickMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle mbundle = new Bundle();
                                    mbundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(mbundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        // Tag text and outline use gray or the custom theme color; each tag
                        // background must be a GradientDrawable for the cast.
                        if (themeData.themeGray == 1) {
                            viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderQuick.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderQuick.tvQuickTag3.setTextColor(Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                        }
                    } else {
                        viewHolderQuick.layQuickMore.setVisibility(View.GONE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.GONE);
                        if (noticeColumn.getColumn().getArticleSize() == 2) {
                            String quickTag2 = noticeColumn.getList().get(1).getTag();
                            if (quickTag2 != null && quickTag2.length() > 3) {
                                quickTag2 = quickTag2.substring(0, 3);
                            }
                            viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility((noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("")) ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag2.setVisibility((noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("")) ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(quickTag);
                            viewHolderQuick.tvQuickTag2.setText(quickTag2);
                            viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(noticeColumn.getList().get(1));
                                    HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                                    if (stringStringHashMap != null) {
                                        handleItemClick(null, stringStringHashMap);
                                    }
                                }
                            });
                            if (themeData.themeGray == 1) {
                                viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                            viewHolderQuick.layQuickItem2.setVisibility(View.GONE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(quickTag);
                            if (themeData.themeGray == 1) {
                                viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        }
                    }
                    // The first item is clickable in every static layout.
                    viewHolderQuick.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String json = new Gson().toJson(noticeColumn.getList().get(0));
                            HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                            if (stringStringHashMap != null) {
                                handleItemClick(null, stringStringHashMap);
                            }
                        }
                    });
                }
                break;
            case 19:
                if (specialJson != null) {
                    // Special header rows recompute the read-count and publish-time switches from
                    // the special's showColRead and showColPubTime and write them to the shared
                    // fields. Rows bound afterwards use these values until the next recomputation.
                    final NewsSpecialDataResponse.ColumnEntity articleEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);

                    //处理专题显示阅读数
                    String showReadCountSP = context.getString(R.string.isShowReadCount);
                    String showLiveReadCountSP = context.getString(R.string.isShowLiveReadCount);
                    if (themeData != null && themeData.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (themeData != null && !themeData.isHideAllReadCount) {
                        if (articleEntity != null && articleEntity.showColRead != null && articleEntity.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (!StringUtils.isEmpty(showReadCountSP) && showReadCountSP.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(showLiveReadCountSP) && showLiveReadCountSP.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(showReadCountSP) && showReadCountSP.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hasHeader;
                        }
                        if (!StringUtils.isEmpty(showLiveReadCountSP) && showLiveReadCountSP.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hasHeader;
                        }
                    }
                    //处理显示发布时间
                    String showPublishTimeSP = context.getString(R.string.isShowPublishTime);
                    if (themeData != null && themeData.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (themeData != null && !themeData.isHideAllPublishDate) {
                        if (articleEntity != null && articleEntity.showColPubTime != null && articleEntity.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else if (!StringUtils.isEmpty(showPublishTimeSP) && showPublishTimeSP.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    } else if (!StringUtils.isEmpty(showPublishTimeSP) && showPublishTimeSP.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }

                    if (articleEntity != null) {
                        // A specialSub value is shown as a themed count next to the title.
                        if (specialSub != null) {
                            ((ViewHolderSpecial) holder).tvSpecialNum.setVisibility(View.VISIBLE);
                            ((ViewHolderSpecial) holder).tvSpecialNum.setText(specialSub);
                            if (themeData.themeGray == 1) {
                                ((ViewHolderSpecial) holder).tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                ((ViewHolderSpecial) holder).tvSpecialNum.setTextColor(Color.parseColor(themeData.themeColor));
                            }
                            ((ViewHolderSpecial) holder).tvSpecialTitle.setText("/" + playingIndex + "   " + articleEntity.getColumnName());
                        } else {
                            ((ViewHolderSpecial) holder).tvSpecialNum.setVisibility(View.GONE);
                            ((ViewHolderSpecial) holder).tvSpecialTitle.setText(articleEntity.getColumnName());
                        }

                        ((ViewHolderSpecial) holder).tvSpecialMore.setVisibility(articleEntity.hasMore ? View.VISIBLE : View.INVISIBLE);
                        ((ViewHolderSpecial) holder).tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    //跳转到更多
                                    Intent intent = new Intent();
                                    Bundle mbundle = new Bundle();
                                    // The more link opens the special's full list in
                                    // NewsColumnListActivity.
                                    mbundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(articleEntity));
                                    intent.putExtras(mbundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            case 20:
                // A new horizontal list replaces the gallery's content on every bind; the gallery
                // is hidden when no subscription qualifies.
                if (arrayList.size() > 0) {
                    subHorizontalList = new SubHorizotalList(activity, context, recName, parentId, arrayList, 2, recTag, 2);
                    ViewHolderRecSub viewHolderA = (ViewHolderRecSub) holder;
                    viewHolderA.layoutGallery.setVisibility(View.VISIBLE);
                    LinearLayout layoutGallery = viewHolderA.layoutGallery;
                    if (layoutGallery != null) {
                        layoutGallery.removeAllViews();
                    }
                    if (subHorizontalList != null && viewHolderA.layoutGallery.getChildCount() < 1) {
                        viewHolderA.layoutGallery.addView(subHorizontalList);
                    }
                    break;
                }
                ((ViewHolderRecSub) holder).layoutGallery.setVisibility(View.GONE);
                break;
            case 21: {
                final List<RecSubColumn.RecSubsBean> singleSubs = arrayList;
                // The first subscription's logo is shown, and the name falls back to an empty
                // string.
                if (singleSubs.size() > 0) {
                    String logoUrl = singleSubs.get(0).getImgUrl();
                    ImageView ivItemSingleSubscribe = ((ViewHolderSingleSub) holder).itemSingleSubTitleCiv;
                    Glide.with(context)
                            .load(logoUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_big)
                            .into(ivItemSingleSubscribe);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(ivItemSingleSubscribe);
                    }
                }
                ((ViewHolderSingleSub) holder).singleSubTv.setText(!StringUtils.isEmpty(recName) ? recName : "");
                // Subscribe_style 0 opens SubDetailActivityK, and other values open
                // NewSubDetailActivityK.
                final int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                ((ViewHolderSingleSub) holder).singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("cid", "" + singleSubs.get(0).getColumnID());
                            intent.putExtra("news_title", "" + singleSubs.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + singleSubs.get(0).getColumnName());
                            intent.putExtra("logourl", singleSubs.get(0).getImgUrl() == null ? "" : singleSubs.get(0).getImgUrl().toString() + (singleSubs.get(0).getImgUrl() != null && (singleSubs.get(0).getImgUrl().toString().endsWith(".gif") || singleSubs.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            if (subStyle == 0) {
                                Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    Pair.create((View) ((ViewHolderSingleSub) holder).itemSingleSubTitleCiv, "" + singleSubs.get(0).getColumnID()));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                context.startActivity(intent, options.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            }
            case 22:
            case 25:
                // Single-special rows hand the visible recommended articles, the subscriptions,
                // the time keys and the current count and time switches to
                // SingleSpecialHorizotalList.
                if (arrayList2.size() > 0) {
                    SingleSpecialHorizotalList singleSpecialHorizotalList = new SingleSpecialHorizotalList(context, recName, recType, parentId, arrayList2, 1, arrayList, hasHeader, recTag, liveStartKey, liveEndKey, item, activeStartKey, showReadCount, showPublishTime, 2);
                    ViewHolderSingleSpecial viewHolderC = (ViewHolderSingleSpecial) holder;
                    LinearLayout layoutGallery = viewHolderC.layoutGallery;
                    if (layoutGallery != null) {
                        layoutGallery.removeAllViews();
                    }
                    if (viewHolderC.layoutGallery.getChildCount() < 1) {
                        viewHolderC.layoutGallery.addView(singleSpecialHorizotalList);
                    }
                    break;
                }
                ((ViewHolderSingleSpecial) holder).layoutGallery.setVisibility(View.GONE);
                break;
            case 23:
                if (arrayList.size() > 0) {
                    MoreSpecialHorizotalList moreSpecialHorizotalList = new MoreSpecialHorizotalList(context, recName, parentId, arrayList, 1, recTag, 2);
                    ViewHolderMoreSpecial viewHolderB = (ViewHolderMoreSpecial) holder;
                    LinearLayout layoutGallery = viewHolderB.layoutGallery;
                    if (layoutGallery != null) {
                        layoutGallery.removeAllViews();
                    }
                    if (viewHolderB.layoutGallery.getChildCount() < 1) {
                        viewHolderB.layoutGallery.addView(moreSpecialHorizotalList);
                    }
                    break;
                }
                ((ViewHolderMoreSpecial) holder).layoutGallery.setVisibility(View.GONE);
                break;
            case 24: {
                final ViewHolderOneSubRec oneSubViewHolder = (ViewHolderOneSubRec) holder;
                //默认不显示推荐阅读
                oneSubViewHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                // One-subscription rows show the first visible subscription and, when there are
                // recommended articles, the first of them below it.
                if (arrayList.size() > 0) {
                    final RecSubColumn.RecSubsBean recSubsBean = arrayList.get(0);
                    oneSubViewHolder.subColItemNameIv.setText(recSubsBean.getColumnName());
                    oneSubViewHolder.subColItemDesIv.setText(recSubsBean.getDescription());
                    final String ima1 = recSubsBean.getImgUrl();
                    if (!StringUtils.isEmpty(ima1)) {
                        // The logo is requested at 160x160 and loaded into the view, so a reused
                        // view drops the previous row's request.
                        Glide.with(context)
                                .load(ima1 + (ima1 != null && (ima1.endsWith(".gif") || ima1.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" :
                                        "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(recPlaceholder)
                                .into(oneSubViewHolder.subColItemIv);
                        if (themeData.themeGray == 1) {
                            GrayFilter.apply(oneSubViewHolder.subColItemIv);
                        }
                    }
                    GradientDrawable gradientDrawable = (GradientDrawable) oneSubViewHolder.subColItemDyIv.getBackground();
                    // A subscribed column shows the subscribed label with a gray outline;
                    // otherwise the subscribe label is shown in the theme color. The button
                    // background must be a GradientDrawable.
                    if (recSubsBean.isIsSubscribed()) {
                        oneSubViewHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        oneSubViewHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1f), context.getResources().getColor(R.color.text_color_aaa));
                        oneSubViewHolder.subColItemDyIv.setBackgroundDrawable(gradientDrawable);
                    } else {
                        oneSubViewHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        oneSubViewHolder.subColItemDyIv.setTextColor(themeColor);
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1f), themeColor);
                        oneSubViewHolder.subColItemDyIv.setBackgroundDrawable(gradientDrawable);
                    }
                    oneSubViewHolder.subColItemDyRv.setProgressColor(themeColor, 0);
                    // ItemSubscribeClickListener receives the bean, the holder and the list for
                    // the subscribe tap.
                    oneSubViewHolder.subColItemDyIv.setOnClickListener(new ItemSubscribeClickListener(this, recSubsBean, oneSubViewHolder, arrayList));
                    oneSubViewHolder.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + recSubsBean.getColumnID());
                                intent.putExtra("news_title", "" + recSubsBean.getColumnName());
                                intent.putExtra("columnFullName", "" + recSubsBean.getColumnName());
                                intent.putExtra("logourl", ima1 == null ? "" : ima1.toString() + (ima1 != null && (ima1.toString().endsWith(".gif") || ima1.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                        "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create((View) oneSubViewHolder.subColItemIv, "" + recSubsBean.getColumnID()));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                    // 推荐文章
                    if (arrayList2.size() > 0) {
                        oneSubViewHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        RecSubColumn.RecArticlesBean recArticlesBean = arrayList2.get(0);
                        String articlePublishTime = recArticlesBean.getPublishTime();
                        if (articlePublishTime != null && !articlePublishTime.equals("")) {
                            oneSubViewHolder.tvNewsItemPublishTime.setText(DateUtils.formatDate(articlePublishTime));
                        }
                        final String title2 = StringUtils.formatTitle(recArticlesBean.getTitle());
                        oneSubViewHolder.tvNewsItemTitle.setText(title2);
                        if (ReadRecord.isRead(context, recArticlesBean.getFileID())) {
                            oneSubViewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            oneSubViewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                        String recArticlesJson = item.get("recArticles");
                        // The recArticles element of the article shown above.
                        HashMap<String, String> articleMap = ArticleListBuilder.recommendedArticle(recArticlesJson, recArticlesBean.getFileID());
                        LinearLayout newsListItemOneSubscribeRecommendArticle = oneSubViewHolder.newsListItemOneSubscribeRecommendArticle;
                        TypefaceTextView tvNewsItemTitle = oneSubViewHolder.tvNewsItemTitle;
                        newsListItemOneSubscribeRecommendArticle.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle, articleMap, basePosition));

                        // 标题超过4行时截断并显示省略号
                        ViewTreeObserver vto = oneSubViewHolder.tvNewsItemTitle.getViewTreeObserver();
                        // One-shot flag shared by the layout listener and the immediate check
                        // below, so the cut is applied only once.
                        final boolean[] hasToast = {false};
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!hasToast[0]) {
                                    oneSubViewHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (oneSubViewHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        // getLineEnd(3) is the character offset where the fourth
                                        // line ends. Four characters are dropped to make room for
                                        // the ellipsis, so an offset of 80 keeps 76 characters
                                        // plus "...".
                                        int lineEndIndex = oneSubViewHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String text = title2.subSequence(0, lineEndIndex - 4) + "...";
                                        oneSubViewHolder.tvNewsItemTitle.setText(text);
                                        oneSubViewHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        oneSubViewHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    hasToast[0] = true;
                                }
                            }
                        });
                        // When the title already has a layout, the cut is applied now instead of
                        // waiting for the listener.
                        if (oneSubViewHolder.tvNewsItemTitle.getLayout() != null && !hasToast[0]) {
                            if (oneSubViewHolder.tvNewsItemTitle.getLineCount() > 4) {
                                String text = title2.subSequence(0, oneSubViewHolder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                oneSubViewHolder.tvNewsItemTitle.setText(text);
                                oneSubViewHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                oneSubViewHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            hasToast[0] = true;
                        }
                        oneSubViewHolder.tvNewsItemAbstractShow.setTextColor(themeColor);
                        oneSubViewHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        oneSubViewHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        oneSubViewHolder.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);
                        // 0-正常，1-大图，2-三图
                        if (recArticlesBean.getBigPic() == 0) {
                            if ((!StringUtils.isEmpty(recArticlesBean.getPic1()) && !StringUtils.isEmpty(recArticlesBean.getPic2()) && !StringUtils.isEmpty(recArticlesBean.getPic3())) || recArticlesBean.getArticleType() == 1) {
                                loadImage(recArticlesBean.getPic1(), oneSubViewHolder.saImgNewsRoundImage1);
                                loadImage(recArticlesBean.getPic2(), oneSubViewHolder.saImgNewsRoundImage2);
                                loadImage(recArticlesBean.getPic3(), oneSubViewHolder.saImgNewsRoundImage3);
                                oneSubViewHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                oneSubViewHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        // bigPic 2 uses a 3:1 frame, and any other non-zero value uses 16:9.
                        int sizeScale = 5;
                        if (recArticlesBean.getBigPic() == 2) {
                            sizeScale = 3;
                        }
                        oneSubViewHolder.includeNewsListItemIncludeBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                        oneSubViewHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        oneSubViewHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                        if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                            String bigPicUrl = recArticlesBean.getPic1() + (recArticlesBean.getPic1() != null && (recArticlesBean.getPic1().endsWith(".gif") || recArticlesBean.getPic1().endsWith(".GIF")) ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") :
                                    (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" :
                                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                            // With images off, the matching placeholder is shown. The grayscale
                            // theme loads the picture and sets color saturation to zero with a
                            // ColorMatrix filter. Otherwise the picture loads with center crop and
                            // 5-unit rounded corners.
                            if (!isImageEnabled) {
                                oneSubViewHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                            } else if (themeData.themeGray == 1) {
                                Glide.with(context)
                                        .load(bigPicUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                        .error(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                        .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(context, 5)})
                                        .into(oneSubViewHolder.imgNewsListItemBigRivImage);
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                                oneSubViewHolder.imgNewsListItemBigRivImage.setColorFilter(filter);
                            } else {
                                Glide.with(context)
                                        .load(bigPicUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                        .error(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                        .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(context, 5)})
                                        .into(oneSubViewHolder.imgNewsListItemBigRivImage);
                            }
                        } else {
                            oneSubViewHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                        }
                        oneSubViewHolder.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 26:
                // 评论推荐
                if (item.containsKey("recArticles")) {
                    // Recommended comments: each comment becomes one flipper page, and with two or
                    // more pages the flipper switches every three seconds with fades.
                    final ViewHolderRecComments viewHolderRecComments = (ViewHolderRecComments) holder;
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.VISIBLE);
                    final List<RecCommentsBean> recCommentsList = RecCommentsBean.arrayListBeanFromData(item.get("recArticles"));
                    viewHolderRecComments.rec_comments_title.setText(item.containsKey("recName") ? item.get("recName") : "推荐评论");
                    viewHolderRecComments.rec_comments_title.setTextColor(themeColor);
                    Drawable originalBorder = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                    // 设置边框颜色
                    originalBorder.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                    viewHolderRecComments.linearlayout_1.setBackgroundDrawable(originalBorder);
                    // The flipper is fixed at 156 dp high, with 18, 32 and 20 dp of padding on the
                    // left, top and right.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolderRecComments.rec_comments_flipper_1.getLayoutParams();
                    params.height = DensityUtils2.dp2px(context, 156f);
                    viewHolderRecComments.rec_comments_flipper_1.setPadding(DensityUtils2.dp2px(context, 18f), DensityUtils2.dp2px(context, 32f), DensityUtils2.dp2px(context, 20f), 0);
                    viewHolderRecComments.rec_comments_flipper_1.setLayoutParams(params);
                    viewHolderRecComments.rec_comments_flipper_1.removeAllViews();
                    for (View view : buildCommentViews(recCommentsList)) {
                        viewHolderRecComments.rec_comments_flipper_1.addView(view);
                    }
                    viewHolderRecComments.rec_comments_flipper_1.setFlipInterval(3000); // 每隔3秒切换一次View
                    viewHolderRecComments.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    viewHolderRecComments.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    if (recCommentsList.size() > 1) {
                        viewHolderRecComments.rec_comments_flipper_1.startFlipping();
                    }
                    viewHolderRecComments.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens the article of the comment currently displayed, passing
                            // its fileID, title, praise count and type.
                            int currentItemIndex = viewHolderRecComments.rec_comments_flipper_1.getDisplayedChild();
                            HashMap<String, String> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("fileID", "" + recCommentsList.get(currentItemIndex).getFileID());
                            stringStringHashMap.put("title", "" + recCommentsList.get(currentItemIndex).getTitle());
                            stringStringHashMap.put("countPraise", "" + recCommentsList.get(currentItemIndex).getCountPraise());
                            stringStringHashMap.put("articleType", "" + recCommentsList.get(currentItemIndex).getArticleType());
                            onDataUpdated(stringStringHashMap);
                            onItemSelected(basePosition);
                            NewsViewPagerFragment.autoPlayNext = true;
                            handleItemClick(null, stringStringHashMap);
                        }
                    });
                    break;
                }
                ((ViewHolderRecComments) holder).rec_comments_parent_layout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Turns an adapter position into a data index with the same shifts as onBindViewHolder and
     * lets resolveItemType decide the type. With 1 header item and a grid, position 0 is the
     * header, 1 the grid, 2 reads data index 1 without grid detection, and 3 reads data index 2.
     */
    @Override
    public int getItemViewType(int adapterPosition) {
        // Position 0 is the header when there is one. Otherwise it is data index 0, which may
        // itself become the grid row.
        if (adapterPosition == 0) {
            if (headerCount == 0) {
                return resolveItemType(adapterPosition, true);
            } else {
                return 0;
            }
        }

        if (headerCount > 0 && hasColumnHeader && columns != null && columns.size() > 0) {
            if (headerCount == 1 && adapterPosition == 2) {
                return resolveItemType(1, false);
            } else if (adapterPosition >= 2) {
                // Past the header and grid rows, positions map to data index position - 2 +
                // headerCount; position 5 with 3 header items gives 6.
                adapterPosition -= 2;
                adapterPosition += headerCount;
            }
        }
        // Without a header, the grid takes position 0 and position p reads data index p - 1.
        // Passing false stops resolveItemType from assigning the grid type again.
        if (headerCount == 0 && hasColumnHeader && columns != null && columns.size() > 0 && adapterPosition > 0) {
            return resolveItemType(adapterPosition - 1, false);
        }
        // With a header and no grid, position p reads data index p - 1 + headerCount.
        if ((columns == null || columns.size() <= 0) && headerCount != 0 && headerCount > 0) {
            adapterPosition -= 1;
            adapterPosition += headerCount;
        }
        return resolveItemType(adapterPosition, true);
    }


    /**
     * Takes a RecyclerView scroll state. When the active row's player reports state 0, it lets the
     * fragment pick a visible video: state 1 (dragging) uses the last visible position and state 2
     * (settling) the first. State 0 (idle) does nothing.
     */
    public void onScrollSettled(int newState) {
        int p;
        if (newState != 1) {
            if (newState == 2) {
                if (activeHolder != null && (AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0) != null
                        && ((AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0)).getPlayerState() == 0) {
                    p = currentVideoPosition = layoutManager.findFirstVisibleItemPosition();
                    listFragment.playVisibleVideo(2);
                    Logger.info("视频列表", "向下滑动停止后，没有播放,pos===" + p + "===="
                            + ((AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0)).getPlayerState());
                }
            }
        } else if (activeHolder != null && (AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0) != null
                && ((AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0)).getPlayerState() == 0) {
            p = currentVideoPosition = layoutManager.findLastVisibleItemPosition();
            listFragment.playVisibleVideo(1);
            Logger.info("视频列表", "向上滑动停止后，没有播放,pos===" + p + "===="
                    + ((AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0)).getPlayerState());
        }
    }


    public boolean isVideoPlaying() {
        return playerView != null && playerView.isPlaying();
    }


    /**
     * Pauses without releasing, so a later start resumes from the same point.
     */
    public void pausePlayback() {
        if (playerView != null) {
            playerView.pause();
        }
    }


    /**
     * Destroys the shared player and clears the field, then shows the active row's cover, play
     * button and shadow and hides its progress bar. activeHolder itself is kept; callers that
     * switch rows assign it afterwards.
     */
    public void releaseVideo() {
        if (activeHolder != null) {
            if (playerView != null) {
                playerView.onDestroy();
                playerView = null;
            }
            activeHolder.playerLayout.setVisibility(View.GONE);
            activeHolder.videoTopLayout.setVisibility(View.VISIBLE);
            activeHolder.controllerStopPlay.setVisibility(View.VISIBLE);
            activeHolder.norTopShadow.setVisibility(View.VISIBLE);
            activeHolder.bottomProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Called by the recommendation grid with the tapped item's index. Users who are not logged in
     * are sent to login. Logged-in users with uType above 0, no phone number and isMustBingPhone
     * "1" are sent to phone binding. Everyone else has the item's state flipped and sectionTitle
     * rebuilt.
     */
    @Override
    public void onSubscribeToggle(int position) {
        if (themeData.isLogins) {
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(themeData.getAccountInfo().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                if (items.get(position).get("state").equals("true")) {
                    items.get(position).put("state", "false");
                    sectionTitle = "";
                } else {
                    items.get(position).put("state", "true");
                }

                sectionTitle = "";
                // Collects the subscribed ids. States true, false, true for ids 11, 12, 13 build
                // ",11,13", and removing the leading comma gives "11,13".
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).get("state").equals("true")) {
                        sectionTitle = "" + sectionTitle + "," + items.get(i).get("id");
                    }
                }
                if (sectionTitle != null && !sectionTitle.equals("")) {
                    if (sectionTitle.substring(0, 1).equals(",")) {
                        sectionTitle = sectionTitle.substring(1, sectionTitle.length());
                    }
                    hasFooter = true;
                } else {
                    hasFooter = false;
                }
                // Only the grid is redrawn; the list row itself is not rebound.
                subRecommendAdapter.notifyDataSetChanged();
            }
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }


    public void pauseCurrentVideo() {
        if (playerView == null) {
            return;
        }
        playerView.pause();
    }


    /**
     * Splits the rows between the header carousel and the list. With headerCount 3 and types 0,
     * 10, 2, 1, the rows of types 0, 2 and 1 fill dataList2 and the type 10 row stays a list row,
     * because only numeric types 0 to 8 can join the header. headerCount then shrinks to the
     * number of rows that qualified.
     */
    private void setDataList(ArrayList<HashMap<String, String>> dataList) {
        boolean videoAvailable = headerCount == 0;
        if (videoAvailable) {
            normalItems = dataList;
        } else {
            // Clamped first, so a short list cannot ask for more header items than it has.
            headerCount = Math.min(headerCount, dataList.size());
            dataList2.clear();
            normalItems.clear();
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> item = dataList.get(i);

                String articleType = MapUtils.getString(item, "articleType");
                if (dataList2.size() < headerCount) {
                    // isNumeric guards parseInt; a type such as "110" passes that check but falls
                    // outside 0 to 8.
                    if (StringUtils.isNumeric(articleType) && (Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8)) {
                        dataList2.add(item);
                    } else {
                        normalItems.add(item);
                    }
                } else {
                    normalItems.add(item);
                }
            }//装上数据之后根据实际有的item确定item个数
            headerCount = Math.min(headerCount, dataList2.size());
        }

        // New data releases the current player and, with autoplay, points currentVideoPosition at
        // the first video row again.
        if (activeHolder != null) {
            releaseVideo();
            activeHolder = null;
            if (autoClickPending && this.dataList.size() > 0) {
                currentVideoPosition = getVideoPosition(0, 0);
            }
        }
    }


    public void setAutoPlay(boolean autoPlay) {
        this.autoClickPending = autoPlay;
    }



    /**
     * Moves autoplay to another row in the given direction, 1 or 2. A target equal to the playing
     * position is skipped by one step in that direction. If the row at currentVideoPosition is a
     * video row, the neighbour on the far side is stopped and the row's play button is clicked;
     * otherwise the search continues from the next video index, forward for 2 and backward for 1.
     */
    public void playNextItem(int nextIndex, int direction) {
        if (!autoClickPending) {
            return;
        }

        if (nextIndex == getPlayingPosition()) {
            nextIndex = direction == 2 ? nextIndex + 1 : nextIndex - 1;
            playNextItem(nextIndex, direction);
            return;
        }
        setPlayingPosition(nextIndex + 1);
        // The row is looked up at currentVideoPosition, not at nextIndex; when that row has no
        // view, nothing happens.
        View view = recyclerView.getLayoutManager().findViewByPosition(currentVideoPosition);
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof VideoViewHolder) {

                if (direction == 1) {
                    stopPlayingBelow(currentVideoPosition + 1);
                } else if (direction == 2) {
                    stopPlayingAbove(currentVideoPosition - 1);
                }
                activeHolder = (VideoViewHolder) holder;
                activeHolder.controllerStopPlay.performClick();
            } else {
                Logger.debug("视频列表", "不是视频" + "  playThisItem");
                if (direction == 2) {
                    currentVideoPosition = nextIndex - 1;
                }
                playNextItem(getVideoPosition(nextIndex, direction == 2 ? 0 : 1), direction);
            }
        }
    }


    /**
     * Replaces the rows and the column name and re-splits the header items. It does not call any
     * notify method itself.
     */
    public void setData(ArrayList<HashMap<String, String>> dataList, String columnName) {
        this.dataList = dataList;
        columnFullName = columnName;
        setDataList(dataList);
    }



    /**
     * Builds one view per comment. The content is 42 dp high, the author name is cut to 10
     * characters plus an ellipsis (a 12-character name keeps 10), and the source title is capped
     * at 220 dp wide.
     */
    private List<View> buildCommentViews(List<RecCommentsBean> childReplies) {
        List<View> commentViews = new ArrayList<>();

        for (int i = 0; i < childReplies.size(); i++) {
            View commentView = View.inflate(context, R.layout.recommend_commtent_item, null);
            TypefaceTextView nameTv = commentView.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding contentTv = commentView.findViewById(R.id.recommend_top_content);
            TypefaceTextView articleTitleTv = commentView.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView seeTv = commentView.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentTv.getLayoutParams();
            layoutParams.height = DensityUtils2.dip2px(context, 42);
            contentTv.setLayoutParams(layoutParams);

            RecCommentsBean item = childReplies.get(i);
            contentTv.setText(item.getContent());
            String displayUsername = item.getUserName();
            if (!StringUtils.isEmpty(displayUsername) && displayUsername.length() > 10) {
                displayUsername = displayUsername.substring(0, 10) + "...";
            }
            nameTv.setText("用户" + displayUsername + "说：");
            articleTitleTv.setMaxWidth(DensityUtils2.dip2px(context, 220));
            String articleTitle = "原文：" + item.getTitle();
            articleTitleTv.setText(articleTitle);
            seeTv.setTextColor(themeColor);


            commentViews.add(commentView);
        }
        return commentViews;
    }



    /**
     * Moves an existing player into the active row, replacing whatever the row's player layout
     * held. A null argument is ignored, and activeHolder must already be set.
     */
    public void setVideoView(AliyunVodPlayerView playerView) {
        if (playerView != null) {
            this.playerView = playerView;
            activeHolder.playerLayout.removeAllViews();
            activeHolder.playerLayout.addView(this.playerView);
        }
    }



    /**
     * Creates a new player for the row and puts it in the row's player layout in place of the
     * cover. It configures the player before playVideo sets a source: no looping, screen kept on,
     * caching into video_save_cache under the app cache directory, aspect-fit scaling, no
     * autoplay, and no gestures while in the list.
     */
    private void bindVideoPlayer(VideoViewHolder holder, String videoTitle) {

        playerView = null;

        // The last argument turns on grayscale mode for gray themes.
        playerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1);
        playerView.getPlayerView().setVisibility(View.VISIBLE);

        if (holder.playerLayout.getChildCount() > 0) holder.playerLayout.removeAllViews();
        holder.playerLayout.addView(playerView);
        if (holder.playerLayout.getVisibility() != View.VISIBLE)
            holder.playerLayout.setVisibility(View.VISIBLE);
        holder.videoTopLayout.setVisibility(View.GONE);

        if (holder.playerLayout.getChildCount() > 0 || holder.playerLayout.getChildAt(0) != null) {
            //播放View的一些初始化
            playerView.setLoopPlay(false);

            playerView.setKeepScreenOn(true);
            String cachePath = StorageUtils.getCacheDirPath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            playerView.setPlayingCache(true, cachePath, 60 * 60, 300);//设置视频缓存
            //设置视频view缩放的模式
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            playerView.setAutoPlay(false);
            //列表中滑动,不能打开全屏手势
            playerView.setOpenGesture(false);

            if (playerView.getmControlView() != null) {
                playerView.getmControlView().setTitleBarVisible(false);
                playerView.getmControlView().setTopRightHidden(true);
                playerView.getmControlView().setTitleTxt(videoTitle);
            }

            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.info("video", "===onPrepared==");
                    // The condition reads as (API 17 or later and activity destroyed) or no
                    // player. A prepare event that arrives after the screen is gone only destroys
                    // the player.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed() || playerView == null) {
                        if (playerView != null) {
                            playerView.onDestroy();
                        }
                        playerView = null;
                        return;
                    }
                    if (playerView.getPlayerView() != null && playerView.getVisibility() != View.VISIBLE) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                    holder.videoTopLayout.setVisibility(View.GONE);
                    holder.norTopShadow.setVisibility(View.GONE);
                    holder.videoShareTo.setVisibility(View.VISIBLE);
                    holder.videoWechat.setVisibility(View.VISIBLE);
                    holder.videoWechatMoments.setVisibility(View.VISIBLE);
                    holder.videoTag.setVisibility(View.GONE);
                    holder.videoCopyrightText.setVisibility(View.GONE);
                    holder.videoSource.setVisibility(View.GONE);
                    holder.videoEye.setVisibility(View.GONE);
                }
            });

            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    // The progress bar's range is the media duration, read when the first frame
                    // renders.
                    if (playerView.getCurrentMediaInfo() != null) {
                        int duration = playerView.getCurrentMediaInfo().getDuration();
                        holder.bottomProgressBar.setMax(duration);
                    }
                }
            });

            playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    //当前是滑动状态就不播放
                    if (isSeeking && !listFragment.isScrolling()) {
                        isSeeking = false;
                        playerView.start();
                    }
                }
            });



            playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {

                    // While the list is refreshing, the end of a video is ignored.
                    if (isRefreshing) return;
                    Logger.debug("视频列表", "onCompletion=====播放结束." + "index=" + getPlayingPosition());
                    // At the last row, the row returns to its post-play look and nothing else
                    // plays.
                    if (getPlayingPosition() == dataList.size() - 1) {//滑到最底，恢复状态
                        resetActiveHolder();
                        return;
                    }
                    currentVideoPosition++;
                    if (getPlayingPosition() >= dataList.size()) return;
                    currentVideoPosition++;
                    // With autoplay, the list scrolls to the next row and plays it if it is a
                    // video row. If it is not a video row, the next video index is stored for the
                    // scroll code. If the row has no view yet, the last visible video recorded at
                    // start plays instead. Without autoplay the row simply resets.
                    if (autoClickPending) {
                        recyclerView.scrollToPosition(getPlayingPosition() - 1);
                        layoutManager.scrollToPositionWithOffset(getPlayingPosition() - 1, -halfOffset / 2);
                        View view = recyclerView.getLayoutManager().findViewByPosition(getPlayingPosition());
                        Logger.debug("视频列表", "onCompletion=====播放下一条." + "index=" + getPlayingPosition());
                        if (view != null) {
                            Logger.debug("视频列表", "onCompletion=====有view对象");
                            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                            if (holder != null) {
                                resetActiveHolder();
                                if (holder instanceof VideoViewHolder) {
                                    activeHolder = (VideoViewHolder) holder;
                                    activeHolder.controllerStopPlay.performClick();
                                    View view1 = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                                    if (view1 != null) {
                                        RecyclerView.ViewHolder holder1 = recyclerView.getChildViewHolder(view1);
                                        if (holder1 instanceof VideoViewHolder) {
                                            currentHolder = (VideoViewHolder) holder1;
                                        }
                                    }
                                } else {
                                    // For a non-video row, currentPosition becomes the next video
                                    // index and currentVideoPosition is set one below it.
                                    currentPosition = getVideoPosition(getPlayingPosition(), 0);
                                    currentVideoPosition = currentPosition - 1;
                                    Logger.info("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + currentPosition + "---mPos=" + currentVideoPosition);
                                }
                            }
                        } else {
                            if (currentHolder != null) {
                                resetActiveHolder();
                                activeHolder = currentHolder;
                                activeHolder.controllerStopPlay.performClick();
                            }
                        }
                    } else {
                        resetActiveHolder();
                    }

                }
            });


            //播放错误
            playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.info("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                }
            });
            //滑动调节亮度
            playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                @Override
                public void onScreenBrightness(int mBrightness) {
                    // The slider value sets both the window brightness and the player's own
                    // brightness.
                    setScreenBrightness(mBrightness);
                    if (null != playerView) {
                        playerView.setScreenBrightness(mBrightness);
                    }
                }
            });
            //滑动调节音量
            playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
                @Override
                public void onVolumeChanged(float volumeProgress) {
                    // The volume slider reports 0 to 100, which is scaled to 0 to 1; 50 becomes
                    // 0.5.
                    playerView.setCurrentVolume(volumeProgress / 100);
                }
            });

            playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
                @Override
                public void onNetAlertChanged() {
                    // The cover stays hidden whenever the network alert shows or hides.
                    holder.videoTopLayout.setVisibility(View.GONE);
                }
            });

            //底部Player的进度监听
            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onPlayerInfo(long progress) {
                    int pt = (int) progress;
                    // Progress beyond the media duration is not shown.
                    if (pt > playerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    holder.bottomProgressBar.setProgress(pt);
                }
            });
            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void onControlHideShow(boolean isHide) {
                        // While the cover is visible, the progress bar is left alone. Otherwise
                        // the bar shows when the controls hide and hides when they show.
                        if (holder.videoTopLayout.getVisibility() == View.VISIBLE) return;
                        holder.bottomProgressBar.setVisibility(isHide ? View.GONE : View.VISIBLE);
                    }
                });
                playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                    @Override
                    public void onBackClick() {
                        // Back in full-screen mode returns to small mode; in small mode, back does
                        // nothing here.
                        if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                            playerView.changeScreenMode(AliyunScreenMode.Small, false);
                        } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                        }
                    }
                });
            }
        }
    }



    /**
     * Loads a URL into the given player. The surface and controls stay hidden until preparation,
     * the network timeout is 5000 ms with one retry, and the title is set on the source. The
     * method then tells the fragment which position is playing and, with autoplay, records the
     * last visible video row as the completion listener's fallback.
     */
    public void playVideo(AliyunVodPlayerView aliyunVodPlayerView,String url,String title) {
        if (aliyunVodPlayerView == null) {
            return;
        }
        if(aliyunVodPlayerView!=null && aliyunVodPlayerView.getPlayerView()!=null && aliyunVodPlayerView.getmControlView()!=null){
            aliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
            aliyunVodPlayerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        PlayerConfig config = aliyunVodPlayerView.getPlayerConfig();
        if (config != null) {
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            aliyunVodPlayerView.setPlayerConfig(config);
        }
        urlSource.setTitle(title);
        aliyunVodPlayerView.setUrlSource(urlSource, false);

        this.listFragment.setVideoPlaying(true);
        listFragment.setPlayingPosition(currentVideoPosition);

        if (this.autoClickPending) {
            View lastVisibleView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            if (lastVisibleView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(lastVisibleView);
                if (viewHolder instanceof VideoViewHolder) {
                    currentHolder = (VideoViewHolder) viewHolder;
                }
            } else {
                Logger.log("视频列表", "获取最后一个可见view时，为空=====");
            }
        }
    }



    /**
     * Loads a three-image thumbnail for the one-subscription row, following the Wi-Fi image
     * setting and the gray theme.
     */
    private void loadImage(String url, ImageView ivImage) {
        if (!isImageEnabled) {
            ivImage.setImageDrawable(errorDrawable);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivImage.setAdjustViewBounds(true);//自适应
        } else {
            if (themeData.themeGray == 1) {
                Glide.with(context).load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifImageSuffix : commentLabel)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorDrawable).into(ivImage);
                ColorMatrix ma = new ColorMatrix();
                ma.setSaturation(0);
                ivImage.setColorFilter(new ColorMatrixColorFilter(ma));
            } else {
                Glide.with(context).load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifImageSuffix : commentLabel)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(errorDrawable).into(ivImage);
            }
        }
    }


    /**
     * Decides a row's view type from its map. When columns exist, z allows the grid type 16 on the
     * first data position: 0 without a header, 1 with one. Otherwise articleType and the shared
     * bigPicMode choose the type, and any non-empty activity start time forces type 7. Calling it
     * sets hasColumnHeader and bigPicMode as side effects.
     */
    private int resolveItemType(int position, boolean z) {
        // Type 1 is the default for unknown types and missing rows.
        int i = 1;
        HashMap<String, String> item = null;
        // Position 0 always reads the first entry of dataList, so the list must not be empty when
        // this is called.
        if (position == 0) {
            item = dataList.get(position);
            if (columns != null && columns.size() > 0 && headerCount == 0 && z && position == 0) {
                i = 16;
                hasColumnHeader = true;
            }
        } else {

            if (headerCount == 0) {
                item = dataList.get(position);
                if (columns != null && columns.size() > 0 && z && position == 0) {
                    i = 16;
                    hasColumnHeader = true;
                }
            } else {

                // With a header, positions past the data size stay at 1. When position equals the
                // size, the last item is read. For example, with 5 items, position 5 reads index 4
                // and position 6 returns 1.
                if (dataList.size() < position) {
                    item = null;
                } else {

                    if (dataList.size() == position) {
                        int itemCount = dataList.size();
                        int p = position - 1;
                        if (itemCount >= p) {
                            item = dataList.get(p);
                        } else {
                            item = dataList.get(position);
                        }
                    } else {
                        item = dataList.get(position);
                    }
                    if (columns != null && columns.size() > 0 && position == 1 && z) {
                        i = 16;
                        hasColumnHeader = true;
                    }
                }
            }

        }
        // Big-image modes (bigPic 1 or 2) give types 9 to 15, and other modes give the article
        // layouts 1 to 7. articleType must be present, because switching on a null string throws.
        if (i != 16) {
            if(item == null) {
                return i;
            }
            String articleType = MapUtils.getString(item, "articleType");
            if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));//图片方式
            }
            // Mapping: "0" and "5" give 9 or 1, "1" gives 10 or 2, "3" gives 12 or 4, "4" gives 13
            // or 5, "6" gives 14 or 6, "7" gives 15 or 7, and "2" gives 3 with autoplay or else 11
            // or 3. "8" to "15" give 8, 20, 21, 22, 23, 24, 25 and 26 in order, and "109", "110"
            // and "111" give 17, 18 and 19.
            switch (articleType) {
                case "0":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 9;
                    } else {
                        i = 1;
                    }
                    break;
                case "1":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 10;
                    } else {
                        i = 2;
                    }
                    break;
                case "2":
                    if (autoPlayEnabled) {
                        i = 3;
                    } else {
                        if (bigPicMode == 1 || bigPicMode == 2) {
                            i = 11;
                        } else {
                            i = 3;
                        }
                    }
                    break;
                case "3":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 12;
                    } else {
                        i = 4;
                    }
                    break;
                case "4":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 13;
                    } else {
                        i = 5;
                    }
                    String aString = MapUtils.getString(item, voteStartKey);//投票开始时间
                    String eString = MapUtils.getString(item, askStartKey);//提问开始时间

                    // A link row with a vote or question start time gets the activity layout (type
                    // 7).
                    if ((aString != null && !"null".equalsIgnoreCase(aString) && aString.length() > 0 ||
                            eString != null && !"null".equalsIgnoreCase(eString) && eString.length() > 0)) {
                        i = 7;
                    }
                    break;
                case "5":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 9;
                    } else {
                        i = 1;
                    }
                    break;
                case "6":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 14;
                    } else {
                        i = 6;
                    }
                    break;
                case "7":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 15;
                    } else {
                        i = 7;
                    }
                    break;
                case "10":
                    i = 21;
                    break;
                case "13":
                    i = 24;
                    break;

                case "111":
                    i = 19;
                    break;


                case "15":
                    i = 26;
                    break;
                case "12":
                    i = 23;
                    break;
                case "11":
                    i = 22;
                    break;
                case "110":
                    i = 18;
                    break;
                case "14":
                    i = 25;
                    break;
                case "9":
                    i = 20;
                    break;
                case "109":
                    i = 17;
                    break;
                case "8":
                    i = 8;
                    break;
                // Unknown article types keep 1 unless an activity start time is present.
                default:
                    break;
            }
            // An activity start time overrides any type chosen above, including the recommendation
            // types, with 7.
            String active_start = MapUtils.getString(item, activeStartKey);//活动开始时间
            if (active_start != null && !"null".equalsIgnoreCase(active_start) && active_start.length() > 0) {
                i = 7;
            }
        }
        return i;
    }


    /**
     * Holder shared by the big-image and both activity layouts. It is an inner class, not static,
     * so a tap on the row root can reach onItemClickListener with the current adapter position.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


    /**
     * Holder for image-gallery rows (type 2), with three thumbnails and the same root-tap
     * reporting as ViewHolderBig.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;

        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


    /**
     * 订阅推荐 *
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {
        /**
         * Holder for subscription recommendations. item_sub_home_rec_logins holds up to four tiles
         * and the more link for logged-in users, and item_sub_home_rec_logouts holds the subscribe
         * grid.
         */
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @Bind(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @Bind(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @Bind(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @Bind(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @Bind(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @Bind(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @Bind(R.id.sub_recommend_tv)
        TextView subRecommendTv;
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;

        ViewHolderRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 快传消息第一条类型
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        /**
         * Holder for quick-news rows, with a marquee block and a static block of up to three
         * items; bind shows one of the two.
         */
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;

        ViewHolderQuick(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * One holder for article types 1 and 3 to 6. The same layout holds the inline player (cover,
     * play button, progress bar, share and like controls) and the single-image and three-image
     * article blocks, and bind hides the parts a row does not use. Views are looked up in field
     * initializers, which run after the super constructor has set itemView.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Video frame whose height sets halfOffset.
         */
        RatioFrameLayout ratioFrameLayout = (RatioFrameLayout) itemView.findViewById(R.id.ratio_framelayout);
        RelativeLayout playerLayout = (RelativeLayout) itemView.findViewById(R.id.player_layout);
        RelativeLayout videoTopLayout = (RelativeLayout) itemView.findViewById(R.id.video_top_layout);
        ImageView videoTopBg = (ImageView) itemView.findViewById(R.id.video_top_bg);
        /**
         * Play button. Its click listener is the single entry point for starting a row's video,
         * used by user taps and by every autoplay path through performClick.
         */
        ImageButton controllerStopPlay = (ImageButton) itemView.findViewById(R.id.controller_stop_play2);
        /**
         * Seek bar used as a progress display, with the media duration as its maximum.
         */
        SeekBar bottomProgressBar = (SeekBar) itemView.findViewById(R.id.bottom_progress_bar2);
        View norTopShadow = itemView.findViewById(R.id.nor_top_shadow2);
        LinearLayout videoPlayerLayout = (LinearLayout) itemView.findViewById(R.id.ll_videoplayer);
        TypefaceTextView videoTitle = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_title);
        //视频别名
        TextView videoTag = (TextView) itemView.findViewById(R.id.videoplayer_tag);
        //来源
        TextView videoSource = (TextView) itemView.findViewById(R.id.videoplayer_source);
        ImageView videoEye = (ImageView) itemView.findViewById(R.id.videoplayer_eye);
        //未赞图标
        ImageView likeNorIcon = (ImageView) itemView.findViewById(R.id.like_nor_icon);
        //已赞图标
        ImageView likeSelIcon = (ImageView) itemView.findViewById(R.id.like_sel_icon);
        //赞数量
        TypefaceTextView videoLikeCount = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_like_count);
        //链接
        TextView videoMore = (TextView) itemView.findViewById(R.id.videoplayer_more);
        //分割线
        View videoView = itemView.findViewById(R.id.videoplayer_view);
        //分享到
        TextView videoShareTo = (TextView) itemView.findViewById(R.id.videoplayer_Shareto);
        //分享到朋友圈
        ImageView videoWechatMoments = (ImageView) itemView.findViewById(R.id.videoplayer_wechatmoments);
        //分享到微信
        ImageView videoWechat = (ImageView) itemView.findViewById(R.id.videoplayer_wechat);
        LinearLayout likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);

        LinearLayout titleLayout = (LinearLayout) itemView.findViewById(R.id.item_sub_home_nomal_title_lay);
        LinearLayout parLayout = (LinearLayout) itemView.findViewById(R.id.news_list_nomal_par_lay);
        FrameLayout leftImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_left_image);
        FrameLayout rightImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_right_image);
        ImageView imageRound = (ImageView) itemView.findViewById(R.id.sa_img_news_image_rou);
        ImageView imageRightRound = (ImageView) itemView.findViewById(R.id.sa_img_news_image_right_rou);
        ImageView roundImage1 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image1);
        ImageView roundImage2 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image2);
        ImageView roundImage3 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image3);
        TextView titleView = (TextView) itemView.findViewById(R.id.tv_news_item_title);
        TextView titleView1 = (TextView) itemView.findViewById(R.id.tv_news_item_title_1);
        ImageView tagImage = (ImageView) itemView.findViewById(R.id.img_news_item_tag);
        ImageView tagImage1 = (ImageView) itemView.findViewById(R.id.img_news_item_tag_1);
        TextView tagText = (TextView) itemView.findViewById(R.id.tv_news_item_tag);
        TextView tagText1 = (TextView) itemView.findViewById(R.id.tv_news_item_tag_1);
        TextView readCountText = (TextView) itemView.findViewById(R.id.tv_read_count);
        TextView readCountText1 = (TextView) itemView.findViewById(R.id.tv_read_count_1);
        TextView publishTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time);
        TextView publishTimeText1 = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time_1);
        TextView typeText = (TextView) itemView.findViewById(R.id.tv_news_item_type);
        TextView livingTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_living_time);
        TextView livingReminderText = (TextView) itemView.findViewById(R.id.tv_news_living_reminder);
        TextView livingReminderRightText = (TextView) itemView.findViewById(R.id.tv_news_living_reminder_right);
        View normalInclude = itemView.findViewById(R.id.include_news_list_item_include_nomal);
        View threeImagesInclude = itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
        View normalLine = itemView.findViewById(R.id.view_nomal_line);
        LinearLayout bottomLayout = (LinearLayout) itemView.findViewById(R.id.video_bottom_layout);

        TextView copyrightText = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);
        TextView copyrightText1 = (TextView) itemView.findViewById(R.id.tv_news_item_copyright_1);
        TextView videoCopyrightText = (TextView) itemView.findViewById(R.id.tv_video_item_copyright);
        /**
         * Holds the title passed in during bind, not a URL; the play URL comes from the row's
         * videoUrl.
         */
        String videoUrl;

        public VideoViewHolder(View view) {
            super(view);
            TextView abstractText = (TextView) itemView.findViewById(R.id.tv_news_item_abstract);
            ImageView commentIcon = (ImageView) itemView.findViewById(R.id.img_comment_ico);
            TextView commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_count);
            TextView commentCountText1 = (TextView) itemView.findViewById(R.id.tv_comment_count_1);
            ImageView readCountIcon = (ImageView) itemView.findViewById(R.id.readCount_ico);
        }
    }


    /**
     * Left empty; player cleanup happens through resetActiveHolder and releaseVideo.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    /**
     * Empty hook, called with the tapped row's adapter position before navigation.
     */
    public void onItemSelected(int position) {
    }

    /**
     * Empty hook, called with the tapped row's data before navigation.
     */
    public void onDataUpdated(HashMap data) {
    }


    /**
     * Uses the position itself as the item id.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }


    /**
     * Passing true makes the completion listener ignore finished videos.
     */
    public void setShowFlag(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }


    /**
     * 动态利用key值读取活动投票等数的开始时间和结束时间
     *
     * @param data     需要读取的数据
     * @param statusId 类型：living、active、vote、ask
     * @return 含livingStatus和showTime的状态数据
     */
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String statusId) {

        // Works out a live, activity, vote or question phase from its start and end times, parsed
        // as yyyy-MM-dd HH:mm. With start 10:00 and end 12:00: at 9:30 the status is 0 with the
        // time until the start; at 11:00 it is 1 with the time until the end; at 12:30 it is 2
        // without showTime. At exactly 10:00 the status is empty, because the current time is
        // neither before nor after the start.
        String startTimeStr = "";
        String endTimeStr = "";
        HashMap<String, String> datas = new HashMap<>();

        if ("living".equalsIgnoreCase(statusId)) {
            startTimeStr = data.get(liveStartKey);
            endTimeStr = data.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(statusId)) {
            startTimeStr = data.get(activeStartKey);
            endTimeStr = data.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(statusId)) {
            startTimeStr = data.get(voteStartKey);
            endTimeStr = data.get(voteEndKey);
        } else if ("ask".equals(statusId)) {
            startTimeStr = data.get(askStartKey);
            endTimeStr = data.get(askEndKey);
        }

        // A missing start or end, an unparsable time, or an end that is not after the start all
        // return an empty map, which callers treat as no status.
        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {

            com.founder.newaircloudCommon.util.Logger.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            Date currentTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
            if (startTime == null || endTime == null)
                return datas;
            if (!endTime.after(startTime))//判断结束时间比开始时间晚
                return datas;

            String showTime = "";

            if (currentTime.before(startTime)) {
                //直播之未开始
                showTime = DateUtils.getTimeDiff(null, currentTime, startTime);
                datas.put("livingStatus", "0");
                datas.put("showTime", showTime);

                com.founder.newaircloudCommon.util.Logger.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);

            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                //直播之进行中
                showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                datas.put("livingStatus", "1");
                datas.put("showTime", showTime);
            } else if (currentTime.after(endTime)) {
                //直播之已结束
                showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                datas.put("livingStatus", "2");
            } else {
                datas.put("livingStatus", "");
            }
        }
        return datas;
    }


    /**
     * Flattens one JSON object into string values: nested objects and arrays become their JSON
     * text, and a JSON null becomes "null". Bad JSON prints the stack trace and returns the map
     * filled so far; the result is never null.
     */
    private HashMap<String, String> parseJsonToMap(String jsonStr) {

        HashMap<String, String> map = new HashMap<>();
        //根据json格式的字符串，解析对象
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next().toString();
                //得到值
                Object object = jsonObject.get(next);
                map.put(next, object.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }


    /**
     * Opens a quick-news or marquee item by articleType. "4" with a question start opens the
     * question page; "0" and "7" the news detail; "2" the video detail; "1" the image viewer; "3"
     * the special; "4" and "8" the link page; "6" the live page. Other types open nothing but are
     * still counted. Before that, the title is grayed if given, and the column name and a 480x480
     * logourl built from suburl are added.
     */
    private void handleItemClick(TextView titleText,HashMap<String, String> data) {
        if (titleText != null) {
            titleText.setTextColor(context.getResources().getColor(com.quatevio.product.R.color.dark_gray));
        }

        String articleType = MapUtils.getString(data, "articleType");
        String askStartTime = data.get(askStartKey);

        // A map without articleType stops here, before any navigation or tracking.
        if (articleType == null) {
            return;
        }
        String columnFullName;
        if (!StringUtils.isEmpty(this.columnFullName)) {
            columnFullName = this.columnFullName;
        } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
            columnFullName = column.getFullNodeName();
        } else {
            columnFullName = "";
        }
        String logoUrl = data.get("suburl");
        data.put("columnFullColumn", columnFullName);
        if (logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF"))) {
            logoUrl = logoUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0";//缩图
        } else {
            logoUrl = logoUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" + "/format,webp";
        }
        data.put("logourl", logoUrl);

        if (articleType.equalsIgnoreCase("4") && askStartTime != null
                && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
            NewsNavigator.openAskPage(context, data);
        } else if (articleType.equalsIgnoreCase("0")) {
            NewsNavigator.openNewsDetail(context, data, columnPosition);
        } else if (articleType.equalsIgnoreCase("2")) {
            NewsNavigator.openVideoOrNewsDetail(context, data);
        } else if (articleType.equalsIgnoreCase("1")) {
            NewsNavigator.openImageView(context, data, columnPosition);
        } else if (articleType.equalsIgnoreCase("3")) {
            NewsNavigator.openSpecialPage(context, data);
        } else if (articleType.equalsIgnoreCase("4")) {
            NewsNavigator.openLinkDetail(context, data, articleType);
        } else if (articleType.equalsIgnoreCase("6")) {
            NewsNavigator.openLivingDetail(context, data);
        } else if (articleType.equals("7")) {
            NewsNavigator.openNewsDetail(context, data, columnPosition);
        } else if (articleType.equals("8")) {

            NewsNavigator.openLinkDetail(context, data, articleType);
        }
        Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);

        AnalyticsTracker.getInstance().trackArticleClick(columnFullName, MapUtils.getString(data, "fileID"));

    }


    // 按主题色为标签设置描边背景和文字颜色，并显示标签
    private void setThemeBorder(TextView view) {
        // Outline 0.5 dp wide with 3 dp corners. Any themeGray other than 1 parses themeColor, so
        // that string has to be a valid color here.
        GradientDrawable drawable = new GradientDrawable();
        int strokeWidth = DensityUtils.dp2px(context, 0.5F);
        ThemeData strokeTheme = themeData;
        drawable.setStroke(strokeWidth,
                strokeTheme.themeGray == 1 ? context.getResources().getColor(com.quatevio.product.R.color.one_key_grey)
                        : Color.parseColor(strokeTheme.themeColor));
        drawable.setCornerRadius(DensityUtils.dp2px(context, 3.0F));
        view.setBackgroundDrawable(drawable);
        ThemeData textTheme = themeData;
        view.setTextColor(textTheme.themeGray == 1
                ? context.getResources().getColor(com.quatevio.product.R.color.one_key_grey)
                : Color.parseColor(textTheme.themeColor));
        view.setVisibility(View.VISIBLE);
    }


    /**
     * 从position开始查找带videoUrl的条目下标
     *
     * @param direction 0向后查找，其他向前查找
     * @return 找到的下标，找不到时为0
     */
    public int getVideoPosition(int position, int direction) {
        // Needs a non-empty dataList, and out-of-range starts are clamped first. With a video only
        // at index 2 of four rows, a forward search from 0 and a backward search from 3 both
        // return 2. The backward loop stops before index 0, so index 0 is matched only by the
        // check below when the search starts there.
        if (position >= dataList.size()) {
            position = dataList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        if (!StringUtils.isEmpty(dataList.get(position).get("videoUrl"))) {
            return position;
        }
        if (direction == 0) {
            for (; position < dataList.size(); position++) {
                if (!StringUtils.isEmpty(dataList.get(position).get("videoUrl"))) {
                    Logger.debug("\u89c6\u9891\u5217\u8868",
                            "\u540e\u4e00\u6761\u89c6\u9891\u4e0b\u6807\u4e3a\uff1a" + position + "===URL\uff1a"
                                    + dataList.get(position).get("videoUrl"));
                    return position;
                }
            }
        } else {
            for (; position > 0; position--) {
                if (!StringUtils.isEmpty(dataList.get(position).get("videoUrl"))) {
                    Logger.debug("\u89c6\u9891\u5217\u8868",
                            "\u524d\u4e00\u6761\u89c6\u9891\u4e0b\u6807\u4e3a\uff1a" + position + "===URL\uff1a"
                                    + dataList.get(position).get("videoUrl"));
                    return position;
                }
            }
        }
        return 0;
    }


    // 事件上报接口地址
    private static String getEventUrl() {
        // Endpoint for the view and praise events posted by handlePraise.
        return "https://h5.newsapp.example/api/event";
    }


    /**
     * Tap handler for article rows. It calls the onDataUpdated and onItemSelected hooks, sets
     * NewsViewPagerFragment.autoPlayNext and grays the title, then navigates by articleType with
     * the same routing as handleItemClick and reports the click. Unlike handleItemClick, it stores
     * channelId as logourl.
     */
    public class NewsItemClickListener implements View.OnClickListener {

        TextView titleTextView;
        HashMap<String, String> data;
        int position;

        public NewsItemClickListener(TextView itemView, HashMap<String, String> data, int position) {
            this.titleTextView = itemView;
            this.data = data;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onDataUpdated(data);
            onItemSelected(position);
            NewsViewPagerFragment.autoPlayNext = true;
            String articleType = MapUtils.getString(data, "articleType");
            if (titleTextView != null) {
                titleTextView.setTextColor(context.getResources().getColor(com.quatevio.product.R.color.dark_gray));
            }

            String askStartTime = data.get(askStartKey);
            if (articleType == null) {
                return;
            }
            String columnFullName;
            if (!StringUtils.isEmpty(RvNewsAdapter.this.columnFullName)) {
                columnFullName = RvNewsAdapter.this.columnFullName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                columnFullName = column.getFullNodeName();
            } else {
                columnFullName = "";
            }
            data.put("columnFullColumn", columnFullName);
            data.put("logourl", channelId);

            if (articleType.equalsIgnoreCase("4") && askStartTime != null
                    && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                NewsNavigator.openAskPage(context, data);
            } else if (articleType.equalsIgnoreCase("0")) {
                NewsNavigator.openNewsDetail(context, data, columnPosition);
            } else if (articleType.equalsIgnoreCase("2")) {
                NewsNavigator.openVideoOrNewsDetail(context, data);
            } else if (articleType.equalsIgnoreCase("1")) {
                NewsNavigator.openImageView(context, data, columnPosition);
            } else if (articleType.equalsIgnoreCase("3")) {
                NewsNavigator.openSpecialPage(context, data);
            } else if (articleType.equalsIgnoreCase("4")) {
                NewsNavigator.openLinkDetail(context, data, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                NewsNavigator.openLivingDetail(context, data);
            } else if (articleType.equals("7")) {
                NewsNavigator.openNewsDetail(context, data, columnPosition);
            } else if (articleType.equals("8")) {

                NewsNavigator.openLinkDetail(context, data, articleType);
            }
            Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);

            AnalyticsTracker.getInstance().trackArticleClick(columnFullName, MapUtils.getString(data, "fileID"));
        }

    }


    /**
     * Toggles a live-start reminder for a row. The alarm time is parsed from the live start key
     * when the listener is built, so the row needs a start time in yyyy-MM-dd HH:mm and numeric
     * fileID and linkID values.
     */
    public class ReminderClickListener implements View.OnClickListener {

        Date alarmTime;
        HashMap<String, String> newsItem;

        TextView statusText;

        public ReminderClickListener(TextView statusText, HashMap<String, String> newsItem) {
            this.statusText = statusText;
            this.newsItem = newsItem;
            alarmTime = DateUtils.parseDate(newsItem.get(liveStartKey), "yyyy-MM-dd HH:mm");

        }


        @Override
        public void onClick(View v) {
            ReminderBean rb = new ReminderBean();
            rb.setFileId(Integer.valueOf(newsItem.get("fileID")));
            rb.setLinkID(Integer.valueOf(newsItem.get("linkID")));
            rb.setTitle(newsItem.get("title"));
            rb.setAlarm(alarmTime.getTime());
            // When no reminder is set, it schedules one (a 20:00 start fires at 19:58), saves it
            // and changes the button text. When one is set, it deletes and cancels it and restores
            // the add text.
            if (!com.quatevio.product.common.reminder.ReminderHelper.isReminderSet(context, Integer.valueOf(newsItem.get("fileID")).intValue())) {
                // 提前两分钟提醒
                com.quatevio.product.common.reminder.ReminderHelper.addReminder(context, rb, alarmTime.getTime() - 120000L);

                ReminderManager.getInstance().save(rb);
                statusText.setText(ReaderApplication.getInstace().getResources().getString(com.quatevio.product.R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(com.quatevio.product.R.string.special_alert_start));
            } else {
                ReminderManager.getInstance().delete(rb);
                com.quatevio.product.common.reminder.ReminderHelper.removeReminder(context, rb);


                statusText.setText(ReaderApplication.getInstace().getResources().getString(com.quatevio.product.R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(com.quatevio.product.R.string.special_cancle_alert));
            }
        }

    }



    /**
     * 订阅内容推荐
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        /**
         * Holder for the one-subscription row (type 24): a subscription header with a subscribe
         * button, and one recommended article in normal, three-image or big-image form.
         */
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;


        ViewHolderOneSubRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Position recorded as playing; compared in seekTo, onCompletion and playNextItem.
     */
    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    /** Before the detail screen takes over a video, the list's player stops playing it. */
    private void recordPlayProgress() {
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
        }
    }

    /** Goes on with the paused video of the active row. */
    private void resumeCurrentVideo() {
        if (playerView != null) {
            playerView.start();
        }
    }
}
