/*
 * Binds a list of article maps to the rows of a news ListView, using view-type codes below 27. The
 * constructor reads the column's settings and several resources to fix placeholders, image-resize
 * suffixes, thumbnail sizes and read-count flags. splitItems then moves up to columnIndex leading
 * articles into a header carousel list. getCount, getItemViewType and getView all turn a row
 * position into an index in items with the same offsets: one for the header and one for an
 * optional column-grid row. Row taps go through ItemClickListener to handleItemClick, which
 * records the article and opens its page. At most one inline video player lives in bigViewHolder
 * and videoPlayerView until resetVideoLayout clears it.
 */
package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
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
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.ArticleListBuilder;
import com.quatevio.product.common.AspectRatioHelper;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.ReadRecord;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.reminder.ReminderBean;
import com.quatevio.product.common.reminder.ReminderHelper;
import com.quatevio.product.common.reminder.ReminderManager;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.newsFragments.NewsColumnListActivity;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.newsdetail.bean.NewsSpecialDataResponse;
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.RoundAngleFrameLayout;
import com.quatevio.product.util.RoundCornerImageView;
import com.quatevio.product.util.ShapeUtil;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.view.SelfadaptionImageView;
import com.quatevio.product.widget.ArticleCallback;
import com.quatevio.product.widget.GlideRoundTransform;
import com.quatevio.product.widget.MarqueeView;
import com.quatevio.product.widget.MoreSpecialHorizotalList;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.RippleView;
import com.quatevio.product.widget.RoundImageView;
import com.quatevio.product.widget.SingleSpecialHorizotalList;
import com.quatevio.product.widget.SubHorizotalList;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;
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
 * Several fields are rewritten on every getView call: accentColor, loadImages,
 * lastClickedPosition, adCount and, for a type-19 row, the read-count and publish-time flags. A
 * row is therefore drawn with whatever the most recent bind left in those fields, not with values
 * fixed at construction. Keep this in mind when moving code between branches, because a value set
 * for one row can leak into the next row bound.
 */
@SuppressWarnings({"ConstantConditions", "deprecation"})
public class NewsAdapter extends BaseAdapter {


    // The single inline player. playBigVideo creates it inside the playing row's player_layout,
    // and setPlayerView can swap in another instance. resetVideoLayout destroys it and sets it to
    // null. onPrepared may also destroy and null it when the activity has gone, which is why the
    // listeners test it before use.
    private AliyunVodPlayerView videoPlayerView;

    // Accent color picked at the top of each getView from theme.themeGray. A value of 1 gives
    // R.color.one_key_grey, 0 parses theme.themeColor, and any other value gives
    // R.color.theme_color. It stays 0 until the first row is bound. The player, the
    // recommended-comment views, the subscribe buttons and the corner badges read it.
    int accentColor;

    /**
     * 视频独立布局 ViewHolderBig
     */
    private ViewHolderBig bigViewHolder=null;

    private int pendingPosition;

    // Article map of the last tapped row, header carousel item or recommended comment. It is
    // stored by reference, so a change handleItemClick makes to that map afterwards (adding
    // columnFullColumn) also shows through getExtraData and getCurrentArticle.
    private HashMap<String, String> extraData;

    // Holder of the header carousel that view type 0 creates. It is replaced whenever a type-0
    // view is created or reused. stopHeaderView and refreshAutoScroll do nothing while it or its
    // header is null.
    private HeaderHolder headerHolder;

    // The caller's list itself, not a copy: the constructor, setItems, setItemsForColumn and
    // setItemsAtPage keep the reference they are given. getCount, getItemViewType and getView
    // index it directly, adding the header and grid offsets, so body rows start at
    // items[columnIndex] whichever articles went to the carousel.
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();

    // Carousel articles. splitItems fills it in list order with at most columnIndex items whose
    // articleType is a number from 0 to 8. The header is built with min(columnIndex,
    // extraItems.size()) and is handed this list again on every type-0 bind.
    private ArrayList<HashMap<String, String>> extraItems = new ArrayList<>();

    // Set to the playing row's top divider view, and footerView to its second divider, when inline
    // playback starts from a type-11 play button. Both are exposed through getHeaderView and
    // getFooterView, and resetVideoLayout does not clear them.
    private View headerView = null;

    private View footerView = null;

    // Public count passed unchanged to NewHeaderView and to the news-detail and image-viewer
    // navigation calls. Nothing in this class assigns it after its initial 0.
    public int headerCount = 0;

    // Image-processing query suffix for single left or right images, chosen by the constructor
    // from R.string.leftImageShowNormalRatio. gifSuffix is the same request without the format
    // conversion. A URL ending exactly in .gif or .GIF gets gifSuffix and any other URL gets this
    // one.
    private String imageSuffix;

    private String gifSuffix;

    // Number of leading articles offered to the header carousel; 0 means there is no header row.
    // splitItems lowers it to the number of eligible articles actually found. Every
    // position-to-index mapping adds it, so the first body row reads items[columnIndex].
    public int columnIndex;

    // Placeholder for three-image cells and for loadImage. It is bigPlaceholder when the
    // three-image ratio resource is "1.7778" and placeholderSmall for any other text.
    private Drawable defaultImage;

    // Width in pixels of one of three side-by-side thumbnails, computed as (displayWidth − 28 dp)
    // / 3 in integer division. With a 1080-pixel screen where 28 dp converts to 84 px, the width
    // is 996 / 3 = 332. imageHeight divides that by imageRatio: 332 / 1.3334 = 248.99, truncated
    // to 248.
    private int imageWidth;

    private int imageHeight;

    // Query suffix for three-image cells, from R.string.listThreeArticalImageShowNormalRatio.
    // "1.7778" requests 240×135 and anything else 240×180. gifParam is the same request without
    // the format conversion.
    private String imageParam;

    // Placeholder for single left or right images. Like the other placeholders, it comes from a
    // themed file in StoragePaths.placeholderDir only when a theme is set, theme.placeholderImg is
    // non-empty and the file exists. Otherwise a bundled drawable is used.
    private Drawable leftPlaceholder;

    // Placeholder for big images whose ratio code is not 3. adPlaceholder is used for code 3, in
    // the big-image, ad and recommended-article branches alike.
    private Drawable bigPlaceholder;

    private String gifParam;

    // Used for resources, inflation and starting activities. The constructor also casts it to
    // Activity, so any other Context fails there with ClassCastException.
    Context context;

    private Activity activity;

    private ArrayList<HashMap<String, String>> recommendItems = new ArrayList<>();

    // Shared cache. getLoginAccount reads the logged-in account JSON from it under the key
    // "login".
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    // Sub-columns for the grid row, set from outside. When this list is non-empty, the adapter
    // adds one grid row (type 16), after the header or at the top, and every position mapping
    // shifts by one more.
    public ArrayList<NewColumn> columns;

    // Column this list belongs to. The constructor reads its keyword JSON and colLifeBg.
    // initDisplayFlags and updateReadCountVisibility read showColRead and showColPubTime.
    // handleItemClick falls back to its full node name when columnId is empty.
    private Column column;

    // Last parsed bigPic value, shared by all rows. resolveViewType and several getView branches
    // overwrite it only when the current item's bigPic is non-empty, so an item without bigPic is
    // classified and sized with the previous item's value.
    private int adCount = 0;

    // Columns in the sub-column grid. It takes the keyword's showCols when present, with values
    // above 4 or at or below 0 replaced by 4. For example, showCols 6 gives 4, showCols 3 gives 3,
    // and no keyword keeps the default 4.
    private int columnCount = 4;

    // Parsed from R.string.isLivingShowVideo. A value of 0 lets normal rows show the reminder
    // button for items that have not started. If parsing fails, it keeps its default 0.
    private int livingShowVideo;


    // Name reported as columnFullColumn on clicks when non-empty, taking priority over
    // column.getFullNodeName(). It is set by the five-argument constructor and by
    // setItemsForColumn (and so by setData), and it is passed to SingleSpecialHorizotalList.
    private String columnId;

    // Holds column.colLifeBg, or "" when that is null, not the column's display name. It is handed
    // to ViewPagerGridView for the grid row.
    private String columnName = "";

    // Map keys under which an item carries live start and end times as yyyy-MM-dd HH:mm text.
    // buildLivingStatus("living") reads both, and ReminderClickListener tries the start first for
    // the alarm time.
    private String liveStartTimeLabel = "直播开始时间";

    private String liveEndTimeLabel = "直播结束时间";

    // Keys for an activity's start and end times. resolveViewType and hasMedia treat a non-empty
    // start as an activity. Type-7 binding picks the activity kind from the end time.
    private String activeKey = "活动开始时间";

    private String activeEndKey = "活动结束时间";

    // Despite the field names, this key and liveStatusKey hold the vote start and vote end labels.
    // resolveViewType turns an item with a non-empty value here into type 7. hasMedia needs both
    // vote values non-empty.
    private String videoCoverKey = "投票开始时间";

    private String liveStatusKey = "投票结束时间";

    // Keys for question-and-answer start and end times. A non-empty ask start sends an articleType
    // "4" click to the ask page and makes the row type 7 whatever its articleType.
    private String askKey = "提问开始时间";

    private String askEndKey = "提问结束时间";

    // Whether read counts show on ordinary rows (and showLiveReadCount on live rows).
    // initDisplayFlags sets both at construction, and updateReadCountVisibility resets only this
    // one. Binding a type-19 special header recomputes both from that special's column, and the
    // result then applies to the rows bound after it.
    private boolean showReadCount = true;

//是否显示阅读数
    private boolean showLiveReadCount = true;

    // Whether publish times show. It is set by initDisplayFlags and recomputed by every type-19
    // bind.
    private boolean showPublishTime = true;

    // From R.string.isShowArticleDefaultImage. "1" hides an image view when its picture URL is
    // empty. "2" keeps the view visible with a bundled default drawable. Any other value hides the
    // image views of the normal and three-image layouts.
    private String defaultImageFlag = "1";

    // Becomes true the first time resolveViewType returns the grid code 16, and it is never reset.
    // Until then, getItemViewType and getView apply no grid offset when columnIndex > 0.
    private boolean columnsEnabled = false;

    private int defaultImageRes;

    // Read-count suppression, from the column keyword (hideReadCount 1) or from
    // updateReadCountVisibility. initDisplayFlags honours it only when theme is null. It is also
    // passed to the header and to special lists.
    private boolean hideReadCount = false;

//是否隐藏阅读数
    private boolean allowClick = true;

    private int paddingDp = 28;

    // Width in pixels of the default display, read in the constructor. Only the thumbnail size
    // uses it.
    private int displayWidth;

    private int initialPosition = 0;

    // Recomputed on every getView. When theme.isWiFi is set, it is true only on Wi-Fi; otherwise
    // it is always true. While false, image views get placeholders and nothing is requested from
    // Glide.
    private boolean loadImages = true;

    // Width-to-height ratio of three-image thumbnails, parsed from a resource string. A
    // non-numeric value throws NumberFormatException out of the constructor.
    private float imageRatio;

 // 三张图时：宽和高的比例
    private Drawable discussPlaceholder;

    // Placeholder for big, ad and recommended images whose ratio code is 3. It comes from the
    // themed bitmap_md31.png when that file is available.
    private Drawable adPlaceholder;

    // The application object cast to ThemeData. The constructor and initDisplayFlags allow it to
    // be null, but getView, loadImage, playBigVideo and applyTagStyle read theme.themeGray and
    // theme.themeColor directly, so binding needs it non-null.
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    private Drawable placeholderSmall;

    private Drawable voicePlayIcon;

    // Holder of the most recently bound notice row (type 18). pauseMarquee and resumeMarquee act
    // on that holder only, and do nothing before a notice row has been bound.
    private ViewHolderQuick quickHolder = null;

    private Drawable videoTagIcon;

    // Despite its name, this is the current row's "isflag" value, set at each getView and −1 when
    // the value is empty. It picks the divider style: 0 gives a thin inset line, 2 a thick
    // full-width line, and anything else a 1 dp line. The grid row also receives it.
    private int lastClickedPosition = -1;

    // Index in items (realIndex) of the last tapped row, not its adapter position.
    // getSelectedPosition and getCurrentIndex return it, so "next" logic must step through items,
    // not through list rows.
    private int clickedPosition;

    private int defaultCount = 4;

    private String defaultText = "";

    // Keys read by buildLivingStatus("vote"). ReminderClickListener uses the start key as its last
    // fallback for the alarm time.
    private String voteStartKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";

    private String voteEndKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";

    private boolean isShowSource = true;

    private boolean isShowTime = true;

    private boolean isShowReadCount = true;

    private boolean isScrolling = false;

    private boolean isVideoPlaying = false;

    private boolean isFirstLoad = true;

    private int currentPosition = 0;

    private int playingPosition = -1;

    private Drawable itemPlaceholder;

    private String specialParam;

    private int specialCount;

    private Drawable roundPlaceholder;


    // Wraps the carousel header so that type 0 can store a holder in the view tag like every other
    // type.
    private static class HeaderHolder {
        NewHeaderView header;
    }


    // Requires an Activity context and a non-null column, because column.keyword is read first.
    // Order matters: the keyword must set hideReadCount before initDisplayFlags reads it.
    // splitItems runs before anything reads extraItems or the clamped columnIndex.
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnIndex, Column column) {
        this.activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.columnIndex = columnIndex;
        this.column = column;
        // keyword is optional JSON such as {"showCols":3,"hideReadCount":1}. Any parsing failure
        // is swallowed. showCols is applied before hideReadCount is read, so a keyword with
        // showCols but without hideReadCount still changes the grid width; the missing key throws
        // only afterwards.
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject json = new JSONObject(keyword);
                if (json.has("showCols")) {
                    int showCols = json.getInt("showCols");
                    if (showCols > 4 || showCols <= 0) {
                        showCols = 4;
                    }
                    this.columnCount = showCols;
                }
                if (1 == json.getInt("hideReadCount")) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        String lifeBg = column != null ? column.colLifeBg : "";
        if (lifeBg == null) {
            lifeBg = "";
        }
        this.columnName = lifeBg;
        try {
            // If parsing fails, livingShowVideo stays 0, which lets the reminder buttons show.
            this.livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        this.defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // splitItems also calls resetVideoLayout. That does nothing here, because no row holds a
        // player yet.
        splitItems(items);
        initDisplayFlags();
        // Exact string comparison. "1.3334" and "1.7778" pick 240×180 and 240×135 thumbnail
        // requests, and any other text, even "1.333", falls to the 240×180 branch with the
        // bitmap_md43.png placeholder. defaultImageRes records the matching bundled drawable,
        // which is used when the picture is missing under flag "2".
        String leftRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (leftRatio.equals("1.3334")) {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            // The themed placeholder is used only when a theme is set, it names a placeholder
            // image, and the file already exists on disk; otherwise the bundled drawable is used.
            // The same three-part test repeats for every placeholder below, each with its own file
            // name.
            if (this.theme == null || StringUtils.isEmpty(this.theme.placeholderImg) || !new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()) {
                this.leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            } else {
                this.leftPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.placeholderDir + "/bitmap_md43.png"));
            }
        } else if (leftRatio.equals("1.7778")) {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            this.gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            this.defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            if (this.theme == null || StringUtils.isEmpty(this.theme.placeholderImg) || !new File(StoragePaths.placeholderDir + "/bitmap_md169.png").exists()) {
                this.leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            } else {
                this.leftPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.placeholderDir + "/bitmap_md169.png"));
            }
        } else {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (this.theme == null || StringUtils.isEmpty(this.theme.placeholderImg) || !new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()) {
                this.leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            } else {
                this.leftPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.placeholderDir + "/bitmap_md43.png"));
            }
        }
        // allowClick is true when R.string.newListImageIsLeft is "0". In the single-image layout,
        // true selects the left image frame, the left reminder button and center_play_icon. False
        // selects the right frame, the right reminder and center_play_icon2.
        this.allowClick = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        if (this.theme == null || StringUtils.isEmpty(this.theme.placeholderImg) || !new File(StoragePaths.placeholderDir + "/bitmap_md169.png").exists()) {
            this.bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        } else {
            this.bigPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.placeholderDir + "/bitmap_md169.png"));
        }
        if (this.theme == null || StringUtils.isEmpty(this.theme.placeholderImg) || !new File(StoragePaths.placeholderDir + "/bitmap_md31.png").exists()) {
            this.adPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        } else {
            this.adPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.placeholderDir + "/bitmap_md31.png"));
        }
        if (this.theme == null || StringUtils.isEmpty(this.theme.placeholderImg) || !new File(StoragePaths.placeholderDir + "/bitmap_md11.png").exists()) {
            this.discussPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        } else {
            this.discussPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.placeholderDir + "/bitmap_md11.png"));
        }
        if (this.theme == null || StringUtils.isEmpty(this.theme.placeholderImg) || !new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()) {
            this.placeholderSmall = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        } else {
            this.placeholderSmall = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.placeholderDir + "/bitmap_md43.png"));
        }
        // The voice and video tag icons are kept untinted here. getView converts and tints copies
        // with the current accent color on every bind.
        this.voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        this.videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);
        // Screen width in pixels of the activity's default display, as getSize reports it. It is
        // used only to size three-image thumbnails.
        Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.displayWidth = point.x;
        Logger.debug("NewsAdapter", "NewsAdapter-displayWith-" + this.displayWidth);
        // The same resource is read twice: once parsed as a float for the height division, and
        // once compared as text for the resize suffix and placeholder. So "1.7778" gives both a
        // 240×135 request and a height of width / 1.7778.
        this.imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio)).floatValue();
        String threeImageRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (threeImageRatio.equals("1.3334")) {
            this.imageParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.gifParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.defaultImage = this.placeholderSmall;
        } else if (threeImageRatio.equals("1.7778")) {
            this.imageParam = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            this.gifParam = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            this.defaultImage = this.bigPlaceholder;
        } else {
            this.imageParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.gifParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.defaultImage = this.placeholderSmall;
        }
        // Integer arithmetic: the subtraction and division truncate, and the height is the float
        // quotient cast to int, so both sizes round down.
        this.imageWidth = (this.displayWidth - DensityUtils.dpToPx(context, this.paddingDp)) / 3;
        this.imageHeight = (int) (((float) this.imageWidth) / this.imageRatio);
        Logger.debug("NewsAdapter", "NewsAdapter-0-displayWith-" + this.imageWidth + "，listThreeImageHeightPx：" + this.imageHeight);
    }


    // Decides whether read counts and publish times are shown, from theme, column and resource settings.
    private void initDisplayFlags() {
        boolean publishTime = true;
        String readCountSetting = this.context.getString(R.string.isShowReadCount);
        String liveReadCountSetting = this.context.getString(R.string.isShowLiveReadCount);
        // Read counts. A theme with isHideAllReadCount hides both kinds outright. The next branch
        // is reached only when theme is null; there, a resource value of "0" hides the count and
        // anything else follows the keyword's hideReadCount. With a theme that does not hide all,
        // column.showColRead "1" hides both, and otherwise the resources alone decide.
        if (this.theme != null && this.theme.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (this.theme == null || this.theme.isHideAllReadCount) {
            if (StringUtils.isEmpty(readCountSetting) || !readCountSetting.equals("0")) {
                this.showReadCount = !this.hideReadCount;
            } else {
                this.showReadCount = false;
            }
            if (StringUtils.isEmpty(liveReadCountSetting) || !liveReadCountSetting.equals("0")) {
                this.showLiveReadCount = !this.hideReadCount;
            } else {
                this.showLiveReadCount = false;
            }
        } else if (this.column == null || this.column.showColRead == null || !this.column.showColRead.equals("1")) {
            if (StringUtils.isEmpty(readCountSetting) || !readCountSetting.equals("0")) {
                this.showReadCount = true;
            } else {
                this.showReadCount = false;
            }
            if (StringUtils.isEmpty(liveReadCountSetting) || !liveReadCountSetting.equals("0")) {
                this.showLiveReadCount = true;
            } else {
                this.showLiveReadCount = false;
            }
        } else {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        }
        String publishTimeSetting = this.context.getString(R.string.isShowPublishTime);
        // Publish time follows the same order: theme hide-all first, then the resource when theme
        // is null, then column.showColPubTime "1", then the resource. An empty resource string
        // counts as show.
        if (this.theme != null && this.theme.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (this.theme == null || this.theme.isHideAllPublishDate) {
            if (!StringUtils.isEmpty(publishTimeSetting) && publishTimeSetting.equals("0")) {
                publishTime = false;
            }
            this.showPublishTime = publishTime;
        } else if (this.column == null || this.column.showColPubTime == null || !this.column.showColPubTime.equals("1")) {
            if (StringUtils.isEmpty(publishTimeSetting) || !publishTimeSetting.equals("0")) {
                this.showPublishTime = true;
            } else {
                this.showPublishTime = false;
            }
        } else {
            this.showPublishTime = false;
        }
    }


    // Returns the article last stored by setExtraData, or null before the first tap.
    public HashMap<String, String> getExtraData() {
        return this.extraData;
    }


    public int getSelectedPosition() {
        return this.clickedPosition;
    }

    /** The row last tapped (the article whose audio plays), for playing the next one. */
    public int getCurrentIndex() {
        return getSelectedPosition();
    }

    /** The article last tapped. */
    public HashMap<String, String> getCurrentArticle() {
        return getExtraData();
    }

    /** A special topic's section: its rows and its name (kept as the column the clicks report). */
    public void setData(ArrayList<HashMap<String, String>> items, String columnName) {
        setItemsForColumn(items, columnName);
    }

    // Only showReadCount is recomputed; showLiveReadCount keeps its constructor value. Nothing
    // here calls notifyDataSetChanged, so rows already drawn change only when they are bound
    // again.
    public void setHideReadCountFromServer(boolean hide) {
        updateReadCountVisibility(hide);
    }


    // Row count = body rows + optional header + optional grid. Without columns, an empty list
    // gives 0. With columnIndex > 0 the count is one header row plus the items beyond columnIndex
    // (10 items with columnIndex 3 give 8), or just the header when items do not exceed
    // columnIndex. With columnIndex 0 there is one row per item.
    @Override
    public int getCount() {
        if (this.columns == null || this.columns.size() <= 0) {
            return (this.items == null || this.items.size() == 0) ? 0 : this.columnIndex > 0 ? this.items == null ? 1 : this.items.size() <= this.columnIndex ? 1 : (this.items.size() - this.columnIndex) + 1 : this.items.size();
        } else {
            // A non-empty columns list adds the grid row: 10 items give 9 with columnIndex 3 and
            // 11 with columnIndex 0. In this branch an empty list still yields the header and grid
            // (2), or the grid alone (1) when columnIndex is 0.
            return this.columnIndex > 0 ? this.items == null ? 2 : this.items.size() <= this.columnIndex ? 2 : (this.items.size() - this.columnIndex) + 2 : this.items == null ? 1 : this.items.size() + 1;
        }
    }


    // getView does not call this; it computes its own index. Only a null columns reaches the first
    // branch, where position p maps to items[columnIndex + p − 1], or to items[p] when columnIndex
    // is 0. With any columns list, position 0 returns null when columnIndex is 0, and other rows
    // map to items[columnIndex + p − 2] or items[p].
    @Override
    public Object getItem(int position) {
        if (this.columns == null || this.columns.size() < 0) {
            return this.items.get(this.columnIndex != 0 ? (this.columnIndex + position) - 1 : position);
        } else if (this.columnIndex == 0 && position == 0) {
            return null;
        } else {
            return this.items.get(this.columnIndex != 0 ? (this.columnIndex + position) - 2 : position);
        }
    }


    // Maps a row position to a type code by translating it into an items index and asking
    // resolveViewType. Position 0 is the header (code 0) when columnIndex > 0. With columnIndex 0,
    // position 0 is the grid (16) when columns exist, or else the first item's type.
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (position == 0) {
            if (this.columnIndex == 0) {
                viewType = resolveViewType(position, true);
            }
        } else {
            // Grid offsets apply only after an earlier call that returned 16 (position 1 here) has
            // set columnsEnabled, so answers for later positions depend on that call having been
            // made. Position 1 falls through to resolveViewType(1, true), which yields the grid
            // code. Positions from 2 map to position − 2 + columnIndex; for example, columnIndex 3
            // and position 4 read item 5.
            if (this.columnIndex > 0 && this.columnsEnabled) {
                if (this.columns != null && this.columns.size() > 0) {
                    // With columnIndex 1, position 2 maps to item 1, the same index
                    // resolveViewType treats as the grid row when the grid is requested. Passing
                    // false makes it return that item's own type instead.
                    if (this.columnIndex == 1 && position == 2) {
                        return resolveViewType(1, false);
                    }
                    if (position >= 2) {
                        position -= 2;
                        position += this.columnIndex;
                    }
                }
            }
            // With columnIndex 0 the grid takes position 0, so body row p reads item p − 1.
            // Passing false again stops index 0 from being read as the grid.
            if (this.columnIndex == 0 && this.columnsEnabled) {
                if (this.columns != null && this.columns.size() > 0 && position > 0) {
                    return resolveViewType(position - 1, false);
                }
            }
            // Without a grid, body row p reads item p − 1 + columnIndex; for example, columnIndex
            // 3 and position 1 read item 3. With columnIndex 0, the position is used as it is.
            if (this.columns == null || this.columns.size() <= 0) {
                if (this.columnIndex != 0 && this.columnIndex > 0) {
                    position--;
                    position += this.columnIndex;
                }
            }
            viewType = resolveViewType(position, true);
        }
        return viewType;
    }


    public View getFooterView() {
        return footerView;
    }


    /**
     * 获取当前登录用户的资料
     */
    public Account getLoginAccount() {
        Account loginUser = null;
        String accountJson = cache.getAsString("login");
        // Returns null when nothing is cached or the cached text is blank. Otherwise it returns
        // whatever Account.objectFromData builds from the JSON. The inline-video play button uses
        // it before committing a score event.
        if (accountJson != null && !accountJson.trim().equals("")) {
            loginUser = Account.objectFromData(accountJson);
        }
        return loginUser;
    }


    // False when no inline player exists.
    public boolean isVideoPlaying() {
        return videoPlayerView != null && videoPlayerView.isPlaying();
    }


    public AliyunVodPlayerView getVideoPlayer() {
        return videoPlayerView;
    }


    public View getHeaderView() {
        return headerView;
    }


    // Acts on the holder of the most recently bound notice row only. Nothing happens before a
    // notice row has been bound.
    public void pauseMarquee() {
        if (quickHolder != null && quickHolder.quickMarquee != null)
            quickHolder.quickMarquee.pause();
    }


    public void resumeMarquee() {
        if (quickHolder != null && quickHolder.quickMarquee != null)
            quickHolder.quickMarquee.resume();
    }


    // Returns the row holding the inline player to its cover state: play overlay and cover shown,
    // player container and thin progress bar hidden. It then destroys the player and drops both
    // references. The play button runs it before each new playback and splitItems runs it on every
    // data change, so at most one player is alive. With no playing row it does nothing.
    public void resetVideoLayout() {
        if (bigViewHolder != null) {
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (videoPlayerView != null) {
                videoPlayerView.onDestroy();
                videoPlayerView = null;
            }
            bigViewHolder = null;
        }
    }


    // Changes the offset immediately without re-splitting the items. extraItems keeps its old
    // contents until the next setItems call, which also clamps the new value.
    public void setCurrentColumnIndex(int index) {
        columnIndex = index;
    }


    // Chooses the carousel articles, clamps columnIndex and ends inline playback, since the row
    // holding the player may now show another article. With columnIndex 0 nothing is taken, and
    // recommendItems becomes the given list itself. Example: with columnIndex 3 and articleTypes
    // [0, 9, 1, 2, 5], the carousel gets items 0, 2 and 3, and items 1 and 4 go to recommendItems.
    private void splitItems(ArrayList<HashMap<String, String>> newItems) {
        if (columnIndex == 0) {
            recommendItems = newItems;
        } else {
            int realColumnIndex = 0;
            if (columnIndex <= newItems.size()) {
                realColumnIndex = columnIndex;
            } else {
                realColumnIndex = newItems.size();
            }
            // Both lists are rebuilt from scratch on every call, so a shorter or reordered list
            // never leaves stale carousel entries. The scan keeps an article only while extraItems
            // holds fewer than min(columnIndex, size) entries and its articleType is a number from
            // 0 to 8.
            extraItems.clear();
            recommendItems.clear();
            // After the scan, columnIndex shrinks to the number of articles taken; with only two
            // eligible articles it becomes 2. It stays there for later lists unless
            // setCurrentColumnIndex raises it again, which keeps the header count and the body
            // offset in step.
            for (int i = 0; i < newItems.size(); i++) {
                HashMap<String, String> oneDataItem = newItems.get(i);
                String articleType = MapUtils.getString(oneDataItem, "articleType");
                if (extraItems.size() < realColumnIndex
                        && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    extraItems.add(oneDataItem);
                } else {
                    recommendItems.add(oneDataItem);
                }
            }
            //如果当前位置较大，可能会大于extraItems集合长度
            columnIndex = Math.min(columnIndex, extraItems.size());
        }
        //每次刷新初始化一次视图
        resetVideoLayout();
    }


    /**
     * 设置 window亮度
     */
    private void setWindowBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.screenBrightness = brightness / 255.0F;
        window.setAttributes(localLayoutParams);
    }


    // Replaces the list reference and re-splits it, which also stops any inline video. It does not
    // notify the list.
    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
        splitItems(items);
    }


    /**
     * 专栏
     */
    public void setItemsForColumn(ArrayList<HashMap<String, String>> items, String columnId) {
        this.items = items;
        this.columnId = columnId;
        splitItems(items);
    }


    public void setItemsAtPage(ArrayList<HashMap<String, String>> items, int position) {
        this.items = items;
        this.initialPosition = position;
        splitItems(items);
    }


    /**
     * 设置 是否显示阅读数
     */
    public void updateReadCountVisibility(boolean isHide) {
        hideReadCount = isHide;

        String isShowReadCount = context.getString(R.string.isShowReadCount);
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null) {
                //  隐藏
                if (column.showColRead.equals("1")) {
                    showReadCount = false;
                    return;
                }
            }
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = true;
            }
        } else {
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !isHide;
            }
        }
    }


    // True for an activity with a start and an end time, a vote with both vote times, or a live
    // item (articleType "6") whose bigPic is not "0". It decides whether corner badges and the
    // bottom shade are drawn over the big image of a hidden-title row. An empty map gives false. A
    // type-"6" map must contain bigPic, because its value is read without a null check.
    private boolean hasMedia(HashMap<String, String> itemData) {
        if (itemData.size() <= 0)
            return false;
        return (itemData.containsKey(activeKey) && !StringUtils.isEmpty(itemData.get(activeKey)) && !StringUtils.isEmpty(itemData.get(activeEndKey)))
                || (itemData.containsKey(videoCoverKey) && !StringUtils.isEmpty(itemData.get(videoCoverKey)) && !StringUtils.isEmpty(itemData.get(liveStatusKey)))
                || (itemData.containsKey("articleType")
                && itemData.get("articleType").equalsIgnoreCase("6")
                && !itemData.get("bigPic").equalsIgnoreCase("0"));
    }


    // Pauses the header carousel's automatic paging. refreshAutoScroll sets the play delay again.
    public void stopHeaderView() {
        if (headerHolder != null && headerHolder.header != null) {
            headerHolder.header.rollPagerView.pause();
        }
    }


    /**
     * Returns 16 for the column header row, the article type's layout code otherwise, or 1 when
     * nothing matches. It sets columnsEnabled as a side effect and never clears it.
     */
    private int resolveViewType(int position, boolean isNeedColumnView) {
        HashMap<String, String> headlineData = null;
        int itemType = 1;

        // Position 0 reads the first item, and it becomes the grid row only when columnIndex is 0,
        // because with a header the grid sits at position 1.
        if (position == 0) {
            if (items != null && items.size() > 0) {
                headlineData = items.get(position);
            }
            if (columns != null && columns.size() > 0
                    && columnIndex == 0 && isNeedColumnView && position == 0) {
                columnsEnabled = true;
                itemType = 16;
            }
        } else {
            if (columnIndex == 0) {
                if (items != null && items.size() > 0) {
                    headlineData = items.get(position);
                }
                if (columns != null && columns.size() > 0 && isNeedColumnView && position == 0) {
                    columnsEnabled = true;
                    itemType = 16;
                }
            } else {
                // With a header, position is already an items index. An index past the end returns
                // the default 1. An index equal to the size reads the last item, so a
                // one-past-the-end request is typed like the final article.
                if (items.size() < position) {
                    return itemType;
                } else if (items.size() == position) {
                    if (items.size() >= (position - 1)) {
                        headlineData = items.get(position - 1);
                    } else {
                        headlineData = items.get(position);
                    }
                } else {
                    headlineData = items.get(position);
                }

                // Index 1 doubles as the grid row when a grid exists. That is why getItemViewType
                // passes false for a body row that maps to index 1.
                if (columns != null && columns.size() > 0 && position == 1 && isNeedColumnView) {
                    columnsEnabled = true;
                    itemType = 16;
                }
            }
        }

        // 栏目样式的item不使用文章数据
        if (itemType == 16) {
            headlineData = null;
        }
        if (headlineData != null) {
            String type = MapUtils.getString(headlineData, "articleType");
            // bigPic is parsed with Integer.parseInt, so non-numeric text throws. An empty value
            // leaves adCount as the previous item set it.
            if (!StringUtils.isEmpty(MapUtils.getString(headlineData, "bigPic"))) {
                String bigPic = MapUtils.getString(headlineData, "bigPic");
                adCount = Integer.parseInt(bigPic);
            }
            // bigPic 1 or 2 picks the ad variant codes 9 to 15. Type "5" shares type "0"'s codes,
            // types "8" and up have one fixed code each, and unknown types keep 1.
            switch (type) {
                case "0":
                    itemType = (adCount == 1 || adCount == 2) ? 9 : 1;
                    break;
                case "1":
                    itemType = (adCount == 1 || adCount == 2) ? 10 : 2;
                    break;
                case "2":
                    itemType = (adCount == 1 || adCount == 2) ? 11 : 3;
                    break;
                case "3":
                    itemType = (adCount == 1 || adCount == 2) ? 12 : 4;
                    break;
                // A type "4" item with a vote start or an ask start becomes big-mode code 7 even
                // when its bigPic asked for the ad variant 13.
                case "4":
                    itemType = (adCount == 1 || adCount == 2) ? 13 : 5;
                    String valueVideoCover = MapUtils.getString(headlineData, videoCoverKey);
                    String valueAsk = MapUtils.getString(headlineData, askKey);
                    if ((valueVideoCover != null
                            && !"null".equalsIgnoreCase(valueVideoCover)
                            && valueVideoCover.length() > 0)
                            ||
                            (valueAsk != null
                                    && !"null".equalsIgnoreCase(valueAsk)
                                    && valueAsk.length() > 0)) {
                        itemType = 7;
                    }
                    break;
                case "5":
                    itemType = (adCount == 1 || adCount == 2) ? 9 : 1;
                    break;
                case "6":
                    itemType = (adCount == 1 || adCount == 2) ? 14 : 6;
                    break;
                case "7":
                    itemType = (adCount == 1 || adCount == 2) ? 15 : 7;
                    break;
                case "8":
                    itemType = 8;
                    break;
                case "9":
                    itemType = 20;
                    break;
                case "10":
                    itemType = 21;
                    break;
                case "11":
                    itemType = 22;
                    break;
                case "12":
                    itemType = 23;
                    break;
                case "13":
                    itemType = 24;
                    break;
                case "14":
                    itemType = 25;
                    break;
                case "15":
                    itemType = 26;
                    break;
                case "110":
                    itemType = 18;
                    break;
                case "111":
                    itemType = 19;
                    break;
            }
            // After the switch, any item with a non-empty activity start, vote start or ask start
            // becomes 7 whatever its type. For example, articleType "0" with bigPic 1 would be 9,
            // but an activity start makes it 7. The text "null", in any case, counts as empty.
            String valueActive = MapUtils.getString(headlineData, activeKey);
            String valueVideoCover = MapUtils.getString(headlineData, videoCoverKey);
            String valueAsk = MapUtils.getString(headlineData, askKey);
            if ((valueActive != null
                    && !"null".equalsIgnoreCase(valueActive)
                    && valueActive.length() > 0)
                    ||
                    (valueVideoCover != null
                            && !"null".equalsIgnoreCase(valueVideoCover)
                            && valueVideoCover.length() > 0)
                    ||
                    (valueAsk != null
                            && !"null".equalsIgnoreCase(valueAsk)
                            && valueAsk.length() > 0)) {
                itemType = 7;
            }
        }
        return itemType;
    }


    // Inflates one flipper child per recommended comment. The comment text goes into the view with
    // id recommend_top_content, forced to 42 dp high. "用户" + name + "说：" goes into
    // recommend_top_username, and a name over 10 characters keeps its first 10 plus "...". The
    // source title goes into the bottom line, capped at 220 dp wide. The "see" label takes the
    // accentColor that getView has just set.
    private List<View> createRecommendViews(List<RecCommentsBean> list) {
        List<View> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View recommendView = View.inflate(context, R.layout.recommend_commtent_item, null);
            TextView contentTop = (TypefaceTextView) recommendView.findViewById(R.id.recommend_top_username);
            TextView usernameTop = (TypefaceTextViewNoPadding) recommendView.findViewById(R.id.recommend_top_content);
            TextView content = (TypefaceTextView) recommendView.findViewById(R.id.recommend_bottom_content);
            TextView see = (TypefaceTextView) recommendView.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) usernameTop.getLayoutParams();
            layoutParams.height = DensityUtils2.dip2px(context, 42);
            usernameTop.setLayoutParams(layoutParams);


            RecCommentsBean recCommentsBean = list.get(i);
            usernameTop.setText(recCommentsBean.getContent());
            String username = recCommentsBean.getUserName();
            if (!StringUtils.isEmpty(username) && username.length() > 10)
                username = username.substring(0, 10) + "...";
            contentTop.setText("用户" + username + "说：");
            content.setMaxWidth(DensityUtils2.dip2px(context, 220));
            content.setText("原文：" + recCommentsBean.getTitle());
            see.setTextColor(accentColor);
            data.add(recommendView);
        }
        return data;

    }


    private void playBigVideo(ViewHolderBig viewHolder
            , String path) {
        // Builds a new player inside the row's player_layout and wires it to that row's views. It
        // does not start playback; playVideo does that. The caller runs resetVideoLayout first, so
        // the previous player is destroyed before bigViewHolder points at this row. The player is
        // created in grey mode when theme.themeGray is 1 and takes the accent color.
        bigViewHolder = viewHolder;
        viewHolder.video_top_layout.setVisibility(View.GONE);
        bigViewHolder.player_layout.setVisibility(View.VISIBLE);
        videoPlayerView = new AliyunVodPlayerView(context, activity, accentColor, theme.themeGray == 1);
        // Clears any view left in the container by an earlier playback before the new player is
        // added.
        if (bigViewHolder.player_layout.getChildCount() > 0) {
            bigViewHolder.player_layout.removeAllViews();
        }
        bigViewHolder.player_layout.addView(videoPlayerView);


        if (viewHolder.player_layout.getVisibility() != View.VISIBLE) {
            viewHolder.player_layout.setVisibility(View.VISIBLE);
        }

        viewHolder.video_top_layout.setVisibility(View.GONE);

        if (bigViewHolder.player_layout.getChildCount() > 0 || bigViewHolder.player_layout.getChildAt(0) != null) {
            videoPlayerView.setLoopPlay(false);
            videoPlayerView.setKeepScreenOn(true);

            // Playback caching is enabled under the app cache path's video_save_cache folder. The
            // player is set to aspect-fit scaling with autoplay and gestures off. Its title bar
            // and top-right controls are hidden, and its title text is set to the second argument,
            // which the caller passes as the article title.
            String cachePath = StorageUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext());
            videoPlayerView.setPlayingCache(true,
                    cachePath + "/video_save_cache",
                    3600,
                    300);//缓存配置
            videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//视频填充模式
            videoPlayerView.setAutoPlay(false);
            videoPlayerView.setOpenGesture(false);
            if (videoPlayerView.getmControlView() != null) {
                videoPlayerView.getmControlView().setTitleBarVisible(false);
                videoPlayerView.getmControlView().setTopRightHidden(true);
                videoPlayerView.getmControlView().setTitleTxt(path);
            }
            videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.info("小窗视频", "===onPrepared==");
                    // Runs after preparation. On API 17 and later a destroyed activity, or on any
                    // version a player that has already been cleared, causes whatever is left to
                    // be destroyed and the field to be nulled. Otherwise the player view is made
                    // visible.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed() || videoPlayerView == null) {
                        if (videoPlayerView != null) {
                            videoPlayerView.onDestroy();
                        }
                        videoPlayerView = null;
                        return;
                    }
                    if (videoPlayerView.getPlayerView() != null && videoPlayerView.getVisibility() != View.VISIBLE) {
                        videoPlayerView.setVisibility(View.VISIBLE);
                    }
                }
            });
            videoPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (videoPlayerView.getCurrentMediaInfo() != null) {
                        // Once the first frame renders, the thin progress bar's maximum becomes
                        // the media duration, so the progress values that onPlayerInfo reports can
                        // be drawn against it.
                        int totalDuration = videoPlayerView.getCurrentMediaInfo().getDuration();
                        viewHolder.bottom_progress_bar2.setMax(totalDuration);
                    }
                }
            });
            videoPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });

            videoPlayerView.setOnCompletionListener(
                    new IPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion() {
                            // On completion the row returns to its cover state, but the player
                            // object is kept until resetVideoLayout destroys it.
                            Logger.debug("小窗视频", "onCompletion=====播放结束");
                            viewHolder.small_player_layout.setVisibility(View.VISIBLE);
                            viewHolder.player_layout.setVisibility(View.GONE);
                            viewHolder.video_top_layout.setVisibility(View.VISIBLE);
                            viewHolder.bottom_progress_bar2.setVisibility(View.GONE);
                        }
                    });
            videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.info("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                }
            });

            //调节屏幕亮度
            videoPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                @Override
                public void onScreenBrightness(int brightness) {
                    // A brightness gesture changes the whole window's brightness and is fed back
                    // to the player so its own indicator matches.
                    setWindowBrightness(brightness);
                    if (videoPlayerView != null) {
                        videoPlayerView.setScreenBrightness(brightness);
                    }
                }
            });

            videoPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
                @Override
                public void onVolumeChanged(float volume) {
                    // The value is divided by 100 before it is set on the player; for example, 50
                    // becomes 0.5.
                    videoPlayerView.setCurrentVolume(volume / 100.0F);
                }
            });
            //网络提示
            videoPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
                @Override
                public void onNetAlertChanged() {
                    // When the player shows or hides its network alert, the cover layout is hidden
                    // so it does not sit over the alert.
                    viewHolder.video_top_layout.setVisibility(View.GONE);
                }
            });
            //播放进度监听
            videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onPlayerInfo(long arg) {
                    // Progress is cast to int and ignored when it exceeds the media duration, so
                    // the bar never passes the maximum set at the first frame. For example, with a
                    // duration of 60000, a progress of 61000 leaves the bar unchanged.
                    int progress = (int) arg;
                    if (progress > videoPlayerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    viewHolder.bottom_progress_bar2.setProgress(progress);
                }
            });

            if (videoPlayerView != null) {
                if (videoPlayerView.getmControlView() != null) {
                    //控制栏是否显示
                    videoPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                        @Override
                        public void onControlHideShow(boolean arg) {
                            // While the cover is visible the thin bar is left alone. Otherwise it
                            // hides when the control flag is true and shows when it is false.
                            if (viewHolder.video_top_layout.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            viewHolder.bottom_progress_bar2.setVisibility(arg ? View.GONE : View.VISIBLE);
                        }
                    });
                    //返回 小屏
                    videoPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                        @Override
                        public void onBackClick() {
                            // Back leaves full screen for the small mode. In small mode it does
                            // nothing.
                            if (videoPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                                videoPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                            } else if (videoPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                            }
                        }
                    });
                }
            }
        }
    }


    // Row click handler, created on every bind with the row's title view, article map and items
    // index. The article and index are stored before navigation, so getCurrentArticle and
    // getCurrentIndex already reflect this tap when the next page asks.
    // NewsViewPagerFragment.autoPlayNext is set to true on every tap.
    public class ItemClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> itemData;
        int position;

        public ItemClickListener(TextView textView, HashMap<String, String> itemData, int position) {
            this.textView = textView;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            setExtraData(itemData);
            setClickedPosition(position);
            NewsViewPagerFragment.autoPlayNext = true;
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            handleItemClick(textView, itemData);
        }
    }


    // Same as the four-argument constructor, then records columnId for click reporting. columnId
    // is set after splitItems has run, which does not read it.
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnIndex,
                       String columnId, Column column) {
        this(context, items, columnIndex, column);
        this.columnId = columnId;
    }


    // Moves a given player into the playing row's container, replacing whatever it held. It is
    // valid only while a row holds inline playback, because bigViewHolder must be non-null. A null
    // argument is ignored.
    public void setPlayerView(AliyunVodPlayerView videoPlayer) {
        if (videoPlayer !=null){
            this.videoPlayerView = videoPlayer;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(videoPlayerView);
        }
    }


    /**
     * 播放视频
     */
    public void playVideo(AliyunVodPlayerView player,String videoUri,String title) {
        // Points the given player at videoUri with the given title; a null player is ignored. The
        // video surface and controls are hidden first. When the player has a config, its network
        // timeout is set to 5000 and its retry count to 1 before the source is applied.
        if (player == null){
            return;
        }
        if (player != null && player.getPlayerView()!=null 
                && player.getmControlView()!=null){
            player.getPlayerView().setVisibility(View.GONE);
            player.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource =new UrlSource();
        urlSource.setUri(videoUri);

        PlayerConfig pc = player.getPlayerConfig();
        if (pc != null) {
            //网络超时时间
            pc.mNetworkTimeout = 5000;
            //网络重试
            pc.mNetworkRetryCount = 1;
            //设置配置
            player.setPlayerConfig(pc);
        }
        urlSource.setTitle(title);
        player.setUrlSource(urlSource, false);
    }



    /**
     * 加载图片
     */
    private void loadImage(String uri, ImageView view) {
        // Loads a three-image-sized thumbnail into view with center crop. When image loading is
        // off, it shows defaultImage and returns. Otherwise the URL gets gifParam when it ends in
        // .gif or .GIF and imageParam in every other case. When the theme is grey, the grey filter
        // is applied after the load is queued.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setAdjustViewBounds(true);
        if (!loadImages) {
            view.setImageDrawable(defaultImage);
            return;
        }
        String param;
        if (uri != null && (uri.endsWith(".gif") || uri.endsWith(".GIF"))) {
            param = this.gifParam;
        } else {
            param = this.imageParam;
        }
        Glide.with(context)
                .load(uri + param)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(defaultImage)
                .into(view);
        if (theme.themeGray == 1) {
            GrayFilter.applyGray(view);
        }
    }


    //跳转到新闻详情页面、图片新闻、说说详情
    private void handleItemClick(TextView titleTv, HashMap<String, String> alData) {
        // Opens the page for an article map and reports the click. columnFullColumn is columnId
        // when that is set, otherwise the column's full node name, otherwise "". It is written
        // into the map itself, which for row clicks is the entry in items. A null articleType does
        // nothing at all.
        if (titleTv != null) {
            titleTv.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = MapUtils.getString(alData, "articleType");
        String askStartTime = alData.get(askKey);
        if (articleType != null) {
            String columnFullColumn = "";//点击使用栏目 fullColumn
            if (!StringUtils.isEmpty(columnId)) {
                columnFullColumn = columnId;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                columnFullColumn = column.getFullNodeName();
            }
            alData.put("columnFullColumn", columnFullColumn);
            // Dispatch by articleType. "4" with an ask start opens the ask page, and any other "4"
            // opens the link page. "0" and "7" open the news detail, "2" video-or-news, "1" the
            // image viewer, "3" the special, "6" the live page, "8" the link page with its type,
            // and "99" the e-paper page. Any other type opens nothing but is still logged and
            // tracked.
            if (articleType.equalsIgnoreCase("4") && null!=askStartTime && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length()>0) {
                //问答 问答页面
                NewsNavigator.openAskPage(context, alData);
            } else if (articleType.equalsIgnoreCase("0")) {
                NewsNavigator.openNewsDetail(context, alData, headerCount);
            } else if (articleType.equalsIgnoreCase("2")) {
                NewsNavigator.openVideoOrNewsDetail(context, alData);
            } else if (articleType.equalsIgnoreCase("1")) {
                NewsNavigator.openImageView(context, alData, headerCount);
            } else if (articleType.equalsIgnoreCase("3")) {
                NewsNavigator.openSpecialPage(context, alData);
            } else if (articleType.equalsIgnoreCase("4")) {
                NewsNavigator.openLinkDetail(context, alData, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                NewsNavigator.openLivingDetail(context, alData);
            } else if (articleType.equals("7")) {
                NewsNavigator.openNewsDetail(context, alData, headerCount);
            } else if (articleType.equals("8")) {
                NewsNavigator.openLinkDetail(context, alData, articleType);
            } else if (articleType.equals("99")) {
                NewsNavigator.openEpaperDetail(context, alData);
            }
            Logger.info("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" +  alData);
            AnalyticsTracker.getInstance().trackArticleClick(columnFullColumn, MapUtils.getString(alData, "fileID"));
        }


    }


    // 把JSON字符串的每个键值转成字符串放入Map
    private HashMap<String, String> parseJson(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            // Each value is stored as its toString, so nested objects and arrays become their JSON
            // text and a JSON null becomes "null". Malformed input is printed and yields an empty
            // map. The result is never null, so callers' null checks always pass.
            JSONObject jsonObject = new JSONObject(json);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                map.put(key, jsonObject.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }


    // Views of the recommended-comments row (type 26): a title, a bordered box, and a ViewFlipper
    // whose children getView rebuilds on every bind.
    static class ViewHolderRecComments {



        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        @Bind(R.id.click_layout)
        LinearLayout click_layout;

        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;

        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;



        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }

    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    // getItemViewType returns codes from 0 to 26, with 17 unused, and the list requires every code
    // to be below this count. Adding a code means raising this value.
    @Override
    public int getViewTypeCount() {
        return 27;
    }



    public void setClickedPosition(int position) {
        this.clickedPosition = position;
    }


    // Raw HashMap parameter: any map is accepted unchecked and stored by reference.
    public void setExtraData(HashMap data) {
        this.extraData = data;
    }




    // Derives an event's state from its start and end times for the kinds "living", "active" and
    // "vote" (any case) or "ask" (exact case); any other kind yields an empty map. livingStatus
    // "0" means not started, with showTime the time until the start. "1" means running, with
    // showTime the time until the end. "2" means over, with no showTime.
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> item, String status) {
        HashMap<String, String> livingStatusHashMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(status)) {
            startTimeStr = item.get(liveStartTimeLabel);
            endTimeStr = item.get(liveEndTimeLabel);
        } else if ("active".equalsIgnoreCase(status)) {
            startTimeStr = item.get(activeKey);
            endTimeStr = item.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(status)) {
            startTimeStr = item.get(voteStartKey);
            endTimeStr = item.get(voteEndKey);
        } else if ("ask".equals(status)){
            startTimeStr = item.get(askKey);
            endTimeStr = item.get(askEndKey);
        }

        // Missing times return an empty map, as do times that fail to parse just below. Callers
        // treat the empty map as "no state" and show a plain label.
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return livingStatusHashMap;
        }

        Logger.info("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // The current time is taken as text and parsed at minute precision, so all comparisons are
        // made per minute.
        Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime == null) {
            return livingStatusHashMap;
        }
        // Example: start 10:00 and end 12:00. At 09:30 the status is "0" with the difference from
        // 09:30 to 10:00. At 11:00 it is "1" with the difference to 12:00. At 12:30 it is "2". At
        // exactly 10:00 or 12:00 neither before nor after holds, so livingStatus is the empty
        // string.
        if (endTime.after(startTime)) {

            if (nowDate.before(startTime)) {

                String diffTimeStr = DateUtils.getTimeDiff(null, nowDate, startTime);
                livingStatusHashMap.put("livingStatus", "0");
                livingStatusHashMap.put("showTime", diffTimeStr);
                Logger.info("NewsAdapter", "NewsAdapter-sortLivingListData-1-" + diffTimeStr);
            } else if (nowDate.after(startTime) && nowDate.before(endTime)) {
                String diffTimeStr = DateUtils.getTimeDiff(null, nowDate, endTime);
                livingStatusHashMap.put("livingStatus", "1");
                livingStatusHashMap.put("showTime", diffTimeStr);
            } else if (nowDate.after(endTime)) {
                DateUtils.getTimeDiff(null, nowDate, endTime);
                livingStatusHashMap.put("livingStatus", "2");
            } else {
                livingStatusHashMap.put("livingStatus", "");
            }

        } else {
            // An end time that is not after the start is always reported as over ("2").
            DateUtils.getTimeDiff(null, nowDate, endTime);
            livingStatusHashMap.put("livingStatus", "2");
        }

        return livingStatusHashMap;
    }


    // Reapplies the carousel's play delay from R.string.headrViewIsAutoScrollTime, parsed as an
    // int; non-numeric text throws.
    public void refreshAutoScroll() {
        if (headerHolder != null) {
            if (headerHolder.header != null){
                headerHolder.header.rollPagerView.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
            }

        }
    }



    // Toggles a reminder for a live, ask or vote item that has not started. getView attaches it to
    // the reminder label only in the waiting state.
    public class ReminderClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> localExtraItem;
        Date alarmTime;

        public ReminderClickListener(TextView textView, HashMap<String, String> localExtraItem) {
            this.textView = textView;
            this.localExtraItem = localExtraItem;
            // The alarm time is parsed once, when the listener is created, from the live start
            // time, or else the ask or vote start time, in yyyy-MM-dd HH:mm.
            alarmTime = DateUtils.parseDate(localExtraItem.get(liveStartTimeLabel), "yyyy-MM-dd HH:mm");
            if (alarmTime == null) {
                alarmTime = DateUtils.parseDate(localExtraItem.get(askKey), "yyyy-MM-dd HH:mm");
            }
            if (alarmTime == null) {
                alarmTime = DateUtils.parseDate(localExtraItem.get(voteStartKey), "yyyy-MM-dd HH:mm");
            }
        }

        @Override
        public void onClick(View v) {

            // fileID and linkID are parsed with Integer.valueOf, so both must be numeric.
            // alarmTime must have parsed in the constructor, or getTime throws.
            ReminderBean bean = new ReminderBean();
            bean.setFileId(Integer.valueOf(localExtraItem.get("fileID")));
            bean.setLinkID(Integer.valueOf(localExtraItem.get("linkID")));
            bean.setTitle(localExtraItem.get("title"));
            bean.setAlarm(alarmTime.getTime());
            // The toggle depends on whether an alarm already exists for fileID. If none exists,
            // the alarm is set two minutes before the start (alarmTime − 120000 ms, so a 20:00
            // start rings at 19:58), while the bean keeps the exact start. If one exists, it is
            // removed and cancelled. Either way, the label and the toast change to match.
            if (!ReminderHelper.hasAlarm(context, Integer.valueOf(localExtraItem.get("fileID")))) {
                //添加设置的Alarm
                ReminderHelper.setAlarm(context, bean, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderManager.getInstance().addReminder(bean);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                //取消设的Alarm
                ReminderManager.getInstance().removeReminder(bean);
                ReminderHelper.cancelAlarm(context, bean);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }


    private void applyTagStyle(TextView textView) {
        GradientDrawable drawable = new GradientDrawable();
        int strokeWith = DensityUtils.dp2px(context, 0.5f);
        drawable.setStroke(strokeWith, theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        drawable.setCornerRadius(DensityUtils.dp2px(context, 3.0f));
        textView.setBackgroundDrawable(drawable);
        textView.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        textView.setVisibility(View.VISIBLE);
    }


    // Type 23 row: a container that getView clears and refills with a MoreSpecialHorizotalList.
    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Types 22 and 25 share this holder, whose container receives a SingleSpecialHorizotalList.
    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Type 21 row: one recommended column's logo, its name, and a "more" area that opens the
    // column's detail page.
    static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Type 20 row: container for a SubHorizotalList of subscribable columns.
    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Type 19 row: a special-topic heading with an index number, a title and a "more" link.
    static class ViewHolderSpecial {

        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }

    }


    // Type 16 row: container for the sub-column grid.
    static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Binds or creates the row at position. First it tints the shared badge drawables and sets
    // accentColor. Then it reuses the recycled view's holder, or inflates the layout for
    // getItemViewType. Next it maps the position to realIndex in items with the same offsets as
    // getItemViewType, and extracts the item's fields. Finally it binds by type and attaches the
    // row click listener.
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // One badge background per bind, with 8-pixel corners and a 1-pixel stroke in the accent
        // color. In theme mode, the special-topic label also fills it with the theme color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(8.0F);
        // The voice and video tag icons are rendered to bitmaps and tinted with the accent color
        // on every call. The resulting drawables become the background of the audio/video tag
        // image.
        Bitmap componentBitmap = BitmapUtils.drawableToBitmap(voicePlayIcon);
        Bitmap componentBitmapVideo = BitmapUtils.drawableToBitmap(videoTagIcon);
        Bitmap targetBitmap;
        Bitmap targetBitmapVideo;
        // Grey mode (1), theme mode (0) and default mode each set the badge stroke, accentColor
        // and both tinted icons. In theme mode, theme.themeColor must be a parseable color string.
        int themeGray = theme.themeGray;
        if (themeGray == 1) {
            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            accentColor = context.getResources().getColor(R.color.one_key_grey);
            targetBitmap = BitmapUtils.tintBitmap(componentBitmap, context.getResources().getColor(R.color.one_key_grey));
            targetBitmapVideo = BitmapUtils.tintBitmap(componentBitmapVideo, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeGray == 0) {
            gradientDrawable.setStroke(1, Color.parseColor(theme.themeColor));
            accentColor = Color.parseColor(theme.themeColor);
            targetBitmap = BitmapUtils.tintBitmap(componentBitmap, Color.parseColor(theme.themeColor));
            targetBitmapVideo = BitmapUtils.tintBitmap(componentBitmapVideo, Color.parseColor(theme.themeColor));
        } else {
            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            accentColor = context.getResources().getColor(R.color.theme_color);
            targetBitmap = BitmapUtils.tintBitmap(componentBitmap, context.getResources().getColor(R.color.theme_color));
            targetBitmapVideo = BitmapUtils.tintBitmap(componentBitmapVideo, context.getResources().getColor(R.color.theme_color));
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(targetBitmap);
        BitmapDrawable bitmapDrawableVideo = new BitmapDrawable(targetBitmapVideo);

        ViewHolderNomal viewHolderNomal = null;
        ViewHolderImageNomal viewHolderImageNomal = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderOneSubRec viewHolderRec = null;
        ViewHolderSingleSub viewHolderSingleSub = null;
        ViewHolderSubColumn viewHolderColumn = null;
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderSingleSpecial viewHolderSingleSpecial = null;
        ViewHolderMoreSpecial viewHolderMoreSpecial = null;
        ViewHolderRecSub viewHolderRecSub = null;
        ViewHolderRecComments viewHolderRecComments = null;
        int type;
        // A recycled view carries its type in WHAT_TYPE_TAG and its holder in the plain tag. The
        // type is taken from the view, which matches getItemViewType because the list recycles
        // views per type. A view without a tag is treated as new.
        if (view != null && view.getTag() != null) {
            type = (Integer) view.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case 0:
                    // A reused header replaces headerHolder so that stopHeaderView and
                    // refreshAutoScroll reach the visible one.
                    headerHolder = (HeaderHolder) view.getTag();
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    viewHolderNomal = (ViewHolderNomal) view.getTag();
                    break;
                case 2:
                    viewHolderImageNomal = (ViewHolderImageNomal) view.getTag();
                    break;
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    viewHolderBig = (ViewHolderBig) view.getTag();
                    break;
                case 8:
                    viewHolderAd = (ViewHolderAd) view.getTag();
                    break;
                case 16:
                    viewHolderColumn = (ViewHolderSubColumn) view.getTag();
                    break;
                case 18:
                    quickHolder = (ViewHolderQuick) view.getTag();
                    break;
                case 19:
                    viewHolderSpecial = (ViewHolderSpecial) view.getTag();
                    break;
                case 20:
                    viewHolderRecSub = (ViewHolderRecSub) view.getTag();
                    break;
                case 21:
                    viewHolderSingleSub = (ViewHolderSingleSub) view.getTag();
                    break;
                case 22:
                case 25:
                    viewHolderSingleSpecial = (ViewHolderSingleSpecial) view.getTag();
                    break;
                case 23:
                    viewHolderMoreSpecial = (ViewHolderMoreSpecial) view.getTag();
                    break;
                case 24:
                    viewHolderRec = (ViewHolderOneSubRec) view.getTag();
                    break;
                case 26:
                    viewHolderRecComments = (ViewHolderRecComments) view.getTag();
                    break;
                default:
                    break;
            }
        } else {
            // A new view is inflated by type, and its holder and type code are stored. Codes 7 and
            // 9–14 share news_list_big_item, and 15 uses news_list_active_item with the same
            // holder. Codes 16, 20, 22, 23 and 25 all inflate news_list_subcolumn_item with
            // holders that bind only its gallery container.
            type = getItemViewType(position);
            switch (type) {
                case 0:
                    // The header is built once per view. It gets min(columnIndex,
                    // extraItems.size()), the header ratio parsed from R.string.headrViewRatio,
                    // and a callback that stores a tapped carousel article as extraData.
                    NewHeaderView newHeaderView = new NewHeaderView(context,
                            Math.min(columnIndex, extraItems.size()),
                            headerCount,
                            Double.parseDouble(context.getResources().getString(R.string.headrViewRatio)),
                            hideReadCount,
                            column,
                            new ArticleCallback() {
                                @Override
                                public void onArticleClick(HashMap<String, String> hashMap) {
                                    setExtraData(hashMap);
                                }
                            });
                    view = newHeaderView;
                    headerHolder = new HeaderHolder();
                    headerHolder.header = newHeaderView;
                    view.setTag(headerHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_item, parent, false);
                    viewHolderNomal = new ViewHolderNomal(view);
                    view.setTag(viewHolderNomal);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_image_item, parent, false);
                    viewHolderImageNomal = new ViewHolderImageNomal(view);
                    view.setTag(viewHolderImageNomal);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 7:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBig = new ViewHolderBig(view);
                    view.setTag(viewHolderBig);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 8:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                    viewHolderAd = new ViewHolderAd(view);
                    view.setTag(viewHolderAd);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBig = new ViewHolderBig(view);
                    view.setTag(viewHolderBig);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 15:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                    viewHolderBig = new ViewHolderBig(view);
                    view.setTag(viewHolderBig);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 16:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderColumn = new ViewHolderSubColumn(view);
                    view.setTag(viewHolderColumn);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 18:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    quickHolder = new ViewHolderQuick(view);
                    view.setTag(quickHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 19:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                    viewHolderSpecial = new ViewHolderSpecial(view);
                    view.setTag(viewHolderSpecial);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 20:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderRecSub = new ViewHolderRecSub(view);
                    view.setTag(viewHolderRecSub);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 21:
                    Logger.debug("zzz", "TYPES_21");
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_item_news_single_subscribe, parent, false);
                    viewHolderSingleSub = new ViewHolderSingleSub(view);
                    view.setTag(viewHolderSingleSub);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 22:
                case 25:
                    Logger.debug("zzz", "TYPES_22");
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSingleSpecial = new ViewHolderSingleSpecial(view);
                    view.setTag(viewHolderSingleSpecial);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 23:
                    Logger.debug("zzz", "TYPES_23");
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderMoreSpecial = new ViewHolderMoreSpecial(view);
                    view.setTag(viewHolderMoreSpecial);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 24:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                    viewHolderRec = new ViewHolderOneSubRec(view);
                    view.setTag(viewHolderRec);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 26:
                    view = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, parent, false);
                    viewHolderRecComments = new ViewHolderRecComments(view);
                    view.setTag(viewHolderRecComments);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                default:
                    break;
            }
        }

        // Fresh lists per bind, declared final so that click listeners created below can read
        // them. They stay empty unless the item carries recSubs or recArticles.
        final List<RecSubColumn.RecSubsBean> subsList = new ArrayList<>();
        final List<RecSubColumn.RecArticlesBean> articlesList = new ArrayList<>();
        // 计算在数据源中的真实位置
        int columnPosition = position;
        // Translates the position into an items index; this must agree with getItemViewType, and
        // both rely on columnsEnabled. With a header and an active grid, position 4 and
        // columnIndex 3 read items[5]. With a header and no grid, position 1 reads items[3]. With
        // columnIndex 0 and a grid, position 5 reads items[4].
        if (columnIndex > 0 && columnsEnabled) {
            if (columns != null && columns.size() > 0 && position >= 2) {
                columnPosition = position - 2;
            }
        }
        if (columnIndex == 0 && columnsEnabled) {
            if (columns != null && columns.size() > 0 && columnPosition > 0) {
                columnPosition--;
            }
        }
        if (columns == null || columns.size() <= 0) {
            if (columnIndex != 0 && columnIndex > 0) {
                columnPosition--;
            }
        }
        final int realIndex = columnIndex + columnPosition;
        // An index past the end leaves itemData null. Most type branches below then read it
        // directly, so they need a valid item.
        final HashMap<String, String> itemData = items.size() > realIndex ? items.get(realIndex) : null;

        String title = null;
        String tag = null;
        String isCopyright = null;
        String noticeJson = null;
        String specialJson = null;
        String specialSub = null;
        String recName = null;
        String recType = null;
        String parentID = null;
        String recTag = null;
        String pubTime = null;
        String realTime = null;
        String smallPic1 = null;
        String smallPic2 = null;
        String smallPic3 = null;
        String imgUrl = null;
        String articleType = null;
        String readTime = null;
        if (itemData != null) {
            String fileId = itemData.get("fileID");
            title = itemData.get("title");
            tag = itemData.get("tag");
            // Tags are cut to 8 characters, so "abcdefghij" becomes "abcdefgh". Normal rows cut
            // live-item tags further, to 4 characters.
            if (tag != null && tag.length() > 8) {
                tag = tag.substring(0, 8);
            }
            isCopyright = itemData.containsKey("isCopyright") ? itemData.get("isCopyright") : null;
            noticeJson = itemData.containsKey("noticeJson") ? itemData.get("noticeJson") : null;
            specialJson = itemData.containsKey("specialJson") ? itemData.get("specialJson") : null;
            specialSub = itemData.containsKey("specialSub") ? itemData.get("specialSub") : null;
            recName = itemData.containsKey("recName") ? itemData.get("recName") : null;
            recType = itemData.containsKey("recType") ? itemData.get("recType") : null;
            parentID = itemData.containsKey("parentID") ? itemData.get("parentID") : null;
            recTag = itemData.containsKey("recTag") ? itemData.get("recTag") : null;
            // 只保留未隐藏的栏目
            if (itemData.containsKey("recSubs")) {
                List<RecSubColumn.RecSubsBean> recSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(itemData.get("recSubs"));
                if (recSubs != null) {
                    subsList.clear();
                    for (int i = 0; i < recSubs.size(); i++) {
                        if (recSubs.get(i).getIsHide() == 0) {
                            subsList.add(recSubs.get(i));
                        }
                    }
                }
            }
            // 只保留未置顶的文章
            if (itemData.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> recArticles = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(itemData.get("recArticles"));
                if (recArticles != null) {
                    articlesList.clear();
                    for (int i = 0; i < recArticles.size(); i++) {
                        if (recArticles.get(i).getIsTop() == 0) {
                            articlesList.add(recArticles.get(i));
                        }
                    }
                }
            }
            // Publish and real publish times go through DateUtils.formatTime. They stay null when
            // missing or empty, and the branches then leave the time text as it was.
            String publishTime = itemData.get("publishTime");
            pubTime = publishTime != null && !publishTime.equals("") ? DateUtils.formatTime(publishTime) : null;
            String realPublishTime = itemData.get("realPublishTime");
            realTime = realPublishTime != null && !realPublishTime.equals("") ? DateUtils.formatTime(realPublishTime) : null;
            smallPic1 = itemData.get("pic1");
            smallPic2 = itemData.get("pic2");
            smallPic3 = itemData.get("pic3");
            imgUrl = itemData.get("imgUrl");
            articleType = itemData.get("articleType");
            // Counts above 10000 are shown in units of 10000 with one decimal, rounded half up,
            // followed by 万 and the join suffix (articleType "6") or the read suffix. For example,
            // 12345 gives "1.2万". Counts of 10000 or less print as they are, e.g. "10000".
            // countClick must be numeric, or parseInt throws.
            if (!StringUtils.isEmpty(itemData.get("countClick"))) {
                int readCount = Integer.parseInt(itemData.get("countClick"));
                if (readCount > 10000) {
                    if ("6".equals(articleType)) {
                        readTime = new BigDecimal((double) readCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readTime = new BigDecimal((double) readCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else {
                    if ("6".equals(articleType)) {
                        readTime = itemData.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readTime = itemData.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                }
            } else {
                readTime = null;
            }
        }

        if (theme != null && theme.isWiFi) {
            loadImages = NetworkUtils.isWifi(context);
        } else {
            loadImages = true;
        }
        String isFlag = items.size() > realIndex ? items.get(realIndex).get("isflag") : "";
        if (StringUtils.isEmpty(isFlag)) {
            lastClickedPosition = -1;
        } else {
            lastClickedPosition = StringUtils.toInt(isFlag);
        }

        TextView titleView = null;
        switch (type) {
            case 0:
                headerHolder.header.setItems(extraItems);
                headerHolder.header.setCount(columnIndex);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_02346-viewHolderNomal:" + itemData.toString());
                // The centered play icon is only for type 3 (articleType "2" without a bigPic
                // variant) when the small-window player is enabled. Which of the two icons shows
                // depends on the image side. Every other row hides both, which clears state left
                // by a reused view.
                if (context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer) && type == 3) {
                    if (allowClick) {
                        viewHolderNomal.center_play_icon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.center_play_icon2.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolderNomal.center_play_icon.setVisibility(View.GONE);
                    viewHolderNomal.center_play_icon2.setVisibility(View.GONE);
                }
                int threeImageCount;
                // isTripleGraph "1" switches to the new-style row of three rounded images; any
                // other value uses the old-style layout. The variable is a 0/1 flag, not a count.
                if (itemData.containsKey("isTripleGraph") && itemData.get("isTripleGraph").equalsIgnoreCase("1")) {
                    threeImageCount = 1;
                } else {
                    threeImageCount = 0;
                }
                if (threeImageCount != 0) {
                    viewHolderNomal.old_style_images_layout.setVisibility(View.GONE);
                    viewHolderNomal.new_style_images_layout.setVisibility(View.VISIBLE);
                } else {
                    viewHolderNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderNomal.new_style_images_layout.setVisibility(View.GONE);
                }
                /* 三图样式 */
                if (articleType != null && articleType.equals("0")
                        && (!StringUtils.isEmpty(smallPic1) && !StringUtils.isEmpty(smallPic2) && !StringUtils.isEmpty(smallPic3) || threeImageCount != 0)) {
                    // Three-image rows are articleType "0" items with all three pictures, or any
                    // isTripleGraph item among these types. All other items use the single-image
                    // layout.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);

                    viewHolderNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage1.setAdjustViewBounds(true);
                    viewHolderNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_1.setAdjustViewBounds(true);
                    // Under flag "1" a picture is loaded into the old-style or new-style view,
                    // depending on the style, and a missing picture hides the old view and puts a
                    // placeholder in the new one. Under "2" the old view always shows, and a
                    // missing picture gets a bundled drawable. Other flags hide the old view.
                    // Pictures 2 and 3 repeat this pattern.
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic1)) {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(defaultImage);
                            } else {
                                // The suffix follows the URL: one ending in .gif or .GIF gets
                                // gifParam, and anything else gets imageParam.
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                            viewHolderNomal.new_style_images_1.setImageDrawable(defaultImage);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(smallPic1)) {
                            viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.new_style_images_1.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                    }
                    // All three old-style cells get the constructor's imageWidth × imageHeight.
                    // The first two also get a 6 dp right gap.
                    LinearLayout.LayoutParams ip1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    ip1.rightMargin = DensityUtils.dip2px(context, 6.0F);
                    viewHolderNomal.saImgNewsImage1.setLayoutParams(ip1);

                    viewHolderNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage2.setAdjustViewBounds(true);
                    viewHolderNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic2 + (smallPic2 != null && (smallPic2.endsWith(".gif") || smallPic2.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                            viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(smallPic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic2 + (smallPic2 != null && (smallPic2.endsWith(".gif") || smallPic2.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams ip2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    ip2.rightMargin = DensityUtils.dip2px(context, 6.0F);
                    viewHolderNomal.saImgNewsImage2.setLayoutParams(ip2);

                    viewHolderNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage3.setAdjustViewBounds(true);
                    viewHolderNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic3 + (smallPic3 != null && (smallPic3.endsWith(".gif") || smallPic3.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                            viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(smallPic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic3 + (smallPic3 != null && (smallPic3.endsWith(".gif") || smallPic3.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImage3.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                            viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams ip3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    viewHolderNomal.saImgNewsImage3.setLayoutParams(ip3);

                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.filterTitle(title));
                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright1);
                    }
                    titleView = viewHolderNomal.tvNewsItemTitle1;
                    if (articleType != null && articleType.equals("6")) {
                        // Live articles (type "6") follow showLiveReadCount; all others follow
                        // showReadCount.
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount1.setText(readTime);
                    if (!StringUtils.isEmpty(pubTime) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(pubTime);
                    }
                    /* 显示标签处理 */
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }
                    // The item's audio-file field. A value longer than 3 characters that ends in
                    // mp3 in any case, such as "x.MP3", shows the tinted voice icon, and other
                    // audio values hide the tag. With no audio value, the tag gets the tinted
                    // video icon and keeps the visibility set by the video check above.
                    String audioFile = itemData.get("音频文件");
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3, audioFile.length());
                        Logger.info("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(bitmapDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(bitmapDrawableVideo);
                    }
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // 查看已读未读的逻辑
                    if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                        // Articles already read, according to ReadRecord and fileID, get a dark
                        // grey title; unread ones get the normal color.
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    if (threeImageCount != 0) {
                        viewHolderNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.new_style_images_1.setAdjustViewBounds(true);
                        viewHolderNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.new_style_images_2.setAdjustViewBounds(true);
                        viewHolderNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.new_style_images_3.setAdjustViewBounds(true);
                    }
                } else {
                    /* 左图或右图样式 */
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    // Single-image layout. Both frames' visibility is reset from allowClick first,
                    // so a frame hidden for a picture-less row comes back when the view is reused.
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(allowClick ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(allowClick ? View.GONE : View.VISIBLE);
                    viewHolderNomal.saImgNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage.setAdjustViewBounds(true);
                    viewHolderNomal.saImgNewsImageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImageRight.setAdjustViewBounds(true);
                    // Flag "1": a picture loads into the chosen side's view with leftPlaceholder
                    // and imageSuffix or gifSuffix, and a missing picture hides that view and its
                    // frame. Flag "2": the view always shows, and a missing picture gets
                    // defaultImageRes. Any other flag hides the chosen view.
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic1)) {
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.VISIBLE);
                            // When image loading is off, both sides get the placeholder, whichever
                            // side is shown.
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(leftPlaceholder);
                            } else {
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifSuffix : imageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(leftPlaceholder).into(allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                }
                            }
                        } else {
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.GONE);
                            (allowClick ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(smallPic1)) {
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(leftPlaceholder);
                            } else {
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifSuffix : imageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(leftPlaceholder).into(allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                }
                            }
                        } else {
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setImageResource(defaultImageRes);
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setScaleType(ImageView.ScaleType.CENTER_CROP);
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setAdjustViewBounds(true);
                        }
                    } else {
                        (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.GONE);
                    }
                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright);
                    }
                    titleView = viewHolderNomal.tvNewsItemTitle;
                    // Live articles show at most 4 tag characters here, so "abcdefgh" becomes
                    // "abcd". Other articles keep the 8-character tag.
                    String shownTag;
                    if (articleType != null && articleType.equals("6")) {
                        if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                            shownTag = tag.substring(0, 4);
                        } else {
                            shownTag = tag;
                        }
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        shownTag = tag;
                    }
                    viewHolderNomal.tvReadCount.setText(readTime);
                    // Special topics prefer the real publish time. Other articles use the publish
                    // time when it is present.
                    if ("3".equals(articleType) && !StringUtils.isEmpty(realTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(realTime);
                    } else if (!StringUtils.isEmpty(pubTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(pubTime);
                    }
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    /* 显示标签处理 */
                    if (!StringUtils.isEmpty(shownTag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(shownTag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }
                    String audioFile = itemData.get("音频文件");
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3, audioFile.length());
                        Logger.info("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(bitmapDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(bitmapDrawableVideo);
                    }
                    // The countdown line starts hidden. Only the ask, vote and live branches below
                    // show it.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);

                    // The reminder button on the same side as the image.
                    TextView reminderView = allowClick ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight;
                    /* 类型处理：专题、提问、投票、直播 */
                    if (articleType != null && articleType.equals("3")) {
                        // Badge. Specials ("3") get a fixed label coloured by theme mode.
                        // articleType "0" items with both ask times or both vote times get an ask
                        // or vote state. Other non-live items hide the badge. Live items ("6") get
                        // a live state.
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                        // Grey mode outlines the shared badge in grey. Theme mode fills it with
                        // the theme color. Any other themeGray value sets only the text color.
                        if (theme.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else if (theme.themeGray == 0) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            gradientDrawable.setColor(Color.parseColor(theme.themeColor));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        }
                    } else if (articleType == null || !articleType.equals("6")) {
                        // Ask state for a plain article with both question times. They are read
                        // from items[realIndex] by their literal keys, which is the same map as
                        // itemData.
                        if (articleType != null && articleType.equals("0")
                                && !StringUtils.isEmpty(items.get(realIndex).get("提问开始时间"))
                                && !StringUtils.isEmpty(items.get(realIndex).get("提问结束时间"))) {
                            // With a state: 0 shows the waiting label and the reminder button
                            // (when livingShowVideo is 0), labelled by whether a reminder exists;
                            // 1 shows the in-progress label and the time until the end; 2 shows
                            // the ended label with no countdown; any other value shows the plain
                            // ask label. Without a state, the plain label shows and the reminder
                            // is hidden.
                            HashMap<String, String> askStatusMap = buildLivingStatus(itemData, "ask");
                            Logger.info("askStatusMap", askStatusMap.get("showTime") + " : " + title + " : " + askStatusMap.get("livingStatus"));
                            if (!StringUtils.isEmpty(askStatusMap.get("livingStatus"))) {
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                                // statusCode stays −1 if the status is not a number, which selects
                                // the plain label.
                                int statusCode = -1;
                                if (!StringUtils.isEmpty(askStatusMap.get("livingStatus"))) {
                                    try {
                                        statusCode = Integer.parseInt(askStatusMap.get("livingStatus"));
                                    } catch (Exception e) {
                                        // 非数字状态按未知处理
                                    }
                                }
                                if (statusCode == 0) {
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                    }
                                    // The reminder listener is attached only in the waiting state.
                                    // In every other state the button is hidden, so a listener
                                    // left from a reused row cannot be tapped.
                                    reminderView.setVisibility(livingShowVideo == 0 ? View.VISIBLE : View.GONE);
                                    // fileID must be numeric, because Integer.valueOf throws
                                    // otherwise.
                                    if (!ReminderHelper.isReminderSet(context, Integer.valueOf(itemData.get("fileID")))) {
                                        reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                    } else {
                                        reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                    }
                                    reminderView.setOnClickListener(new ReminderClickListener(reminderView, itemData));
                                } else if (1 == statusCode) {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                    }
                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                    viewHolderNomal.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                                } else if (2 == statusCode) {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                    }
                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                    }
                                }
                            } else {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                            // Whenever the badge shows, the publish time is hidden.
                            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                        } else if (articleType != null && articleType.equals("0")
                                && !StringUtils.isEmpty(items.get(realIndex).get("投票开始时间"))
                                && !StringUtils.isEmpty(items.get(realIndex).get("投票结束时间"))) {
                            // Vote state, handled like the ask state above but with vote labels.
                            // Its in-progress label is the generic one rather than the
                            // ask-specific one.
                            HashMap<String, String> voteStatusMap = buildLivingStatus(itemData, "vote");
                            Logger.info("askStatusMap", voteStatusMap.get("showTime") + " : " + title + " : " + voteStatusMap.get("livingStatus"));
                            if (!StringUtils.isEmpty(voteStatusMap.get("livingStatus"))) {
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                                int statusCode = -1;
                                if (!StringUtils.isEmpty(voteStatusMap.get("livingStatus"))) {
                                    try {
                                        statusCode = Integer.parseInt(voteStatusMap.get("livingStatus"));
                                    } catch (Exception e) {
                                        // 非数字状态按未知处理
                                    }
                                }
                                if (statusCode == 0) {
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                    }
                                    reminderView.setVisibility(livingShowVideo == 0 ? View.VISIBLE : View.GONE);
                                    if (!ReminderHelper.isReminderSet(context, Integer.valueOf(itemData.get("fileID")))) {
                                        reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                    } else {
                                        reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                    }
                                    reminderView.setOnClickListener(new ReminderClickListener(reminderView, itemData));
                                } else if (1 == statusCode) {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                    }
                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                    viewHolderNomal.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                                } else if (2 == statusCode) {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                    }
                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                    }
                                }
                            } else {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                        } else {
                            viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                        }
                    } else {
                        // Live state, handled the same way with live labels: preparing, on air,
                        // ended, or the plain live label.
                        HashMap<String, String> livingStatusMap = buildLivingStatus(itemData, "living");
                        Logger.info("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            int statusCode = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    statusCode = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                    // 非数字状态按未知处理
                                }
                            }
                            if (statusCode == 0) {
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                }
                                reminderView.setVisibility(livingShowVideo == 0 ? View.VISIBLE : View.GONE);
                                if (!ReminderHelper.isReminderSet(context, Integer.valueOf(itemData.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, itemData));
                            } else if (1 == statusCode) {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == statusCode) {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                        } else {
                            reminderView.setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                        }
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    }

                    // 查看已读未读的逻辑
                    if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    // Title line spacing follows the single-image ratio resource, parsed on each
                    // bind. A value above 1.3334, such as 1.7778, gives 1.2× spacing, and anything
                    // else gives 1.5×.
                    if (Float.parseFloat(context.getResources().getString(R.string.leftImageShowNormalRatio)) > 1.3334) {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0.0F, 1.2F);
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0.0F, 1.5F);
                    }
                }
                // 修改标签颜色
                if (theme.themeGray == 1) {
                    // Tag text and both reminder backgrounds take grey or the theme color on every
                    // bind.
                    viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderNomal.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(Color.parseColor(theme.themeColor));
                }
                // 分隔线样式
                if (lastClickedPosition == 0) {
                    // Divider from isflag: 0 gives a 0.5 dp line with 8 dp side insets, 2 gives 4
                    // dp across the full width, and anything else gives 1 dp across the full
                    // width. The image, big, ad and big-variant rows apply the same three styles.
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderNomal.viewNomalLine.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderNomal.viewNomalLine.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderNomal.viewNomalLine.setLayoutParams(itemClickDefaultViewLine);
                }
                break;
            }
            case 2: {
                // Gallery row for picture articles (type 2, articleType "1"). It always uses the
                // three-image layout, old or new style depending on isTripleGraph, and ignores
                // defaultImageFlag: a missing picture gets a bundled drawable instead of being
                // hidden.
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_1-viewHolderImageNomal:" + itemData.toString());
                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                titleView = viewHolderImageNomal.tvNewsItemTitle;
                // This layout has no live variant, so only showReadCount applies.
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readTime);
                if (!StringUtils.isEmpty(pubTime) && showPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(pubTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderImageNomal.tvNewsItemCopyright);
                }
                int threeImageCount;
                if (itemData.containsKey("isTripleGraph") && itemData.get("isTripleGraph").equalsIgnoreCase("1")) {
                    threeImageCount = 1;
                } else {
                    threeImageCount = 0;
                }
                if (threeImageCount != 0) {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.GONE);
                    viewHolderImageNomal.new_style_images_layout.setVisibility(View.VISIBLE);
                } else {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.new_style_images_layout.setVisibility(View.GONE);
                }
                // 处理第一个图片
                viewHolderImageNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImage1.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(smallPic1)) {
                    if (!loadImages) {
                        viewHolderImageNomal.saImgNewsImage1.setImageDrawable(defaultImage);
                    } else {
                        Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage1 : viewHolderImageNomal.new_style_images_1);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage1 : viewHolderImageNomal.new_style_images_1);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage1.setImageResource(R.drawable.new_list_nomal_item_image);
                    viewHolderImageNomal.new_style_images_1.setImageResource(R.drawable.new_list_nomal_item_image);
                }
                // 处理第二个图片
                viewHolderImageNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImage2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(smallPic2)) {
                    if (!loadImages) {
                        viewHolderImageNomal.saImgNewsImage2.setImageDrawable(defaultImage);
                    } else {
                        Glide.with(context).load(smallPic2 + (smallPic2 != null && (smallPic2.endsWith(".gif") || smallPic2.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage2 : viewHolderImageNomal.new_style_images_2);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage2 : viewHolderImageNomal.new_style_images_2);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage2.setImageResource(R.drawable.new_list_nomal_item_image);
                    viewHolderImageNomal.new_style_images_2.setImageResource(R.drawable.ic_topic_discuss_image21);
                }
                // 处理第三个图片
                viewHolderImageNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImage3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(smallPic3)) {
                    if (!loadImages) {
                        viewHolderImageNomal.saImgNewsImage3.setImageDrawable(defaultImage);
                    } else {
                        Glide.with(context).load(smallPic3 + (smallPic3 != null && (smallPic3.endsWith(".gif") || smallPic3.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage3 : viewHolderImageNomal.new_style_images_3);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage3 : viewHolderImageNomal.new_style_images_3);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage3.setImageResource(R.drawable.new_list_nomal_item_image);
                    viewHolderImageNomal.new_style_images_3.setImageResource(R.drawable.ic_topic_discuss_image21);
                }
                if (threeImageCount != 0) {
                    viewHolderImageNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.new_style_images_1.setAdjustViewBounds(true);
                    viewHolderImageNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.new_style_images_2.setAdjustViewBounds(true);
                    viewHolderImageNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.new_style_images_3.setAdjustViewBounds(true);
                }
                // Old-style cells are resized to imageWidth × imageHeight, with 6 dp gaps after
                // the first two.
                LinearLayout.LayoutParams ip1_OldStyle = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                ip1_OldStyle.rightMargin = DensityUtils.dip2px(context, 6.0F);
                LinearLayout.LayoutParams ip2_OldStyle = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                ip2_OldStyle.rightMargin = DensityUtils.dip2px(context, 6.0F);
                LinearLayout.LayoutParams ip3_OldStyle = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                viewHolderImageNomal.saImgNewsImage1.setLayoutParams(ip1_OldStyle);
                viewHolderImageNomal.saImgNewsImage2.setLayoutParams(ip2_OldStyle);
                viewHolderImageNomal.saImgNewsImage3.setLayoutParams(ip3_OldStyle);

                // 查看已读未读的逻辑
                if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                /* 修改标签颜色 */
                if (theme.themeGray == 1) {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                }
                if (lastClickedPosition == 0) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(itemClickDefaultViewLine);
                }
                break;
            }
            case 7: {
                /* 大图模式样式（活动、投票、提问） */
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_7-title" + title);
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_7-viewHolderBigActive:" + itemData.toString());
                // Big-mode row for activities, votes, questions and type "4" items with vote or
                // ask times. The title, picture style, hidden-title overlay, state badge, tag,
                // images and divider are set in that order.
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                viewHolderBig.new_style_item_title.setText(StringUtils.filterTitle(title));
                titleView = viewHolderBig.tvNewsItemTitle;
                int threeImageCount;
                if (itemData.containsKey("isTripleGraph") && itemData.get("isTripleGraph").equalsIgnoreCase("1")) {
                    threeImageCount = 1;
                } else {
                    threeImageCount = 0;
                }
                // The new-style three-image layout, with its own title view, applies only to
                // articleType "0" with isTripleGraph. Any other item shows the big image and the
                // normal title.
                if (threeImageCount != 0 && articleType != null && articleType.equals("0")) {
                    viewHolderBig.old_style_images_layout.setVisibility(View.GONE);
                    viewHolderBig.new_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_item_title.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTitle.setVisibility(View.GONE);
                } else {
                    viewHolderBig.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_images_layout.setVisibility(View.GONE);
                    viewHolderBig.new_style_item_title.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemTitle.setVisibility(View.VISIBLE);
                }
                // 标题隐藏功能
                int hideFlag;
                // isHidTitle "1" hides the info bar under the image and adds margins. With list
                // style 2, the image gets 10-pixel rounded corners. The bottom shade shows only
                // when hasMedia is true. Otherwise the corners, margins and shade are reset for
                // reused views.
                if (itemData.containsKey("isHidTitle") && itemData.get("isHidTitle").equalsIgnoreCase("1")) {
                    hideFlag = 1;
                } else {
                    hideFlag = 0;
                }
                if (hideFlag != 0) {
                    viewHolderBig.news_bottom_layout.setVisibility(View.GONE);
                    viewHolderBig.new_style_top_margin.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        viewHolderBig.imgNewsItemBigImage.setRadius(10, 10);
                    }
                    if (hasMedia(itemData)) {
                        viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderBig.imgNewsItemBigImage.setRadius(0, 0);
                    viewHolderBig.news_bottom_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_top_margin.setVisibility(View.GONE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.GONE);
                }
                viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBig.tvReadCount.setText(readTime);
                // videoCoverKey and liveStatusKey are the vote start and end keys.
                String activeStartTime = itemData.get(activeKey);
                String activeEndTime = itemData.get(activeEndKey);
                String voteShowTime = itemData.get(videoCoverKey);
                String liveShowTime = itemData.get(liveStatusKey);
                String askStartTime = itemData.get(askKey);
                String askEndTime = itemData.get(askEndKey);
                String findType;
                HashMap<String, String> livingStatusMap;
                String showTime;
                String livingStatusStr;
                // 依次判断是否为活动、投票、提问
                if (activeEndTime != null && !"null".equalsIgnoreCase(activeEndTime) && activeEndTime.length() > 0) {
                    // The order decides the kind. An active end time wins, then a vote time, then
                    // an ask start time. A value of "null" in any case counts as absent. With none
                    // of them, findType is empty and the status map is empty.
                    findType = "active";
                    livingStatusMap = buildLivingStatus(itemData, "active");
                    showTime = livingStatusMap.get("showTime");
                    livingStatusStr = showTime;
                } else if (voteShowTime != null && !"null".equalsIgnoreCase(voteShowTime) && voteShowTime.length() > 0) {
                    findType = "vote";
                    livingStatusMap = buildLivingStatus(itemData, "vote");
                    showTime = livingStatusMap.get("showTime");
                    livingStatusStr = showTime;
                } else if (askStartTime == null || "null".equalsIgnoreCase(askStartTime) || askStartTime.length() <= 0) {
                    findType = "";
                    livingStatusStr = activeEndTime;
                    showTime = activeStartTime;
                    livingStatusMap = new HashMap<>();
                } else {
                    findType = "ask";
                    livingStatusMap = buildLivingStatus(itemData, "ask");
                    showTime = livingStatusMap.get("showTime");
                    livingStatusStr = showTime;
                }
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                Logger.info("AAAAAAAAAA:", "" + itemData.get("title"));
                // An empty state hides the badge, the corner badge and the corner time, and the
                // main badge is shown again further down. State 0 shows the waiting label on both
                // badges with "time + start" text. State 1 shows the in-progress label (ask items
                // use ask-specific text on the main badge only) with "time + end". State 2 shows
                // the kind's ended label.
                if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                    if ("0".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (hideFlag != 0 && hasMedia(itemData)) {
                                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            viewHolderBig.tvNewsItemPublishTime.setText(livingStatusStr + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusStr + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_starting);
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (hideFlag != 0 && hasMedia(itemData)) {
                                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            viewHolderBig.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBig.tv_news_item_living_time_angle.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(findType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (livingStatusMap.get("livingStatus").equals("2")) {
                        if ("active".equalsIgnoreCase(findType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(findType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(findType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (hideFlag != 0 && hasMedia(itemData)) {
                                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            viewHolderBig.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBig.tv_news_item_living_time_angle.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // An ended item's time views end up hidden, whatever the lines above set.
                        viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(findType)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(findType)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    } else if ("ask".equalsIgnoreCase(findType)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    }
                    // 渐变色角标
                    if (hideFlag != 0 && hasMedia(itemData) && context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        // With list style 2, a hidden title and media, the corner badge gets an
                        // accent-colored drawable with radius 30 in place of the state background.
                        viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(ShapeUtil.createDrawable(30, accentColor, accentColor, 1));
                    }
                } else {
                    viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                    // The tag also appears as a black corner badge over the image when the title
                    // is hidden and hasMedia is true.
                    if (hideFlag != 0 && hasMedia(itemData)) {
                        viewHolderBig.news_style_angle.setBackgroundDrawable(ShapeUtil.createDrawable(0, Color.BLACK, Color.BLACK, 1));
                        viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.news_style_angle.setText(tag);
                    } else {
                        viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.news_style_angle.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                }
                // Three new-style images. Under flag "1" or "2", a present picture loads, or gets
                // defaultImage when image loading is off. A missing picture, or any other flag,
                // gets defaultImage in the first cell and a bundled drawable in the others.
                if (threeImageCount != 0 && articleType != null && articleType.equals("0")) {
                    // 处理第一个图片
                    viewHolderBig.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.new_style_images_1.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic1)) {
                            if (!loadImages) {
                                viewHolderBig.new_style_images_1.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderBig.new_style_images_1);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(viewHolderBig.new_style_images_1);
                                }
                            }
                        } else {
                            viewHolderBig.new_style_images_1.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderBig.new_style_images_1.setImageDrawable(defaultImage);
                    }
                    // 处理第二个图片
                    viewHolderBig.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic2)) {
                            if (!loadImages) {
                                viewHolderBig.new_style_images_2.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic2 + (smallPic2 != null && (smallPic2.endsWith(".gif") || smallPic2.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderBig.new_style_images_2);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(viewHolderBig.new_style_images_2);
                                }
                            }
                        } else {
                            viewHolderBig.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBig.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                    // 处理第三个图片
                    viewHolderBig.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic3)) {
                            if (!loadImages) {
                                viewHolderBig.new_style_images_3.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic3 + (smallPic3 != null && (smallPic3.endsWith(".gif") || smallPic3.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderBig.new_style_images_3);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(viewHolderBig.new_style_images_3);
                                }
                            }
                        } else {
                            viewHolderBig.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBig.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }
                viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!StringUtils.isEmpty(smallPic1)) {
                    viewHolderBig.imgNewsItemBigImage.setVisibility(View.VISIBLE);
                    // Ratio and size come from bigPic. sizePic is 5 only when bigPic is 1, and 3
                    // otherwise (0, 2 or any other value). Code 3 requests 720×240 and uses
                    // adPlaceholder; code 5 requests 720×405 and uses bigPlaceholder. An empty
                    // bigPic keeps adCount from the previous item.
                    if (!StringUtils.isEmpty(MapUtils.getString(itemData, "bigPic"))) {
                        adCount = Integer.parseInt(MapUtils.getString(itemData, "bigPic"));
                    }
                    int sizePic;
                    if (adCount == 2 || adCount != 1) {
                        sizePic = 3;
                    } else {
                        sizePic = 5;
                    }
                    Logger.verbose("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + adCount + ",sizeScale:" + sizePic);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizePic));
                    String aimFixSingle = smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF"))
                            ? (sizePic == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizePic == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    if (!loadImages) {
                        viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizePic == 3 ? adPlaceholder : bigPlaceholder);
                    } else {
                        Glide.with(context).load(aimFixSingle).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizePic == 3 ? adPlaceholder : bigPlaceholder).error(sizePic == 3 ? adPlaceholder : bigPlaceholder).into(viewHolderBig.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(viewHolderBig.imgNewsItemBigImage);
                        }
                    }
                } else {
                    // Without a picture the ratio still follows bigPic: 0 or 2 give code 3, 1
                    // gives 5, and any other value gives 0 with bigPlaceholder.
                    if (!StringUtils.isEmpty(MapUtils.getString(itemData, "bigPic"))) {
                        adCount = Integer.parseInt(MapUtils.getString(itemData, "bigPic"));
                    }
                    int sizePic;
                    if (adCount != 2 && adCount != 0) {
                        if (adCount == 1) {
                            sizePic = 5;
                        } else {
                            sizePic = 0;
                        }
                    } else {
                        sizePic = 3;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizePic));
                    viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizePic == 3 ? adPlaceholder : bigPlaceholder);
                }
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                // Here any non-empty audio value shows the voice icon, without the mp3 check used
                // in normal rows.
                String audioFile = itemData.get("音频文件");
                if (audioFile != null && audioFile.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bitmapDrawable);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bitmapDrawableVideo);
                }
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                // The type badge ends up visible on every type-7 row, whatever the state block
                // set. The corner badge shows only on hidden-title rows with media.
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                if (hideFlag != 0 && hasMedia(itemData)) {
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                }
                // 查看已读未读的逻辑
                if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    viewHolderBig.new_style_item_title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    viewHolderBig.new_style_item_title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                /* 修改标签颜色 */
                if (theme.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                }
                if (lastClickedPosition == 0) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                }
                break;
            }
            case 8: {
                // Ad row (type 8, articleType "8"): the title, the accent-colored ad label and the
                // ad image.
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_8-viewHolderAd:" + itemData.toString());
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                titleView = viewHolderAd.tvNewsItemTitle;
                if (theme.themeGray == 1) {
                    viewHolderAd.tvNewsItemTitleAd.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderAd.tvNewsItemTitleAd.setTextColor(Color.parseColor(theme.themeColor));
                }
                viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!StringUtils.isEmpty(imgUrl)) {
                    String adImageUrl = imgUrl;
                    // Non-GIF images get their ratio code from the item's sizeScale (3 when it is
                    // missing or not a number) and a 720×240 request suffix. GIF URLs load
                    // unchanged and keep the ratio the view already had.
                    if (!adImageUrl.endsWith(".gif") && !adImageUrl.endsWith(".GIF")) {
                        int sizeScale;
                        if (itemData != null && !StringUtils.isEmpty(MapUtils.getString(itemData, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(itemData.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                        adImageUrl = adImageUrl + (adImageUrl != null && (adImageUrl.endsWith(".gif") || adImageUrl.endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    }
                    if (!loadImages) {
                        viewHolderAd.imgNewsItemImage.setImageDrawable(adPlaceholder);
                    } else {
                        Glide.with(context).load(adImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(adPlaceholder).into(viewHolderAd.imgNewsItemImage);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(viewHolderAd.imgNewsItemImage);
                        }
                    }
                } else {
                    // With no image URL, the row shows adPlaceholder.
                    viewHolderAd.imgNewsItemImage.setImageDrawable(adPlaceholder);
                }
                if (lastClickedPosition == 0) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(itemClickDefaultViewLine);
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
                Logger.verbose("zzz", "NewsAdapter-TYPEtv_news_item_living_timeS_0123467_BIG-viewHolderBig:" + itemData.toString());
                // Big-image variants of ordinary types; codes 9–15 come from bigPic 1 or 2. A
                // hidden title drops the info bar, shows the shade and shows the tag as a black
                // corner badge. With media, the corner state and time badges show as well.
                int hideFlag;
                if (itemData.containsKey("isHidTitle") && itemData.get("isHidTitle").equalsIgnoreCase("1")) {
                    hideFlag = 1;
                } else {
                    hideFlag = 0;
                }
                if (hideFlag != 0) {
                    viewHolderBig.news_bottom_layout.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    // List style 2 rounds the image, shade and shadow corners by 10 pixels; other
                    // styles square the shade. The shade and shadow backgrounds are cast to
                    // GradientDrawable, so the layout must give them shape backgrounds.
                    if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        viewHolderBig.imgNewsItemBigImage.setRadius(10, 10);
                        ((GradientDrawable) viewHolderBig.bottom_shape.getBackground()).setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                        ((GradientDrawable) viewHolderBig.nor_top_shadow2.getBackground()).setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                    } else {
                        ((GradientDrawable) viewHolderBig.bottom_shape.getBackground()).setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                    }
                    viewHolderBig.new_style_top_margin.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(tag)) {
                        viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    } else {
                        viewHolderBig.news_style_angle.setText(tag);
                        viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.news_style_angle.setBackgroundDrawable(ShapeUtil.createDrawable(0, Color.BLACK, Color.BLACK, 1));
                    }
                    if (hasMedia(itemData)) {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                        viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    }
                } else {
                    // With a visible title, every overlay element is hidden and the corners are
                    // reset, clearing state from a reused view.
                    viewHolderBig.imgNewsItemBigImage.setRadius(0, 0);
                    viewHolderBig.news_bottom_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_top_margin.setVisibility(View.GONE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.GONE);
                    viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    ((GradientDrawable) viewHolderBig.bottom_shape.getBackground()).setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                }
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                titleView = viewHolderBig.tvNewsItemTitle;
                if (articleType != null) {
                    if (articleType.equals("6")) {
                        viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readTime);
                // Specials prefer the real publish time. The same text goes to the corner time
                // badge.
                if ("3".equals(articleType) && !StringUtils.isEmpty(realTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realTime);
                    viewHolderBig.tv_news_item_living_time_angle.setText(realTime);
                } else if (!StringUtils.isEmpty(pubTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(pubTime);
                    viewHolderBig.tv_news_item_living_time_angle.setText(pubTime);
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                viewHolderBig.tv_news_item_living_time_angle.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                /* 显示标签处理 */
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                }
                // The countdown, corner time and reminder are hidden after the lines above, so the
                // corner time shows only if the live branch below turns it back on.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                /* 类型处理：专题、直播 */
                if (articleType != null && articleType.equals("3")) {
                    // Specials get a fixed label. Live items get a state badge mirrored on the
                    // corner badge. All other items hide both badges.
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    if (theme.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                    } else if (theme.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        gradientDrawable.setColor(Color.parseColor(theme.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                    }
                } else if (articleType != null && articleType.equals("6")) {
                    // Live states work as in the normal rows, except that the reminder button
                    // stays hidden in every state. In the waiting state it still gets its label
                    // and toggle listener.
                    HashMap<String, String> livingStatusMap = buildLivingStatus(itemData, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        if (hideFlag != 0 && hasMedia(itemData)) {
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        }
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderHelper.isReminderSet(context, Integer.valueOf(itemData.get("fileID")))) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, itemData));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        }
                    }
                    // A live item's badge always shows and its publish time is hidden. The corner
                    // badge needs a hidden title and media, and in list style 2 it takes the
                    // accent drawable.
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (hideFlag != 0 && hasMedia(itemData)) {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                    }
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                    if (hideFlag != 0 && hasMedia(itemData) && context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(ShapeUtil.createDrawable(30, accentColor, accentColor, 1));
                    }
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                }

                viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                // Here sizePic is 5 unless bigPic is 2, which gives 3. For example, bigPic "1"
                // requests 720×405 with bigPlaceholder. The scale settings are reapplied after the
                // load is queued.
                if (!StringUtils.isEmpty(smallPic1)) {
                    int sizePic = 5;
                    if (!StringUtils.isEmpty(MapUtils.getString(itemData, "bigPic"))) {
                        adCount = Integer.parseInt(MapUtils.getString(itemData, "bigPic"));
                    }
                    if (adCount == 2) {
                        sizePic = 3;
                    }
                    Logger.verbose("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + adCount + ",sizeScale:" + sizePic);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizePic));
                    String aimFixSingle = smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF"))
                            ? (sizePic == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizePic == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    if (!loadImages) {
                        viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizePic == 3 ? adPlaceholder : bigPlaceholder);
                    } else {
                        Glide.with(context).load(aimFixSingle).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizePic == 3 ? adPlaceholder : bigPlaceholder).error(sizePic == 3 ? adPlaceholder : bigPlaceholder).into(viewHolderBig.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(viewHolderBig.imgNewsItemBigImage);
                        }
                        viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                    }
                } else {
                    // With no picture, the ratio code comes from bigPic as in type 7 (0 or 2 give
                    // 3, 1 gives 5, anything else 0), and a placeholder is shown.
                    if (!StringUtils.isEmpty(MapUtils.getString(itemData, "bigPic"))) {
                        adCount = Integer.parseInt(MapUtils.getString(itemData, "bigPic"));
                    }
                    int sizePic;
                    if (adCount != 2 && adCount != 0) {
                        if (adCount == 1) {
                            sizePic = 5;
                        } else {
                            sizePic = 0;
                        }
                    } else {
                        sizePic = 3;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizePic));
                    viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizePic == 3 ? adPlaceholder : bigPlaceholder);
                }
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                // Any non-empty audio value shows the voice icon.
                String audioFile = itemData.get("音频文件");
                if (audioFile != null && audioFile.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bitmapDrawable);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bitmapDrawableVideo);
                }
                // 查看已读未读的逻辑
                if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                if (theme.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                }
                if (lastClickedPosition == 0) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                }

                // 视频小窗播放
                if (Integer.valueOf(MapUtils.getString(itemData, "bigPic")) != 1 && type == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // Small-window video applies only to type 11 (articleType "2" with bigPic 1 or
                    // 2) when the resource enables it, and bigPic must be numeric here. bigPic 2
                    // shows a centered play icon. Taps on that icon, and on the image, perform the
                    // row click and so open the detail page.
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    final View itemView = view;
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemView.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemView.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getString(itemData, "bigPic")) == 1 && type == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // bigPic 1 plays inline. The play overlay shows, with the duration from
                    // videoTime when that value is positive.
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                    viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(items.get(realIndex).get("videoTime"))
                            && Long.valueOf(items.get(realIndex).get("videoTime")) > 0L) {
                        viewHolderBig.right_bottom_time.setVisibility(View.VISIBLE);
                        viewHolderBig.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(items.get(realIndex).get("videoTime")).longValue()));
                    } else {
                        viewHolderBig.right_bottom_time.setVisibility(View.GONE);
                    }
                    final String videoUrl = items.get(realIndex).get("videoUrl");
                    final int contentFileId = Integer.valueOf(items.get(realIndex).get("fileID"));
                    // An empty listener on the image takes its taps, so only the play button
                    // starts anything.
                    viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    final ViewHolderBig bigHolder = viewHolderBig;
                    final String videoTitle = title;
                    // Play: remember the index, commit score event "5" for a logged-in user who
                    // has not read this article, stop any other inline video, build a player in
                    // this row, expose the row's two divider views, and then start the URL.
                    viewHolderBig.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playingPosition = realIndex;
                            if (ReaderApplication.getInstace().isLogins && !ReadRecord.isRead(context, contentFileId)) {
                                Account loginAccount = getLoginAccount();
                                if (loginAccount != null) {
                                    ScoreManager.getInstance().commitScoreEvent("5", "" + loginAccount.getUid());
                                }
                            }
                            resetVideoLayout();
                            playBigVideo(bigHolder, videoTitle);
                            headerView = bigHolder.newsItemBigTopView;
                            footerView = bigHolder.news_item_big_top_view2;
                            playVideo(videoPlayerView, videoUrl, videoTitle);
                        }
                    });
                } else {
                    // Otherwise both inline-video elements are hidden for reused views.
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }
                break;
            }
            case 16:
                // The grid is rebuilt on every bind from columns, columnCount, colLifeBg and
                // isflag. Clearing the container first keeps it to a single grid. This case
                // returns early, so the grid row never receives the row click listener.
                if (columns != null && columns.size() > 0) {
                    Logger.info("栏目测试", columns.toString());
                    ViewPagerGridView gridView = new ViewPagerGridView(context, columns, columnCount, columnName, lastClickedPosition);
                    viewHolderColumn.layoutGallery.setVisibility(View.VISIBLE);
                    if (viewHolderColumn.layoutGallery != null) {
                        viewHolderColumn.layoutGallery.removeAllViews();
                    }
                    if (viewHolderColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderColumn.layoutGallery.addView(gridView);
                    }
                } else {
                    viewHolderColumn.layoutGallery.setVisibility(View.GONE);
                }
                return view;
            case 18:
                // Notice row. Flipping stops before rebinding, so a reused marquee restarts with
                // this item's list. noticeType 2 uses the scrolling marquee with a column image.
                // Any other type uses a static list of up to three notices.
                if (noticeJson != null) {
                    quickHolder.quickMarquee.stopFlipping();
                    final NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
                    if (noticeColumn.getColumn().getNoticeType() == 2) {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.GONE);
                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);
                        Glide.with(context).load(noticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_quick_item_image).dontAnimate().into(quickHolder.imgQuickMarquee);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(quickHolder.imgQuickMarquee);
                        }
                        List<String> titles = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        // Marquee titles are the first min(noticeCount, list size) notices.
                        // noticeCount 5 with 3 notices gives 3 titles; noticeCount 2 with 3
                        // notices gives 2.
                        int noticeCount = noticeColumn.getColumn().getNoticeCount();
                        int size = noticeColumn.getList().size();
                        if (size >= noticeCount) {
                            for (int i = 0; i < noticeCount; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        }
                        MarqueeView quickMarquee = quickHolder.quickMarquee;
                        quickMarquee.setOnClickListener(quickMarquee);
                        quickHolder.quickMarquee.startWithList(titles);
                        // A tapped marquee title is converted to JSON and then to a string map,
                        // and opened like a row click without a title view. The index matches the
                        // order of the titles list.
                        quickHolder.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                String json = new Gson().toJson(noticeColumn.getList().get(index));
                                HashMap<String, String> noticeMap = parseJson(json);
                                if (noticeMap != null) {
                                    handleItemClick(null, noticeMap);
                                }
                            }
                        });
                        // The image, and the more link when there is more than one notice, open
                        // the notice column list. ClickUtils.isFastClick drops repeated taps.
                        quickHolder.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        if (size > 1) {
                            quickHolder.txtMoreQuick.setVisibility(View.VISIBLE);
                            quickHolder.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            quickHolder.txtMoreQuick.setVisibility(View.GONE);
                        }
                    } else {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.GONE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                        // Static variant: the column name is cut to 6 characters and tags to 3.
                        // The list must hold at least one notice, and at least min(articleSize,
                        // 3), because entries are read by index.
                        String noticeColumnName = noticeColumn.getColumn().getColumnName();
                        if (noticeColumnName.length() > 6) {
                            noticeColumnName = noticeColumnName.substring(0, 6);
                        }
                        String firstTag = noticeColumn.getList().get(0).getTag();
                        if (firstTag != null && firstTag.length() > 3) {
                            firstTag = firstTag.substring(0, 3);
                        }
                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);
                        quickHolder.tvQuickTitle.setText(noticeColumnName);
                        if (theme.themeGray == 1) {
                            quickHolder.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            quickHolder.vQuickTitle.setBackgroundColor(Color.parseColor(theme.themeColor));
                        }
                        // An articleSize of 3 or more shows three rows and the more link; 2 shows
                        // two rows and 1 shows one. The tag badge backgrounds are cast to
                        // GradientDrawable and outlined in grey or the theme color.
                        if (noticeColumn.getColumn().getArticleSize() >= 3) {
                            quickHolder.layQuickMore.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem3.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                            quickHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            quickHolder.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            quickHolder.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());
                            quickHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag3.setVisibility(noticeColumn.getList().get(2).getTag() != null && !noticeColumn.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);
                            String tag2 = noticeColumn.getList().get(1).getTag();
                            String tag3 = noticeColumn.getList().get(2).getTag();
                            String shortTag2 = tag2 != null && tag2.length() > 3 ? tag2.substring(0, 3) : tag2;
                            String shortTag3 = tag3 != null && tag3.length() > 3 ? tag3.substring(0, 3) : tag3;
                            quickHolder.tvQuickTag1.setText(firstTag);
                            quickHolder.tvQuickTag2.setText(shortTag2);
                            quickHolder.tvQuickTag3.setText(shortTag3);
                            quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(noticeColumn.getList().get(1));
                                    HashMap<String, String> noticeMap = parseJson(json);
                                    if (noticeMap != null) {
                                        handleItemClick(null, noticeMap);
                                    }
                                }
                            });
                            quickHolder.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(noticeColumn.getList().get(2));
                                    HashMap<String, String> noticeMap = parseJson(json);
                                    if (noticeMap != null) {
                                        handleItemClick(null, noticeMap);
                                    }
                                }
                            });
                            quickHolder.layQuickMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            if (theme.themeGray == 1) {
                                quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag3.setTextColor(Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                            }
                        } else {
                            quickHolder.layQuickMore.setVisibility(View.GONE);
                            quickHolder.layQuickItem3.setVisibility(View.GONE);
                            if (noticeColumn.getColumn().getArticleSize() == 2) {
                                String tag2 = noticeColumn.getList().get(1).getTag();
                                String shortTag2 = tag2 != null && tag2.length() > 3 ? tag2.substring(0, 3) : tag2;
                                quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                                quickHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                                quickHolder.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                                quickHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(firstTag);
                                quickHolder.tvQuickTag2.setText(shortTag2);
                                quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String json = new Gson().toJson(noticeColumn.getList().get(1));
                                        HashMap<String, String> noticeMap = parseJson(json);
                                        if (noticeMap != null) {
                                            handleItemClick(null, noticeMap);
                                        }
                                    }
                                });
                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }
                            } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                                quickHolder.layQuickItem2.setVisibility(View.GONE);
                                quickHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                                quickHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(firstTag);
                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }
                            }
                        }
                        // The first notice row opens its notice in every static layout.
                        quickHolder.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson(noticeColumn.getList().get(0));
                                HashMap<String, String> noticeMap = parseJson(json);
                                if (noticeMap != null) {
                                    handleItemClick(null, noticeMap);
                                }
                            }
                        });
                    }
                }
                break;
            case 19:
                // Special heading. Binding it recomputes the adapter-wide read-count and
                // publish-time flags from the special's own column. Those values stay in effect
                // for rows bound after it, not only for this heading.
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity specialColumn = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String isShowReadCount = context.getString(R.string.isShowReadCount);
                    String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
                    // Same precedence as initDisplayFlags, with the special's showColRead in place
                    // of the list column's. Without a theme, the keyword's hideReadCount applies.
                    if (theme != null && theme.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (theme != null && !theme.isHideAllReadCount) {
                        if (specialColumn != null && specialColumn.showColRead != null && specialColumn.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hideReadCount;
                        }
                        if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hideReadCount;
                        }
                    }
                    String isShowPublishTime = context.getString(R.string.isShowPublishTime);
                    if (theme != null && theme.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (theme != null && !theme.isHideAllPublishDate) {
                        if (specialColumn != null && specialColumn.showColPubTime != null && specialColumn.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    } else if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }
                    if (specialColumn != null) {
                        if (specialSub != null && specialCount > 1) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + specialCount + "    " + specialColumn.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(specialColumn.getColumnName());
                        }
                        // This second test decides the final text. With specialSub, the number
                        // view shows it and the title reads "/" + specialCount + three spaces +
                        // name; for example, specialSub "2", specialCount 5 and name "News" give
                        // "2" and "/5   News". Without specialSub only the name shows.
                        if (specialSub != null) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + specialCount + "   " + specialColumn.getColumnName());
                            if (theme.themeGray == 1) {
                                viewHolderSpecial.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderSpecial.tvSpecialNum.setTextColor(Color.parseColor(theme.themeColor));
                            }
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(specialColumn.getColumnName());
                        }
                        // When there is no more link, its space is kept (INVISIBLE) rather than
                        // collapsed. A tap opens the special's column list.
                        viewHolderSpecial.tvSpecialMore.setVisibility(specialColumn.hasMore ? View.VISIBLE : View.INVISIBLE);
                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(specialColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            case 20:
                // A new SubHorizotalList of the non-hidden subscription columns replaces the
                // container content on each bind. With no columns, the container is hidden.
                if (subsList.size() > 0) {
                    SubHorizotalList horizontalList = new SubHorizotalList(activity, context, recName, parentID, subsList, 1, recTag, 1);
                    viewHolderRecSub.layoutGallery.setVisibility(View.VISIBLE);
                    if (viewHolderRecSub.layoutGallery != null) {
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(horizontalList);
                    }
                } else {
                    viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 21: {
                // The logo of the first recommended column, when there is one.
                if (subsList.size() > 0) {
                    String logoUrl = subsList.get(0).getImgUrl();
                    Glide.with(context).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_big).into(viewHolderSingleSub.itemSingleSubTitleCiv);
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(viewHolderSingleSub.itemSingleSubTitleCiv);
                    }
                }
                viewHolderSingleSub.singleSubTv.setText(StringUtils.isEmpty(recName) ? "" : recName);
                final ViewHolderSingleSub singleSubHolder = viewHolderSingleSub;
                viewHolderSingleSub.singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the first column's detail page. The activity is chosen by
                        // R.integer.Subscribe_style: 0 gives SubDetailActivityK and anything else
                        // NewSubDetailActivityK. A shared-element transition runs on the logo,
                        // named by the column id. The logo extra is "" when absent, or else the
                        // URL plus a 480×480 request suffix. The tap needs at least one column.
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("cid", "" + subsList.get(0).getColumnID());
                            intent.putExtra("news_title", "" + subsList.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + subsList.get(0).getColumnName());
                            intent.putExtra("logourl", subsList.get(0).getImgUrl() == null ? "" : subsList.get(0).getImgUrl().toString()
                                    + (subsList.get(0).getImgUrl() != null && (subsList.get(0).getImgUrl().toString().endsWith(".gif") || subsList.get(0).getImgUrl().toString().endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                            if (subStyle == 0) {
                                Logger.debug("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                Logger.debug("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    Pair.<View, String>create(singleSubHolder.itemSingleSubTitleCiv, "" + subsList.get(0).getColumnID()));
                            // The transition options bundle is passed only on Jelly Bean and
                            // later.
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
                // A SingleSpecialHorizotalList, built from the non-top articles and the current
                // display flags, replaces the container content. With no articles, the container
                // is hidden.
                if (articlesList.size() > 0) {
                    SingleSpecialHorizotalList horizontalList = new SingleSpecialHorizotalList(context, recName, recType, parentID, articlesList, 1,
                            subsList, hideReadCount, recTag, columnId, specialParam, itemData, activeEndKey, showReadCount, showPublishTime, 1);
                    viewHolderSingleSpecial.layoutGallery.setVisibility(View.VISIBLE);
                    if (viewHolderSingleSpecial.layoutGallery != null) {
                        viewHolderSingleSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderSingleSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderSingleSpecial.layoutGallery.addView(horizontalList);
                    }
                } else {
                    viewHolderSingleSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 23:
                // A MoreSpecialHorizotalList of the non-hidden columns, rebuilt on every bind.
                if (subsList.size() > 0) {
                    MoreSpecialHorizotalList horizontalList = new MoreSpecialHorizotalList(context, recName, parentID, subsList, 1, recTag, 1);
                    viewHolderMoreSpecial.layoutGallery.setVisibility(View.VISIBLE);
                    if (viewHolderMoreSpecial.layoutGallery != null) {
                        viewHolderMoreSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderMoreSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderMoreSpecial.layoutGallery.addView(horizontalList);
                    }
                } else {
                    viewHolderMoreSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 24: {
                /* 先显示订阅栏目，后显示文章 */
                final ViewHolderOneSubRec recHolder = viewHolderRec;
                // Recommended column card. The article block starts hidden and shows only when
                // there is a column and at least one non-top article.
                recHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (subsList.size() > 0) {
                    final RecSubColumn.RecSubsBean recSubsBean = subsList.get(0);
                    recHolder.subColItemNameIv.setText(recSubsBean.getColumnName());
                    recHolder.subColItemDesIv.setText(recSubsBean.getDescription());
                    final String logoUrl = recSubsBean.getImgUrl();
                    if (!StringUtils.isEmpty(logoUrl)) {
                        Glide.with(context).load(logoUrl + (logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(roundPlaceholder)
                                .into(recHolder.subColItemIv);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(recHolder.subColItemIv);
                        }
                    }
                    // 订阅按钮样式
                    GradientDrawable subscribeBackground = (GradientDrawable) recHolder.subColItemDyIv.getBackground();
                    // Subscribed columns show the followed text in grey with a grey outline;
                    // others show the follow text in the accent color. The outline is set on the
                    // button's existing GradientDrawable background.
                    if (recSubsBean.isIsSubscribed()) {
                        recHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        recHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        subscribeBackground.setStroke(DensityUtils.dip2px(context, 1.0F), context.getResources().getColor(R.color.text_color_aaa));
                        recHolder.subColItemDyIv.setBackgroundDrawable(subscribeBackground);
                    } else {
                        recHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        recHolder.subColItemDyIv.setTextColor(accentColor);
                        subscribeBackground.setStroke(DensityUtils.dip2px(context, 1.0F), accentColor);
                        recHolder.subColItemDyIv.setBackgroundDrawable(subscribeBackground);
                    }
                    recHolder.subColItemDyRv.setProgressColor(accentColor, 0);
                    // The follow button toggles the subscription through
                    // RecSubCInnerClickListener. The card itself opens the column detail in the
                    // same way as the single-subscribe row.
                    recHolder.subColItemDyIv.setOnClickListener(new RecSubCInnerClickListener(recSubsBean, recHolder, subsList));
                    recHolder.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + recSubsBean.getColumnID());
                                intent.putExtra("news_title", "" + recSubsBean.getColumnName());
                                intent.putExtra("columnFullName", "" + recSubsBean.getColumnName());
                                intent.putExtra("logourl", logoUrl == null ? "" : logoUrl.toString()
                                        + (logoUrl != null && (logoUrl.toString().endsWith(".gif") || logoUrl.toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.<View, String>create(recHolder.subColItemIv, "" + recSubsBean.getColumnID()));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                    if (articlesList.size() > 0) {
                        /* 订阅按钮下面的文章 */
                        recHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        RecSubColumn.RecArticlesBean recArticlesBean = articlesList.get(0);
                        String recPublishTime = recArticlesBean.getPublishTime();
                        if (recPublishTime != null && !recPublishTime.equals("")) {
                            recHolder.tvNewsItemPublishTime.setText(DateUtils.formatTime(recPublishTime));
                        }
                        final String recTitle = StringUtils.filterTitle(recArticlesBean.getTitle());
                        recHolder.tvNewsItemTitle.setText(recTitle);
                        if (ReadRecord.isRead(context, recArticlesBean.getFileID())) {
                            recHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            recHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                        String recArticlesJson = itemData.get("recArticles");
                        // The recArticles element of the article shown above.
                        HashMap<String, String> recItemData = ArticleListBuilder.recommendedArticle(recArticlesJson, recArticlesBean.getFileID());
                        // Tapping the article records realIndex, this row's index, together with
                        // the recommended article's own map.
                        recHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new ItemClickListener(recHolder.tvNewsItemTitle, recItemData, realIndex));
                        // 标题超过4行时截断并显示展开提示
                        ViewTreeObserver vto = recHolder.tvNewsItemTitle.getViewTreeObserver();
                        // Titles longer than four lines are cut where the fourth line ends, minus
                        // 4 characters, and "..." is appended. For example, a fourth line ending
                        // at character 120 keeps characters 0–115. The layout listener handles a
                        // title that has not been measured yet, the direct check below handles one
                        // already laid out, and the shared flag ensures only one of them cuts.
                        final boolean[] isset = new boolean[]{false};
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!isset[0]) {
                                    recHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (recHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        int lineEndIndex = recHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String text = recTitle.subSequence(0, lineEndIndex - 4) + "...";
                                        recHolder.tvNewsItemTitle.setText(text);
                                        recHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        recHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    isset[0] = true;
                                }
                            }
                        });
                        if (recHolder.tvNewsItemTitle.getLayout() != null && !isset[0]) {
                            if (recHolder.tvNewsItemTitle.getLineCount() > 4) {
                                String text = recTitle.subSequence(0, recHolder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                recHolder.tvNewsItemTitle.setText(text);
                                recHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                recHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            isset[0] = true;
                        }
                        recHolder.tvNewsItemAbstractShow.setTextColor(accentColor);
                        recHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        recHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        recHolder.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);
                        // bigPic 0: three pictures, or articleType 1, use the three-image block
                        // through loadImage; otherwise a single picture uses the left block; with
                        // no picture no image block shows. A non-zero bigPic uses the big block
                        // with ratio code 5, or 3 for bigPic 2, and a rounded crop of radius 5.
                        if (recArticlesBean.getBigPic() == 0) {
                            if (!StringUtils.isEmpty(recArticlesBean.getPic1()) && !StringUtils.isEmpty(recArticlesBean.getPic2()) && !StringUtils.isEmpty(recArticlesBean.getPic3())
                                    || recArticlesBean.getArticleType() == 1) {
                                loadImage(recArticlesBean.getPic1(), recHolder.saImgNewsRoundImage1);
                                loadImage(recArticlesBean.getPic2(), recHolder.saImgNewsRoundImage2);
                                loadImage(recArticlesBean.getPic3(), recHolder.saImgNewsRoundImage3);
                                recHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                loadImage(recArticlesBean.getPic1(), recHolder.flNewsListNomalLeftRoundImage);
                                recHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                            }
                        } else {
                            int sizeScale = 5;
                            if (recArticlesBean.getBigPic() == 2) {
                                sizeScale = 3;
                            }
                            recHolder.includeNewsListItemIncludeBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                            recHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            recHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                            if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                String imgAimFixSingle = recArticlesBean.getPic1() + (recArticlesBean.getPic1() != null && (recArticlesBean.getPic1().endsWith(".gif") || recArticlesBean.getPic1().endsWith(".GIF"))
                                        ? (sizeScale == 3
                                        ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                                        : (sizeScale == 3
                                        ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                                if (!loadImages) {
                                    recHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                                } else {
                                    Glide.with(context).load(imgAimFixSingle).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder).error(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(context, 5)})
                                            .into(recHolder.imgNewsListItemBigRivImage);
                                    if (theme.themeGray == 1) {
                                        GrayFilter.apply(recHolder.imgNewsListItemBigRivImage);
                                    }
                                }
                            } else {
                                recHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                            }
                            recHolder.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            case 26:
                // Recommended comments. The title is recName or the default text. The border
                // drawable is tinted with the accent color through SRC_IN. The flipper is sized to
                // 156 dp with fixed padding before its children are rebuilt.
                if (itemData.containsKey("recArticles")) {
                    final ViewHolderRecComments commentsHolder = viewHolderRecComments;
                    commentsHolder.rec_comments_parent_layout.setVisibility(View.VISIBLE);
                    final List<RecCommentsBean> recItems = RecCommentsBean.arrayListBeanFromData(itemData.get("recArticles"));
                    commentsHolder.rec_comments_title.setText(itemData.containsKey("recName") ? itemData.get("recName") : "推荐评论");
                    commentsHolder.rec_comments_title.setTextColor(accentColor);
                    Drawable borderBackground = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                    borderBackground.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                    commentsHolder.linearlayout_1.setBackgroundDrawable(borderBackground);
                    RelativeLayout.LayoutParams flipperParams = (RelativeLayout.LayoutParams) commentsHolder.rec_comments_flipper_1.getLayoutParams();
                    flipperParams.height = DensityUtils2.dp2px(context, 156.0F);
                    commentsHolder.rec_comments_flipper_1.setPadding(
                            DensityUtils2.dp2px(context, 18.0F),
                            DensityUtils2.dp2px(context, 32.0F),
                            DensityUtils2.dp2px(context, 20.0F),
                            0);
                    commentsHolder.rec_comments_flipper_1.setLayoutParams(flipperParams);
                    commentsHolder.rec_comments_flipper_1.removeAllViews();
                    for (View recommendView : createRecommendViews(recItems)) {
                        commentsHolder.rec_comments_flipper_1.addView(recommendView);
                    }
                    // Flips every 3000 ms with fade animations, and only when there is more than
                    // one comment.
                    commentsHolder.rec_comments_flipper_1.setFlipInterval(3000);
                    commentsHolder.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_in));
                    commentsHolder.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_out));
                    if (recItems.size() > 1) {
                        commentsHolder.rec_comments_flipper_1.startFlipping();
                    }
                    commentsHolder.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped comment is the child the flipper shows at that moment. A
                            // minimal map of its fileID, title and articleType is stored as the
                            // current article, with this row's index, and then opened.
                            int displayIndex = commentsHolder.rec_comments_flipper_1.getDisplayedChild();
                            HashMap<String, String> commentItem = new HashMap<>();
                            commentItem.put("fileID", "" + recItems.get(displayIndex).getFileID());
                            commentItem.put("title", "" + recItems.get(displayIndex).getTitle());
                            commentItem.put("articleType", "" + recItems.get(displayIndex).getArticleType());
                            setExtraData(commentItem);
                            setClickedPosition(realIndex);
                            NewsViewPagerFragment.autoPlayNext = true;
                            handleItemClick(null, commentItem);
                        }
                    });
                } else {
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // 整个条目的点击事件（推荐评论条目自行处理）
        if (view != null && items.size() > realIndex && type != 26) {
            // The header row also receives this listener. The grid row has already returned, so it
            // never does. The title view, when the type set one, turns grey on tap.
            view.setOnClickListener(new ItemClickListener(titleView, items.get(realIndex), realIndex));
        }
        return view;
    }


    // Views of the big-image layouts (codes 7 and 9–15). Besides the article views, it holds the
    // inline-video parts: player_layout receives the player, video_top_layout is the cover,
    // small_player_layout carries the play button and duration, and bottom_progress_bar2 is the
    // thin progress bar.
    static class ViewHolderBig {

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.player_layout)
        RelativeLayout player_layout;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @Bind(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        /**
         * Rounded image whose corner radius getView sets to 10 or 0, depending on the hidden title
         * and the list style.
         */
        @Bind(R.id.img_news_item_big_image)
        RoundCornerImageView imgNewsItemBigImage;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;

        @Bind(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        @Bind(R.id.new_style_item_title)
        TypefaceTextViewInCircle new_style_item_title;
        @Bind(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @Bind(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @Bind(R.id.bottom_shape)
        ImageView bottom_shape;
        @Bind(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @Bind(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_top_margin)
        View new_style_top_margin;
        @Bind(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        @Bind(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @Bind(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        /**
         * Top divider, styled from isflag, and handed out as headerView when inline playback
         * starts.
         */
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        /**
         * Second divider, handed out as footerView when inline playback starts.
         */
        @Bind(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @Bind(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Views of the picture-gallery layout (type 2), with old-style and new-style three-image rows.
    static class ViewHolderImageNomal {
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Views of the normal layout (codes 1, 3, 4, 5 and 6). It has a single-image block with left
    // and right image frames and reminder buttons, and a three-image block with its own title,
    // tag, read-count and time views (the fields ending in 1).
    static class ViewHolderNomal {

        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @Bind(R.id.sa_img_news_image)
        SelfadaptionImageView saImgNewsImage;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        /**
         * Divider styled from isflag.
         */
        @Bind(R.id.news_list_nomal_item_view)
        View viewNomalLine;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.sa_img_news_image_right)
        SelfadaptionImageView saImgNewsImageRight;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Views of the ad layout (type 8). layoutAdRatio takes its ratio code from sizeScale.
    static class ViewHolderAd {
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd;
        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Views of the notice layout (type 18): a marquee variant and a static variant of up to three
    // notices.
    static class ViewHolderQuick {
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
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
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // Views of the recommended-column card (type 24): a column header with a follow button, and
    // one article shown with a three-image, left-image or big-image block.
    static class ViewHolderOneSubRec {
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;

        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Follow/unfollow button of a recommended column (type 24): logged out opens the login
     * screen; otherwise the follow request is sent and, when it succeeds, the button and the bean
     * switch state.
     */
    class RecSubCInnerClickListener implements View.OnClickListener {
        final RecSubColumn.RecSubsBean bean;
        final ViewHolderOneSubRec holder;
        final List<RecSubColumn.RecSubsBean> list;

        RecSubCInnerClickListener(RecSubColumn.RecSubsBean bean, ViewHolderOneSubRec holder, List<RecSubColumn.RecSubsBean> list) {
            this.bean = bean;
            this.holder = holder;
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            // Without a login or an account, the login screen opens with a toast and nothing is
            // sent.
            Account account = ReaderApplication.getInstace().getAccountInfo();
            if (!ReaderApplication.getInstace().isLogins || account == null) {
                context.startActivity(new Intent(context, com.quatevio.product.memberCenter.ui.NewLoginActivity.class));
                ToastUtil.show(context, context.getResources().getString(R.string.please_login));
                return;
            }
            // type "0" asks to unfollow a column that is already followed, and "1" asks to follow.
            // The same value decides the new state on success.
            final String type = bean.isIsSubscribed() ? "0" : "1";
            String sid = context.getResources().getString(R.string.post_sid);
            String uid = String.valueOf(account.getUid());
            String cid = String.valueOf(bean.getColumnID());
            // The device id is the push client id. It appears both in the parameters and in the
            // signed text.
            String deviceID = com.igexin.sdk.PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
            HashMap<String, String> params = new HashMap<>();
            try {
                // The signature covers sid + uid + cid + deviceID + type, concatenated in that
                // order. If signing fails, the tap does nothing.
                params.put("sign", com.quatevio.product.column.presenter.SignUtils.sign("YOUR_SIGN_SECRET", sid + uid + cid + deviceID + type));
            } catch (java.security.GeneralSecurityException e) {
                return;
            }
            params.put("sid", sid);
            params.put("cid", cid);
            params.put("uid", uid);
            params.put("type", type);
            params.put("deviceID", deviceID);
            com.quatevio.product.network.client.RequestManager.getInstance().putRequestWithParams("https://h5.newsapp.example/subscribe/subColFollow?", params,
                    new com.quatevio.product.digital.callback.ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // A response that does not parse, or that reports failure, leaves the
                            // bean and the button unchanged. On success the bean's state flips,
                            // and the button text and color change to match.
                            com.quatevio.product.subscribe.bean.FolSubscribeBean followed = com.quatevio.product.subscribe.bean.FolSubscribeBean.objectFromData(result);
                            if (followed == null || !followed.isSuccess()) {
                                return;
                            }
                            boolean subscribed = "1".equals(type);
                            bean.setIsSubscribed(subscribed);
                            holder.subColItemDyIv.setText(context.getResources().getString(subscribed ? R.string.sub_ydy : R.string.sub_jdy));
                            holder.subColItemDyIv.setTextColor(subscribed ? context.getResources().getColor(R.color.text_color_999) : accentColor);
                        }
                    });
        }
    }
}
