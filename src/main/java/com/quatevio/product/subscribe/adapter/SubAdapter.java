package com.quatevio.product.subscribe.adapter;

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

public class SubAdapter extends BaseAdapter implements RecommendAdapter.Callback2{
	Context context;
	Column column;
	int columnPosition;
	public int columnIndex;
	public ArrayList<NewColumn> columns;
	int topCount = 0;
	int layoutMode = 1;
	boolean showImages = true;
	private ArrayList<HashMap<String, String>> headerItems;
	private int pageIndex = 0;
	private String webpImageParams;
	private String imageParams;
	private boolean loadImages = true;
	ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
	private ViewHolderQuick quickHolder = null;
	private ViewHolderRec recHolder;
	private HeaderHolder headerHolder;
	private ViewHolderBig bigViewHolder;
	boolean hasSelection = false;
	boolean isLoading = false;
	private View headerView = null;
	private View bottomView = null;
	private AliyunVodPlayerView videoPlayer;
	private Drawable leftPlaceholder;
	private Drawable bigPlaceholder;
	private Drawable adPlaceholder;
	private Drawable topicPlaceholder;
	private Drawable normalPlaceholder;
	private Drawable voiceIcon;
	private Drawable videoIcon;
	private int screenWidth;
	private RecommendAdapter cacheListener;
	public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
	private int selectedIndex = -1;
	private boolean showReadCount = true, showLiveReadCount = true;
	private boolean showPublishTime = true;
	private String defaultImageFlag = "1";
	private boolean hasColumnHeader = false;
	private boolean readCountFlag = false;
	private String backgroundColor = "";
	private boolean imageOnLeft = true;
	private float aspectRatio;
	private int horizontalPaddingDp = 28;
	private Activity activity;
	private int itemWidth;
	private int itemHeight;
	private String imageSuffix;
	private String gifSuffix;
	private Drawable placeholderDrawable;
	private int livingVideoFlag;
	private String columnPath;
	private String lifeBackground;
	private String liveStartLabel = "直播开始时间", liveEndLabel = "直播结束时间";
	private String activeStartKey = "活动开始时间", activeEndKey = "活动结束时间";
	private String voteStartKey = "投票开始时间", voteEndKey = "投票结束时间";
	private String askStartKey = "提问开始时间", askEndKey = "提问结束时间";
	public int pageIndex2 = 0;
	private int bigPicType = 0;
	private int displayCount = 4;
	private ArrayList<HashMap<String, String>> items = new ArrayList<>();
	private ArrayList<HashMap<String, String>> pendingItems = new ArrayList<>();
	private ArrayList<HashMap<String, String>> extraItems = new ArrayList<>();
	private ArrayList<HashMap<String, String>> adItems = new ArrayList<>();
	String topicLabel = null;
	String labelText, labelSuffix;
	private HashMap<String, String> extraMap;
	HashMap<String, String> topicMap = null;
	private int currentItemType;
	private int selectedPosition;


	public SubAdapter(Context mContext,ArrayList<HashMap<String, String>> mm, int columnIndex, Column columnData, int topCounts, int layoutMode, boolean showImages) {
		super();
		// mContext must be an Activity. The cast throws otherwise, and the window manager is
		// needed to measure screen width.
		activity = (Activity) mContext;
		this.context = mContext;
		this.items = mm;
		this.columnIndex = columnIndex;
		this.column = columnData;
		this.topCount = topCounts;
		this.layoutMode = layoutMode;
		this.showImages = showImages;
		// columnData is dereferenced here before any null check, so it must not be null.
		String keyword = columnData.keyword;
		if (!StringUtils.isEmpty(keyword)) {
			try {
				JSONObject  jo = new JSONObject(keyword);
				if (jo.has("showCols")) {
					// showCols is read before hideReadCount. A missing hideReadCount throws inside
					// the try, but the column count is kept and readCountFlag stays false.
					displayCount = jo.getInt("showCols");
				}
				int showType = jo.getInt("hideReadCount");
				if (1 == showType) {
					readCountFlag = true;
				}
			} catch (Exception e) {

			}
		}
		try {
			String livingViewFlag = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
			// If the resource is not an integer, livingVideoFlag keeps its default of 0.
			livingVideoFlag = Integer.parseInt(livingViewFlag);
		}catch (Exception e){}
		defaultImageFlag = mContext.getResources().getString(R.string.isShowArticleDefaultImage);

		String sizeStr = mContext.getResources().getString(R.string.leftImageShowNormalRatio);
		splitArticles(mm);
		// This must run after the keyword JSON is parsed, because readCountFlag feeds the branch
		// where there is no theme.
		applyDisplayFlags();
		// Exact string match on the ratio resource. "1.3334" and any unknown value use 240x180
		// (4:3) crops, and "1.7778" uses 240x135 (16:9).
		if (sizeStr.equals("1.3334")) {
			webpImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
			imageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			// The themed placeholder file is used only if a theme placeholder is configured and
			// the file exists on disk. Otherwise the bundled drawable is used.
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
		// Only "0" puts the image on the left; any other value puts it on the right.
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
		if(columnData != null){
			lifeBg = columnData.colLifeBg;
			if (lifeBg == null)
				lifeBg = "";
		}
		backgroundColor = lifeBg;
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		Logger.info("SubAdapter","SubAdapter-displayWith-"+screenWidth);
		// A non-numeric ratio resource makes Float.valueOf throw and aborts construction.
		aspectRatio=Float.valueOf(mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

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
		// Splits the screen into three image columns after removing 28dp of padding. For example,
		// at 1080px wide and density 3: (1080 - 84) / 3 = 332px.
		itemWidth = (screenWidth-DensityUtils.dp2px(mContext, horizontalPaddingDp)) / 3;
		// The height is truncated toward zero. For example, 332 / 1.3334 = 248.99, which becomes
		// 248px.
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
			// Precedence: a theme-wide hide wins, then the column's showColRead "1", then the
			// resource string. In that string, empty or anything other than "0" means show.
			showReadCount = false;
			showLiveReadCount = false;
		} else if (theme != null && !theme.isHideAllReadCount) {
			// 如果栏目不需要显示阅读量
			if (column != null && column.showColRead != null
					&& column.showColRead.equals("1")) {
				showReadCount = false;
				showLiveReadCount = false;
			} else {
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
			if (StringUtils.isEmpty(isShowReadCount)
					|| !isShowReadCount.equals("0")) {
				// The per-column hideReadCount flag from the keyword JSON is applied only when
				// there is no theme.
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
		// Same precedence as read counts: theme-wide hide, then the column's showColPubTime "1",
		// then the resource string. Here, no theme means the resource alone decides.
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

	@Override
	public int getCount() {
		// The row count depends on whether a non-empty columns strip exists and on columnIndex. A
		// positive columnIndex skips the first columnIndex items and adds leading rows.
		int keyIndex = -1;
		if ((columns != null && columns.size() > 0)) {
			if (columnIndex <= 0) {
				// With a columns strip and no offset, one extra leading row is added. This yields
				// 1 even when items is empty or null.
				keyIndex = 1+ (items != null ? items.size() : 0);
			} else  {
				// Worked example: with a columns strip, 10 items and columnIndex 3 give 2 + (10 -
				// 3) = 9 rows. If items.size() is at most columnIndex, only the 2 leading rows
				// remain.
				keyIndex = 2+ ((items != null && items.size() > columnIndex ? (items.size() - columnIndex) : 0));
			}
			return keyIndex;
		} else {
			if (items == null || items.size() == 0)
				return 0;
			if (columnIndex <= 0) {
				keyIndex = items.size();
			} else {
				// Without a columns strip, a positive offset adds one leading row. For example, 10
				// items and columnIndex 3 give 1 + 7 = 8 rows.
				keyIndex = 1 + ((items != null && items.size() > columnIndex ? (items.size() - columnIndex) : 0));
			}
		}
		return keyIndex;
	}

	@Override
	public Object getItem(int position) {		
		// 有栏目头时，首行没有对应的数据
		if((columns != null && columns.size() >= 0)){
			if(columnIndex == 0 && position == 0)
				return null;				
			// Maps a row to an item index. With columnIndex 3, row 2 maps to items[3]. Rows before
			// the offset give a negative index, which makes get() throw.
			return items.get(columnIndex != 0 ? columnIndex + position - 2 : position);
		}else{
			// Without a strip, there is one leading row. With columnIndex 3, row 1 maps to
			// items[3].
			return items.get(columnIndex != 0 ? columnIndex + position - 1 : position);
		}
	}

	/**
	 * 这个就是ListView的重要的按段显示的逻辑框架
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			// When the offset is non-zero, row 0 always has view type 0.
			return columnIndex == 0 ? getArticleViewType(position,true) : 0;
		}else {
			if(columnIndex>0&&hasColumnHeader){
				if((columns != null && columns.size() > 0)){
					if (columnIndex == 1 && position == 2)
						return getArticleViewType(1,false);
					if (position >= 2) {
					// Converts a list row into an index into items, in the same way getItem does
					// with a strip: row 2 with columnIndex 3 maps to 3.
					position -= 2;
					position += columnIndex;
				}}
			}
		}
		if(columnIndex==0&&hasColumnHeader){
			if((columns != null && columns.size() > 0)){
				if(position>0)
					return getArticleViewType( position-1,false);
			}
		}
		if((columns != null && columns.size() > 0)){
		}else {
			// Without a strip, a positive offset shifts by one leading row instead of two.
			if (columnIndex != 0) {
				if (columnIndex > 0) {
					position -= 1;
					position += columnIndex;
				}
			}
		}
		return getArticleViewType(position,true);
	}

	/**
	 * Holds the header view for the header row so it can be reused.
	 */
	private static class HeaderHolder {

		NewHeaderView headerView;

	}

}
