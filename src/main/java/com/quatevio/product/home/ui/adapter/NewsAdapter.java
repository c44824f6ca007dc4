package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.widget.BaseAdapter;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.NewHeaderView;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

// List adapter for the news items of a column.
public class NewsAdapter extends BaseAdapter {

    private static class HeaderHolder {
        NewHeaderView header;
    }

    private AliyunVodPlayerView videoPlayerView;
    int accentColor;
    private ViewHolderBig bigViewHolder;
    private int pendingPosition;
    private HashMap<String, String> extraData;
    private HeaderHolder headerHolder;
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private ArrayList<HashMap<String, String>> extraItems = new ArrayList<>();
    private View headerView;
    private View footerView;
    public int headerCount = 0;
    private String imageSuffix;
    private String gifSuffix;
    public int columnIndex;
    private Drawable defaultImage;
    private int imageWidth;
    private int imageHeight;
    private String imageParam;
    private Drawable leftPlaceholder;
    private Drawable bigPlaceholder;
    private String gifParam;
    Context context;
    private Activity activity;
    private ArrayList<HashMap<String, String>> recommendItems = new ArrayList<>();
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    public ArrayList<NewColumn> columns;
    private Column column;
    private int adCount = 0;
    /**
     * The constructor's showCols parsing keeps this within 1..4.
     */
    private int columnCount = 4;
    private int livingShowVideo;
    private int selectedPosition;
    private String columnId;
    private String columnName = "";
    private String liveStartTimeLabel = "直播开始时间";
    private String liveEndTimeLabel = "直播结束时间";
    private String activeKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String videoCoverKey = "投票开始时间";
    private String liveStatusKey = "投票结束时间";
    private String askKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    private boolean showReadCount = true;//是否显示阅读数
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String defaultImageFlag = "1";
    private boolean columnsEnabled = false;
    private int defaultImageRes;
    private boolean hideReadCount = false;//是否隐藏阅读数
    private boolean allowClick = true;
    private int paddingDp = 28;
    private int displayWidth;
    private int initialPosition = 0;
    private boolean loadImages = true;
    private float imageRatio; // 三张图时：宽和高的比例
    private Drawable discussPlaceholder;
    private Drawable adPlaceholder;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private Drawable placeholderSmall;
    private Drawable voicePlayIcon;
    private ViewHolderQuick quickHolder = null;
    private Drawable videoTagIcon;
    private int lastClickedPosition = -1;

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnIndex, Column column) {
        this.activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.columnIndex = columnIndex;
        this.column = column;
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject json = new JSONObject(keyword);
                if (json.has("showCols")) {
                    int showCols = json.getInt("showCols");
                    // A showCols value outside 1..4 falls back to 4.
                    if (showCols > 4 || showCols <= 0) {
                        showCols = 4;
                    }
                    this.columnCount = showCols;
                }
                // getInt throws when hideReadCount is absent. The exception is swallowed, and
                // showCols has already been applied by then.
                if (1 == json.getInt("hideReadCount")) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        // A null colLifeBg is stored as an empty string.
        String lifeBg = column != null ? column.colLifeBg : "";
        if (lifeBg == null) {
            lifeBg = "";
        }
        this.columnName = lifeBg;
        try {
            // If the resource is not an integer, livingShowVideo stays 0.
            this.livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        this.defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        splitItems(items);
        // This must run after the keyword parse, since it reads hideReadCount.
        initDisplayFlags();
        String leftRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // "1.3334" and unrecognised values choose 240x180 crops (240 / 180 ≈ 1.333), and "1.7778"
        // chooses 240x135 (240 / 135 ≈ 1.778). The placeholder file name matches the aspect.
        if (leftRatio.equals("1.3334")) {
            // The GIF suffix leaves out the format,webp step, so the original format is kept.
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            // A downloaded placeholder is used only when a theme exists, its placeholderImg is
            // non-empty and the file is on disk. Otherwise the bundled drawable is used.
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
        // Clicks are allowed only when newListImageIsLeft is exactly "0".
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
        this.voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        this.videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);
        Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.displayWidth = point.x;
        Logger.debug("NewsAdapter", "NewsAdapter-displayWith-" + this.displayWidth);
        // The resource must parse as a float, or the constructor throws. imageHeight below divides
        // by it.
        this.imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio)).floatValue();
        String threeImageRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // "1.3334" and unrecognised values request 240x180 crops (4:3), and "1.7778" requests
        // 240x135 (16:9). The default image follows the same aspect.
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
        // Three images share the display width less 28dp of padding. On a 1080 px wide screen at
        // 3x density that is (1080 - 84) / 3 = 332 px each, and at ratio 1.3334 the height
        // truncates to 248 px.
        this.imageWidth = (this.displayWidth - DensityUtils.dpToPx(context, this.paddingDp)) / 3;
        this.imageHeight = (int) (((float) this.imageWidth) / this.imageRatio);
        Logger.debug("NewsAdapter", "NewsAdapter-0-displayWith-" + this.imageWidth + "，listThreeImageHeightPx：" + this.imageHeight);
    }

    // Decides whether read counts and publish times are shown, from theme, column and resource settings.
    private void initDisplayFlags() {
        boolean publishTime = true;
        String readCountSetting = this.context.getString(R.string.isShowReadCount);
        String liveReadCountSetting = this.context.getString(R.string.isShowLiveReadCount);
        // Read counts follow this precedence. A theme's hide-all flag wins. With no theme, the
        // resource setting is combined with the keyword's hideReadCount. Otherwise a column
        // showColRead of "1" hides them, and failing that the resource setting decides.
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

    public HashMap<String, String> getExtraData() {
        return this.extraData;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public int getCount() {
        if (this.columns == null || this.columns.size() <= 0) {
            // Without a column strip an empty list has no rows. With columnIndex > 0 the first
            // columnIndex items are folded into one leading row: 10 items and columnIndex 3 give 7
            // + 1 = 8 rows, and 3 or fewer items give 1 row.
            return (this.items == null || this.items.size() == 0) ? 0 : this.columnIndex > 0 ? this.items == null ? 1 : this.items.size() <= this.columnIndex ? 1 : (this.items.size() - this.columnIndex) + 1 : this.items.size();
        } else {
            // With a column strip one more leading row is counted, so the count is never 0 even
            // when items is empty. 10 items and columnIndex 3 give 7 + 2 = 9 rows, and columnIndex
            // 0 gives 11.
            return this.columnIndex > 0 ? this.items == null ? 2 : this.items.size() <= this.columnIndex ? 2 : (this.items.size() - this.columnIndex) + 2 : this.items == null ? 1 : this.items.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // A size is never negative, so only a null columns list takes this branch. An empty
        // non-null list is mapped as if a strip were present.
        if (this.columns == null || this.columns.size() < 0) {
            // Row p maps to item columnIndex + p - 1: columnIndex 3 and row 1 give item 3. With
            // columnIndex 0 the mapping is one to one.
            return this.items.get(this.columnIndex != 0 ? (this.columnIndex + position) - 1 : position);
        } else if (this.columnIndex == 0 && position == 0) {
            return null;
        } else {
            // With a strip and columnIndex > 0 the offset grows to 2, so row 2 gives item
            // columnIndex. With columnIndex 0, row 0 returns null and the rows above it map one to
            // one.
            return this.items.get(this.columnIndex != 0 ? (this.columnIndex + position) - 2 : position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Row 0 takes an item's view type only when columnIndex is 0. Otherwise it is the leading
        // row and keeps type 0.
        if (position == 0) {
            if (this.columnIndex == 0) {
                viewType = resolveViewType(position, true);
            }
        } else {
            // These remaps apply only when columnsEnabled is set.
            if (this.columnIndex > 0 && this.columnsEnabled) {
                if (this.columns != null && this.columns.size() > 0) {
                    // This is the same index the shift below would give, but resolved with false
                    // as the second argument.
                    if (this.columnIndex == 1 && position == 2) {
                        return resolveViewType(1, false);
                    }
                    // Rows from 2 on are shifted so that row 2 becomes index columnIndex:
                    // columnIndex 3 and row 5 give index 6.
                    if (position >= 2) {
                        position -= 2;
                        position += this.columnIndex;
                    }
                }
            }
            if (this.columnIndex == 0 && this.columnsEnabled) {
                if (this.columns != null && this.columns.size() > 0 && position > 0) {
                    return resolveViewType(position - 1, false);
                }
            }
            // Without a strip the shift matches getItem, so row p becomes columnIndex + p - 1.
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
}
