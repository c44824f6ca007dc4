package com.quatevio.product.home.ui;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.quatevio.product.askbarPlus.ui.AskBarPlusDetailActivity;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.IpLocationLoader;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.ui.newsFragments.NewsListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.jifenMall.CreditActivity;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.newsdetail.ImageViewActivity;
import com.quatevio.product.newsdetail.LinkAndAdvDetailService;
import com.quatevio.product.newsdetail.LinkWebViewActivity;
import com.quatevio.product.newsdetail.LivingListItemDetailActivity;
import com.quatevio.product.newsdetail.LivingPicListItemDetailActivity;
import com.quatevio.product.newsdetail.NewsDetailService;
import com.quatevio.product.newsdetail.NewsSpecialActivity;
import com.quatevio.product.newsdetail.bean.SeeLiving;
import com.quatevio.product.subscribe.ui.SubListFragment;
import com.quatevio.product.topicPlus.ui.TopicDetailActivity;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnListFragment;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.videoPlayer.ui.VideoDetailsActivity;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.quatevio.product.welcome.beans.ConfigResponse;
import com.quatevio.product.welcome.beans.IpLocationBean;
import com.quatevio.product.widget.tabSlideLayout.TabSlideLayout;
import com.founder.newaircloudCommon.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener,
		MallUrlView,
		NavigationDrawerFragment.NavigationDrawerCallbacks,
		DragGridView.OnChangeListener,
		WxActivityView,
		SunColumnsView {

	private boolean fromGeTui = false;
	private String getuiData;

	private ConfigResponse.AdvEntity advEntity;
	private boolean hasAdArticalContent = false;

	/**
	 * The application object must be a ThemeData, or this initializer throws ClassCastException
	 * when the activity is created.
	 */
	ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	private boolean isTransparentHeader = false;

	int articleId;
	TabSlideLayout tabSlideLayout;
	/**
	 * These maps are keyed by the column id as a string. For example, columnID 12 gives the key
	 * "12", and resumeVisibleColumnFragment builds lookups the same way.
	 */
	private HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap();//首页的各个子栏目

	private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
	private HashMap<String, NewsListFragment> newsFragmentsByColumn = new HashMap();
	private HashMap<String, AskBarPlusColumnListFragment> askBarFragments = new HashMap();
	private HashMap<String, TopicPlusColumnListFragment> topicListFragments = new HashMap();
	private HashMap<String, SubListFragment> subscribeFragments = new HashMap();

	private HashMap<String, NewsListFragment> newsDetailFragments = new HashMap();
	private HashMap<String, TopicPlusColumnDetailFragment> topicDetailFragments = new HashMap();
	private ArrayList<ColumnClassifyResponse.ColumnsBean> cachedColumns;

	/**
	 * Posts one AuthInfo event for the first column, in ColumnCache order, whose fragment passes
	 * the checks below. Later columns are not examined. Nothing follows the loop, so break and
	 * return both end the method.
	 */
	private void resumeVisibleColumnFragment() {
		for (NewColumn column : ColumnCache.getInstance().columns) {
			NewsViewPagerFragment fragment = newsPagerFragments.get(column.columnID + "");
			NewsListFragment listFragment = newsFragmentsByColumn.get(column.columnID + "");
			AskBarPlusColumnListFragment askFragment = askBarFragments.get(column.columnID + "");
			TopicPlusColumnListFragment topicFragment = topicListFragments.get(column.columnID + "");
			TopicPlusColumnDetailFragment topicDetailFragment = topicDetailFragments.get(column.columnID + "");
			SubListFragment subFragment = subscribeFragments.get(column.columnID + "");
			NewsListFragment detailFragment = newsDetailFragments.get(column.columnID + "");
			// A pager fragment takes priority over the other maps for the same column. Its current
			// page is tested against each fragment type in turn.
			if (fragment != null && fragment.P()) {
				Fragment currentFragment = fragment.getCurrentFragment();

				if (currentFragment instanceof NewsListFragment && currentFragment.H() && currentFragment.P()) {
					Logger.info(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.P());

					NewsListFragment subFragment2 = (NewsListFragment) currentFragment;
					// Local columns also send the sub column id, so the event carries both ids.
					if ("本地".equalsIgnoreCase(subFragment2.column.columnStyle)) {
						EventBus.getDefault().c(new EventState.AuthInfo(true, subFragment2.column.columnId + "", subFragment2.subColumn.columnId + ""));
					} else {
						EventBus.getDefault().c(new EventState.AuthInfo(true, subFragment2.column.columnId + ""));
					}
					break;
				}

				if (currentFragment instanceof AskBarPlusColumnListFragment && currentFragment.H() && currentFragment.P()) {
					Logger.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.P());

					AskBarPlusColumnListFragment fragment1 = (AskBarPlusColumnListFragment) currentFragment;
					EventBus.getDefault().c(new EventState.AuthInfo(true, fragment1.column.columnId + ""));
					break;
				}
				if (currentFragment instanceof TopicPlusColumnListFragment && currentFragment.H() && currentFragment.P()) {
					Logger.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + fragment.P());

					TopicPlusColumnListFragment fragment1 = (TopicPlusColumnListFragment) currentFragment;
					EventBus.getDefault().c(new EventState.AuthInfo(true, fragment1.column.columnId + ""));
					break;
				}
				if (currentFragment instanceof TopicPlusColumnDetailFragment && currentFragment.H() && currentFragment.P()) {
					TopicPlusColumnDetailFragment fragment1 = (TopicPlusColumnDetailFragment) currentFragment;
					EventBus.getDefault().c(new EventState.AuthInfo(true, fragment1.column.columnId + ""));
					break;
				}
				if (currentFragment instanceof TopicPlusColumnDetailRvFragment && currentFragment.H() && currentFragment.P()) {
					TopicPlusColumnDetailRvFragment fragment1 = (TopicPlusColumnDetailRvFragment) currentFragment;
					EventBus.getDefault().c(new EventState.AuthInfo(true, fragment1.column.columnId + ""));
					break;
				}
				if (currentFragment instanceof SubListFragment && currentFragment.H() && currentFragment.P()) {
					SubListFragment fragment1 = (SubListFragment) currentFragment;
					EventBus.getDefault().c(new EventState.AuthInfo(true, fragment1.getColumn().columnId + ""));
					break;
				}

			} else if (listFragment != null && listFragment.P()) {
				Logger.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + listFragment.P());

				EventBus.getDefault().c(new EventState.AuthInfo(true, listFragment.column.columnId + ""));
				break;
			} else if (askFragment != null && askFragment.P()) {
				Logger.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + askFragment.P());

				EventBus.getDefault().c(new EventState.AuthInfo(true, askFragment.column.columnId + ""));
				break;
			} else if (topicFragment != null && topicFragment.P()) {
				Logger.info(activityName, activityName + "-onResume-3-" + column.columnName + ",isVisible:" + topicFragment.P());
				EventBus.getDefault().c(new EventState.AuthInfo(true, topicFragment.column.columnId + ""));
				return;
			} else if (topicDetailFragment != null && topicDetailFragment.P()) {
				EventBus.getDefault().c(new EventState.AuthInfo(true, topicDetailFragment.column.columnId + ""));
				return;
			} else if (subFragment != null && subFragment.P()) {
				EventBus.getDefault().c(new EventState.AuthInfo(true, subFragment.getColumn().columnId + ""));
				break;
			} else if (detailFragment != null && detailFragment.P()) {
				if (detailFragment.subColumn != null) {
					EventBus.getDefault().c(new EventState.AuthInfo(true, detailFragment.column.columnId + "", detailFragment.subColumn.columnId + ""));
					break;
				}
			}
		}
	}

	/**
	 * Returns an Intent to start, or null when the target is found by a network request and opened
	 * from its callback. Types other than 0 and 4 get an Intent with no target class.
	 */
	private Intent buildAdvIntent() {
		String columnIcon;
		Intent intent_ = new Intent();
		Bundle mBundle = new Bundle();
		int type = advEntity.getType();
		// Final because the anonymous callback reads it to pick the detail page.
		final String url = advEntity.getContentUrl();
		HashMap<String, String> param = StringUtils.parseUrlParams(url);
		switch (type) {
			case 0://广告链接
				columnIcon = advEntity.getImgUrl();
				mBundle.putString("news_title", advEntity.getTitle());
				mBundle.putString("article_type", String.valueOf(8));
				mBundle.putInt("news_id", advEntity.getAdvID());
				mBundle.putString("leftImageUrl", columnIcon);
				mBundle.putInt("discussClosed", 0);
				intent_.putExtras(mBundle);
				if (url != null && url.toLowerCase().contains("duiba")) {//兑吧广告链接
					Account userMsg_ = getAccountInfo();
					String ut_ = advEntity.getContentUrl();
					// The uid is appended only when an account is present. Otherwise the URL is
					// passed through unchanged.
					if (userMsg_ != null) {
						ut_ += "&uid=" + userMsg_.getUid();
					}
					intent_.putExtra("url", ut_);
					Logger.debug("duiba url", ut_);
					initCreditsListener();
					intent_.setClass(HomeActivity.this, CreditActivity.class);
					return intent_;
				} else if (url != null && (url.toLowerCase().contains("news_detail") || url.toLowerCase().contains("special_detail")
						|| url.toLowerCase().contains("live_detail")
						|| url.toLowerCase().contains("link_detail"))) {  //定向到某篇文章
					int aid;
					// aid comes from the aid parameter, else from the part of newsid before the
					// first underscore. For example, newsid 1234_56 gives 1234. A newsid that does
					// not parse gives 0.
					if (!StringUtils.isEmpty(param.get("aid"))) {
						aid = MapUtils.getInt(param, "aid");
					} else if (!StringUtils.isEmpty(param.get("newsid"))) {
						try {
							aid = Integer.valueOf(MapUtils.getString(param, "newsid").split("_")[0]);
						} catch (Exception e) {
							aid = 0;
						}
					} else {
						aid = 0;
					}
					if (aid == 0) {
						intent_.setClass(HomeActivity.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					}
					// The page is chosen only after the detail response arrives, so this branch
					// returns null rather than the Intent prepared above.
					RequestManager.getInstance().postRequest(NewsDetailService.buildDetailUrl(aid), new ResponseCallback<String>() {
						@Override
						public void onStart() {
							Logger.info("advlog", "获取文章类型Start");
						}

						@Override
						public void onSuccess(String result) {
							// A response without articleType opens nothing.
							HashMap data = JSON.parseObject(result, HashMap.class);
							if (data != null && data.containsKey("articleType")) {
								String articleType = MapUtils.getString(data, "articleType");
								if (url.contains("news_detail")) {
									// For news_detail, articleType 2 goes to video or news, 1 to
									// the image set, and anything else to the article page.
									if (articleType.equalsIgnoreCase("2")) {
										NewsNavigator.openVideoOrNewsDetail(context, data);
									} else if (articleType.equalsIgnoreCase("1")) { //图集类型
										NewsNavigator.openImageView(context, data, 0);

									} else {
										NewsNavigator.openNewsDetail(context, data, 0);
									}
								} else if (url.contains("special_detail")) {
									NewsNavigator.openSpecialPage(context, data);
								} else if (url.contains("link_detail")) {
									NewsNavigator.openLinkDetail(context, data, articleType);
								} else if (url.contains("live_detail")) {
									NewsNavigator.openLivingDetail(context, data);
								}
							}
						}

						@Override
						public void onFailure(String message) {

						}
					});
				} else {
					// Type 0 links that match no rule open in the link detail page. Type 4 uses
					// LinkWebViewActivity instead.
					intent_.setClass(HomeActivity.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					return intent_;
				}
				return null;
			case 4://外部链接广告
				Logger.info(activityName, activityName + "-isHasAdArticalContent-1");
				// Only type 4 passes isHasAdArticalContent. Type 0 sets article_type 8 and
				// discussClosed 0 instead.
				mBundle.putBoolean("isHasAdArticalContent", hasAdArticalContent);
				mBundle.putInt("fileId", advEntity.getAdvID());
				mBundle.putString("title", advEntity.getTitle());
				mBundle.putString("url", advEntity.getContentUrl());
				mBundle.putString("shareUrl", advEntity.getContentUrl());
				intent_.putExtras(mBundle);
				if (advEntity.getContentUrl() != null && advEntity.getContentUrl().toLowerCase() != null && advEntity.getContentUrl().toLowerCase().contains("duiba")) {//兑吧广告链接
					Account userMsg_ = getAccountInfo();
					String ut_ = advEntity.getContentUrl();
					if (userMsg_ != null) {
						ut_ += "&uid=" + userMsg_.getUid();
					}
					intent_.putExtra("url", ut_);
					Logger.debug("duiba url", ut_);
					intent_.setClass(HomeActivity.this, CreditActivity.class);
					initCreditsListener();
					return intent_;
				} else if (url != null && (url.toLowerCase().contains("news_detail") || url.toLowerCase().contains("special_detail")
						|| url.toLowerCase().contains("live_detail")
						|| url.toLowerCase().contains("link_detail"))) {  //定向到某篇文章
					// Same aid rules and callback as the type 0 branch above.
					int aid;
					if (!StringUtils.isEmpty(param.get("aid"))) {
						aid = MapUtils.getInt(param, "aid");
					} else if (!StringUtils.isEmpty(param.get("newsid"))) {
						try {
							aid = Integer.valueOf(MapUtils.getString(param, "newsid").split("_")[0]);
						} catch (Exception e) {
							aid = 0;
						}
					} else {
						aid = 0;
					}
					if (aid == 0) {
						intent_.setClass(HomeActivity.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					}
					RequestManager.getInstance().postRequest(NewsDetailService.buildDetailUrl(aid), new ResponseCallback<String>() {
						@Override
						public void onStart() {
							Logger.info("advlog", "获取文章类型Start");
						}

						@Override
						public void onSuccess(String result) {
							HashMap data = JSON.parseObject(result, HashMap.class);
							if (data != null && data.containsKey("articleType")) {
								String articleType = MapUtils.getString(data, "articleType");
								if (url.contains("news_detail")) {
									if (articleType.equalsIgnoreCase("2")) {
										NewsNavigator.openVideoOrNewsDetail(context, data);
									} else if (articleType.equalsIgnoreCase("1")) { //图集类型
										NewsNavigator.openImageView(context, data, 0);

									} else {
										NewsNavigator.openNewsDetail(context, data, 0);
									}
								} else if (url.contains("special_detail")) {
									NewsNavigator.openSpecialPage(context, data);
								} else if (url.contains("link_detail")) {
									NewsNavigator.openLinkDetail(context, data, articleType);
								} else if (url.contains("live_detail")) {
									NewsNavigator.openLivingDetail(context, data);
								}
							}
						}

						@Override
						public void onFailure(String message) {

						}
					});
				} else {
					intent_.setClass(HomeActivity.this, LinkWebViewActivity.class);
					return intent_;
				}
				return null;
			default:
				break;
		}
		return intent_;
	}

	/**
	 * Returns null when there is no push payload or the payload is not JSON. isFromGeTui is set on
	 * every Intent returned.
	 */
	private Intent buildPushIntent() {
		Intent intent = null;
		Bundle mBundle = new Bundle();
		mBundle.putBoolean("isFromGeTui", fromGeTui);
		if (getuiData != null && !getuiData.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(getuiData);
				// optInt gives 0 when ty is missing, which falls through to the article page. ty 2
				// also falls through when isUseNewOriginalVideDetails is false.
				int ty = jsonObject.optInt("ty");
				if (ty == 4) {//外部URL
					intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					// getInt and getString throw when the key is missing. The Intent has already
					// been created by then, so it is still returned with the extras put before the
					// failure.
					mBundle.putInt("news_id", jsonObject.getInt("id"));
					mBundle.putString("news_title", jsonObject.getString("ti"));
					mBundle.putString("article_type", String.valueOf(4));
				} else if (ty == 1) {//图集
					intent = new Intent(this, ImageViewActivity.class);
					mBundle.putInt("news_id", jsonObject.getInt("id"));
					mBundle.putInt("column_id", 0);
					mBundle.putInt("countPraise", 0);
				} else if (ty == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {//视频  原创详情展样式
					intent = new Intent(this, VideoDetailsActivity.class);
					mBundle.putInt("countPraise", 0);
					mBundle.putInt("news_id", jsonObject.getInt("id"));
					mBundle.putInt("column_id", 0);
					mBundle.putString("article_type", String.valueOf(2));
				} else if (ty == 3) {//专题
					intent = new Intent(this, NewsSpecialActivity.class);
					mBundle.putString("specialTitle", jsonObject.getString("ti"));
					mBundle.putString("linkID", jsonObject.getInt("id") + "");
					// Ids are passed as strings here, unlike the int news_id used by the other
					// types.
					mBundle.putString("fileID", jsonObject.getInt("aid") + "");
				} else if (ty == 6) {//直播
					// A string resource of "0" selects LivingPicListItemDetailActivity. Any other
					// value selects LivingListItemDetailActivity.
					if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
						intent = new Intent(this, LivingPicListItemDetailActivity.class);
					} else {
						intent = new Intent(this, LivingListItemDetailActivity.class);
					}
					SeeLiving mSeeLiving = new SeeLiving();
					mSeeLiving.fileId = jsonObject.getString("aid");
					mSeeLiving.linkID = jsonObject.getString("id");
					mSeeLiving.title = jsonObject.getString("ti");
					mBundle.putSerializable("seeLiving", mSeeLiving);
				} else if (ty == 101) {//邀请码webView详情
					intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
					mBundle.putString("news_title", jsonObject.getString("ti"));
					mBundle.putInt("isAskPlus", 1);
					// optInt gives 0 if aid is missing, so these three types do not throw on it.
					mBundle.putInt("news_id", jsonObject.optInt("aid"));
					mBundle.putString("article_type", String.valueOf(101));
				} else if (ty == 9) {//问吧plus详情页
					intent = new Intent(this, AskBarPlusDetailActivity.class);
					mBundle.putString("news_title", jsonObject.getString("ti"));
					mBundle.putInt("isAskPlus", 1);
					mBundle.putInt("news_id", jsonObject.optInt("aid"));
				} else if (ty == 103) {//话题plus详情页
					intent = new Intent(this, TopicDetailActivity.class);
					mBundle.putString("news_title", jsonObject.getString("ti"));
					mBundle.putInt("isAskPlus", 1);
					mBundle.putInt("news_id", jsonObject.optInt("aid"));
				} else {//文章
					intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
					mBundle.putInt("countPraise", 0);
					mBundle.putInt("news_id", jsonObject.getInt("id"));
					mBundle.putInt("column_id", 0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (intent != null) {
				intent.putExtras(mBundle);
			}
		}
		return intent;
	}

	/**
	 * 自动定位到当前地区的栏目
	 */
	private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
	private boolean columnMatched = false;
	private boolean autoCheckLocationColumn = false;
	private boolean isPageVisible = false;

	private void autoSelectLocationColumn() {
		// Does nothing unless autoCheckLocationColumn has been set.
		if (!autoCheckLocationColumn) {
			//是否定位到当前栏目
			return;
		}
		// Locating runs only when the feature flag is on, no address is cached yet, and the page
		// is not visible.
		if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && ReaderApplication.iplbsAddressBean == null && !isPageVisible) {
			if (ReaderApplication.iplbsAddressBean == null) {
				//检查定位
				final IpLocationLoader mIpLocationLoader = IpLocationLoader.getInstance();
				mIpLocationLoader.loadIpLocation();
				mIpLocationLoader.setListener(new IpLocationLoader.IpLocationListener() {
					@Override
					public void onIpLocated(IpLocationBean response) {
						// A null or empty cachedColumns skips matching and leaves
						// defaultLocationColumn unchanged.
						if (response != null && cachedColumns != null && cachedColumns.size() > 0) {
							// There is no break, so a later matching column replaces an earlier
							// one. A province match counts the same as a city match, so the last
							// match in list order wins.
							for (int i = 0; i < cachedColumns.size(); i++) {
								if (cachedColumns.get(i).getColumnName().contains(response.getCity())) {
									defaultLocationColumn = cachedColumns.get(i);
									columnMatched = true;
								} else if (cachedColumns.get(i).getColumnName().contains(response.getProvince())) {
									defaultLocationColumn = cachedColumns.get(i);
									columnMatched = true;
								}
							}
							// With no match, the first column is the default. columnMatched is
							// only ever set, never cleared, in this method.
							if (!columnMatched && cachedColumns.size() > 0) {
								defaultLocationColumn = cachedColumns.get(0);
							}
						}
						// The loader instance is cleared after every callback, including one with
						// a null response.
						mIpLocationLoader.clearInstance();
					}
				});
			}
			// Called right after the location request starts, so it can run before onIpLocated has
			// set defaultLocationColumn.
			loadCurrentColumn();
		}

	}


}
