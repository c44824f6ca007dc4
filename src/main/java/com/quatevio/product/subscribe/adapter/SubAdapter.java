/*
 * Drives a list of followed-column articles, each a HashMap of string fields. getCount, getItem
 * and getItemViewType turn a list position into an index into items, shifted by columnIndex and by
 * an optional columns strip row. getArticleItemType maps each article's articleType and bigPic to
 * one of 27 view types, and getView hands each type to a builder that fills a ButterKnife holder.
 * One inline video player is shared through videoPlayer and bigViewHolder. The recommended-columns
 * strip keeps its picks in headerItems, lifeBackground and hasSelection, and row clicks record
 * extraMap and selectedPosition for callers.
 */
package com.quatevio.product.subscribe.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.quatevio.product.common.EventState;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.subscribe.bean.FolSubscribeBean;
import com.quatevio.product.subscribe.presenter.SubFollowPresenter;
import com.quatevio.product.subscribe.ui.SubMoreActivity;
import com.quatevio.product.subscribe.view.SubscribeBaseView;
import com.igexin.sdk.PushManager;
import org.greenrobot.eventbus.EventBus;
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
import com.quatevio.product.widget.ViewPagerGridView;
import com.founder.newaircloudCommon.util.Logger;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.bean.RecCommentsBean;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewNoPadding;
import com.founder.newaircloudCommon.util.GrayFilter;
import java.util.List;
import android.os.Build;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.util.DateUtils;
import java.util.Date;
import java.util.Iterator;
import org.json.JSONException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.quatevio.product.common.reminder.ReminderBean;
import com.quatevio.product.common.reminder.ReminderHelper;
import com.quatevio.product.common.reminder.ReminderManager;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.util.RoundAngleFrameLayout;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.MarqueeView;
import com.quatevio.product.widget.RippleView;
import com.founder.newaircloudCommon.util.ToastUtil;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.quatevio.product.util.RoundCornerImageView;
import com.quatevio.product.widget.RoundImageView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;

public class SubAdapter extends BaseAdapter implements RecommendAdapter.Callback2{
	Context context;
	Column column;
	/**
	 * Passed to each new AliyunVodPlayerView that bindVideoPlayer creates.
	 */
	int columnPosition;
	/**
	 * Offset of leading rows that getCount, getItem and getItemViewType apply to positions. When
	 * it is non-zero, splitArticles lowers it to the number of articles it accepted, so after a
	 * split it is at most pendingItems.size().
	 */
	public int columnIndex;
	/**
	 * When non-empty, the list gains a columns strip row of view type 16, and getCount and getItem
	 * shift by one more row.
	 */
	public ArrayList<NewColumn> columns;
	int topCount = 0;
	int layoutMode = 1;
	boolean showImages = true;
	/**
	 * Entries of the recommended-columns strip, each with id, url, name and a state that is the
	 * text "true" or "false". getRecommendView rebuilds it when adItems changes, and
	 * onSubscribeToggle flips states in it.
	 */
	private ArrayList<HashMap<String, String>> headerItems;
	private int pageIndex = 0;
	/**
	 * Suffixes for the single left or right image of a normal row: loadSingleImage uses
	 * imageParams for GIF URLs and webpImageParams, which adds WebP conversion, for all others.
	 */
	private String webpImageParams;
	private String imageParams;
	/**
	 * When false, loadImage and loadSingleImage show placeholders and start no network load.
	 */
	private boolean loadImages = true;
	/**
	 * The application object viewed as ThemeData; it supplies the theme color, gray mode, hide-all
	 * flags, login state and account.
	 */
	ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
	private ViewHolderQuick quickHolder = null;
	/**
	 * Holder of the last bound recommended strip; onSubscribeToggle relabels its button, so the
	 * strip must have been bound before a toggle arrives.
	 */
	private ViewHolderRec recHolder;
	private HeaderHolder headerHolder;
	/**
	 * Row holder that hosts the inline player; bindVideoPlayer sets it and releaseBigPlayer clears
	 * it, and getBigView compares recycled holders against it.
	 */
	private ViewHolderBig bigViewHolder;
	/**
	 * True while at least one strip column is picked; it switches the strip button between
	 * following the picks and opening the more-columns screen.
	 */
	boolean hasSelection = false;
	boolean isLoading = false;
	private View headerView = null;
	private View bottomView = null;
	/**
	 * The single inline player; a new one is built on each play tap, and releaseBigPlayer destroys
	 * it.
	 */
	private AliyunVodPlayerView videoPlayer;
	/**
	 * Placeholders chosen in the constructors: a theme file from storage is used when
	 * theme.placeholderImg is set and that file exists, otherwise a bundled drawable.
	 */
	private Drawable leftPlaceholder;
	private Drawable bigPlaceholder;
	private Drawable adPlaceholder;
	private Drawable topicPlaceholder;
	private Drawable normalPlaceholder;
	private Drawable voiceIcon;
	private Drawable videoIcon;
	private int screenWidth;
	/**
	 * RecommendAdapter of the strip grid; getRecommendView replaces it on each bind and
	 * onSubscribeToggle refreshes it after a toggle.
	 */
	private RecommendAdapter cacheListener;
	public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
	private int selectedIndex = -1;
	/**
	 * bindTexts hides the read-count view when showReadCount is false; showLiveReadCount is
	 * computed alongside it by applyDisplayFlags.
	 */
	private boolean showReadCount = true, showLiveReadCount = true;
	private boolean showPublishTime = true;
	/**
	 * Resource flag; "1" makes a normal row keep its image slot even without pic1, so the
	 * placeholder fills it.
	 */
	private String defaultImageFlag = "1";
	/**
	 * Set by getArticleItemType whenever it returns 16; once true, getItemViewType shifts later
	 * positions past the strip row.
	 */
	private boolean hasColumnHeader = false;
	/**
	 * Taken from the column keyword's hideReadCount; it hides read counts only on the branch where
	 * no theme is available, or through updateReadCountVisibility.
	 */
	private boolean readCountFlag = false;
	private String backgroundColor = "";
	private boolean imageOnLeft = true;
	/**
	 * Width-to-height ratio of the three-image cells, parsed from a resource; itemHeight is
	 * itemWidth divided by it.
	 */
	private float aspectRatio;
	/**
	 * Total horizontal padding removed from the screen width before it is split into three cells.
	 */
	private int horizontalPaddingDp = 28;
	private Activity activity;
	/**
	 * Example: a 1080 px screen at density 3 loses 84 px of padding, so itemWidth is (1080 - 84) /
	 * 3 = 332 and, at ratio 1.3334, itemHeight is (int) 248.98 = 248.
	 */
	private int itemWidth;
	private int itemHeight;
	/**
	 * Suffixes used by loadImage for three-image cells: gifSuffix for .gif or .GIF URLs,
	 * imageSuffix, with WebP conversion, for the rest.
	 */
	private String imageSuffix;
	private String gifSuffix;
	private Drawable placeholderDrawable;
	/**
	 * Parsed from the isLivingShowVideo resource; it stays 0 when that text is not an integer.
	 */
	private int livingVideoFlag;
	/**
	 * Column path from the second constructor; handleItemClick prefers it over
	 * column.getFullNodeName() for the columnFullColumn key and click tracking.
	 */
	private String columnPath;
	/**
	 * Comma-separated ids of the picked strip columns, for example "12,40"; followSelected sends
	 * it and clears it on success.
	 */
	private String lifeBackground;
	/**
	 * Map keys under which an item stores the start and end times of a live, activity, vote or ask
	 * entry; buildTimeStatus and getArticleItemType read them.
	 */
	private String liveStartLabel = "直播开始时间", liveEndLabel = "直播结束时间";
	private String activeStartKey = "活动开始时间", activeEndKey = "活动结束时间";
	private String voteStartKey = "投票开始时间", voteEndKey = "投票结束时间";
	private String askStartKey = "提问开始时间", askEndKey = "提问结束时间";
	/**
	 * Page number passed to NewsNavigator when an article of type 0, 1 or 7 opens.
	 */
	public int pageIndex2 = 0;
	/**
	 * Scratch value rewritten by every getArticleItemType call; 1 or 2 selects the big-image
	 * variant.
	 */
	private int bigPicType = 0;
	private int displayCount = 4;
	/**
	 * All articles in list order; getItem and getArticleItemType index into it.
	 */
	private ArrayList<HashMap<String, String>> items = new ArrayList<>();
	/**
	 * The first articles with a numeric articleType from 0 to 8, at most columnIndex of them, as
	 * collected by splitArticles.
	 */
	private ArrayList<HashMap<String, String>> pendingItems = new ArrayList<>();
	private ArrayList<HashMap<String, String>> extraItems = new ArrayList<>();
	/**
	 * Source of the recommended strip; only the second constructor fills it, otherwise it stays an
	 * empty list.
	 */
	private ArrayList<HashMap<String, String>> adItems = new ArrayList<>();
	String topicLabel = null;
	String labelText, labelSuffix;
	/**
	 * Article of the last clicked row or column title, returned by getSelectedItem and
	 * getCurrentArticle; null before any click.
	 */
	private HashMap<String, String> extraMap;
	HashMap<String, String> topicMap = null;
	private int currentItemType;
	private int selectedPosition;


	/**
	 * Sets the adapter up for one column: reads per-column options from the keyword, splits the
	 * articles, computes display flags, picks image suffixes and placeholders from the configured
	 * ratios and measures the three-image cells. mContext must be an Activity because it is cast
	 * at once, and columnData must be non-null because its keyword is read before any null check.
	 */
	public SubAdapter(Context mContext,ArrayList<HashMap<String, String>> mm, int columnIndex, Column columnData, int topCounts, int layoutMode, boolean showImages) {
		super();
		activity = (Activity) mContext;
		this.context = mContext;
		this.items = mm;
		this.columnIndex = columnIndex;
		this.column = columnData;
		this.topCount = topCounts;
		this.layoutMode = layoutMode;
		this.showImages = showImages;
		String keyword = columnData.keyword;
		// The keyword is JSON such as {"showCols":3,"hideReadCount":1}; showCols is optional, but
		// a missing hideReadCount throws into the empty catch, leaving readCountFlag false while
		// an earlier showCols still applies.
		if (!StringUtils.isEmpty(keyword)) {
			try {
				JSONObject  jo = new JSONObject(keyword);
				if (jo.has("showCols")) {
					displayCount = jo.getInt("showCols");
				}
				int showType = jo.getInt("hideReadCount");
				if (1 == showType) {
					readCountFlag = true;
				}
			} catch (Exception e) {

			}
		}
		// A non-numeric resource is swallowed here, so livingVideoFlag keeps 0.
		try {
			String livingViewFlag = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
			livingVideoFlag = Integer.parseInt(livingViewFlag);
		}catch (Exception e){}
		defaultImageFlag = mContext.getResources().getString(R.string.isShowArticleDefaultImage);

		// The ratio is compared as text: "1.3334" selects 240x180 crops, "1.7778" selects 240x135
		// crops, and any other value falls back to 240x180.
		String sizeStr = mContext.getResources().getString(R.string.leftImageShowNormalRatio);
		// Order matters: splitArticles may lower columnIndex and releases any player, and
		// applyDisplayFlags reads readCountFlag, which the keyword block above has already set.
		splitArticles(mm);
		applyDisplayFlags();
		if (sizeStr.equals("1.3334")) {
			webpImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
			imageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			// The downloaded placeholder is used only when its file exists, so a theme whose
			// download has not finished falls back to the bundled drawable.
			if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.ROOT_PATH+ "/bitmap_md43.png").exists()) {
				leftPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.ROOT_PATH  + "/bitmap_md43.png"));
			} else {
				leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
			}
		} else if (sizeStr.equals("1.7778")) {
			webpImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
			imageParams = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
			if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)&& new File(StoragePaths.ROOT_PATH  + "/bitmap_md169.png").exists()) {
				leftPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.ROOT_PATH  + "/bitmap_md169.png"));
			} else {
				leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
			}
		} else {
			webpImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
			imageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.ROOT_PATH  + "/bitmap_md43.png").exists()) {
				leftPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.ROOT_PATH  + "/bitmap_md43.png"));
			} else {
				leftPlaceholder  = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
			}
		}

		/* 列表图片的位置 */
		String isLeft = mContext.getResources().getString(R.string.newListImageIsLeft);
		// A resource value of "0" puts the image on the left; any other value puts it on the
		// right.
		if (isLeft.equals("0")) {
			imageOnLeft = true;
		} else {
			imageOnLeft = false;
		}

		if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.ROOT_PATH  + "/bitmap_md169.png").exists()) {
			bigPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.ROOT_PATH  + "/bitmap_md169.png"));
		} else {
			bigPlaceholder  = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
		}

		if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.ROOT_PATH  + "/bitmap_md31.png").exists()) {
			adPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.ROOT_PATH + "/bitmap_md31.png"));
		} else {
			adPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
		}
		if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.ROOT_PATH  + "/bitmap_md11.png").exists()) {
			topicPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.ROOT_PATH  + "/bitmap_md11.png"));
		} else {
			topicPlaceholder = mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
		}
		if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.ROOT_PATH + "/bitmap_md43.png").exists()) {
			normalPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.ROOT_PATH  + "/bitmap_md43.png"));
		} else {
			normalPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
		}
		voiceIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_voice);
		videoIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_video);
		String lifeBg = "";
		// colLifeBg may be null, and backgroundColor is kept as a non-null string either way.
		if(columnData != null){
			lifeBg = columnData.colLifeBg;
			if (lifeBg == null)
				lifeBg = "";
		}
		backgroundColor = lifeBg;
		// The width is measured once here, so later size changes of the window do not update
		// screenWidth or the cell sizes.
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		Logger.info("SubAdapter","SubAdapter-displayWith-"+screenWidth);
		// The resource must parse as a float or Float.valueOf throws; a value of 0 would make the
		// quotient infinite, which the int cast below turns into Integer.MAX_VALUE.
		aspectRatio=Float.valueOf(mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

		// Same ratio text as aspectRatio, compared as a string to choose three-image suffixes and
		// the placeholder: 16:9 uses bigPlaceholder, everything else normalPlaceholder.
		String sizeStr1 = mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
		if (sizeStr1.equals("1.3334")) {
			imageSuffix="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
			gifSuffix="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			placeholderDrawable=normalPlaceholder;
		} else if (sizeStr1.equals("1.7778")) {
			imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
			gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
			placeholderDrawable=bigPlaceholder;
		} else {
			imageSuffix="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
			gifSuffix="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			placeholderDrawable=normalPlaceholder;
		}
		itemWidth = (screenWidth-DensityUtils.dp2px(mContext, horizontalPaddingDp)) / 3;
		itemHeight = (int)(itemWidth /aspectRatio);
		Logger.info("SubAdapter","SubAdapter-0-displayWith-"+itemWidth+"，listThreeImageHeightPx："+itemHeight);

	}

	/**
	 * 根据显示规则，是否显示阅读量、发布时间
	 */
	private void applyDisplayFlags() {
		// 是否显示阅读量
		String isShowReadCount = context
				.getString(R.string.isShowReadCount);
		String isShowLiveReadCount = context
				.getString(R.string.isShowLiveReadCount);
		// 如果自定义不显示阅读量
		if (theme != null && theme.isHideAllReadCount) {
			// A theme-wide hide wins over every column and resource setting and hides both counts.
			showReadCount = false;
			showLiveReadCount = false;
		} else if (theme != null && !theme.isHideAllReadCount) {
			// 如果栏目不需要显示阅读量
			if (column != null && column.showColRead != null
					&& column.showColRead.equals("1")) {
				// Column setting showColRead "1" hides both counts for this column whatever the
				// resources say.
				showReadCount = false;
				showLiveReadCount = false;
			} else {
				// An empty resource or any value other than "0" shows the count; readCountFlag is
				// not consulted on this branch.
				if (StringUtils.isEmpty(isShowReadCount)
						|| !isShowReadCount.equals("0")) {
					showReadCount = true;
				} else {
					showReadCount = false;
				}
				if (StringUtils.isEmpty(isShowLiveReadCount)
						|| !isShowLiveReadCount.equals("0")) {
					showLiveReadCount = true;
				} else {
					showLiveReadCount = false;
				}
			}
		} else {
			// With no theme, the keyword's readCountFlag decides: resource "1" with hideReadCount
			// 1 hides the count, with hideReadCount 0 shows it, and resource "0" always hides it.
			if (StringUtils.isEmpty(isShowReadCount)
					|| !isShowReadCount.equals("0")) {
				showReadCount = !readCountFlag;
			} else {
				showReadCount = false;
			}
			if (StringUtils.isEmpty(isShowLiveReadCount)
					|| !isShowLiveReadCount.equals("0")) {
				showLiveReadCount = !readCountFlag;
			} else {
				showLiveReadCount = false;
			}
		}

		// 是否显示时间
		String isShowPublishTime = context
				.getString(R.string.isShowPublishTime);
		// Publish time follows the same precedence: theme-wide hide, then column showColPubTime
		// "1", then the isShowPublishTime resource, where only "0" hides.
		if (theme != null && theme.isHideAllPublishDate) {
			showPublishTime = false;
		} else if (theme != null && !theme.isHideAllPublishDate) {
			if ((column != null)
					&& (column.showColPubTime != null && column.showColPubTime
							.equals("1"))) {
				showPublishTime = false;
			} else {
				if (StringUtils.isEmpty(isShowPublishTime)
						|| !isShowPublishTime.equals("0")) {
					showPublishTime = true;
				} else {
					showPublishTime = false;
				}
			}
		} else {
			if (StringUtils.isEmpty(isShowPublishTime)
					|| !isShowPublishTime.equals("0")) {
				showPublishTime = true;
			} else {
				showPublishTime = false;
			}
		}

	}

	/**
	 * Row count depends on two offsets, the optional columns strip and columnIndex; getItem and
	 * getItemViewType use the same arithmetic, so the three must change together.
	 */
	@Override
	public int getCount() {
		int keyIndex = -1;
		// With the strip: columnIndex 0 and 10 items give 1 + 10 = 11 rows, and columnIndex 3
		// gives 2 + (10 - 3) = 9; items no longer than columnIndex leave just 2.
		if ((columns != null && columns.size() > 0)) {
			if (columnIndex <= 0) {
				keyIndex = 1+ (items != null ? items.size() : 0);
			} else  {
				keyIndex = 2+ ((items != null && items.size() > columnIndex ? (items.size() - columnIndex) : 0));
			}
			return keyIndex;
		} else {
			// Without the strip an empty or null list gives no rows; columnIndex 3 with 10 items
			// gives 1 + 7 = 8 rows, and 3 or fewer items give 1.
			if (items == null || items.size() == 0)
				return 0;
			if (columnIndex <= 0) {
				keyIndex = items.size();
			} else {
				keyIndex = 1 + ((items != null && items.size() > columnIndex ? (items.size() - columnIndex) : 0));
			}
		}
		return keyIndex;
	}

	@Override
	public Object getItem(int position) {		
		// 有栏目头时，首行没有对应的数据
		if((columns != null && columns.size() > 0)){
			// Only the strip row with columnIndex 0 has no article; other rows shift by one for
			// the strip, or by two with a non-zero columnIndex, e.g. columnIndex 3 maps row 2 to
			// items[3].
			if(columnIndex == 0 && position == 0)
				return null;				
			return items.get(columnIndex != 0 ? columnIndex + position - 2 : position - 1);
		}else{
			// Without the strip row p reads items[columnIndex + p - 1], so with columnIndex 3 row
			// 0 reads items[2] and row 7 reads items[9]; with columnIndex 0 row and index match.
			return items.get(columnIndex != 0 ? columnIndex + position - 1 : position);
		}
	}

	/**
	 * 这个就是ListView的重要的按段显示的逻辑框架
	 */
	@Override
	public int getItemViewType(int position) {
		// Row 0 with columnIndex 0 is typed from items[0] with the strip check, giving 16 when
		// columns exist; with any other columnIndex it is type 0, which getView renders as a
		// normal row.
		if (position == 0) {
			return columnIndex == 0 ? getArticleItemType(position,true) : 0;
		}else {
			// hasColumnHeader is set as a side effect of getArticleItemType, so this shift only
			// applies once a strip row has been typed; with columnIndex 3, row 5 becomes index 5 -
			// 2 + 3 = 6.
			if(columnIndex>0&&hasColumnHeader){
				if((columns != null && columns.size() > 0)){
					if (columnIndex == 1 && position == 2)
						return getArticleItemType(1,false);
					if (position >= 2) {
					position -= 2;
					position += columnIndex;
				}}
			}
		}
		// For columnIndex 0 with the strip, row p is typed from items[p - 1], skipping the strip
		// row just as getItem does.
		if(columnIndex==0&&hasColumnHeader){
			if((columns != null && columns.size() > 0)){
				if(position>0)
					return getArticleItemType( position-1,false);
			}
		}
		if((columns != null && columns.size() > 0)){
		}else {
			// Without the strip, positions shift by columnIndex - 1 as in getItem: columnIndex 3
			// turns row 4 into index 6.
			if (columnIndex != 0) {
				if (columnIndex > 0) {
					position -= 1;
					position += columnIndex;
				}
			}
		}
		return getArticleItemType(position,true);
	}

	/**
	 * Holder for the header carousel view; stopHeaderScroll and setHeaderPlayDelay act on it only
	 * when it and its view are set.
	 */
	private static class HeaderHolder {

		NewHeaderView headerView;

	}


	/**
	 * Text color that buildRecommendViews gives each card's see label.
	 */
	int themeColor;
	/**
	 * Click handler of an article row: records the article and its position for getSelectedItem
	 * and getSelectedPosition, raises the list fragment's autoPlayNext flag, then opens the
	 * article through handleItemClick.
	 */
	public class ColumnClickListener implements View.OnClickListener {
		TextView titleView;

		HashMap<String, String> item;

		int itemPosition;

		public ColumnClickListener(TextView titleView,
                                   HashMap<String, String> item, int position) {
			this.titleView = titleView;
			this.item = item;
			this.itemPosition = position;
		}

		@Override
		public void onClick(View v) {
			// Selection is recorded before navigation so a caller that reads it after the detail
			// page returns finds this row.
			setExtraMap(item);
			setSelectedPosition(itemPosition);
			NewsViewPagerFragment.autoPlayNext = true;
			handleItemClick(titleView, item);

		}

	}

	/**
	 * Puts the row that hosted the inline player back to its cover state, destroys the player and
	 * forgets the row. It works through bigViewHolder, so it does nothing when no row is recorded.
	 */
	public void releaseBigPlayer() {
		if (bigViewHolder != null) {
			bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
			bigViewHolder.player_layout.setVisibility(View.GONE);
			bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
			bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
			if (videoPlayer != null) {
				// After destroy, nulling the reference makes isBigPlayerPlaying,
				// getVideoPlayingView and pauseVideo treat the list as having no video.
				videoPlayer.destroy();
				videoPlayer = null;
			}
			bigViewHolder = null;
		}
	}

	/**
	 * Stops the quick-read marquee when its holder and view are present; startQuickMarquee is the
	 * matching resume.
	 */
	public void pauseQuickMarquee() {
		if (quickHolder != null) {
			if (quickHolder.quickMarquee != null) {
				quickHolder.quickMarquee.stop();
			}
		}
	}

	/**
	 * Converts the player's 0 to 255 brightness to the window's 0 to 1 scale, e.g. 128 becomes
	 * about 0.502, and applies it to this activity's window.
	 */
	private void setScreenBrightness(int brightness) {

		Window window = activity.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.screenBrightness = brightness / 255.0f;
		window.setAttributes(lp);
	}

	/**
	 * Writes columnIndex, the offset used by getCount, getItem and getItemViewType; unlike
	 * setArticles it does not rerun splitArticles.
	 */
	public void setTopCount(int topCount) {
		this.columnIndex = topCount;
	}

	public View getHeaderView() {

		return headerView;
	}

	/**
	 * Article of the last row or title click, set through setExtraMap; null before any click.
	 */
	public HashMap<String, String> getSelectedItem() {
		return this.extraMap;
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}

	public View getBottomView() {
		return bottomView;
	}

	//视频是否播放中
	public boolean isBigPlayerPlaying() {
		if (videoPlayer != null) {
			return videoPlayer.isPlaying();
		}
		return false;
	}

	public void startQuickMarquee() {
		if (quickHolder != null) {
			if (quickHolder.quickMarquee != null) {
				quickHolder.quickMarquee.start();
			}
		}
	}

	/**
	 * Reads the cached login JSON; a missing or blank entry gives null, anything else is parsed by
	 * Account.objectFromData.
	 */
	public Account getLoginAccount() {
		Account accountObject;
		String loginString = cacheManager.get("login");

		if (loginString != null && !loginString.trim().equals("")) {
			accountObject = Account.objectFromData(loginString);
		} else {
			accountObject = null;
		}
		return accountObject;
	}
	/**
	 * With columnIndex 0 every article goes to extraItems, as the same list object. Otherwise the
	 * first realTop articles whose articleType is a number from 0 to 8 go to pendingItems and all
	 * others to extraItems, then columnIndex shrinks to the number taken. Example: columnIndex 3
	 * and types 0, 109, 1, 6, 2 put 0, 1, 6 in pendingItems and 109, 2 in extraItems, leaving
	 * columnIndex 3; types 109, 110 with columnIndex 2 leave it 0.
	 */
	private void splitArticles(ArrayList<HashMap<String,String>> paramItems){
		if (columnIndex==0){
			extraItems = paramItems;
		}else {
			int realTop=Math.min(columnIndex, paramItems.size());
			// pendingItems is cleared and extraItems replaced, so repeated splits start fresh
			// instead of adding to the last result.
			pendingItems.clear();
			extraItems = new ArrayList<>();
			for(int i = 0 ; i < paramItems.size() ; i++ ){
				HashMap<String,String> item = paramItems.get(i);
				String articleType = MapUtils.getString(item, "articleType");
				// isNumeric is checked before parseInt, so a non-numeric type goes to extraItems
				// instead of throwing.
				if(pendingItems.size() < realTop && StringUtils.isNumeric(articleType)
						&& Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8){
					pendingItems.add(item);
				}else{
					extraItems.add(item);
				}
			}
			columnIndex=Math.min(columnIndex,pendingItems.size());
		}
		// Any inline player is torn down, because its row may now show a different article.
		releaseBigPlayer();
	}

	public AliyunVodPlayerView getBigPlayerView() {
		return videoPlayer;
	}

	//存放首页顶部新闻数据
	public void setArticles(
			ArrayList<HashMap<String,String>> paramItems){
		// items is replaced before the split so counts and lookups use the new list; this method
		// does not call notifyDataSetChanged.
		this.items=paramItems;
		splitArticles(paramItems);
	}

	/**
	 * Same as setArticles, and also stores the page number in pageIndex.
	 */
	public void setArticlesWithPage(ArrayList<HashMap<String,String>> articles,int currentPage) {
		this.items = articles;
		this.pageIndex=currentPage;
		splitArticles(articles);
	}

	// flag: when the theme gives no rule and the config string is not "0", read counts are shown only if flag is false
	public void updateReadCountVisibility(boolean flag) {
		readCountFlag = flag;
		// 判断是否显示阅读数
		String isShowReadCount = context.getString(R.string.isShowReadCount);

		// Same precedence as applyDisplayFlags, but only showReadCount is recomputed;
		// showLiveReadCount keeps its value.
		if (theme != null && theme.isHideAllReadCount) {

			showReadCount = false;

		} else if (theme != null && !theme.isHideAllReadCount) {

			if (column != null && column.showColRead != null
					&& column.showColRead.equals("1")) {
				showReadCount = false;
			} else if (!StringUtils.isEmpty(isShowReadCount)
					&& isShowReadCount.equals("0")) {
				showReadCount = false;
			} else {
				showReadCount = true;
			}
		} else {
			if (!StringUtils.isEmpty(isShowReadCount)
					&& isShowReadCount.equals("0")) {
				showReadCount = false;
			} else {
				// Example with no theme: resource "1" and flag true hide the count, flag false
				// shows it.
				showReadCount = !flag;
			}
		}

	}

	/**
	 * Pauses the header carousel when its holder and view exist; setHeaderPlayDelay restarts its
	 * timing.
	 */
	public void stopHeaderScroll() {

		if (headerHolder != null) {
			if (headerHolder.headerView != null) {
				headerHolder.headerView.rollPagerView.pause();
			}
		}
	}

	// activity or vote item with both times set, or a big-picture item of article type 6
	private boolean isInteractiveItem(HashMap<String, String> item) {
		// An empty map is rejected before any lookup.
		if (item.size() <= 0) {
			return false;
		}
		// && binds tighter than ||, so this is three alternatives; the third calls
		// equalsIgnoreCase on bigPic directly, so an item of type 6 must carry bigPic.
		return item.containsKey(activeStartKey) && !StringUtils.isEmpty(item.get(activeStartKey))
				&& !StringUtils.isEmpty(item.get(activeEndKey))
				|| item.containsKey(voteStartKey) && !StringUtils.isEmpty(item.get(voteStartKey))
				&& !StringUtils.isEmpty(item.get(voteEndKey))
				|| item.containsKey("articleType") && item.get("articleType").equalsIgnoreCase("6")
				&& !item.get("bigPic").equalsIgnoreCase("0");
	}

	public void setSelectedPosition(int selectedPosition) {

		this.selectedPosition = selectedPosition;
	}

	// maps an item's articleType (and bigPic) to a view type; 16 is the column header row
	private int getArticleItemType(int position, boolean hasHeader) {
		// item stays null for the strip row, so only article rows reach the articleType mapping
		// below.
		HashMap<String, String> item = null;
		// 1, the normal row, is returned for a header-less row whose articleType matches no case.
		int viewType = 1;
		HashMap<String, String> positionItem;
		// items must be non-empty, since items[0] is read before any check; with columns,
		// columnIndex 0 and hasHeader the row becomes 16.
		if (position == 0) {
			positionItem = items.get(position);
			if (columns != null && columns.size() > 0 && columnIndex == 0 && hasHeader && position == 0) {
				hasColumnHeader = true;
				viewType = 16;
			}
		} else if (columnIndex == 0) {
			positionItem = items.get(position);
			if (columns != null && columns.size() > 0 && hasHeader && position == 0) {
				hasColumnHeader = true;
				viewType = 16;
			}
		} else if (items.size() < position) {
			positionItem = null;
		} else {
			// An index equal to the size reads the last item instead, e.g. 5 items and index 5
			// read items[4].
			if (items.size() == position) {
				int lastIndex = position - 1;
				if (items.size() >= lastIndex) {
					positionItem = items.get(lastIndex);
				} else {
					positionItem = items.get(position);
				}
			} else {
				positionItem = items.get(position);
			}
			// With columnIndex above 0 the strip is recognized at index 1 instead of 0.
			if (columns != null && columns.size() > 0 && position == 1 && hasHeader) {
				hasColumnHeader = true;
				viewType = 16;
			}
		}
		if (viewType != 16) {
			item = positionItem;
		}
		if (item != null) {
			String articleType = MapUtils.getString(item, "articleType");
			// bigPicType is reset on every call; bigPic must be numeric when present, and 1 or 2
			// picks the big variant, e.g. type "2" with bigPic 2 gives 11 and with bigPic 0 gives
			// 3.
			bigPicType = 0;
			if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
				bigPicType = Integer.parseInt(MapUtils.getString(item, "bigPic"));
			}
			boolean isBigPic = bigPicType == 1 || bigPicType == 2;
			// articleType must be present, since a switch on a null String throws
			// NullPointerException.
			switch (articleType) {
				case "0":
					viewType = isBigPic ? 9 : 1;
					break;
				case "1":
					viewType = isBigPic ? 10 : 2;
					break;
				case "2":
					viewType = isBigPic ? 11 : 3;
					break;
				case "3":
					viewType = isBigPic ? 12 : 4;
					break;
				// A link with a vote or ask start time becomes the activity layout 7 instead of 5
				// or 13.
				case "4": {
					int type = isBigPic ? 13 : 5;
					String voteStart = MapUtils.getString(item, voteStartKey);
					String askStart = MapUtils.getString(item, askStartKey);
					if (voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0
							|| askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0) {
						type = 7;
					}
					viewType = type;
					break;
				}
				case "5":
					viewType = isBigPic ? 9 : 1;
					break;
				case "6":
					viewType = isBigPic ? 14 : 6;
					break;
				case "7":
					viewType = isBigPic ? 15 : 7;
					break;
				case "8":
					// Type 8 is the ad row whatever bigPic says.
					viewType = 8;
					break;
				// Of the types below, getView sends 17 to the recommended strip, while 18 to 26
				// fall through to the normal row.
				case "109":
					viewType = 17;
					break;
				case "110":
					viewType = 18;
					break;
				case "111":
					viewType = 19;
					break;
				case "9":
					viewType = 20;
					break;
				case "10":
					viewType = 21;
					break;
				case "11":
					viewType = 22;
					break;
				case "12":
					viewType = 23;
					break;
				case "13":
					viewType = 24;
					break;
				case "14":
					viewType = 25;
					break;
				case "15":
					viewType = 26;
					break;
				default:
					break;
			}
			// Any item carrying an activity, vote or ask start time becomes type 7, overriding the
			// switch; the text "null" counts as absent, so articleType 0 with an activity start
			// becomes 7.
			String activeStart = MapUtils.getString(item, activeStartKey);
			String voteStart = MapUtils.getString(item, voteStartKey);
			String askStart = MapUtils.getString(item, askStartKey);
			if (activeStart != null && !"null".equalsIgnoreCase(activeStart) && activeStart.length() > 0
					|| voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0
					|| askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0) {
				viewType = 7;
			}
		}
		return viewType;
	}

	/**
	 * Inflates one comment card per bean in bean order: the content box is fixed at 42dp high, the
	 * user name is cut to its first 10 characters plus "..." when longer (a 14-character name
	 * keeps 10), and the original-title line is capped at 220dp wide.
	 */
	private List<View> buildRecommendViews(List<RecCommentsBean> comments) {
		List<View> views = new ArrayList<>();
		for (int i = 0; i < comments.size(); i++) {
			View view = View.inflate(context, R.layout.recommend_commtent_item, null);
			TextView userNameView = (TypefaceTextView) view.findViewById(R.id.recommend_top_username);
			TextView contentView = (TypefaceTextViewNoPadding) view.findViewById(R.id.recommend_top_content);
			TextView originalView = (TypefaceTextView) view.findViewById(R.id.recommend_bottom_content);
			TextView seeView = (TypefaceTextView) view.findViewById(R.id.see_tv);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
			layoutParams.height = DensityUtils2.dp2px(context, 42.0F);
			contentView.setLayoutParams(layoutParams);
			RecCommentsBean bean = comments.get(i);
			contentView.setText(bean.getContent());
			String userName = bean.getUserName();
			// 用户名过长时截断
			if (!StringUtils.isEmpty(userName) && userName.length() > 10) {
				userName = userName.substring(0, 10) + "...";
			}
			userNameView.setText("用户" + userName + "说：");
			originalView.setMaxWidth(DensityUtils2.dp2px(context, 220.0F));
			originalView.setText("原文：" + bean.getTitle());
			seeView.setTextColor(themeColor);
			views.add(view);
		}
		return views;
	}

	/**
	 * Loads one three-image cell: when loading is off only placeholderDrawable is shown; otherwise
	 * the URL gets gifSuffix for .gif or .GIF and imageSuffix for others, the decoded resource is
	 * cached on disk, and the gray filter is applied in gray mode.
	 */
	private void loadImage(String url, ImageView imageView) {
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setAdjustViewBounds(true);
		if (!loadImages) {
			imageView.setImageDrawable(placeholderDrawable);
		} else {
			// Example: "a.GIF" gets gifSuffix and "a.jpg" gets imageSuffix.
			String suffix = url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifSuffix : imageSuffix;
			Glide.with(context)
					.load(url + suffix)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(placeholderDrawable)
					.into(imageView);
			if (theme.themeGray == 1) {
				GrayFilter.applyGray(imageView);
			}
		}
	}

	/**
	 * The delay resource must be an integer string, or parseInt throws.
	 */
	public void setHeaderPlayDelay() {
		if (headerHolder != null) {
			if (headerHolder.headerView != null) {
				headerHolder.headerView.rollPagerView.setPlayDelay(Integer.parseInt(context.getResources()
						.getString(R.string.headrViewIsAutoScrollTime)));
			}
		}
	}

	/**
	 * Prepares a player for url without starting it: hides the render and control views until
	 * onPrepared shows the row again, sets a network timeout of 5000 with one retry before the
	 * source is set, then hands over the source; getView's tap handler calls start afterwards.
	 */
	public void playVideo(AliyunVodPlayerView playerView, String url, String title) {
		if (playerView == null) {
			return;
		}
		if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
			playerView.getPlayerView().setVisibility(View.GONE);
			playerView.getmControlView().hide(ViewAction.HideType.Normal);
		}
		UrlSource source = new UrlSource();
		source.setUri(url);
		PlayerConfig playerConfig = playerView.getPlayerConfig();
		if (playerConfig != null) {
			playerConfig.mNetworkTimeout = 5000;
			playerConfig.mNetworkRetryCount = 1;
			playerView.setPlayerConfig(playerConfig);
		}
		source.setTitle(title);
		playerView.setUrlSource(source, false);
	}

	/**
	 * Moves an existing player into the recorded big row; bigViewHolder must be set, since its
	 * player_layout is used without a check.
	 */
	public void attachBigPlayer(AliyunVodPlayerView playerView) {
		if (playerView != null) {
			this.videoPlayer = playerView;
			bigViewHolder.player_layout.removeAllViews();
			bigViewHolder.player_layout.addView(this.videoPlayer);
		}
	}

    String tag;

    /**
     * Builds a fresh player inside the tapped row, records that row as bigViewHolder, sets
     * caching, scaling and gestures, and wires listeners that keep the row's cover, progress bar
     * and brightness in step with playback. getView calls releaseBigPlayer first so no other
     * player remains, then playVideo and start.
     */
    private void bindVideoPlayer(final ViewHolderBig holder,String title) {
        bigViewHolder=holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        videoPlayer = new AliyunVodPlayerView(context, activity,columnPosition,theme.themeGray == 1);

        // Clears a player view left in this row by an earlier tap.
        if(holder.player_layout.getChildCount() > 0){
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(videoPlayer);
        if(holder.player_layout.getVisibility() != View.VISIBLE){
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        // addView above has just added the player, so this block runs on every call.
        if(holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null){
            videoPlayer.setLoopPlay(false);
            videoPlayer.setKeepScreenOn(true);

            // Played media is cached under video_save_cache in the app's cache path, with the
            // limits 60 * 60 and 300.
            String videoSaveCache = com.founder.newaircloudCommon.util.StorageUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";

            videoPlayer.setPlayingCache(true, videoSaveCache, 60 * 60, 300L);
            videoPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // Autoplay is off, so playback begins only from the explicit start in getView's tap
            // handler.
            videoPlayer.setAutoPlay(false);
            videoPlayer.setOpenGesture(false);
            if(videoPlayer.getmControlView() != null){
                videoPlayer.getmControlView().setTitleBarVisible(false);
                videoPlayer.getmControlView().setTopRightHidden(true);
                videoPlayer.getmControlView().setTitleTxt(title);
            }

            videoPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    com.founder.newaircloudCommon.util.Logger.error("小窗视频", "===onPrepared==");

                    // If the activity was destroyed (checked from API 17) or the player is already
                    // gone, the prepared player is destroyed and dropped instead of shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed() ||
                            videoPlayer == null) {

                        if (videoPlayer != null) {
                            videoPlayer.onDestroy();
                        }
                        videoPlayer = null;
                        return;
                    }
                    // Once media is ready the small player area shows and the cover stays hidden.
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.video_top_layout.setVisibility(View.GONE);

                    if (videoPlayer.getPlayerView() != null && videoPlayer.getVisibility() != View.VISIBLE) {
                        videoPlayer.setVisibility(View.VISIBLE);
                    }
                }
            });

            //设置第一帧出来监听器
            videoPlayer.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    // The progress bar's maximum becomes the media duration at the first frame,
                    // and onPlayerInfo later sets progress on that scale.
                    if(videoPlayer.getCurrentMediaInfo() != null){
                        int duration = videoPlayer.getCurrentMediaInfo().getDuration();
                        holder.bottom_progress_bar2.setMax(duration);
                    }

                }
            });

            videoPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });
            //播放结束监听
            videoPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    com.founder.newaircloudCommon.util.Logger.info("小窗视频", "onCompletion=====播放结束");
                    //播放完成
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.player_layout.setVisibility(View.GONE);
                    holder.video_top_layout.setVisibility(View.VISIBLE);
                    holder.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });
            videoPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    com.founder.newaircloudCommon.util.Logger.error("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                }
            });

            videoPlayer.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                @Override
                public void onScreenBrightness(int brightness) {
                    // The same brightness goes to the window and to the player.
                    setScreenBrightness(brightness);
                    if (videoPlayer != null) {
                        videoPlayer.setScreenBrightness(brightness);
                    }
                }
            });

            videoPlayer.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
                @Override
                public void onVolumeChanged(float volumeProgress) {
                    // The listener reports volume on a 0–100 scale and the player takes a
                    // fraction, e.g. 50 becomes 0.5f. volumeProgress is a float, so the division is not
                    // integer division.
                    float volume = volumeProgress / 100;
                    videoPlayer.setCurrentVolume(volume);
                }
            });
            videoPlayer.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnShowOrHideNetAlertListener() {
                @Override
                public void onNetAlertChanged() {
                    holder.video_top_layout.setVisibility(View.GONE);
                }
            });

            //设置播放器当前播放的位置
            videoPlayer.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onPlayerInfo(long playTime) {
                    // playTime is narrowed to int, and positions beyond the duration are dropped,
                    // so the bar's progress never passes the maximum set at the first frame.
                    int currentPosition = (int) playTime;
                    if (currentPosition > videoPlayer.getMediaInfo().getDuration()) {
                        return;
                    }
                    holder.bottom_progress_bar2.setProgress(currentPosition);
                }
            });

            if (videoPlayer != null) {
                if (videoPlayer.getmControlView() != null) {
                    videoPlayer.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                        @Override
                        public void onControlHideShow(boolean isHidden) {
                            // While the cover is showing, no playback is visible, so the progress
                            // bar is left as it is.
                            if(holder.video_top_layout.getVisibility() == View.VISIBLE){
                                return;
                            }
                            holder.bottom_progress_bar2.setVisibility( isHidden?View.GONE:View.VISIBLE);
                        }
                    });
                    videoPlayer.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                        @Override
                        public void onBackClick() {

                            // Back in full screen returns to small mode; in small mode the tap
                            // does nothing.
                            if (videoPlayer.getScreenMode() == AliyunScreenMode.Full) {
                                videoPlayer.changeScreenMode(AliyunScreenMode.Small,false);
                                // 在全屏状态下 点击返回按钮 返回到小屏播放模式
                            } else {
                                if (videoPlayer.getScreenMode() == AliyunScreenMode.Small) {
                                }
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Alternative set-up that also takes the column path used for click tracking and the adItems
     * that feed the recommended strip. It reads no keyword options, so readCountFlag stays false,
     * and theme placeholders come from StoragePaths.placeholderDir. context must be an Activity,
     * since it is cast at once.
     */
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnIndex, String path, ArrayList<HashMap<String,String>> adItems,int listSytle, boolean showImg, Column column) {
        this.activity=(Activity)context;
        this.context=context;
        this.items=items;
        this.columnPath=path;
        this.columnIndex=columnIndex;
        this.adItems=adItems;
        this.layoutMode =listSytle;
        this.showImages =showImg;
        this.column=column;

        try {
            livingVideoFlag= Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // As in the first constructor, the split comes before the display flags so columnIndex is
        // settled first.
        splitArticles(items);
        applyDisplayFlags();
        String ratio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if(ratio.equals("1.3334")){ //宽高比 4：3
            webpImageParams ="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageParams ="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";

            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) &&new File(StoragePaths.placeholderDir+"/bitmap_md43.png").exists()){
                leftPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md43.png"));
            }
            else{
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }else if(ratio.equals("1.7778")){ //宽高比 16:9
            webpImageParams ="?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageParams ="?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";

            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md169.png").exists()){
                leftPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md169.png"));
            }
            else{
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else { //宽高比 4：3

            webpImageParams ="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageParams ="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";

            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md43.png").exists()){
                leftPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md43.png"));
            }
            else{
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        //宽高比 16:9
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md169.png").exists()){
            bigPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md169.png"));
        }
        else{
            bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        // 广告大图
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md31.png").exists()){
            adPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md31.png"));
        }
        else{
            adPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        //微话题图片占位
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md11.png").exists()){
            topicPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md11.png"));
        }
        else{
            topicPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md43.png").exists()){
            normalPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md43.png"));
        }
        else{
            normalPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        voiceIcon=context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon=context.getResources().getDrawable(R.drawable.icon_sub_video);

        String imageOnLeftString = context.getResources().getString(R.string.newListImageIsLeft);
        // "0" puts images on the left, any other value on the right.
        imageOnLeft=imageOnLeftString.equals("0");

        if (column!=null){
            backgroundColor=column.colLifeBg!=null?column.colLifeBg:"";
        }else {
            backgroundColor="";
        }

        // 获取屏幕宽度
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        aspectRatio = Float.valueOf(context.getResources()
                .getString(R.string.listThreeArticalImageShowNormalRatio));

        String threeRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if(threeRatio.equals("1.3334")){ //宽高比 4：3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderDrawable = normalPlaceholder;
        }else if(threeRatio.equals("1.7778")){ //宽高比 16:9
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderDrawable = bigPlaceholder;
        } else { //宽高比 4：3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderDrawable = normalPlaceholder;
        }

        // Same three-cell arithmetic as the first constructor: screen width minus 28dp of padding,
        // divided by three.
        itemWidth = (screenWidth - DensityUtils.dpToPx(context,horizontalPaddingDp)) / 3;
        itemHeight = (int) (itemWidth / aspectRatio);

    }

    /**
     * Dims the clicked title, stamps the map with columnFullColumn and a 480x480 logourl built
     * from suburl, opens a screen by articleType and records the click. The map is changed in
     * place, so the list's own item keeps these keys.
     */
    private void handleItemClick(TextView view, HashMap<String, String> map){
        com.founder.newaircloudCommon.util.Logger.error("test55","itemClick");
        if(view!=null){
            view.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = MapUtils.getString(map,"articleType");
        // Value under askStartKey; a link with it set opens the ask page ahead of the plain type-4
        // branch.
        String askEndTime = (map.get(askStartKey));

        if(articleType!=null){
            String path = "";
            // columnPath wins; the column's full node name is the fallback, and an empty path is
            // tracked when neither exists.
            if(!StringUtils.isEmpty(this.columnPath)){
                path = this.columnPath;
            }else if(column != null && !StringUtils.isEmpty(column.getFullNodeName())){
                path = column.getFullNodeName();
            }
            String imgUrl = map.get("suburl");
            map.put("columnFullColumn",path);
            // GIF logos get the resize-only suffix, others also WebP conversion; a null suburl
            // gives the text "null" followed by the suffix.
            map.put("logourl",imgUrl + ((imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) ?
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

            // The ask check must come before the plain type-4 branch, or ask entries would open as
            // links.
            if(articleType!=null&&articleType.equalsIgnoreCase("4") && askEndTime != null && !"null".equalsIgnoreCase(askEndTime) && askEndTime.length() > 0){
                NewsNavigator.openAskPage(context,  map);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("0")){
                NewsNavigator.openNewsDetail(context, map,pageIndex2);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("2")){
                NewsNavigator.openVideoOrNewsDetail(context, map);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("1")){
                NewsNavigator.openImageView(context, map,pageIndex2);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("3")){
                NewsNavigator.openSpecialPage(context, map);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("4")){
                NewsNavigator.openLinkDetail(context, map,articleType);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("6")){
                NewsNavigator.openLivingDetail(context, map);
            }else if(articleType.equals("7")){
                NewsNavigator.openNewsDetail(context, map,pageIndex2);
            }else if(articleType.equals("8")){
                NewsNavigator.openLinkDetail(context, map,articleType);
            }
            com.founder.newaircloudCommon.util.Logger.debug("SubAdapter", "SubAdapter-news-list-item-onClick-data-" + map);
            // Tracking runs for every item with a type, whether or not a screen opened.
            AnalyticsTracker.getInstance().trackArticleClick(path, MapUtils.getString(map,"fileID"));
        }
    }

    /**
     * Copies each top-level key of a JSON object into a string map using toString, so nested
     * objects stay as JSON text; text that is not a JSON object prints the error and returns an
     * empty map.
     */
    private HashMap<String, String> parseJsonToMap(String b) {

        JSONObject json;
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            json = new JSONObject(b);

            for (Iterator<?> iter = json.keys(); iter.hasNext(); ) {
                String key = iter.next().toString();
                map.put(key, json.get(key).toString());
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return map;
    }

    /**
     * Raw HashMap parameter, stored as the last clicked article.
     */
    public void setExtraMap(HashMap map) {
        extraMap = map;
    }

    /**
     * Classifies an entry against the current minute using the start and end pair chosen by
     * keyHead: livingStatus "0" before the start with showTime the time until it, "1" while
     * running with the time left, "2" after the end with no showTime. An empty map comes back when
     * either time is missing or unparsable or the end is not after the start. Example: start
     * 10:00, end 12:00, now 11:00 give "1" and the interval up to 12:00.
     */
    private HashMap<String, String> buildTimeStatus(HashMap<String, String> map,String keyHead) {

        HashMap<String, String> timeStatus = new HashMap<String, String>();
        String startTimeStr = "";
        String endTimeStr = "";
        // living, active and vote match case-insensitively; ask must match exactly.
        if ("living".equalsIgnoreCase(keyHead)) {
            startTimeStr = map.get(liveStartLabel);
            endTimeStr = map.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(keyHead)) {
            startTimeStr = map.get(activeStartKey);
            endTimeStr = map.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(keyHead)) {
            startTimeStr = map.get(voteStartKey);
            endTimeStr = map.get(voteEndKey);
        } else if("ask".equals(keyHead)) {
            startTimeStr = map.get(askStartKey);
            endTimeStr = map.get(askEndKey);
        }
        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            com.founder.newaircloudCommon.util.Logger.debug("SubAdapter",
                    "SubAdapter-" + "startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);

            // Now is reparsed at minute precision so it compares on the same scale as the stored
            // times.
            Date nowTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");

            if (startTime!=null && endTime!=null){
                if(endTime.after(startTime)){//活动结束时间要大于开始时间
                    if(nowTime.before(startTime)){
                        String deadlineText = DateUtils.formatInterval(null, nowTime, startTime);
                        timeStatus.put("livingStatus", "0");
                        timeStatus.put("showTime",deadlineText );
                        com.founder.newaircloudCommon.util.Logger.debug("SubAdapter", "SubAdapter-" + "sortLivingListData-1-"+deadlineText);
                    }else if(nowTime.after(startTime) && nowTime.before(endTime)){
                        String deadlineText = DateUtils.formatInterval(null, nowTime, endTime);
                        timeStatus.put("livingStatus","1");
                        timeStatus.put("showTime",deadlineText);
                    }else if(nowTime.after(endTime)){
                        String deadlineText = DateUtils.formatInterval(null, nowTime, endTime);
                        timeStatus.put("livingStatus", "2");
                    }else{
                        timeStatus.put("livingStatus", "");
                    }
                }
            }

        }
        return timeStatus;
    }

    String label;

    /**
     * Covers types 0 to 26 that getItemViewType can return; the list requires every returned type
     * to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 27;
    }

    /**
     * Called by the strip's RecommendAdapter when a cell is tapped. Logged-out users are sent to
     * login; accounts with uType above 0 and no mobile are sent to bind one when isMustBingPhone
     * is "1". Otherwise the cell's state flips and lifeBackground is rebuilt from every picked id.
     */
    @Override
    public void onSubscribeToggle(int position) {
        if (theme.isLogins) {

            if(theme.getAccountInfo()!=null&&theme.getAccountInfo().getuType()>0 && StringUtils.isEmpty(theme.getAccountInfo().getMobile()) &&
                    context.getResources().getString(R.string.isMustBingPhone).equals("1")){
                Intent it=new Intent();
                Bundle bundle=new Bundle();
                bundle.putBoolean("isBingPhone",true);
                bundle.putBoolean("isChangePhone",false);
                it.putExtras(bundle);
                it.setClass(context, NewRegisterActivity2.class);
                context.startActivity(it);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));

            }else {
                // state is the text "true" or "false" as getRecommendView writes it, and position
                // indexes headerItems.
                if (headerItems.get(position).get("state").equals("true")) {
                    headerItems.get(position).put("state", "false");

                    lifeBackground = "";
                } else {
                    headerItems.get(position).put("state", "true");
                }

                // 重新拼接所有已选中项的id
                lifeBackground = "";
                // Example: picks with ids 12 and 40 build ",12,40", which the check below trims to
                // "12,40".
                for (int i = 0; i < headerItems.size(); i++) {
                    if (headerItems.get(i).get("state").equals("true")) {
                        lifeBackground = lifeBackground + "," + headerItems.get(i).get("id");
                    }
                }

                //文字动态效果判断
                if (lifeBackground != null && !lifeBackground.equals("")) {//全部为false没有选择时，才需要修改有补充更多显示

                    if (lifeBackground.substring(0, 1).equals(",")) {
                        lifeBackground = (lifeBackground.substring(1, lifeBackground.length()));
                    }
                    // recHolder must already hold the bound strip, since its button is relabeled
                    // here.
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_finish));
                    hasSelection = true;
                } else {
                    hasSelection = false;
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_more));
                }
                // Redraws the grid so the tapped cell shows its new state.
                this.cacheListener.notifyDataSetChanged();
            }
        }else {
            Intent itLogin=new Intent(context,NewLoginActivity.class);
            context.startActivity(itLogin);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }



    /**
     * The recommend comments layout
     */
    static class ViewHolderRecComments {
        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.click_layout)
        LinearLayout click_layout;


        ViewHolderRecComments(View view) {

            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for a special-topic row: title, more link and count.
     */
    static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 订阅单个专题
     */
    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 订阅多个专题
     */
    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 订阅栏目
     */
    static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 单个订阅
     */
    static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 大家都在订
     */
    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 速读
     */
    static class ViewHolderQuick {
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;


        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }


    }


    /**
     * Outlines the button with a 0.5dp stroke and 3dp corners in the theme color, or the gray
     * color in gray mode, colors its text the same and shows it; theme.themeColor must be a color
     * string Color.parseColor accepts, such as "#1E88E5".
     */
    private void styleTextButton(TextView button) {
        if (context == null) {
            return;
        }
        final GradientDrawable drawable = new GradientDrawable();
        final int borderWidth = DensityUtils.dpToPx(context, 0.5f);
        final int mcolor = theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor);
        drawable.setStroke(borderWidth, mcolor);
        drawable.setCornerRadius(DensityUtils.dpToPx(context, 3f));
        button.setBackgroundDrawable(drawable);

        button.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        button.setVisibility(View.VISIBLE);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Opens a column's detail page with a shared-element transition from the tapped image, named
     * by the item's columnID. The selection is recorded even when ClickUtils.isFastClick drops a
     * quick repeat tap.
     */
    public class SubDetailClickListener implements View.OnClickListener {

        HashMap<String, String> item;
        Bundle extras;
        ImageView imageView;
        int position;

        public SubDetailClickListener(ImageView imageView, HashMap<String, String> item, int position, Bundle extras) {
            this.item = item;
            this.extras = extras;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            setExtraMap(item);
            setSelectedPosition(position);
            String cid = MapUtils.getString(item, "columnID");
            ActivityOptionsCompat sa = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(imageView, MapUtils.getString(item, "columnID")));
            if (!ClickUtils.isFastClick()) {
                Intent it=new Intent();
                // Subscribe_style 0 opens SubDetailActivityK; any other value opens
                // NewSubDetailActivityK.
                int Subscribe_style=context.getResources().getInteger(R.integer.Subscribe_style);

                if(Subscribe_style==0) {
                    Logger.log("zzz","SubDetailActivityK得到订阅的样式值："+Subscribe_style);
                    it.setClass(context, SubDetailActivityK.class);
                }else{
                    Logger.log("zzz","NewSubDetailActivityK得到订阅的样式值："+Subscribe_style);
                    it.setClass(context, NewSubDetailActivityK.class);
                }
                it.putExtra("cid", cid);
                it.putExtras(extras);
                // The transition bundle is passed from API 16 on; older versions start without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(it, sa.toBundle());
                } else {
                    context.startActivity(it);
                }
            }
        }
    }

    /**
     * Toggles a start reminder for a live article: the start time is parsed once when the listener
     * is built, then each click either schedules an alarm two minutes early and records the
     * reminder, or cancels both, updating the label and showing a toast.
     */
    public class AlertClickListener implements View.OnClickListener {

        TextView timeView;
        HashMap<String, String> item;
        Date alarmTime;

        public AlertClickListener(TextView timeView, HashMap<String, String> item) {
            this.timeView = timeView;
            this.item = item;
            // alarmTime is null when the start text does not parse, and onClick reads it without a
            // check.
            alarmTime = DateUtils.parseDate(item.get(liveStartLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean article = new ReminderBean();
            // fileID and linkID must be integer strings, or Integer.valueOf throws.
            article.setFileId(Integer.valueOf(item.get("fileID")));
            article.setLinkID(Integer.valueOf(item.get("linkID")));
            article.setTitle(item.get("title"));
            article.setAlarm(alarmTime.getTime());

            // The stored alarm for this fileID decides which way the click toggles, so the label
            // follows the actual alarm state.
            boolean isAlarm = ReminderHelper.hasAlarm(context, Integer.valueOf(item.get("fileID")));
            if(!isAlarm){
                // 开始前两分钟提醒
                ReminderHelper.setAlarm(context, article, alarmTime.getTime() - 1000 * 120);
                ReminderManager.getInstance().addReminder(article);
                timeView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            }else{

                ReminderManager.getInstance().removeReminder(article);
                ReminderHelper.cancelAlarm(context, article);
                timeView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));

            }


        }
    }

    /**
     * 推荐的文章。
     */
    static class ViewHolderOneSubRec {
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;

        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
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
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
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
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the gallery row (type 2), filled by getImageNomalView with a title, times, counts
     * and three images.
     */
    static class ViewHolderImageNomal {
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;

        @Bind(R.id.img_read_count)
        ImageView imgReadCount;

        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;

        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;

        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;

        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;

        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;

        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;

        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;

        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;

        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;

        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;

        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;

        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;

        @Bind(R.id.image_station)
        LinearLayout imageStation;

        @Bind(R.id.imagelist_count)
        TextView imagelistCount;

        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleImageNomal;

        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleImageNomal;
        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the normal row layout; getNomalView fills its title, counts, single or three
     * images and live fields.
     */
    static class ViewHolderNomal {
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;

        @Bind(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;

        @Bind(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @Bind(R.id.readCount_ico)
        ImageView readCountIco;

        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;

        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;

        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;

        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;

        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;

        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;

        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;

        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;

        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;

        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;

        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleNomal;

        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleNomal;

        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;

        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;

        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;

        @Bind(R.id.center_play_icon2)
        ImageView center_play_icon2;

        @Bind(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;

        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;

        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;

        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;

        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;

        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;

        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;

        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;

        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;

        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;

        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;

        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @Bind(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for big-image and activity rows; it also hosts the inline player in player_layout,
     * its cover in video_top_layout and its progress bar.
     */
    static class ViewHolderBig {
        @Bind(R.id.player_layout)
        RelativeLayout player_layout;

        @Bind(R.id.small_player_layout)
        RelativeLayout small_player_layout;

        @Bind(R.id.bottom_shape)
        ImageView bottom_shape;

        @Bind(R.id.video_top_layout)
        RelativeLayout video_top_layout;

        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;

        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;

        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;

        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;

        @Bind(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;

        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;

        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;

        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;

        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;

        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;

        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;

        @Bind(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;

        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;

        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;

        @Bind(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;

        @Bind(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

        @Bind(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;

        @Bind(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleBig;

        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleBig;
        @Bind(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @Bind(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @Bind(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @Bind(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @Bind(R.id.img_news_item_big_riv_image)
        RoundCornerImageView imgNewsItemBigImageRou;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @Bind(R.id.new_style_top_margin)
        View new_style_top_margin;
        @Bind(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the recommended strip: four fixed slots, a grid fed by RecommendAdapter, and the
     * follow or explore button.
     */
    static class ViewHolderRec {
        @Bind(R.id.sub_recommend_tv)
        TextView subRecommendTv;

        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;

        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;

        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;

        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;

        @Bind(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @Bind(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;

        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @Bind(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;

        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @Bind(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;

        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;

        @Bind(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @Bind(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;

        ViewHolderRec(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for the ad row, filled by getAdView with a title and one image.
     */
    static class ViewHolderAd {

        @Bind(R.id.item_sub_title_riv)
        ImageView ivAdTitle;

        @Bind(R.id.item_sub_title_tv)
        TextView tvAdTitle;

        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;

        @Bind(R.id.tv_sub_home_ad)
        TextView tvSubHomeAd;

        @Bind(R.id.item_sub_home_ad_title_lay)
        LinearLayout layNewsItemTitle;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImage;

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

	/**
	 * Builds one row by its view type: 17 the recommended-columns strip, 16 the columns strip, 8 an
	 * ad, 2 a gallery, 7 and 9-15 a big image (with the inline player for videos), every other
	 * type a normal row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is recomputed from the position on every call, so it follows the same offsets
		// as getItemViewType.
		int viewType = getItemViewType(position);
		if (viewType == 17) {
			return getRecommendView(convertView, parent);
		}
		if (viewType == 16) {
			return getColumnsView(convertView, parent);
		}
		// getItem can be null for the strip row, but types 16 and 17 have already returned above,
		// so builders below receive an article.
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>) getItem(position);
		if (viewType == 8) {
			return getAdView(item, position, convertView, parent);
		}
		if (viewType == 2) {
			return getImageNomalView(item, position, convertView, parent);
		}
		// Type 7 and 9 to 15 share the big-row builder; type 7 uses the activity layout.
		if (viewType == 7 || (viewType >= 9 && viewType <= 15)) {
			return getBigView(item, position, viewType, convertView, parent);
		}
		return getNomalView(item, position, convertView, parent);
	}

	/**
	 * Inflates with parent for layout params but without attaching, since the list adds the row
	 * itself.
	 */
	private View inflate(int layoutId, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(layoutId, parent, false);
	}

	private View getNomalView(HashMap<String, String> item, int position, View convertView, ViewGroup parent) {
		ViewHolderNomal holder;
		// A recycled row is reused only when its tag is this holder class, because the list may
		// hand over a row built for another type.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolderNomal)) {
			convertView = inflate(R.layout.item_sub_home_nomal, parent);
			holder = new ViewHolderNomal(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderNomal) convertView.getTag();
		}
		bindColumnTitle(holder.layNewsNomalTitle, holder.ivTitleNomal, holder.tvTitleNomal, item, position);
		bindTexts(item, holder.tvNewsItemTitle, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvCommentCount);
		String pic = MapUtils.getString(item, "pic1");
		// Example: with no pic1 and defaultImageFlag "1" the slot still shows, and loadSingleImage
		// fills it with leftPlaceholder because the URL is empty.
		boolean hasPic = !StringUtils.isEmpty(pic) || "1".equals(defaultImageFlag);
		ImageView shown = imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou;
		holder.flNewsListNomalLeftImage.setVisibility(imageOnLeft && hasPic ? View.VISIBLE : View.GONE);
		holder.flNewsListNomalRightImage.setVisibility(!imageOnLeft && hasPic ? View.VISIBLE : View.GONE);
		if (hasPic) {
			loadSingleImage(pic, shown, leftPlaceholder, imageParams, webpImageParams);
		}
		String pic2 = MapUtils.getString(item, "pic2");
		String pic3 = MapUtils.getString(item, "pic3");
		// The three-image strip appears only when pic2 and pic3 both exist, and it reuses pic1 as
		// the first cell.
		boolean three = !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
		holder.includeNewsListItemIncludeNomalThreeImages.setVisibility(three ? View.VISIBLE : View.GONE);
		if (three) {
			loadImage(pic, holder.saImgNewsImageRou1);
			loadImage(pic2, holder.saImgNewsImageRou2);
			loadImage(pic3, holder.saImgNewsImageRou3);
		}
		bindLiving(item, holder.tvNewsItemLivingTime, holder.tvNewsLivingReminder);
		// A new listener per bind carries this row's current article and position, not those from
		// an earlier recycle.
		convertView.setOnClickListener(new ColumnClickListener(holder.tvNewsItemTitle, item, position));
		return convertView;
	}

	/**
	 * Builds the gallery row: column title, texts and three images from pic1 to pic3, with the
	 * same recycling rule as the normal row.
	 */
	private View getImageNomalView(HashMap<String, String> item, int position, View convertView, ViewGroup parent) {
		ViewHolderImageNomal holder;
		if (convertView == null || !(convertView.getTag() instanceof ViewHolderImageNomal)) {
			convertView = inflate(R.layout.item_sub_home_nomal_image, parent);
			holder = new ViewHolderImageNomal(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderImageNomal) convertView.getTag();
		}
		bindColumnTitle(holder.layNewsNomalTitle, holder.ivTitleImageNomal, holder.tvTitleImageNomal, item, position);
		bindTexts(item, holder.tvNewsItemTitle, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvCommentCount);
		loadImage(MapUtils.getString(item, "pic1"), holder.saImgNewsImageRou1);
		loadImage(MapUtils.getString(item, "pic2"), holder.saImgNewsImageRou2);
		loadImage(MapUtils.getString(item, "pic3"), holder.saImgNewsImageRou3);
		convertView.setOnClickListener(new ColumnClickListener(holder.tvNewsItemTitle, item, position));
		return convertView;
	}

	/**
	 * Builds a big-image or activity row. The layout differs by type, so its id is stored as a tag
	 * and a recycled row is reused only when both the holder class and that layout id match.
	 */
	private View getBigView(HashMap<String, String> item, int position, int viewType, View convertView, ViewGroup parent) {
		final ViewHolderBig holder;
		int layoutId = viewType == 7 ? R.layout.item_sub_home_active : R.layout.item_sub_home_big;
		if (convertView == null || !(convertView.getTag() instanceof ViewHolderBig) || convertView.getTag(R.id.item_sub_home_big_title_lay) == null
				|| (Integer) convertView.getTag(R.id.item_sub_home_big_title_lay) != layoutId) {
			convertView = inflate(layoutId, parent);
			holder = new ViewHolderBig(convertView);
			convertView.setTag(holder);
			convertView.setTag(R.id.item_sub_home_big_title_lay, layoutId);
		} else {
			holder = (ViewHolderBig) convertView.getTag();
		}
		// Compared by identity: only the exact holder hosting the player triggers the teardown.
		if (holder == bigViewHolder) {
			// the row that held the playing video now shows another article
			releaseBigPlayer();
		}
		bindColumnTitle(holder.layNewsBigTitle, holder.ivTitleBig, holder.tvTitleBig, item, position);
		bindTexts(item, holder.tvNewsItemTitle, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvCommentCount);
		// Each bind starts from the cover, so a reused row never shows a stale player.
		holder.player_layout.setVisibility(View.GONE);
		holder.video_top_layout.setVisibility(View.VISIBLE);
		// Empty suffixes make loadSingleImage load the URL unchanged.
		loadSingleImage(MapUtils.getString(item, "pic1"), holder.imgNewsItemBigImageRou, bigPlaceholder, "", "");
		final String title = MapUtils.getString(item, "title");
		final String videoUrl = MapUtils.getString(item, "videoUrl");
		boolean isVideo = !StringUtils.isEmpty(videoUrl);
		holder.center_play_icon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
		if (isVideo) {
			// Tap order matters: the old player is released, a new one is built in this row,
			// prepared with the URL and started.
			holder.center_play_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					releaseBigPlayer();
					bindVideoPlayer(holder, title);
					playVideo(videoPlayer, videoUrl, title);
					videoPlayer.start();
				}
			});
		}
		if (viewType == 7) {
			// Chooses which time pair to judge: the activity start first, then the vote start,
			// otherwise ask.
			String keyHead = !StringUtils.isEmpty(item.get(activeStartKey)) ? "active"
					: !StringUtils.isEmpty(item.get(voteStartKey)) ? "vote" : "ask";
			HashMap<String, String> status = buildTimeStatus(item, keyHead);
			String state = status.get("livingStatus");
			holder.tvNewsItemLivingTime.setVisibility(StringUtils.isEmpty(state) ? View.GONE : View.VISIBLE);
			if (!StringUtils.isEmpty(state)) {
				int[] labels = {R.string.sub_status_not_started, R.string.sub_status_running, R.string.sub_status_ended};
				// livingStatus "0", "1" or "2" indexes the three labels, e.g. "1" shows the
				// running label followed by the time left; an empty status was skipped above.
				String text = context.getString(labels[Integer.parseInt(state)]);
				holder.tvNewsItemLivingTime.setText(status.containsKey("showTime") ? text + " " + status.get("showTime") : text);
			}
		} else {
			bindLiving(item, holder.tvNewsItemLivingTime, holder.tvNewsLivingReminder);
		}
		// Clicking the whole row opens the article, while the play icon has its own handler.
		convertView.setOnClickListener(new ColumnClickListener(holder.tvNewsItemTitle, item, position));
		return convertView;
	}

	/**
	 * Builds the ad row: column title, title text and one image shown with the ad placeholder.
	 */
	private View getAdView(HashMap<String, String> item, int position, View convertView, ViewGroup parent) {
		ViewHolderAd holder;
		if (convertView == null || !(convertView.getTag() instanceof ViewHolderAd)) {
			convertView = inflate(R.layout.news_list_ad_item, parent);
			holder = new ViewHolderAd(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderAd) convertView.getTag();
		}
		bindColumnTitle(holder.layNewsItemTitle, holder.ivAdTitle, holder.tvAdTitle, item, position);
		holder.tvNewsItemTitle.setText(MapUtils.getString(item, "title"));
		loadSingleImage(MapUtils.getString(item, "pic1"), holder.imgNewsItemImage, adPlaceholder, "", "");
		convertView.setOnClickListener(new ColumnClickListener(holder.tvNewsItemTitle, item, position));
		return convertView;
	}

	/**
	 * The column header row: the columns strip, which has no article of its own.
	 */
	private View getColumnsView(View convertView, ViewGroup parent) {
		if (convertView == null || !(convertView.getTag() instanceof ViewHolderSubColumn)) {
			convertView = inflate(R.layout.news_list_subcolumn_item, parent);
			convertView.setTag(new ViewHolderSubColumn(convertView));
		}
		LinearLayout gallery = ((ViewHolderSubColumn) convertView.getTag()).layoutGallery;
		// The old grid is removed and a fresh ViewPagerGridView built from columns on every bind,
		// so it reflects the current columns list.
		gallery.removeAllViews();
		gallery.addView(new ViewPagerGridView(context, columns, 4, 2));
		return convertView;
	}

	/**
	 * The strip of recommended columns (the row of articleType 109). Its items come from adItems
	 * (columnID, columnName, imgUrl, isIsSubscribed); choosing some and pressing the button
	 * follows them, pressing it with nothing chosen opens the more-columns screen.
	 */
	private View getRecommendView(View convertView, ViewGroup parent) {
		if (convertView == null || !(convertView.getTag() instanceof ViewHolderRec)) {
			convertView = inflate(R.layout.item_sub_home_rec, parent);
			convertView.setTag(new ViewHolderRec(convertView));
		}
		recHolder = (ViewHolderRec) convertView.getTag();
		// The text of adItems serves as a change key: headerItems, and with them the picks and the
		// button state, are rebuilt only when that text changes, so rebinding while scrolling
		// keeps the user's picks.
		String key = adItems == null ? "" : adItems.toString();
		if (headerItems == null || !key.equals(recItemsKey)) {
			recItemsKey = key;
			headerItems = new ArrayList<>();
			// At most 20 entries are taken; state becomes the text "true" only when isIsSubscribed
			// is "true", otherwise "false".
			for (int i = 0; adItems != null && i < adItems.size() && i < 20; i++) {
				HashMap<String, String> col = adItems.get(i);
				HashMap<String, String> rec = new HashMap<>();
				rec.put("id", MapUtils.getString(col, "columnID"));
				rec.put("url", MapUtils.getString(col, "imgUrl"));
				rec.put("name", MapUtils.getString(col, "columnName"));
				rec.put("state", "" + "true".equals(MapUtils.getString(col, "isIsSubscribed")));
				headerItems.add(rec);
			}
			lifeBackground = "";
			hasSelection = false;
		}
		recHolder.itemSubHomeRecLogins.setVisibility(theme.isLogins ? View.VISIBLE : View.GONE);
		recHolder.itemSubHomeRecLogouts.setVisibility(theme.isLogins ? View.GONE : View.VISIBLE);
		recHolder.tvRecTitle.setText(context.getString(R.string.sub_explore_more));
		recHolder.layRecTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSubMore();
			}
		});
		// Only the first four entries fill the fixed slots, and unused slots are hidden.
		LinearLayout[] slots = {recHolder.layRecItem1, recHolder.layRecItem2, recHolder.layRecItem3, recHolder.layRecItem4};
		ImageView[] slotImages = {recHolder.ivRecItem1, recHolder.ivRecItem2, recHolder.ivRecItem3, recHolder.ivRecItem4};
		TextView[] slotNames = {recHolder.tvRecItem1, recHolder.tvRecItem2, recHolder.tvRecItem3, recHolder.tvRecItem4};
		for (int i = 0; i < slots.length; i++) {
			boolean used = i < headerItems.size();
			slots[i].setVisibility(used ? View.VISIBLE : View.GONE);
			slotNames[i].setVisibility(used ? View.VISIBLE : View.GONE);
			if (used) {
				// Each slot works on a copy with columnID added, so its click listener reads
				// columnID without altering headerItems.
				HashMap<String, String> rec = new HashMap<>(headerItems.get(i));
				rec.put("columnID", rec.get("id"));
				slotNames[i].setText(rec.get("name"));
				loadSingleImage(rec.get("url"), slotImages[i], normalPlaceholder, "", "");
				Bundle extras = new Bundle();
				extras.putString("logourl", rec.get("url"));
				slots[i].setOnClickListener(new SubDetailClickListener(slotImages[i], rec, i, extras));
			}
		}
		// A new RecommendAdapter is made per bind, with this adapter as its Callback2 so cell taps
		// reach onSubscribeToggle.
		cacheListener = new RecommendAdapter(headerItems, context, activity, this);
		recHolder.subRecommendGv.setNumColumns(4);
		recHolder.subRecommendGv.setAdapter(cacheListener);
		// Rows are rounded up, e.g. 7 entries give (7 + 3) / 4 = 2 rows, so the grid is 2 × 100dp
		// + 10dp tall.
		int rows = (headerItems.size() + 3) / 4;
		ViewGroup.LayoutParams params = recHolder.subRecommendGv.getLayoutParams();
		params.height = rows * DensityUtils.dpToPx(context, 100f) + DensityUtils.dpToPx(context, 10f);
		recHolder.subRecommendGv.setLayoutParams(params);
		recHolder.subRecommendTv.setText(context.getString(hasSelection ? R.string.sub_explore_finish : R.string.sub_explore_more));
		styleTextButton(recHolder.subRecommendTv);
		recHolder.subRecommendTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Quick repeat taps are dropped, so one press cannot send two follow requests.
				if (ClickUtils.isFastClick()) {
					return;
				}
				if (hasSelection) {
					followSelected();
				} else {
					openSubMore();
				}
			}
		});
		return convertView;
	}

	private void openSubMore() {
		Intent intent = new Intent(context, SubMoreActivity.class);
		// With no column the id sent is "0".
		intent.putExtra("cid", "" + (column != null ? column.columnId : 0));
		context.startActivity(intent);
	}

	/**
	 * Follows the columns chosen in the strip (lifeBackground holds their ids, comma-separated);
	 * on success the subscriptions list reloads through a sticky CheckState.
	 */
	private void followSelected() {
		Account account = theme.getAccountInfo();
		// uid is empty when no account is stored.
		String uid = account != null ? "" + account.getUid() : "";
		String clientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
		// The presenter's view is an empty SubscribeBaseView; the result arrives only through the
		// callback below.
		new SubFollowPresenter(new SubscribeBaseView() {
		}).followSubColumn(uid, lifeBackground, "1", clientId, new ResponseCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// Success if any requested column reports success; a parse error counts as
				// failure.
				boolean ok = false;
				try {
					FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);
					for (int i = 0; bean != null && bean.getCids() != null && i < bean.getCids().size(); i++) {
						ok |= bean.getCids().get(i).isSuccess();
					}
				} catch (Exception e) {
				}
				if (ok) {
					// Picks are cleared only on success, so a failed follow keeps them for a
					// retry.
					hasSelection = false;
					lifeBackground = "";
					EventBus.getDefault().postSticky(new EventState.CheckState(true));
				}
				ToastUtil.show(ReaderApplication.applicationContext, context.getString(ok ? R.string.sub_dy_success : R.string.sub_dy_fail));
			}

			@Override
			public void onFailure(String error) {
				ToastUtil.show(ReaderApplication.applicationContext, context.getString(R.string.sub_dy_fail));
			}
		});
	}

	/**
	 * Shows the column's logo and name above the first row of each followed column; a tap opens
	 * the column's detail page.
	 */
	private void bindColumnTitle(LinearLayout titleLayout, ImageView logo, TextView name, HashMap<String, String> item, int position) {
		String subName = MapUtils.getString(item, "subname");
		boolean first = !StringUtils.isEmpty(subName);
		// Compared with the previous row's subname: rows A, A, B show a title on rows 0 and 2; a
		// previous row that is not a map, such as the strip, counts as a change.
		if (first && position > 0) {
			Object previous = getItem(position - 1);
			first = !(previous instanceof HashMap) || !subName.equals(MapUtils.getString((HashMap<String, String>) previous, "subname"));
		}
		titleLayout.setVisibility(first ? View.VISIBLE : View.GONE);
		logo.setVisibility(first ? View.VISIBLE : View.GONE);
		name.setVisibility(first ? View.VISIBLE : View.GONE);
		if (first) {
			String logoUrl = MapUtils.getString(item, "suburl");
			name.setText(subName);
			loadSingleImage(logoUrl, logo, normalPlaceholder, "", "");
			Bundle extras = new Bundle();
			extras.putString("logourl", logoUrl);
			// Logo and name share one listener that opens the column's detail page with this row's
			// article.
			SubDetailClickListener listener = new SubDetailClickListener(logo, item, position, extras);
			logo.setOnClickListener(listener);
			name.setOnClickListener(listener);
		}
	}

	/**
	 * Fills title, formatted publish time and counts, showing "0" for missing counts; time and
	 * read count follow showPublishTime and showReadCount, while the comment count is always
	 * filled.
	 */
	private void bindTexts(HashMap<String, String> item, TextView title, TextView publishTime, TextView readCount, TextView commentCount) {
		title.setText(MapUtils.getString(item, "title"));
		publishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
		publishTime.setText(DateUtils.formatPublishTime(MapUtils.getString(item, "publishTime")));
		readCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
		readCount.setText(StringUtils.isEmpty(MapUtils.getString(item, "countClick")) ? "0" : MapUtils.getString(item, "countClick"));
		commentCount.setText(StringUtils.isEmpty(MapUtils.getString(item, "countDiscuss")) ? "0" : MapUtils.getString(item, "countDiscuss"));
	}

	/**
	 * For a live article (type 6) not started yet: the start time and the reminder toggle.
	 */
	private void bindLiving(HashMap<String, String> item, TextView livingTime, TextView reminder) {
		// Non-live items get an empty status, so both views hide.
		HashMap<String, String> status = "6".equals(MapUtils.getString(item, "articleType")) ? buildTimeStatus(item, "living") : new HashMap<String, String>();
		boolean notStarted = "0".equals(status.get("livingStatus"));
		livingTime.setVisibility(notStarted ? View.VISIBLE : View.GONE);
		reminder.setVisibility(notStarted ? View.VISIBLE : View.GONE);
		if (notStarted) {
			livingTime.setText(status.get("showTime"));
			// fileID must be an integer string for the alarm lookup.
			boolean alarm = ReminderHelper.hasAlarm(context, Integer.valueOf(item.get("fileID")));
			reminder.setText(context.getString(alarm ? R.string.special_alert_start : R.string.special_add_alert));
			reminder.setOnClickListener(new AlertClickListener(reminder, item));
		}
	}

	/**
	 * An empty URL or disabled loading shows only the placeholder. Otherwise suffix is appended
	 * for GIFs and webpSuffix for others; callers passing "" load the URL unchanged, and a null
	 * suffix adds nothing.
	 */
	private void loadSingleImage(String url, ImageView imageView, Drawable placeholder, String suffix, String webpSuffix) {
		if (StringUtils.isEmpty(url) || !loadImages) {
			imageView.setImageDrawable(placeholder);
			return;
		}
		boolean gif = url.endsWith(".gif") || url.endsWith(".GIF");
		String params = gif ? suffix : webpSuffix;
		Glide.with(context).load(url + (params == null ? "" : params)).placeholder(placeholder).into(imageView);
		if (theme.themeGray == 1) {
			GrayFilter.applyGray(imageView);
		}
	}

	// ---- the inline video, for the list fragment ----

	public int getCurrentIndex() {
		return getSelectedPosition();
	}

	public HashMap<String, String> getCurrentArticle() {
		return getSelectedItem();
	}

	/** Where the playing video sits in the list, or null when none plays. */
	public RelativeLayout getVideoAnchor() {
		// player_layout is the place the playing video sits in the list, or null when no row hosts
		// it.
		return bigViewHolder != null ? bigViewHolder.player_layout : null;
	}

	/** The player while it plays, else null. */
	public AliyunVodPlayerView getVideoPlayingView() {
		// Returns the player only while isBigPlayerPlaying reports playback.
		return isBigPlayerPlaying() ? videoPlayer : null;
	}

	public void pauseVideo() {
		// Does nothing when there is no player.
		if (videoPlayer != null) {
			videoPlayer.pause();
		}
	}

	public void resumeVideo() {
		// Resumes only while the row is showing the player, so a finished or released video is not
		// restarted.
		if (videoPlayer != null && bigViewHolder != null && bigViewHolder.player_layout.getVisibility() == View.VISIBLE) {
			videoPlayer.start();
		}
	}

	/**
	 * Last adItems text seen by getRecommendView; null until the first strip bind, so that bind
	 * builds headerItems.
	 */
	private String recItemsKey;
}
