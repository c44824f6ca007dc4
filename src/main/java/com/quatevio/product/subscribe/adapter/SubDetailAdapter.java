/*
 * Binds a column's news entries, each a map of string fields, to RecyclerView rows of view types 1
 * to 16: normal rows with one or three images, image rows, big cards, activity/vote/ask cards, ads
 * and one grid row of sub-columns. getItemViewType and onBindViewHolder apply the same
 * position-to-index shift, which allows for the columnIndex header entries and the grid row.
 * getViewTypeForPosition picks the type from articleType, bigPic and the start-time fields, and
 * sets the shared hasSubColumn flag that getItemCount and that shift depend on. Display flags,
 * image suffixes, placeholders and image sizes are resolved once in the constructor from the
 * theme, the column and string resources. Inline video cards go through releaseSmallPlayer,
 * initPlayer and playVideo, tracked by playerView and currentBigHolder, while row taps open items
 * through NewsNavigator by articleType and live items can toggle start reminders.
 */
package com.quatevio.product.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.AnalyticsTracker;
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
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.ViewPagerGridView;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.StorageUtils;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows come from newsList, where each entry is a string map read by key (title, articleType,
 * bigPic, pic1 to pic3, countClick and so on). View types 1, 3, 4, 5 and 6 use the normal layout,
 * 2 the image-row layout, 7 the activity layout, 8 the ad layout, 9 to 15 big-card layouts and 16
 * the sub-column grid.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row whose player_layout currently hosts playerView. initPlayer sets it, attachPlayerView
     * reads it, and releaseSmallPlayer uses it to put that row back to its cover before clearing
     * it.
     */
    private ViewHolderBig currentBigHolder;
    // Player used for the small-window video playback
    private AliyunVodPlayerView playerView;
    /**
     * When not blank, this name wins over the column's full node name as the columnFullColumn
     * value stored on a clicked item and sent to analytics.
     */
    private String fullColumnName;
    /**
     * When non-empty, a grid row of view type 16 is inserted and later rows shift by one; null and
     * empty lists are treated alike in every check.
     */
    public ArrayList<NewColumn> subColumns;
    /**
     * Backing list for every row. The constructor keeps the caller's list object, so later changes
     * the caller makes to it are seen here, and click listeners add keys to the maps it holds.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    /**
     * splitListData puts the first columnIndex entries here and the rest in listNews; binding and
     * view-type lookup read newsList directly.
     */
    private ArrayList<HashMap<String, String>> headerNews = new ArrayList<>();
    private ArrayList<HashMap<String, String>> listNews = new ArrayList<>();
    /**
     * Passed through to NewsNavigator when an item of articleType 0 or 7 is opened as news detail,
     * or articleType 1 in the image viewer.
     */
    public int pageIndex = 0;
    /**
     * Copied into a clicked item under the logourl key before navigation.
     */
    private String logoUrl = "";
    /**
     * Holds the last parsed bigPic value and is a field rather than a local.
     * getViewTypeForPosition stores every item's value, a blank one as 0, while the bind code
     * overwrites it only when bigPic is not blank, so during binding a blank bigPic keeps whatever
     * the last call stored.
     */
    private int isBigMode = 0;
    /**
     * Number of grid columns handed to ViewPagerGridView for the sub-column row; the column
     * keyword JSON may replace the default of 4 through showCols.
     */
    private int showColumns = 4;
    /**
     * Map keys under which items carry the start and end times of live, activity, vote and ask
     * periods; getTimeStatus and ReminderClickListener parse their values with the yyyy-MM-dd
     * HH:mm pattern.
     */
    private String liveStartTimeKey = "直播开始时间";
    private String liveEndTimeKey = "直播结束时间";
    private String activeStartTimeKey = "活动开始时间";
    private String activeEndTimeKey = "活动结束时间";
    private String voteStartTimeKey = "投票开始时间";
    private String voteEndTimeKey = "投票结束时间";
    private String askStartTimeKey = "提问开始时间";
    private String askEndTimeKey = "提问结束时间";
    /**
     * Process-wide cache; getLoginAccount reads the serialized account stored under the login key
     * from it.
     */
    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Whether read counts are shown for ordinary items and for live items (articleType 6);
     * resolved once in the constructor from the theme, the column and string resources.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    /**
     * Whether publish times are shown; resolved once in the constructor with the same precedence
     * as the read-count flags.
     */
    private boolean showPublishTime = true;
    /**
     * Image mode from the isShowArticleDefaultImage resource. 1 loads images and hides a slot
     * without a URL, 2 loads images and shows a placeholder in a slot without a URL, and any other
     * value hides the images of normal rows.
     */
    private String defaultImageMode = "1";
    /**
     * Becomes true as a side effect of getViewTypeForPosition returning 16. Until then
     * getItemCount leaves out the grid row and the position shifts ignore it, and no code sets it
     * back to false.
     */
    private boolean hasSubColumn = false;
    /**
     * Read from hideReadCount in the column keyword; it is consulted only in the branch where
     * themeData is null.
     */
    private boolean hideReadCount = false;
    /**
     * True when the newListImageIsLeft resource is exactly 0; single-image rows then show the left
     * image frame and hide the right one, otherwise the reverse.
     */
    private boolean imageOnLeft = true;
    /**
     * Horizontal space in dp taken off the screen width before the remainder is split among the
     * three images of a row.
     */
    private int marginDp = 28;
    /**
     * Receives the adapter position when the root view of a normal, image-row or big holder is
     * tapped; may stay null, in which case those taps do nothing.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * The application object cast to ThemeData, so the application class must be a ThemeData; it
     * supplies gray mode, theme color, themed placeholder names and the hide-all flags.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Index into newsList of the item whose inline play button was tapped last; -1 until the first
     * tap.
     */
    private int selectedPosition = -1;
    /**
     * Kept for its window manager, its window brightness and the destroyed check in onPrepared.
     */
    private Activity activity;
    private Context context;
    /**
     * Count of leading newsList entries treated as header entries; 0 means no header, so positions
     * map straight to indices apart from the grid row.
     */
    public int columnIndex;
    /**
     * Supplies the keyword JSON, the showColRead and showColPubTime overrides and the fallback
     * full node name used on click.
     */
    private Column column;
    /**
     * From the isLivingShowVideo resource; only 0 shows the reminder button on pre-start live
     * items in normal rows, and it stays 0 when the resource does not parse.
     */
    private int showLivingVideo;
    /**
     * Query suffixes appended to single-image URLs; the plain one goes on URLs ending in .gif or
     * .GIF, the webp one on all others.
     */
    private String thumbSuffixWebp;
    private String thumbSuffix;
    /**
     * Resource shown in single-image rows when mode 2 finds no image URL; it follows the same
     * ratio choice as leftPlaceholder.
     */
    private int placeholderResId;
    /**
     * Placeholders for the single image, 16:9 big images, 3:1 ads and 4:3 images. Each comes from
     * a themed file in StoragePaths.imageDir when themeData.placeholderImg is set and that file
     * exists, and from a bundled drawable otherwise.
     */
    private Drawable leftPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable adPlaceholder;
    private Drawable normalPlaceholder;
    /**
     * Badge icons: voiceIcon for items with an audio file, videoIcon otherwise; both are turned
     * into new bitmaps on each bind.
     */
    private Drawable voiceIcon;
    private Drawable videoIcon;
    /**
     * Screen width in pixels from the default display, read once in the constructor; nothing
     * updates it later, so all three-image sizes derive from that first reading.
     */
    private int screenWidth;
    /**
     * Width-to-height ratio of each image in three-image rows, parsed from
     * listThreeArticalImageShowNormalRatio; imageHeightPx is the image width divided by it.
     */
    private float threeImageRatio;
    /**
     * Suffixes and placeholder for three-image rows and image rows, chosen by the same ratio
     * string as threeImageRatio.
     */
    private String threeImageSuffixWebp;
    private String threeImageSuffix;
    private Drawable threePicPlaceholder;
    // Size of each image in the three-image layout
    private int imageWidthPx;
    private int imageHeightPx;
    /**
     * Theme color handed to each new AliyunVodPlayerView: a grey resource in gray mode 1, the
     * parsed themeColor in mode 0, and the theme_color resource otherwise.
     */
    private int themeColorValue;

    /**
     * Resolves everything fixed for the adapter's lifetime: keyword settings, display flags, URL
     * suffixes, placeholders and image sizes. context must be an Activity, since it is cast and
     * its window manager is used, and column must be non-null, since its keyword is read before
     * any null check on it.
     */
    public SubDetailAdapter(Context context, ArrayList<HashMap<String, String>> data,
                            int indexSub, Column column, String subColumnLogo) {
        this.activity = (Activity) context;
        this.context = context;
        this.newsList = data;
        this.columnIndex = indexSub;
        this.column = column;
        this.logoUrl = subColumnLogo;

        // The keyword is JSON such as {"showCols":5,"hideReadCount":1}; a blank keyword or one
        // that is not JSON leaves both defaults in place.
        String keyword = column.keyword;
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject keywordObject = new JSONObject(keyword);
                if (keywordObject.has("showCols")) {
                    showColumns = keywordObject.getInt("showCols");
                }
                // getInt throws when hideReadCount is absent and the empty catch swallows it;
                // showCols is read first, so it still takes effect in that case.
                if (1 == keywordObject.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }

        try {
            // A missing or non-numeric resource leaves showLivingVideo at 0.
            showLivingVideo = Integer.parseInt(ReaderApplication.getInstace().getResources()
                    .getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        defaultImageMode = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Must run after columnIndex is assigned, because the split point depends on it.
        splitListData(data);
        String isShowReadCountFlag = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCountFlag = context.getString(R.string.isShowLiveReadCount);

        // Read counts: a theme-wide hide wins, then the column's showColRead of 1, then a resource
        // flag of 0 for each kind. Example: theme not hiding, showColRead 0, isShowReadCount 1 and
        // isShowLiveReadCount 0 give ordinary counts shown and live counts hidden.
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            // A column whose showColRead is 1 hides both kinds of counts even when the resources
            // would show them.
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isBlank(isShowReadCountFlag) && isShowReadCountFlag.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isBlank(isShowLiveReadCountFlag) && isShowLiveReadCountFlag.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            // Reached only when themeData is null; here the keyword's hideReadCount decides
            // whenever the resource flag is not 0.
            if (!StringUtils.isBlank(isShowReadCountFlag) && isShowReadCountFlag.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }
            if (!StringUtils.isBlank(isShowLiveReadCountFlag) && isShowLiveReadCountFlag.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !hideReadCount;
            }
        }

        // Publish time follows the same precedence: theme-wide hide, then the column's
        // showColPubTime of 1, then the isShowPublishTime resource of 0; anything else shows it.
        String isShowPublishTimeFlag = context.getString(R.string.isShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else if (!StringUtils.isBlank(isShowPublishTimeFlag) && isShowPublishTimeFlag.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        } else if (!StringUtils.isBlank(isShowPublishTimeFlag) && isShowPublishTimeFlag.equals("0")) {
            showPublishTime = false;
        } else {
            showPublishTime = true;
        }

        // Thumbnail suffixes and placeholder for the side image
        String px = context.getResources().getString(R.string.leftImageShowNormalRatio);

        // The ratio strings stand for 4:3 and 16:9: the 4:3 suffix requests 240 by 180 and the
        // 16:9 one 240 by 135, and 240/180 = 1.333 while 240/135 = 1.778. The comparison is on
        // text, so the resource must match 1.3334 or 1.7778 exactly.
        if (px.equals("1.3334")) {
            thumbSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            thumbSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_left;
            // The themed bitmap_md43.png is used only when themeData names a placeholder image and
            // the file already exists on disk; otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (px.equals("1.7778")) {
            // 16:9 single images get the 240 by 135 thumbnail, the 16:9 placeholder resource and
            // the themed bitmap_md169.png when present.
            thumbSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            thumbSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md169.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md169.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable
                        .new_list_nomal_item_image_big);
            }
        } else {
            // Any other ratio string falls back to the 4:3 settings.
            thumbSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            thumbSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        // Placeholder for big images (16:9)
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = context.getResources().getDrawable(R.drawable
                    .new_list_nomal_item_image_big);
        }

        // Placeholder for ad images (3:1)
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md31.png").exists()) {
            adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md31.png"));
        } else {
            adPlaceholder = context.getResources().getDrawable(R.drawable
                    .new_list_nomal_item_image_ad);
        }

        // Placeholder for normal images (4:3)
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()) {
            normalPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
        } else {
            normalPlaceholder = context.getResources().getDrawable(R.drawable
                    .new_list_nomal_item_image_left);
        }

        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);

        if (themeData != null && themeData.isWiFi) {
            NetworkUtils.checkNetwork(context);
        }

        // Screen width
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Display.getSize gives the app-usable area in pixels, which can be smaller than the
        // physical screen.
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        Logger.info("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);

        // Three-image layout
        threeImageRatio = Float.valueOf(context.getResources().getString(R.string
                .listThreeArticalImageShowNormalRatio));
        // The same resource is parsed above as a float, which throws for non-numeric text, and
        // compared here as text; a value like 1.33 parses fine but falls to the 4:3 default
        // branch.
        String ratiThree = context.getResources()
                .getString(R.string.listThreeArticalImageShowNormalRatio);

        // Three-image slots use 240 by 180 and the 4:3 placeholder for 1.3334, 240 by 135 and the
        // 16:9 placeholder for 1.7778, and the 4:3 set for any other ratio.
        if (ratiThree.equals("1.3334")) {
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            threePicPlaceholder = normalPlaceholder;
        } else if (ratiThree.equals("1.7778")) {
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            threePicPlaceholder = bigPlaceholder;
        } else {
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            threePicPlaceholder = normalPlaceholder;
        }
        // Example: a 1080 px screen where 28 dp comes to 84 px gives (1080 − 84) / 3 = 332 px per
        // image; with ratio 1.3334 the height is 332 / 1.3334 = 248.99, truncated to 248, and with
        // 1.7778 it is 186.
        imageWidthPx = ((screenWidth - DensityUtils.dp2px(context, marginDp))
                / 3);
        imageHeightPx = (int) (imageWidthPx / threeImageRatio);
        Logger.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidthPx + "，listThreeImageHeightPx：" + imageHeightPx);

        // Theme color
        if (themeData.themeGray == 1) {
            // themeGray 1 is the grey mode; 0 uses the theme color string, which Color.parseColor
            // rejects with an exception when malformed; any other value uses the bundled theme
            // color.
            themeColorValue = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = context.getResources().getColor(R.color.theme_color);
        }
    }

    /**
     * Scales a brightness of 0 to 255 to the window's 0 to 1 range, so 128 gives about 0.502; only
     * this activity's window changes.
     */
    private void setWindowBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    /**
     * A blank bigPic counts as 0; any other value must parse as an integer.
     */
    private static int parseBigPic(String value) {
        return StringUtils.isBlank(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * Maps the row to a newsList index, reads the item's fields into locals, then fills the holder
     * for its view type. Views are shown and hidden explicitly because a recycled holder keeps
     * whatever state the item it last showed left behind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Called again here so the branch matches the holder; it also refreshes hasSubColumn and
        // isBigMode as side effects.
        int viewType = getItemViewType(position);
        String title = null, imgUrl = null, tag = null, pic1 = null, pic2 = null, pic3 = null,
                publishTime = null, fileTime = null, articleType = null, readCount = null,
                isCopyright = null;
        // Rounded outline with a one-pixel stroke, used as the type-label background in gray mode
        // 1 and theme mode 0; other theme modes use drawable resources instead.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(30);
        HashMap newsItem = null;

        // The shared icons are turned into new bitmaps on every bind and wrapped below as the
        // voice and video badge backgrounds.
        Bitmap voice = BitmapUtils.drawableToBitmap(voiceIcon);
        Bitmap video = BitmapUtils.drawableToBitmap(videoIcon);

        if (themeData.themeGray == 1) {
            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            gradientDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
        }

        BitmapDrawable bmpDraw = new BitmapDrawable(voice);
        BitmapDrawable videoDraw = new BitmapDrawable(video);

        // Map the adapter position to an index in the news list
        int itemPosition = position;
        // These three steps mirror getItemViewType so the bound item matches the chosen view type.
        // With columnIndex above 0 and a grid row, rows 0 and 1 are the header row and the grid,
        // so later rows move back by two.
        if (columnIndex > 0 && hasSubColumn) {
            if (subColumns != null && subColumns.size() > 0 && itemPosition >= 2) {
                itemPosition -= 2;
            }
        }
        // With no header entries, only the grid at row 0 is skipped, so row p reads entry p − 1.
        if (columnIndex == 0 && hasSubColumn) {
            if (subColumns != null && subColumns.size() > 0 && itemPosition > 0) {
                itemPosition--;
            }
        }
        // Without a grid and with a header, row 0 itself moves back by one; adding columnIndex
        // below then lands it on the last header entry.
        if (subColumns == null || subColumns.size() <= 0) {
            if (columnIndex != 0 && columnIndex > 0) {
                itemPosition--;
            }
        }
        // Example: columnIndex 3 and no sub-columns: row 0 gives −1 + 3 = 2, row 1 gives 3, row 4
        // gives 6. With a grid and columnIndex 3, row 2 gives 0 + 3 = 3.
        final int index = itemPosition + columnIndex;

        // An index past the end leaves newsItem null, and then every field read below stays null.
        if (newsList.size() > index) {
            newsItem = newsList.get(index);
        }
        if (newsItem != null) {
            String fileId = (String) newsItem.get("fileID");
            title = (String) newsItem.get("title");
            tag = (String) newsItem.get("tag");
            // Tags are cut to their first six characters, so a nine-character tag shows only its
            // first six.
            if (tag != null && tag.length() > 6) {
                tag = tag.substring(0, 6);
            }
            String publishTimeStr = (String) newsItem.get("publishTime");
            if (publishTimeStr != null && !publishTimeStr.equals("")) {
                // publishTime feeds most rows; fileTime, from realPublishTime, is preferred for
                // articleType 3 in the single-image and big layouts.
                publishTime = DateUtils.formatPublishTime(publishTimeStr);
            }
            String realPublishTime = (String) newsItem.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                fileTime = DateUtils.formatPublishTime(realPublishTime);
            }

            if (newsItem.containsKey("isCopyright")) {
                isCopyright = (String) newsItem.get("isCopyright");
            }
            pic1 = (String) newsItem.get("pic1");
            pic2 = (String) newsItem.get("pic2");
            pic3 = (String) newsItem.get("pic3");
            imgUrl = (String) newsItem.get("imgUrl");
            articleType = (String) newsItem.get("articleType");
            // countClick must be blank or an integer string, or parseInt throws. A blank count
            // leaves readCount null, which shows as empty text.
            if (!StringUtils.isBlank((String) newsItem.get("countClick"))) {
                int readCountInt = Integer.parseInt(((String) newsItem.get("countClick"))
                        .toString());
                // Counts above 10000 show in units of ten thousand with one decimal, rounded half
                // up, followed by 万: 15678 gives 1.5678, shown as 1.6. Exactly 10000 stays as
                // 10000. Live items (articleType 6) get the people_join suffix, all others
                // people_read.
                if (readCountInt > 10000) {
                    if ("6".equals(articleType)) {
                        readCount = new BigDecimal(readCountInt * 0.0001).setScale(1, BigDecimal
                                .ROUND_HALF_UP) + "万" + ReaderApplication.getInstace()
                                .getResources().getString(R.string.people_join);
                    } else {
                        readCount = new BigDecimal(readCountInt * 0.0001).setScale(1, BigDecimal
                                .ROUND_HALF_UP) + "万" + ReaderApplication.getInstace()
                                .getResources().getString(R.string.people_read);
                    }
                } else {
                    if ("6".equals(articleType)) {
                        readCount = (String) newsItem.get("countClick") + ReaderApplication
                                .getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = (String) newsItem.get("countClick") + ReaderApplication
                                .getInstace().getResources().getString(R.string.people_read);
                    }
                }
            }
        }
        // Type groups match those in onCreateViewHolder, so each cast below matches the holder
        // created for that type.
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                // The video strip and title bar of this layout are hidden and all three image
                // views shown before the item decides which sub-layout applies.
                ViewHolderNomal viewHolderNomal = (ViewHolderNomal) holder;
                viewHolderNomal.ll_videoplayer.setVisibility(View.GONE);
                viewHolderNomal.layNewsNomalTitle.setVisibility(View.GONE);
                viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);

                TextView tvNewsItemTitle1;
                // Three images are used only for articleType 0 with all of pic1, pic2 and pic3
                // set; every other item takes the single-image sub-layout below.
                if (articleType != null && articleType.equals("0") && !StringUtils.isBlank(pic1)
                        && !StringUtils.isBlank(pic2) && !StringUtils.isBlank(pic3)) {
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages
                            .setVisibility(View.VISIBLE);

                    // Mode 1 hides a slot that has no URL and mode 2 shows the placeholder in it;
                    // any other mode hides the slot.
                    if ("1".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(pic1)) {
                            // GIF URLs get the suffix without format conversion, others the webp
                            // variant; RESOURCE caching stores the decoded, resized result rather
                            // than the original download.
                            Glide.with(context).load(
                                    pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1
                                            .endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(threePicPlaceholder)
                                    .into(viewHolderNomal.saImgNewsImageRou1);
                            // In gray mode the filter goes on the view right after the load is
                            // requested.
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(pic1)) {
                            Glide.with(context).load(
                                    pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1
                                            .endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(threePicPlaceholder)
                                    .into(viewHolderNomal.saImgNewsImageRou1);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setImageDrawable(threePicPlaceholder);
                            viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView
                                    .ScaleType
                                    .CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                    }
                    // Each image gets the computed width and height; the first two add a 6 dp
                    // right margin as the gap, the third adds none.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams
                            (imageWidthPx, imageHeightPx);
                    layoutParams1.rightMargin = DensityUtils.dp2px(context, 6);
                    viewHolderNomal.saImgNewsImageRou1.setLayoutParams(layoutParams1);

                    if ("1".equals(defaultImageMode)) {
                        if (!StringUtils.isBlank(pic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(
                                    pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2
                                            .endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(threePicPlaceholder)
                                    .into(viewHolderNomal.saImgNewsImageRou2);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(pic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(
                                    pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2
                                            .endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(threePicPlaceholder)
                                    .into(viewHolderNomal.saImgNewsImageRou2);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setImageDrawable(threePicPlaceholder);
                            viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView
                                    .ScaleType
                                    .CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                    layoutParams2.rightMargin = DensityUtils.dp2px(context, 6);
                    viewHolderNomal.saImgNewsImageRou2.setLayoutParams(layoutParams2);

                    if ("1".equals(defaultImageMode)) {
                        if (!StringUtils.isBlank(pic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(
                                    pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3
                                            .endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(threePicPlaceholder)
                                    .into(viewHolderNomal.saImgNewsImageRou3);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(pic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(
                                    pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3
                                            .endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(threePicPlaceholder)
                                    .into(viewHolderNomal.saImgNewsImageRou3);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setImageDrawable(threePicPlaceholder);
                            viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView
                                    .ScaleType
                                    .CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                    viewHolderNomal.saImgNewsImageRou3.setLayoutParams(layoutParams3);

                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.formatTitle(title));
                    // This title view is handed to the click listener, which turns it gray when
                    // the row is opened.
                    tvNewsItemTitle1 = viewHolderNomal.tvNewsItemTitle1;

                    // Copyright mark
                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright1);
                    }

                    // Live items follow showLiveReadCount, all others showReadCount.
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(
                                showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1
                                .setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount1.setText(readCount);

                    // The time text is cleared when settings hide it or it is missing; the view's
                    // own visibility is set from showPublishTime further down.
                    if (!StringUtils.isBlank(publishTime) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
                    } else {
                        viewHolderNomal.tvNewsItemPublishTime1.setText("");
                    }

                    if (!StringUtils.isBlank(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    // The badge shows for articleType 2; the audio check below can still change
                    // it.
                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    // The 音频文件 entry names an audio file: a value longer than three characters
                    // ending in mp3 in any case, such as a.MP3, shows the voice badge, and other
                    // long values hide the badge. A missing or short value keeps the visibility
                    // chosen above and only sets the video icon.
                    String fid1 = (String) newsItem.get("音频文件");
                    if (fid1 != null && fid1.length() > 3) {
                        String subfix = fid1.substring(fid1.length() - 3, fid1.length());
                        Logger.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(bmpDraw);
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(videoDraw);
                    }
                    viewHolderNomal.tvNewsItemPublishTime1
                            .setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    // Gray title for read articles
                    if (ReadRecord.isRead(context, MapUtils.getInt(newsItem, "fileID"))) {
                        // Items that ReadRecord lists as read by fileID get a dark gray title, all
                        // others the normal list color.
                        viewHolderNomal.tvNewsItemTitle1
                                .setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor
                                (R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(newsItem, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle1
                                    .setTextColor(context.getResources().getColor(R.color
                                            .dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle1
                                    .setTextColor(context.getResources().getColor(R.color
                                            .new_list_text_color_nomal));
                        }
                    }
                } else {
                    // Single-image sub-layout: one image on the side chosen by imageOnLeft, with
                    // title, counts and type labels.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages
                            .setVisibility(View.GONE);

                    // Only one side's frame and image are visible at a time.
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(imageOnLeft ? View.VISIBLE
                            : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage
                            .setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    viewHolderNomal.saImgNewsImageRou.setVisibility(imageOnLeft ? View.VISIBLE : View
                            .GONE);
                    viewHolderNomal.saImgNewsImageRightRou
                            .setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);

                    if ("1".equals(defaultImageMode)) {
                        // Mode 1 with no image hides both the image and its frame, so the text
                        // takes the whole row.
                        if (!StringUtils.isBlank(pic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                    : viewHolderNomal.saImgNewsImageRightRou)
                                    .setVisibility(View.VISIBLE);
                            // Single images use the 240-wide thumbnail suffixes picked from
                            // leftImageShowNormalRatio and the matching placeholder.
                            Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif")
                                    || pic1.endsWith(".GIF")) ? thumbSuffix : thumbSuffixWebp))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(leftPlaceholder)
                                    .into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                            : viewHolderNomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                        : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                    : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (imageOnLeft ? viewHolderNomal.flNewsListNomalLeftImage
                                    : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageMode)) {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                : viewHolderNomal.saImgNewsImageRightRou)
                                .setVisibility(View.VISIBLE);
                        // Mode 2 keeps the image visible and, without a URL, shows the placeholder
                        // resource instead of loading anything.
                        if (!StringUtils.isBlank(pic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                    : viewHolderNomal.saImgNewsImageRightRou)
                                    .setVisibility(View.VISIBLE);
                            Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif")
                                    || pic1.endsWith(".GIF")) ? thumbSuffix : thumbSuffixWebp))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(leftPlaceholder)
                                    .into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                            : viewHolderNomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                        : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            // Default image looks the same as a failed load
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                    : viewHolderNomal.saImgNewsImageRightRou)
                                    .setImageResource(placeholderResId);
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                    : viewHolderNomal.saImgNewsImageRightRou)
                                    .setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou
                                : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }

                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                    tvNewsItemTitle1 = viewHolderNomal.tvNewsItemTitle;

                    // Copyright mark
                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright);
                    }

                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount
                                .setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount
                                .setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount.setText(readCount);
                    // Requires articleType to be set; for articleType 3 the real publish time is
                    // preferred when present, otherwise publishTime, otherwise empty text.
                    if (articleType.equals("3") && !StringUtils.isBlank(fileTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(fileTime);
                    } else if (!StringUtils.isBlank(publishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
                    } else {
                        viewHolderNomal.tvNewsItemPublishTime.setText("");
                    }
                    viewHolderNomal.tvNewsItemPublishTime
                            .setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isBlank(tag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    String fid = (String) newsItem.get("音频文件");
                    if (fid != null && fid.length() > 3) {
                        String subfix = fid.substring(fid.length() - 3, fid.length());
                        Logger.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(bmpDraw);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(videoDraw);
                    }

                    // Hidden by default; only the live branch below shows it.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                    // articleType 3 gets a fixed special_title label.
                    if (articleType != null && articleType.equals("3")) {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        // Label colors follow the theme throughout: gray mode uses grey text on
                        // the outline, theme mode 0 the theme color on the outline, and other
                        // modes fixed colors with drawable backgrounds.
                        if (themeData.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_title));
                    } else if (articleType != null && articleType.equals("6")) {
                        // Status 0 means before the start, 1 running and 2 ended; showTime is the
                        // span to the start or end. A missing or empty status means absent,
                        // unparseable or unordered times, or a current time equal to the start or
                        // end.
                        HashMap<String, String> showDateMap = getTimeStatus(newsItem, "living");
                        Logger.debug("livingStatusMap", showDateMap.get("showTime") + " : " + title + " : "
                                + showDateMap.get("livingStatus"));
                        // Without a status the living-time line stays hidden and the generic live
                        // label is shown.
                        if (!StringUtils.isBlank(showDateMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(showDateMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_start));
                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else {
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }
                            // Statuses here are 0, 1 or 2 from getTimeStatus; -1 remains only if
                            // parsing fails.
                            int livingStatus = -1;
                            if (!StringUtils.isBlank(showDateMap.get("livingStatus"))) {
                                try {
                                    livingStatus = Integer.parseInt(showDateMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            // Before the start, the reminder button on the image side shows only
                            // when showLivingVideo is 0, and its text reflects whether a reminder
                            // already exists for this fileID.
                            if (livingStatus == 0) {
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_prepare));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }
                                if (showLivingVideo == 0) {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight)
                                            .setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight)
                                            .setVisibility(View.GONE);
                                }
                                // fileID must be an integer string here, or valueOf throws.
                                if (!ReminderHelper.isReminderSet(context,
                                        Integer.valueOf((String) newsItem.get("fileID")).intValue())) {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight)
                                            .setText(ReaderApplication.getInstace().getResources()
                                                    .getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight)
                                            .setText(ReaderApplication.getInstace().getResources()
                                                    .getString(R.string.special_alert_start));
                                }
                                TextView reminderView = imageOnLeft ? viewHolderNomal.tvNewsLivingReminder
                                        : viewHolderNomal.tvNewsLivingReminderRight;
                                // The listener re-checks the stored reminder state on each tap, so
                                // it toggles correctly even after the row is rebound.
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, newsItem));
                            } else if (1 == livingStatus) {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight)
                                        .setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_going));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                // While running, the time line shows the span to the end,
                                // replacing the start text set above.
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(showDateMap.get("showTime")
                                        + ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_end));
                            } else if (2 == livingStatus) {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight)
                                        .setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_gone));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                // Ended live items show no time line.
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight)
                                        .setVisibility(View.GONE);
                                // A status outside 0, 1 and 2 gets the generic live label.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight)
                                    .setVisibility(View.GONE);
                            // No status: generic live label and no reminder button.
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }
                        // Live rows show the status label in place of the tag and publish time.
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }
                    if (ReadRecord.isRead(context, MapUtils.getInt(newsItem, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle
                                .setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor
                                (R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(newsItem, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle
                                    .setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle
                                    .setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }
                // Taps on the content layout go to NewsItemClickListener, which opens the item by
                // articleType.
                viewHolderNomal.layNewsNomalContext
                        .setOnClickListener(new NewsItemClickListener(tvNewsItemTitle1, newsList.get(index), index));

                // Tag color is set for both sub-layouts whichever one is showing.
                viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color
                        .sub_item_tag));
                viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color
                        .sub_item_tag));
                break;
            }
            case 2: {
                // Image rows (articleType 1 without big mode) always show three image slots, with
                // the placeholder in any empty one.
                ViewHolderImageNomal viewHolderImage = (ViewHolderImageNomal) holder;
                viewHolderImage.layNewsNomalTitle.setVisibility(View.GONE);
                viewHolderImage.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tvNewsItemTitle = viewHolderImage.tvNewsItemTitle;
                // Only showReadCount applies here; the live read setting does not.
                viewHolderImage.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImage.tvReadCount.setText(readCount);
                if (!StringUtils.isBlank(publishTime) && showPublishTime) {
                    viewHolderImage.tvNewsItemPublishTime.setText(publishTime);
                } else {
                    viewHolderImage.tvNewsItemPublishTime.setText("");
                }
                if (!StringUtils.isBlank(tag)) {
                    viewHolderImage.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImage.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImage.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderImage.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                // Each slot loads with the three-image suffixes; an empty slot gets the
                // placeholder cropped to fill.
                if (!StringUtils.isBlank(pic1)) {
                    Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif")
                            || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(threePicPlaceholder)
                            .into(viewHolderImage.saImgNewsImageRou1);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(viewHolderImage.saImgNewsImageRou1);
                    }
                } else {
                    viewHolderImage.saImgNewsImageRou1.setImageDrawable(threePicPlaceholder);
                    viewHolderImage.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImage.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                viewHolderImage.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(pic2)) {
                    Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif")
                            || pic2.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(threePicPlaceholder)
                            .into(viewHolderImage.saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(viewHolderImage.saImgNewsImageRou2);
                    }
                } else {
                    viewHolderImage.saImgNewsImageRou2.setImageDrawable(threePicPlaceholder);
                    viewHolderImage.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImage.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
                viewHolderImage.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(pic3)) {
                    Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif")
                            || pic3.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(threePicPlaceholder)
                            .into(viewHolderImage.saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(viewHolderImage.saImgNewsImageRou3);
                    }
                } else {
                    viewHolderImage.saImgNewsImageRou3.setImageDrawable(threePicPlaceholder);
                    viewHolderImage.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImage.saImgNewsImageRou3.setAdjustViewBounds(true);
                }
                // Same sizes and 6 dp gaps as the three-image sub-layout of normal rows.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                layoutParams1.rightMargin = DensityUtils.dp2px(context, 6);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                layoutParams2.rightMargin = DensityUtils.dp2px(context, 6);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                viewHolderImage.saImgNewsImageRou1.setLayoutParams(layoutParams1);
                viewHolderImage.saImgNewsImageRou2.setLayoutParams(layoutParams2);
                viewHolderImage.saImgNewsImageRou3.setLayoutParams(layoutParams3);
                if (ReadRecord.isRead(context, MapUtils.getInt(newsItem, "fileID"))) {
                    viewHolderImage.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImage.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                viewHolderImage.layNewsNomalContext
                        .setOnClickListener(new NewsItemClickListener(tvNewsItemTitle, newsList.get(index), index));
                viewHolderImage.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                viewHolderImage.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderImage.tvNewsItemCopyright);
                }
                break;
            }
            case 7: {
                // Activity-layout rows: items with an activity start time, articleType 4 with a
                // vote or ask start time, and articleType 7 without big mode.
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" +
                        newsItem.toString());
                ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tvNewsItemTitle = viewHolderBig.tvNewsItemTitle;
                viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBig.tvReadCount.setText(readCount);

                // Each start time below counts as present only when non-null, not the text null in
                // any case, and non-empty.
                String activeEndTime = (String) newsItem.get(activeEndTimeKey);
                String activeStartTime = (String) newsItem.get(activeStartTimeKey);
                String voteStartTime = (String) newsItem.get(voteStartTimeKey);
                String voteEndTime = (String) newsItem.get(voteEndTimeKey);
                String askStartTime = (String) newsItem.get(askStartTimeKey);
                String askEndTime = (String) newsItem.get(askEndTimeKey);
                String typeDateStarT;
                HashMap<String, String> livingStatusMap;
                // Priority: active > vote > ask
                if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                    typeDateStarT = "active";
                    livingStatusMap = getTimeStatus(newsItem, "active");
                    // Both local time strings are replaced by showTime, so the texts below show
                    // the span from getTimeStatus rather than the raw times.
                    activeEndTime = livingStatusMap.get("showTime");
                    activeStartTime = activeEndTime;
                } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                    typeDateStarT = "vote";
                    livingStatusMap = getTimeStatus(newsItem, "vote");
                    activeEndTime = livingStatusMap.get("showTime");
                    activeStartTime = activeEndTime;
                } else if (askStartTime == null || "null".equalsIgnoreCase(askStartTime) || askStartTime.length() <= 0) {
                    // No activity, vote or ask time: no status map, so the status branches below
                    // are skipped.
                    typeDateStarT = "";
                    livingStatusMap = null;
                } else {
                    typeDateStarT = "ask";
                    livingStatusMap = getTimeStatus(newsItem, "ask");
                    activeEndTime = livingStatusMap.get("showTime");
                    activeStartTime = activeEndTime;
                }

                // The label is made visible before the status decides its text.
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                // Status 0 shows the wait label with the span to the start, 1 the running label
                // with the span to the end.
                if (livingStatusMap != null && !StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
                    if ("0".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_wait_start));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils.isBlank(activeEndTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(activeStartTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_starting));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        if (!StringUtils.isBlank(activeEndTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(activeEndTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                        // Running ask items replace the running label with an ask-specific one.
                        if ("ask".equalsIgnoreCase(typeDateStarT)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_starting_ask));
                        }
                    } else if (livingStatusMap.get("livingStatus").equals("2")) {
                        // Ended items get a label for their kind; the time text is filled and then
                        // hidden, so no time shows for ended items.
                        if ("active".equalsIgnoreCase(typeDateStarT)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(typeDateStarT)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(typeDateStarT)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_ask_back));
                        }
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }
                        if (!StringUtils.isBlank(activeEndTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(activeEndTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                        viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(typeDateStarT)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(typeDateStarT)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_vote));
                    } else if ("ask".equalsIgnoreCase(typeDateStarT)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_ask));
                    }
                }

                if (!StringUtils.isBlank(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }

                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                }

                // With a cover image only an isBigMode of 1 gives sizeScale 5; every other value
                // gives 3.
                if (!StringUtils.isBlank(pic1)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(MapUtils.getString(newsItem, "bigPic"))) {
                        isBigMode = Integer.parseInt(MapUtils.getString(newsItem, "bigPic"));
                    }
                    int sizeScale;
                    if (isBigMode == 2 || isBigMode != 1) {
                        sizeScale = 3;
                    } else {
                        sizeScale = 5;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + isBigMode + ",sizeScale:" + sizeScale);
                    // The ratio code for sizeScale goes to the RatioFrameLayout that holds the
                    // image.
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance()
                            .getAspectRatio(sizeScale));
                    // sizeScale 3 requests 720 by 240 (3:1) and 5 requests 720 by 405 (16:9, since
                    // 720/405 = 1.778); GIFs get the variant without webp conversion.
                    String imgUrlArticle = pic1
                            + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                            ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    // The 3:1 ad placeholder pairs with sizeScale 3 and the 16:9 big placeholder
                    // with 5, both while loading and on failure.
                    Glide.with(context).load(imgUrlArticle)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                            .error(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                            .into(viewHolderBig.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    // Without a cover, isBigMode 0 or 2 gives sizeScale 3, 1 gives 5 and anything
                    // else 0; the ad placeholder is used only for 3.
                    if (!StringUtils.isBlank(MapUtils.getString(newsItem, "bigPic"))) {
                        isBigMode = Integer.parseInt(MapUtils.getString(newsItem, "bigPic"));
                    }
                    int sizeScale;
                    if (isBigMode != 2 && isBigMode != 0) {
                        if (isBigMode == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance()
                            .getAspectRatio(sizeScale));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemBigImageRou
                            .setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                    viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                // Here any non-empty 音频文件 value shows the voice badge, without the mp3 check used
                // in normal rows.
                String fid = (String) newsItem.get("音频文件");
                if (fid != null && fid.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bmpDraw);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(videoDraw);
                }

                // Every activity row hides the living-time line and shows the type label.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ReadRecord.isRead(context, MapUtils.getInt(newsItem, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                viewHolderBig.layNewsItemBigLay
                        .setOnClickListener(new NewsItemClickListener(tvNewsItemTitle, newsList.get(index), index));
                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                break;
            }
            case 8: {
                // Ad rows show the rounded image and hide the plain one; the title is set even
                // when the image is missing.
                ViewHolderAd viewHolderAd = (ViewHolderAd) holder;
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                viewHolderAd.vNewsItem.setVisibility(View.VISIBLE);
                viewHolderAd.imgNewsItemImage.setVisibility(View.GONE);
                viewHolderAd.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(imgUrl)) {
                    // GIF URLs load as given, with no ratio change and no size suffix.
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int sizeScale;
                        // sizeScale comes from the item and falls back to 3 when blank or not an
                        // integer.
                        if (newsItem != null && !StringUtils.isBlank(MapUtils.getString(newsItem, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt((String) newsItem.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance()
                                .getAspectRatio(sizeScale));
                        // For these non-GIF URLs this appends the webp 720 by 240 suffix.
                        imgUrl = imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    }
                    Glide.with(context).load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(adPlaceholder)
                            .into(viewHolderAd.imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(viewHolderAd.imgNewsItemImageRou);
                    }
                    // This break ends the case once a URL was loaded; a blank URL falls through to
                    // the placeholder below.
                    break;
                }
                viewHolderAd.imgNewsItemImageRou.setImageDrawable(adPlaceholder);
                viewHolderAd.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderAd.imgNewsItemImageRou.setAdjustViewBounds(true);
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                // Video items may play in a small window inside the list
                if (parseBigPic(MapUtils.getString(newsItem, "bigPic")) != 1 && viewType == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // Inline playback is offered only for view type 11 when
                    // isOpenSmallWindowsPlayer is on. With a bigPic other than 1, the center play
                    // icon shows, the inline cover hides, and taps on the icon or image act as a
                    // tap on the card.
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                } else if (parseBigPic(MapUtils.getString(newsItem, "bigPic")) == 1 && viewType == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // With bigPic 1 and view type 11 the row plays inline. A blank bigPic counts as
                    // 0 in both conditions above; any other value must parse as an integer.
                    final ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    // Inline branch: the cover with its own play control replaces the center icon.
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                    viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);
                    // videoTime must be blank or a whole number; a positive value shows as a
                    // duration in the corner, otherwise the label hides.
                    if (!StringUtils.isBlank(newsList.get(index).get("videoTime"))
                            && Long.valueOf(newsList.get(index).get("videoTime")) > 0L) {
                        viewHolderBig.right_bottom_time.setVisibility(View.VISIBLE);
                        viewHolderBig.right_bottom_time.setText(DateUtils.formatDuration(
                                Long.valueOf(newsList.get(index).get("videoTime")).longValue()));
                    } else {
                        viewHolderBig.right_bottom_time.setVisibility(View.GONE);
                    }
                    // The URL may be blank; the play handler then falls back to contentUrl.
                    final String videoUrl = newsList.get(index).get("videoUrl");
                    // Values are captured when the row is bound; fileID must be an integer string.
                    final int fileId = Integer.valueOf(newsList.get(index).get("fileID"));
                    final String contentUrl = newsList.get(index).get("contentUrl");
                    // Replaces any forwarding listener a recycled holder may carry from the branch
                    // above, so tapping the cover does not open the article here.
                    viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    // Copied to a final local so the play handler and the request callback can use
                    // it.
                    final String videoTitle = title;
                    viewHolderBig.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the tapped index for getSelectedPosition before anything
                            // else happens.
                            selectedPosition = index;
                            // A logged-in user playing an unread item sends score event 5 with the
                            // account uid; getLoginAccount gives null when no login is cached.
                            if (ReaderApplication.getInstace().isLogins && !ReadRecord.isRead(context, fileId)) {
                                Account account = getLoginAccount();
                                if (account != null) {
                                    ScoreManager.getInstance().commitScoreEvent("5", "" + account.getUid());
                                }
                            }
                            // Release the previous player before starting a new one
                            releaseSmallPlayer();
                            // releaseSmallPlayer restores the previously playing row and destroys
                            // its player before initPlayer builds a new one in this row.
                            initPlayer(viewHolderBig, videoTitle);
                            // With no direct video URL but a content URL, the address is read from
                            // the article page; with both blank, the empty URL goes straight to
                            // playVideo.
                            if (StringUtils.isBlank(videoUrl) && !StringUtils.isBlank(contentUrl)) {
                                // Read the video address from the article page
                                final AliyunVodPlayerView requestPlayer = playerView;
                                // Runs asynchronously; by the time it returns another video may
                                // have been started, which the identity checks against playerView
                                // account for.
                                RequestManager.getInstance().getRequest(contentUrl, new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        if (!StringUtils.isBlank(data)) {
                                            // The page embeds the article JSON after "var
                                            // gArticleJson = ", which is 19 characters long. If
                                            // the marker is missing, indexOf gives -1 and the
                                            // substring starts at 18; parsing then fails and the
                                            // catch restores the cover and shows an error. The
                                            // first entry of videos is played.
                                            String vs = data.substring(data.indexOf(
                                                    "var gArticleJson = ") + 19, data.length());
                                            try {
                                                String videos = new JSONObject(vs).getString("videos");
                                                JSONArray jsonArray = new JSONArray(videos);
                                                String pageVideoUrl = new JSONObject(
                                                        jsonArray.get(0).toString()).getString("videoUrl");
                                                // The video plays only if the player current at
                                                // request time is still the current one.
                                                if (requestPlayer == playerView) {
                                                    playVideo(requestPlayer, pageVideoUrl, videoTitle);
                                                }
                                            } catch (Exception e) {
                                                onFail(e.getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        // Failures for a superseded player are ignored; for the
                                        // current one the row goes back to its cover and a network
                                        // error is shown.
                                        if (requestPlayer == playerView) {
                                            releaseSmallPlayer();
                                            ToastUtil.show(context, context.getString(R.string.network_error));
                                        }
                                    }
                                });
                            } else {
                                // Direct URL case; playerView here is the one initPlayer just
                                // built.
                                playVideo(playerView, videoUrl, videoTitle);
                            }
                        }
                    });
                } else {
                    // Any other big card hides both the inline cover and the center icon.
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }
                // Common big-card binding for types 9 to 15, after the player controls above.
                ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tvNewsItemTitle = viewHolderBig.tvNewsItemTitle;
                // Live cards follow showLiveReadCount, all others showReadCount.
                if (articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readCount);
                // Requires articleType to be set; articleType 3 prefers the real publish time when
                // present.
                if (articleType.equals("3") && !StringUtils.isBlank(fileTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(fileTime);
                } else if (!StringUtils.isBlank(publishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(publishTime);
                } else {
                    viewHolderBig.tvNewsItemPublishTime.setText("");
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils.isBlank(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                }
                // Living time and reminder start hidden; in this layout no branch below shows the
                // reminder again.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                if (articleType != null && articleType.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                    } else if (themeData.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                            .getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {
                    // Same status handling as live items in normal rows, with the span to the
                    // start or end in the living-time line.
                    HashMap<String, String> showDateMap = getTimeStatus(newsItem, "living");
                    if (!StringUtils.isBlank(showDateMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(showDateMap.get("showTime") +
                                ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        if ("0".equals(showDateMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderHelper.isReminderSet(context,
                                    Integer.valueOf((String) newsItem.get("fileID")).intValue())) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(
                                    new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, newsItem));
                        } else if ("1".equals(showDateMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_going));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(showDateMap.get("showTime") +
                                    ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_end));
                        } else if ("2".equals(showDateMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }
                // Big cards default to sizeScale 5 (720 by 405) and switch to 3 (720 by 240) only
                // for isBigMode 2, so bigPic 1 gives 5 and bigPic 2 gives 3.
                if (!StringUtils.isBlank(pic1)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int sizeScale = 5;
                    if (!StringUtils.isBlank(MapUtils.getString(newsItem, "bigPic"))) {
                        isBigMode = Integer.parseInt(MapUtils.getString(newsItem, "bigPic"));
                    }
                    if (isBigMode == 2) {
                        sizeScale = 3;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + isBigMode + ",sizeScale:" + sizeScale);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance()
                            .getAspectRatio(sizeScale));
                    String imgUrlArticle = pic1
                            + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                            ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgUrlArticle)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                            .error(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                            .into(viewHolderBig.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(viewHolderBig.imgNewsItemBigImageRou);
                        GrayFilter.apply(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    // Without a cover the rule matches the activity layout: 0 or 2 gives 3, 1
                    // gives 5, other values 0.
                    if (!StringUtils.isBlank(MapUtils.getString(newsItem, "bigPic"))) {
                        isBigMode = Integer.parseInt(MapUtils.getString(newsItem, "bigPic"));
                    }
                    int sizeScale;
                    if (isBigMode != 2 && isBigMode != 0) {
                        if (isBigMode == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance()
                            .getAspectRatio(sizeScale));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemBigImageRou
                            .setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                    viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                // Same audio rule as activity rows: any non-empty value shows the voice badge.
                String fid = (String) newsItem.get("音频文件");
                if (fid != null && fid.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bmpDraw);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(videoDraw);
                }
                if (ReadRecord.isRead(context, MapUtils.getInt(newsItem, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                    if (ReadRecord.isRead(context, MapUtils.getInt(newsItem, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                // Taps on the card layout, and through performClick the play icon and cover of
                // non-inline video cards, all end in this listener.
                viewHolderBig.layNewsItemBigLay
                        .setOnClickListener(new NewsItemClickListener(tvNewsItemTitle, newsList.get(index), index));
                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                break;
            }
            case 16: {
                // A new grid is built on every bind but added only while the gallery is empty, so
                // a holder keeps the grid from its first bind.
                if (subColumns != null && subColumns.size() > 0) {
                    ViewPagerGridView viewPagerGridView = new ViewPagerGridView(context,
                            subColumns, showColumns, 2);
                    ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) holder;
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(viewPagerGridView);
                    }
                    break;
                }
                ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Turns the row position into a newsList index the same way onBindViewHolder does and asks
     * getViewTypeForPosition for the type. checkSub is passed as true only where the grid row may
     * appear, so rows after it are typed by their item.
     */
    @Override
    public int getItemViewType(int position) {
        int convertViewType = 0;
        // Row 0 is typed only when there is no header; with a header it keeps type 0.
        if (position == 0) {
            if (columnIndex == 0) {
                convertViewType = getViewTypeForPosition(position, true);
            }
        } else {
            // Positions are shifted by the sub-column row and the header items
            if (columnIndex > 0 && hasSubColumn) {
                // Once the grid is known, rows 0 and 1 with a header are the header row and the
                // grid, so later rows move back two and then forward by columnIndex.
                if (subColumns != null && subColumns.size() > 0) {
                    // With one header entry the mapped index is 1, and a call with checkSub true
                    // at index 1 would return the grid type again, so checkSub is false here.
                    if (columnIndex == 1 && position == 2) {
                        return getViewTypeForPosition(1, false);
                    }
                    // Example: columnIndex 3, row 5 maps to 5 − 2 + 3 = 6. Row 1 is left as 1 and,
                    // with checkSub true, comes back as grid type 16.
                    if (position >= 2) {
                        position -= 2;
                        position += columnIndex;
                    }
                }
            }
            // No header: row p shows newsList[p − 1] once the grid occupies row 0.
            if (columnIndex == 0 && hasSubColumn) {
                if (subColumns != null && subColumns.size() > 0 && position > 0) {
                    return getViewTypeForPosition(position - 1, false);
                }
            }
            // No grid and a header: row p maps to p − 1 + columnIndex, so with columnIndex 3 row 1
            // gives index 3.
            if (subColumns == null || subColumns.size() <= 0) {
                if (columnIndex != 0 && columnIndex > 0) {
                    position--;
                    position += columnIndex;
                }
            }
            // Rows reach here unshifted until hasSubColumn is set; in the header case row 1 is the
            // call that returns 16 and sets the flag.
            convertViewType = getViewTypeForPosition(position, true);
        }
        return convertViewType;
    }

    /**
     * Returns null when nothing, or only whitespace, is cached under login; otherwise the cached
     * text is turned into an Account.
     */
    public Account getLoginAccount() {
        String account = cacheManager.getAsString("login");
        return account != null && !account.trim().equals("") ? Account.objectFromData(account) : null;
    }

    /**
     * The current inline player, or null when none was created or it was released.
     */
    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Puts the hosting row back to its cover and destroys the player; it does nothing when no row
     * holds a player, so a second call is harmless.
     */
    public void releaseSmallPlayer() {
        if (currentBigHolder != null) {
            currentBigHolder.small_player_layout.setVisibility(View.VISIBLE);
            currentBigHolder.player_layout.setVisibility(View.GONE);
            currentBigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            currentBigHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (playerView != null) {
                // The player is destroyed before the field is cleared; getPlayerView then returns
                // null.
                playerView.destroy();
                playerView = null;
            }
            currentBigHolder = null;
        }
    }

    /**
     * Inflates the layout and holder for each view type group; 0, 99 and any other unknown type
     * return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Normal rows: articleTypes 0 and 5, 2, 3, 4 and 6 without big mode.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                View convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_sub_home_nomal, parent, false);
                viewHolder = new ViewHolderNomal(convertView);
                break;
            }
            // Image rows use their own layout and holder.
            case 2: {
                View convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_sub_home_nomal_image, parent, false);
                viewHolder = new ViewHolderImageNomal(convertView);
                break;
            }
            // Activity layout for type 7, bound through the big-card holder.
            case 7: {
                View convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_sub_home_active, parent, false);
                viewHolder = new ViewHolderBig(convertView);
                break;
            }
            // Ad rows.
            case 8: {
                View convertView = LayoutInflater.from(context).inflate(
                        R.layout.news_list_ad_item, parent, false);
                viewHolder = new ViewHolderAd(convertView);
                break;
            }
            // Big-mode cards for articleTypes 0 and 5, 1, 2, 3, 4 and 6.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14: {
                View convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_sub_home_big, parent, false);
                viewHolder = new ViewHolderBig(convertView);
                break;
            }
            // Type 15 uses a different layout but the same holder class as the other big cards, so
            // that layout must contain every view the holder binds.
            case 15: {
                View convertView = LayoutInflater.from(context).inflate(
                        R.layout.news_list_active_item, parent, false);
                viewHolder = new ViewHolderBig(convertView);
                break;
            }
            case 16: {
                View convertView = LayoutInflater.from(context).inflate(
                        R.layout.news_list_subcolumn_item, parent, false);
                viewHolder = new ViewHolderSubColumn(convertView);
                break;
            }
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    // Splits the data into header items and list items by the column index
    private void splitListData(ArrayList<HashMap<String, String>> data) {
        // With no header, listNews is the caller's list object itself and headerNews stays as it
        // was.
        if (columnIndex == 0) {
            this.listNews = data;
        } else {
            // Example: columnIndex 3 with 10 entries puts indices 0 to 2 into headerNews and 3 to
            // 9 into listNews; columnIndex 5 with 2 entries puts both into headerNews.
            int min = Math.min(columnIndex, data.size());
            headerNews.clear();
            this.listNews.clear();
            for (int i = 0; i < data.size(); i++) {
                HashMap<String, String> item = data.get(i);
                if (i <= min - 1) {
                    headerNews.add(item);
                } else {
                    this.listNews.add(item);
                }
            }
        }
    }

    /**
     * Index stored when an inline play button was last tapped, -1 before any tap.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Picks the view type for a newsList index. checkSub allows grid type 16 at index 0 with no
     * header, or index 1 with a header, setting hasSubColumn; otherwise the item's articleType and
     * bigPic decide. The index must be below newsList.size() when it is 0 or columnIndex is 0,
     * since get is called unguarded there.
     */
    private int getViewTypeForPosition(int position, boolean checkSub) {
        HashMap newsItem = null;
        // 99 remains when no item is found, such as an index past the end with a header.
        int viewType = 99;
        HashMap<String, String> tempItem;
        if (position == 0) {
            tempItem = newsList.get(position);
            if (subColumns != null && subColumns.size() > 0 && columnIndex == 0 && checkSub && position == 0) {
                hasSubColumn = true;
                viewType = 16;
            }
        } else if (columnIndex == 0) {
            tempItem = newsList.get(position);
            if (subColumns != null && subColumns.size() > 0 && checkSub && position == 0) {
                hasSubColumn = true;
                viewType = 16;
            }
        } else if (newsList.size() < position) {
            // An index past the end yields no item and so type 99.
            tempItem = null;
        } else {
            // An index equal to the size reads the last entry instead.
            if (newsList.size() == position) {
                if (newsList.size() >= (position - 1)) {
                    tempItem = newsList.get(position - 1);
                } else {
                    tempItem = newsList.get(position);
                }
            } else {
                tempItem = newsList.get(position);
            }
            if (subColumns != null && subColumns.size() > 0 && position == 1 && checkSub) {
                hasSubColumn = true;
                viewType = 16;
            }
        }
        // The grid row has no item, so type 16 is kept.
        if (viewType != 16) {
            newsItem = tempItem;
        }
        if (newsItem != null) {
            String articleType = MapUtils.getString(newsItem, "articleType");
            // A blank bigPic counts as 0; values 1 and 2 select the big variants below.
            isBigMode = parseBigPic(MapUtils.getString(newsItem, "bigPic"));
            // articleType must be present and non-null, since a switch on a null String throws.
            // Example: articleType 2 with bigPic 1 gives 11, with bigPic 0 gives 3; articleType 5
            // uses the same types as 0.
            switch (articleType) {
                case "0":
                    viewType = isBigMode == 1 || isBigMode == 2 ? 9 : 1;
                    break;
                case "1":
                    viewType = isBigMode == 1 || isBigMode == 2 ? 10 : 2;
                    break;
                case "2":
                    viewType = isBigMode == 1 || isBigMode == 2 ? 11 : 3;
                    break;
                case "3":
                    viewType = isBigMode == 1 || isBigMode == 2 ? 12 : 4;
                    break;
                // articleType 4 with a vote or ask start time uses the activity layout 7;
                // otherwise 13 in big mode, else 5.
                case "4": {
                    int type = 5;
                    if (isBigMode == 1 || isBigMode == 2) {
                        type = 13;
                    }
                    String voteStartTimeStr = MapUtils.getString(newsItem, voteStartTimeKey);
                    String askStartTimeStr = MapUtils.getString(newsItem, askStartTimeKey);
                    // A start time counts only when it is non-null, is not the text null in any
                    // case, and is non-empty.
                    if (voteStartTimeStr != null && !"null".equalsIgnoreCase(voteStartTimeStr) && voteStartTimeStr.length() > 0
                            || askStartTimeStr != null && !"null".equalsIgnoreCase(askStartTimeStr) && askStartTimeStr.length() > 0) {
                        viewType = 7;
                        break;
                    }
                    viewType = type;
                    break;
                }
                case "5":
                    viewType = isBigMode == 1 || isBigMode == 2 ? 9 : 1;
                    break;
                case "6":
                    viewType = isBigMode == 1 || isBigMode == 2 ? 14 : 6;
                    break;
                // articleType 7 reverses the usual pattern: activity layout 7 normally, 15 in big
                // mode.
                case "7":
                    viewType = isBigMode != 1 && isBigMode != 2 ? 7 : 15;
                    break;
                // Ads ignore bigPic.
                case "8":
                    viewType = 8;
                    break;
                default:
                    break;
            }
            // Items with an activity start time all use the activity layout
            String activeStartTimeStr = MapUtils.getString(newsItem, activeStartTimeKey);
            // An activity start time overrides every type above, ads included, with 7.
            if (activeStartTimeStr != null && !"null".equalsIgnoreCase(activeStartTimeStr) && activeStartTimeStr.length() > 0) {
                viewType = 7;
            }
        }
        return viewType;
    }

    /**
     * Counts every newsList entry, the header items (the first columnIndex entries) as the one row
     * 0 they share.
     */
    @Override
    public int getItemCount() {
        // the sub-column grid takes a row of its own (getItemViewType reads the items one back)
        return (newsList == null ? 0 : newsList.size() - Math.max(Math.min(columnIndex, newsList.size()) - 1, 0))
                + (hasSubColumn && subColumns != null && subColumns.size() > 0 ? 1 : 0);
    }

    /**
     * Loads videoUrl with its title into the given player and returns at once for a null player.
     */
    public void playVideo(AliyunVodPlayerView aliyunVodPlayView, String videoUrl, String title) {
        if (aliyunVodPlayView == null) {
            return;
        }
        // The inner video surface and control bar are hidden before the new source is set.
        if (aliyunVodPlayView != null
                && aliyunVodPlayView.getPlayerView() != null
                && aliyunVodPlayView.getmControlView() != null) {
            aliyunVodPlayView.getPlayerView().setVisibility(View.GONE);
            aliyunVodPlayView.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        // When the player has a config, its network timeout field is set to 5000 and its retry
        // count to 1 before the source is set.
        PlayerConfig pc = aliyunVodPlayView.getPlayerConfig();
        if (pc != null) {
            pc.mNetworkTimeout = 5000;
            pc.mNetworkRetryCount = 1;
            aliyunVodPlayView.setPlayerConfig(pc);
        }
        urlSource.setTitle(title);
        aliyunVodPlayView.setUrlSource(urlSource, false);
    }

    /**
     * Requires currentBigHolder to be set, between initPlayer and releaseSmallPlayer, since it is
     * dereferenced; a null view is ignored. The given view replaces the row's player frame content
     * and becomes playerView.
     */
    public void attachPlayerView(AliyunVodPlayerView playerView) {
        if (playerView != null) {
            this.playerView = playerView;
            currentBigHolder.player_layout.removeAllViews();
            currentBigHolder.player_layout.addView(this.playerView);
        }
    }

    /**
     * Builds a new player inside the row's player_layout and wires its listeners; callers release
     * the previous player first. The listeners capture this holder, so they keep updating its
     * views for as long as this player lives.
     */
    private void initPlayer(final ViewHolderBig viewHolder, String title) {
        // Recorded so releaseSmallPlayer and attachPlayerView can find this row later.
        currentBigHolder = viewHolder;
        viewHolder.video_top_layout.setVisibility(View.GONE);
        viewHolder.player_layout.setVisibility(View.VISIBLE);
        // The theme color and gray flag go into the player at construction.
        playerView = new AliyunVodPlayerView(context, activity, themeColorValue, themeData.themeGray == 1);
        // Any earlier child is removed so the frame holds only the new player.
        if (viewHolder.player_layout.getChildCount() > 0) {
            viewHolder.player_layout.removeAllViews();
        }
        viewHolder.player_layout.addView(playerView);
        if (viewHolder.player_layout.getVisibility() != View.VISIBLE) {
            viewHolder.player_layout.setVisibility(View.VISIBLE);
        }
        viewHolder.video_top_layout.setVisibility(View.GONE);
        if (viewHolder.player_layout.getChildCount() <= 0
                && viewHolder.player_layout.getChildAt(0) == null) {
            return;
        }
        // Full screen is not entered automatically, and the screen stays on while the player view
        // is shown.
        playerView.setAutoFullScreen(false);
        playerView.setKeepScreenOn(true);
        // The playback cache lives in a video_save_cache folder under the app's storage directory.
        String path = StorageUtils.getStorageDir(ReaderApplication.getInstace().getApplicationContext())
                + "/video_save_cache";
        playerView.setPlayingCache(true, path, 3600, 300L);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Auto play and gestures are turned off for the inline player.
        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);

        // The control view may be absent; only when present is its more button hidden and its
        // title bar shown with the title.
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setMoreButtonVisible(false);
            playerView.getmControlView().setTitleBarVisible(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.debug("小窗视频", "===onPrepared==");
                // If the activity is already destroyed (checked on API 17 and up, where
                // isDestroyed exists) or the player was released, the prepared player is torn down
                // instead of shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && activity.isDestroyed() || playerView == null) {
                    if (playerView != null) {
                        playerView.destroy();
                        playerView = null;
                    }
                    return;
                }
                // The player view becomes visible once the media is prepared.
                if (playerView.getPlayerView() != null && playerView.getVisibility() != View.VISIBLE) {
                    playerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The progress bar's maximum comes from the media duration once the first frame renders.
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (playerView.getCurrentMediaInfo() != null) {
                    int totalDurate = playerView.getCurrentMediaInfo().getDuration();
                    viewHolder.bottom_progress_bar2.setMax(totalDurate);
                }
            }
        });

        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        // At the end the row shows its cover again; the player and currentBigHolder stay set until
        // releaseSmallPlayer.
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger.verbose("小窗视频", "onCompletion=====播放结束");
                viewHolder.small_player_layout.setVisibility(View.VISIBLE);
                viewHolder.player_layout.setVisibility(View.GONE);
                viewHolder.video_top_layout.setVisibility(View.VISIBLE);
                viewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        // Errors are only logged; the row's views are left unchanged.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.debug("小窗视频", "error:" + errorInfo.getCode() + "; msg :"
                        + errorInfo.getMsg());
            }
        });
        // Brightness changes go to both this activity's window and the player.
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                setWindowBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float currentVolume) {
                // The reported volume is divided by 100, so 50 becomes 0.5.
                playerView.setCurrentVolume(currentVolume / 100.0f);
            }
        });
        // When the network alert appears, the cover's top layout is hidden.
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
            @Override
            public void onNetAlertChanged() {
                viewHolder.video_top_layout.setVisibility(View.GONE);
            }
        });
        // Keep the bottom progress bar in sync with playback
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(long time) {
                int timeI = (int) time;
                // Reports past the media duration are ignored, for example 61000 against a
                // duration of 60000.
                if (timeI > playerView.getMediaInfo().getDuration()) {
                    return;
                }
                viewHolder.bottom_progress_bar2.setProgress(timeI);
            }
        });
        // While the cover's top layout is visible the progress bar is left alone; otherwise it
        // shows with the controls and hides with them.
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(
                    new ControlView.OnControlHideShowListener() {
                        @Override
                        public void onControlHideShow(boolean hidden) {
                            if (viewHolder.video_top_layout.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            viewHolder.bottom_progress_bar2.setVisibility(hidden ? View.GONE
                                    : View.VISIBLE);
                        }
                    });
            playerView.getmControlView().setOnBackClickListener(
                    new ControlView.OnBackClickListener() {
                        @Override
                        public void onBackClick() {
                            // Back leaves full screen for small mode; in small mode it does
                            // nothing.
                            if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                                playerView.changeScreenMode(AliyunScreenMode.Small, false);
                            } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                                // Already in small mode
                            }
                        }
                    });
        }
    }

    // Computes the living status and the time to show from the start and end times
    private HashMap<String, String> getTimeStatus(HashMap<String, String> item, String typeStr) {
        // Returns an empty map for an unknown type or for missing, unparseable or unordered times;
        // otherwise a livingStatus entry, plus showTime for statuses 0 and 1.
        HashMap<String, String> map = new HashMap<String, String>();
        String startTimeStr;
        String endTimeStr;
        if ("living".equalsIgnoreCase(typeStr)) {
            startTimeStr = item.get(liveStartTimeKey);
            endTimeStr = item.get(liveEndTimeKey);
        } else if ("active".equalsIgnoreCase(typeStr)) {
            startTimeStr = item.get(activeStartTimeKey);
            endTimeStr = item.get(activeEndTimeKey);
        } else if ("vote".equalsIgnoreCase(typeStr)) {
            startTimeStr = item.get(voteStartTimeKey);
            endTimeStr = item.get(voteEndTimeKey);
        } else if ("ask".equals(typeStr)) {
            // Only the exact lower-case ask selects these keys; the other type names match in any
            // case.
            startTimeStr = item.get(askStartTimeKey);
            endTimeStr = item.get(askEndTimeKey);
        } else {
            endTimeStr = "";
            startTimeStr = "";
        }

        // Both times are needed; if either is blank the map stays empty.
        if (!StringUtils.isBlank(startTimeStr) && !StringUtils.isBlank(endTimeStr)) {
            Logger.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);

            Date currentDate = DateUtils.parse(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parse(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parse(endTimeStr, "yyyy-MM-dd HH:mm");
            // Example with start 10:00 and end 12:00: at 09:00 status 0 and showTime is the span
            // to 10:00; at 11:00 status 1 with the span to 12:00; at 12:30 status 2 with no
            // showTime; at a current time equal to 10:00 or 12:00 no comparison holds and status
            // is empty.
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                if (currentDate.before(startTime)) {
                    String showDate = DateUtils.formatTimeSpan(null, currentDate, startTime);
                    map.put("livingStatus", "0");
                    map.put("showTime", showDate);
                    Logger.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" +
                            showDate);
                } else if (currentDate.after(startTime) && currentDate.before(endTime)) {
                    String showDate = DateUtils.formatTimeSpan(null, currentDate, endTime);
                    map.put("livingStatus", "1");
                    map.put("showTime", showDate);
                } else if (currentDate.after(endTime)) {
                    DateUtils.formatTimeSpan(null, currentDate, endTime);
                    // Ended items get no showTime.
                    map.put("livingStatus", "2");
                } else {
                    map.put("livingStatus", "");
                }
            }
        }
        return map;
    }

    /**
     * Outlines a label in the theme color, grey in gray mode, with a 0.5 dp stroke and 3 dp
     * corners, colors its text the same and makes it visible; callers hide the label first and
     * call this only for isCopyright 1.
     */
    private void applyTagStyle(TextView textView) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtils.dp2px(context, 0.5f), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 3));
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        textView.setVisibility(View.VISIBLE);
    }

    public void onItemSelected(HashMap item) {
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void onItemPositionSelected(int position) {
    }

    /**
     * Toggles a start reminder for a pre-start live item. The item must carry integer fileID and
     * linkID strings and a live start time in yyyy-MM-dd HH:mm form; startTime is parsed once,
     * when the listener is built at bind time.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView tvView;
        HashMap<String, String> newsItem;
        Date startTime;

        public ReminderClickListener(TextView reminderView, HashMap<String, String> item) {
            tvView = reminderView;
            newsItem = item;
            startTime = DateUtils.parse(item.get(liveStartTimeKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            // The bean carries the live start time as its alarm value; the time passed to
            // addReminder below is computed separately.
            ReminderBean reminder = new ReminderBean();
            reminder.setFileId(Integer.valueOf(newsItem.get("fileID")));
            // linkID must be present and numeric, or valueOf throws.
            reminder.setLinkID(Integer.valueOf(newsItem.get("linkID")));
            reminder.setTitle(newsItem.get("title"));
            reminder.setAlarm(startTime.getTime());

            // The stored reminder state, not the label text, decides whether a tap adds or removes
            // the reminder.
            if (!ReminderHelper.isReminderSet(context, Integer.valueOf(newsItem.get("fileID")).intValue())) {
                // Remind two minutes before the start
                ReminderHelper.addReminder(context, reminder, startTime.getTime() - 120000L);
                // Adding both schedules the reminder and saves it, and the label and toast switch
                // to the reminder-set text.
                ReminderManager.getInstance().save(reminder);
                tvView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication
                        .getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // Removing deletes the saved reminder and cancels the scheduled one, then restores
                // the add-reminder label.
                ReminderManager.getInstance().delete(reminder);
                ReminderHelper.cancelReminder(context, reminder);
                tvView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication
                        .getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * Opens a news item by its articleType and records the click. The item map is the one stored
     * in newsList, so the keys added here stay on that entry.
     */
    public class NewsItemClickListener implements View.OnClickListener {
        TextView tvNewsItemTitle1;
        HashMap<String, String> newsItem;
        int indexPosition;

        public NewsItemClickListener(TextView tvNewsItemTitle, HashMap<String, String> item, int index) {
            this.tvNewsItemTitle1 = tvNewsItemTitle;
            this.newsItem = item;
            this.indexPosition = index;
        }

        @Override
        public void onClick(View v) {
            onItemSelected(newsItem);
            onItemPositionSelected(indexPosition);
            // Sets the static autoPlayNext flag of NewsViewPagerFragment on every item tap.
            NewsViewPagerFragment.autoPlayNext = true;
            String articleTypeStr = MapUtils.getString(newsItem, "articleType");

            // Mark the title as read
            if (tvNewsItemTitle1 != null) {
                // The title turns gray at once instead of waiting for the next bind to consult
                // ReadRecord.
                tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            // Read before dispatch so articleType 4 with an ask start time goes to the ask page
            // ahead of the plain link check.
            String askStartTimeStr = newsItem.get(askStartTimeKey);
            if (articleTypeStr != null) {
                // The column name falls back from fullColumnName to the column's full node name,
                // then to an empty string.
                String columnName;
                if (!StringUtils.isBlank(fullColumnName)) {
                    columnName = fullColumnName;
                } else if (!StringUtils.isBlank(column.getFullNodeName())) {
                    columnName = column.getFullNodeName();
                } else {
                    columnName = "";
                }
                // Added to the item so the opened page can read the column name and logo.
                newsItem.put("columnFullColumn", columnName);
                newsItem.put("logourl", logoUrl);
                // Dispatch: type 4 with an ask start goes to the ask page; 0 and 7 open news
                // detail with pageIndex, 1 the image viewer, 2 video or detail, 3 the special
                // page, 4 and 8 link detail, 6 the live page. Other types such as 5 open nothing
                // but are still logged and tracked.
                if (articleTypeStr.equalsIgnoreCase("4") && askStartTimeStr != null
                        && !"null".equalsIgnoreCase(askStartTimeStr)
                        && askStartTimeStr.length() > 0) {
                    NewsNavigator.openAskPage(context, newsItem);
                } else if (articleTypeStr.equalsIgnoreCase("0")) {
                    NewsNavigator.openNewsDetail(context, newsItem, pageIndex);
                } else if (articleTypeStr.equalsIgnoreCase("2")) {
                    NewsNavigator.openVideoOrNewsDetail(context, newsItem);
                } else if (articleTypeStr.equalsIgnoreCase("1")) {
                    NewsNavigator.openImageView(context, newsItem, pageIndex);
                } else if (articleTypeStr.equalsIgnoreCase("3")) {
                    NewsNavigator.openSpecialPage(context, newsItem);
                } else if (articleTypeStr.equalsIgnoreCase("4")) {
                    NewsNavigator.openLinkDetail(context, newsItem, articleTypeStr);
                } else if (articleTypeStr.equalsIgnoreCase("6")) {
                    NewsNavigator.openLivingDetail(context, newsItem);
                } else if (articleTypeStr.equals("7")) {
                    NewsNavigator.openNewsDetail(context, newsItem, pageIndex);
                } else if (articleTypeStr.equals("8")) {
                    NewsNavigator.openLinkDetail(context, newsItem, articleTypeStr);
                }
                Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + newsItem);
                // Each tap on an item with an articleType is tracked with the column name and
                // fileID.
                AnalyticsTracker.getInstance().trackArticleClick(columnName, MapUtils.getString(newsItem, "fileID"));
            }
        }
    }

    /**
     * Holder for the sub-column grid row; the grid is added to layoutGallery during binding.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            // ButterKnife fills the @Bind fields from the inflated view; an ID missing from the
            // layout makes binding fail.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for ad rows; static because it reads nothing from the adapter.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for activity, big-card and video rows; it is an inner class because its click handler
     * reads the adapter's itemClickListener. Besides the card views it holds the cover, player
     * frame, play button, duration label and progress bar used for inline playback.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        /**
         * Frame that receives the AliyunVodPlayerView; visible while a video is active in this
         * row.
         */
        @Bind(R.id.player_layout)
        RelativeLayout player_layout;
        @Bind(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @Bind(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        /**
         * Play button on the cover; binding attaches the handler that starts inline playback.
         */
        @Bind(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        /**
         * Cover shown on inline-capable video cards before and after playback.
         */
        @Bind(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        /**
         * Top part of the cover, hidden while the player shows; its visibility also gates the
         * progress bar.
         */
        @Bind(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        /**
         * Thin progress bar whose maximum and progress come from the player listeners.
         */
        @Bind(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Root taps report the adapter position; a child with its own listener, such as the
            // card layout given a NewsItemClickListener, handles taps that land on it instead.
            view.setOnClickListener(this);
        }

        /**
         * getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed.
         */
        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for image rows, with three image slots and the text views for the row.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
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
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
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

        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for normal rows, holding both the single-image and the three-image sub-layouts;
     * binding shows one and hides the other.
     */
    class ViewHolderNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        /**
         * Fields ending in 1 belong to the three-image sub-layout and mirror the single-image ones
         * above.
         */
        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        // Three-image layout
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        /**
         * Root of the three-image sub-layout, shown instead of the single-image one for qualifying
         * items.
         */
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        // Left and right image layouts
        @Bind(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        /**
         * Video strip in the normal layout, hidden on every bind.
         */
        @Bind(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;

        public ViewHolderNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Receives the adapter position of a tapped row root.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
