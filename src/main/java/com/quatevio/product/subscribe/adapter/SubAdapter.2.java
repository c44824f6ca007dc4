package com.quatevio.product.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.bean.RecCommentsBean;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewNoPadding;
import com.founder.newaircloudCommon.util.GrayFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//订阅 适配器 
public class SubAdapter extends BaseAdapter implements RecommendAdapter.Callback2 {
	public ArrayList<NewColumn> columns;
	private  ViewHolderQuick quickHolder=null;
	private  ViewHolderBig bigViewHolder;
	/**
	 * 0 means no top items are split off. Otherwise it is how many leading articles go to
	 * pendingItems.
	 */
	public int columnIndex;
	Column column;
	int themeColor;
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
			// The selected item, its position and the autoPlayNext flag are all set before
			// handleItemClick runs.
			setExtraMap(item);
			setSelectedPosition(itemPosition);
			NewsViewPagerFragment.autoPlayNext = true;
			handleItemClick(titleView, item);

		}

	}

	private int selectedPosition;

	public void releaseBigPlayer() {
		// The small player and top layout are restored before the player is destroyed and the
		// holder dropped. Later calls then see no big player.
		if (bigViewHolder != null) {
			bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
			bigViewHolder.player_layout.setVisibility(View.GONE);
			bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
			bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
			// The player is destroyed only once, because the reference is nulled straight after.
			if (videoPlayer != null) {
				videoPlayer.destroy();
				videoPlayer = null;
			}
			bigViewHolder = null;
		}
	}

	public void pauseQuickMarquee() {
		if (quickHolder != null) {
			if (quickHolder.quickMarquee != null) {
				quickHolder.quickMarquee.stop();
			}
		}
	}

	private AliyunVodPlayerView videoPlayer;

	private void setScreenBrightness(int brightness) {

		Window window = activity.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Brightness runs 0 to 255 and maps onto the window's 0 to 1 range. For example, 128 gives
		// about 0.50.
		lp.screenBrightness = brightness / 255.0f;
		window.setAttributes(lp);
	}

	public void setTopCount(int topCount) {
		this.columnIndex = topCount;
	}

	private static class HeaderHolder {
		NewHeaderView headerView;
	}

	private HeaderHolder headerHolder;

	private View headerView = null;

	private View bottomView = null;

	private HashMap<String, String> extraMap;

	public View getHeaderView() {

		return headerView;
	}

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

	public Account getLoginAccount() {
		Account accountObject;
		String loginString = cacheManager.get("login");

		// A missing or blank cached login returns null, not an empty account.
		if (loginString != null && !loginString.trim().equals("")) {
			accountObject = Account.objectFromData(loginString);
		} else {
			accountObject = null;
		}
		return accountObject;
	}
	private void splitArticles(ArrayList<HashMap<String,String>> paramItems){
		if (columnIndex==0){
			// With no top count, extraItems becomes the same list object as paramItems, not a
			// separate list.
			extraItems = paramItems;
		}else {
			// The quota cannot exceed the list size. For example, a top count of 5 with 3 articles
			// gives realTop 3.
			int realTop=Math.min(columnIndex, paramItems.size());
			pendingItems.clear();
			extraItems.clear();
			for(int i = 0 ; i < paramItems.size() ; i++ ){
				HashMap<String,String> item = paramItems.get(i);
				String articleType = MapUtils.getString(item, "articleType");
				// Only the first realTop items whose articleType is numeric and between 0 and 8 go
				// to pendingItems. Qualifying items found after that quota is full go to
				// extraItems with the rest, in their original order.
				if(pendingItems.size() < realTop && StringUtils.isNumeric(articleType)
						&& Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8){
					pendingItems.add(item);
				}else{
					extraItems.add(item);
				}
			}
			// columnIndex shrinks to the number of top items actually taken. For example, a top
			// count of 3 with only 2 qualifying items leaves 2. Once it reaches 0, later calls
			// take the no-split branch until setTopCount is called again.
			columnIndex=Math.min(columnIndex,pendingItems.size());
		}
		// Any new data resets the big player, because its holder may belong to a row built from
		// the old list.
		releaseBigPlayer();
	}

	public AliyunVodPlayerView getBigPlayerView() {
		return videoPlayer;
	}

	//存放首页顶部新闻数据
	public void setArticles(
			ArrayList<HashMap<String,String>> paramItems){
		this.items=paramItems;
		splitArticles(paramItems);
	}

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

		// The theme's hide-all setting overrides both the column setting and the config string.
		// The flag is used only when there is no theme.
		if (theme != null && theme.isHideAllReadCount) {

			showReadCount = false;

		} else if (theme != null && !theme.isHideAllReadCount) {

			// A column with showColRead "1" hides read counts, even when the theme allows them.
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
				showReadCount = !flag;
			}
		}

	}

	public void stopHeaderScroll() {

		if (headerHolder != null) {
			if (headerHolder.headerView != null) {
				headerHolder.headerView.rollPager.stop();
			}
		}
	}

	// activity or vote item with both times set, or a big-picture item of article type 6
	private boolean isInteractiveItem(HashMap<String, String> item) {
		// An empty map is never interactive.
		if (item.size() <= 0) {
			return false;
		}
		// && binds tighter than ||, so each clause pairs one key's presence with its own start and
		// end values.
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
		HashMap<String, String> item = null;
		// 99 is returned for a header-less row whose articleType matches no case.
		int viewType = 99;
		HashMap<String, String> positionItem;
		// With no top count, the column header takes position 0. With a top count, it takes
		// position 1 instead. A header row gets view type 16 and its item's articleType is never
		// read.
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
			// A position equal to the list size is read as the last item.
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
			if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
				bigPicType = Integer.parseInt(MapUtils.getString(item, "bigPic"));
			}
			boolean isBigPic = bigPicType == 1 || bigPicType == 2;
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
					// Type "5" shares the layouts of type "0". Type "8" ignores bigPic.
					viewType = isBigPic ? 9 : 1;
					break;
				case "6":
					viewType = isBigPic ? 14 : 6;
					break;
				case "7":
					viewType = isBigPic ? 15 : 7;
					break;
				case "8":
					viewType = 8;
					break;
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
			String activeStart = MapUtils.getString(item, activeStartKey);
			String voteStart = MapUtils.getString(item, voteStartKey);
			String askStart = MapUtils.getString(item, askStartKey);
			// Any activity, vote or question start time forces view type 7, whatever the
			// articleType. A value of the text "null" counts as no time.
			if (activeStart != null && !"null".equalsIgnoreCase(activeStart) && activeStart.length() > 0
					|| voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0
					|| askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0) {
				viewType = 7;
			}
		}
		return viewType;
	}

	private List<View> buildRecommendViews(List<RecCommentsBean> comments) {
		List<View> views = new ArrayList<>();
		for (int i = 0; i < comments.size(); i++) {
			View view = View.inflate(context, R.layout.recommend_commtent_item, null);
			TextView userNameView = (TypefaceTextView) view.findViewById(R.id.recommend_top_username);
			TextView contentView = (TypefaceTextViewNoPadding) view.findViewById(R.id.recommend_top_content);
			TextView originalView = (TypefaceTextView) view.findViewById(R.id.recommend_bottom_content);
			TextView seeView = (TypefaceTextView) view.findViewById(R.id.see_tv);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
			// The comment text is given a fixed height of 42dp.
			layoutParams.height = DensityUtils2.dp2px(context, 42.0F);
			contentView.setLayoutParams(layoutParams);
			RecCommentsBean bean = comments.get(i);
			contentView.setText(bean.getContent());
			String userName = bean.getUserName();
			// 用户名过长时截断
			if (!StringUtils.isEmpty(userName) && userName.length() > 10) {
				// Names longer than 10 characters are cut. For example, a 12-character name shows
				// its first 10 characters followed by "...".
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

	private void loadImage(String url, ImageView imageView) {
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setAdjustViewBounds(true);
		// With image loading off, only the placeholder is shown and no request is made.
		if (!loadImages) {
			imageView.setImageDrawable(placeholderDrawable);
		} else {
			// Only a URL ending in exactly ".gif" or ".GIF" gets the gif suffix. Every other URL,
			// including a null one, gets the normal image suffix.
			String suffix = url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifSuffix : imageSuffix;
			Glide.with(context)
					.load(url + suffix)
					.diskCacheStrategy(DiskCacheStrategy.d)
					.b(placeholderDrawable)
					.into(imageView);
			// When the theme is gray, the gray filter goes onto the view right after the load is
			// started.
			if (theme.themeGray == 1) {
				GrayFilter.applyGray(imageView);
			}
		}
	}

	public void setHeaderPlayDelay() {
		if (headerHolder != null) {
			if (headerHolder.headerView != null) {
				// The resource must hold an integer string, or parseInt throws
				// NumberFormatException.
				headerHolder.headerView.rollPager.setPlayDelay(Integer.parseInt(context.getResources()
						.getString(R.string.headrViewIsAutoScrollTime)));
			}
		}
	}

	public void playVideo(AliyunVodPlayerView playerView, String url, String title) {
		if (playerView == null) {
			return;
		}
		// The old surface and controls are hidden before the new source is set.
		if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
			playerView.getPlayerView().setVisibility(View.GONE);
			playerView.getmControlView().hide(ViewAction.HideType.Normal);
		}
		UrlSource source = new UrlSource();
		source.setUri(url);
		PlayerConfig playerConfig = playerView.getPlayerConfig();
		if (playerConfig != null) {
			// 5000 is the network timeout with one retry, and it applies only when the view
			// already has a config.
			playerConfig.mNetworkTimeout = 5000;
			playerConfig.mNetworkRetryCount = 1;
			playerView.setPlayerConfig(playerConfig);
		}
		source.setTitle(title);
		playerView.setSource(source, false);
	}

	public void attachBigPlayer(AliyunVodPlayerView playerView) {
		if (playerView != null) {
			this.videoPlayer = playerView;
			// bigViewHolder must be set here. After releaseBigPlayer clears it, this call would
			// fail until a big row is bound again.
			bigViewHolder.player_layout.removeAllViews();
			bigViewHolder.player_layout.addView(this.videoPlayer);
		}
	}

	Context context;
	private Activity activity;

	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	private ArrayList<HashMap<String, String>> pendingItems = new ArrayList<HashMap<String, String>>();

	//存放剩余新闻数据
	private ArrayList<HashMap<String, String>> extraItems = new ArrayList<HashMap<String, String>>();

	private String imageSuffix;

	private String gifSuffix;

	private int bigPicType = 0;

	private String activeStartKey = "活动开始时间";

	private String activeEndKey = "活动结束时间";

	private String voteStartKey = "投票开始时间";

	private String voteEndKey = "投票结束时间";

	private String askStartKey = "提问开始时间";

	private Drawable placeholderDrawable;

	public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

	private boolean showReadCount = true;// 是否需要显示栏目页面已阅读篇数title

	private boolean hasColumnHeader = false;

	private boolean readCountFlag = false;

	private int pageIndex = 0;

	private boolean loadImages = true;

	ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

	boolean hasSelection = false;
}
