package com.quatevio.product.home.ui;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.j;

import butterknife.Bind;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.digital.epaper.ui.EpaperFragment;
import com.quatevio.product.home.ui.newsFragments.NewsListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.widget.niceTabLayoutVp.NiceTabLayout;
import com.quatevio.product.widget.tabSlideLayout.TabSlideLayout;
import com.founder.newaircloudCommon.util.Logger;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity
		implements View.OnClickListener, MallUrlView, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragListener, WxActivityView, SunColumnsView {

	public ImageView imgNewsSubcribe;
	private androidx.fragment.app.e currentFragment;
	public int currentIndex = 0;

	private String defaultColumnId = "0";

	public Account account = null;

	private NewColumn currentColumn;

	String homeTitle;

	int themeColor;
	int articleId;

	private boolean isWxMsgShown = false;
	//栏目控制区域
	FrameLayout tabContainer;
	RelativeLayout bottomRelativeLayout;

	TextView headerTextView;
	ImageView imgSearch;
	ImageView imgMenu;
	ImageView leftMenuIcon;
	ImageView leftBackIcon;

	ImageView imgNews;
	ImageView backIconView;
	ImageView imgTab;

	LinearLayout linearContainer;
	FrameLayout frameContainer;

	@Bind(R.id.img_wx_home_msg)
	ImageView imgWxHomeMsg;

	ImageView homeSearchIcon;

	@Bind(R.id.bottom_splite_line)
	View bottom_splite_line;

	@Bind(R.id.layout_toolbar_container)
	LinearLayout layout_toolbar_container;

	/**
	 * 组件
	 */
	@Bind(R.id.rl_home_bottom_navigation_bottom)
	RelativeLayout rl_home_bottom_navigation_bottom;


	boolean hasThemeTopBg = false;

	View customizeHeadView;

	/**
	 * The application context is cast at field initialisation, so the application object must
	 * implement ThemeData or creating the activity throws ClassCastException.
	 */
	ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	/**
	 * nicetabCache
	 */
	private HashMap<String, NiceTabLayout> niceTabLayouts = new HashMap<>();
	/**
	 * Like niceTabLayouts, these caches are keyed by columnID + "", so column 12 is stored under
	 * "12".
	 */
	private HashMap<String, TabSlideLayout> tabSlideLayouts = new HashMap<>();
	private HashMap<String, View> viewCache = new HashMap<>();
	private HashMap<String, View> bottomViews = new HashMap<>();
	private HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap<>();
	private HashMap<String, EpaperFragment> epaperFragments = new HashMap<>();
	private HashMap<String, NewsListFragment> newsFragmentsByColumn = new HashMap<>();

	private boolean isLocationFixed = false;

	/**
	 * b drives the tab strip and hides the header text while tabs show. The custom head view shows
	 * whenever either flag is true. For example, isShowTopToolBar=true with b=false hides the tabs
	 * but shows both the header and the head view.
	 */
	public void setIsShowNiceTab(boolean isShowTopToolBar, boolean b, String columnName) {
		tabContainer.setVisibility(b ? View.VISIBLE : View.GONE);
		if (b||isShowTopToolBar) {
			if (customizeHeadView!=null){
				customizeHeadView.setVisibility(View.VISIBLE);
			}
			headerTextView.setVisibility(b ? View.GONE : View.VISIBLE);
		} else {
			if (customizeHeadView!=null){
				customizeHeadView.setVisibility(View.GONE);
			}
		}

		// This reads the resulting visibility rather than b. When both flags are false the header
		// keeps whatever visibility it had before, so its text can still be set. An empty
		// columnName keeps the old title.
		if (headerTextView.getVisibility() == View.VISIBLE) {
			if (!StringUtils.isEmpty(columnName)){
				headerTextView.setText(columnName);
			}
		}

	}

	public void setIsShowSubScribe(boolean isShow) {
		Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setIsShowSubScribe-0-" + isShow);
		String style = getResources().getString(R.string.isShowToolsBarHeader);
		String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
		String home_nomal_toolbar_search = getResources().getString(R.string.home_nomal_toolbar_search);
		// On the first tab, icon visibility depends on three string resources. Combinations not
		// listed here leave the icons unchanged. On other tabs, only the subscribe icon follows
		// isShow.
		if (currentIndex == 0) {
			if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equalsIgnoreCase(style)) {
				if (imgNews != null) {
					imgNews.setVisibility(isShow ? View.VISIBLE : View.GONE);
					imgNewsSubcribe.setVisibility(View.GONE);
				}
				homeSearchIcon.setVisibility(View.VISIBLE);
			} else if ("1".equalsIgnoreCase(style) && home_nomal_toolbar_search.equals("1")) {
				homeSearchIcon.setVisibility(View.GONE);
				imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
			} else if ("1".equalsIgnoreCase(style) && home_nomal_toolbar_search.equals("2")) {
				frameContainer.setVisibility(View.GONE);
				linearContainer.setVisibility(View.VISIBLE);
				imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
			} else if ("2".equals(isShowSearchIcon) && "0".equals(home_nomal_toolbar_search)) {
				imgNewsSubcribe.setVisibility(View.GONE);
			}
		} else {
			imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
			if (imgNews != null) {
				imgNews.setVisibility(View.GONE);
			}
		}
		// Colours are refreshed only when showing; hiding keeps the last tint.
		if (isShow) {
			updateToolbarIconColors();
		}
	}

	public void setNewsNiceTabLayout(String key) {
		if (niceTabLayouts.get(key) != null) {//显示
			tabContainer.removeAllViews();
			View view = viewCache.get(key);
			if (view != null) {
				// A view can have only one parent, so the cached view is detached first; otherwise
				// addView throws. The cast requires that previous parent to be a FrameLayout.
				FrameLayout parent = (FrameLayout) view.getParent();
				if (parent != null) {
					parent.removeView(view);
				}
				tabContainer.addView(view);
			}
		}
	}

	/**
	 * The key is checked in tabSlideLayouts, but the view is taken from bottomViews. If only the
	 * first map holds the key, the container is cleared and left empty. If neither holds it, the
	 * current tabs stay.
	 */
	public void setNewsTabSlideLayout(String key) {
		if (tabSlideLayouts.get(key) != null) {//显示
			tabContainer.removeAllViews();
			View view = bottomViews.get(key);
			if (view != null) {
				FrameLayout parent = (FrameLayout) view.getParent();
				if (parent != null) {
					parent.removeView(view);
				}
				tabContainer.addView(view);
			}
		}
	}

	public void setTabViewVisible(boolean shown) {
		//平时的tab控制
		rl_home_bottom_navigation_bottom.setVisibility(shown ? View.VISIBLE : View.GONE);

		layout_toolbar_container.setVisibility(shown ? View.VISIBLE : View.GONE);
		//分割线
		bottom_splite_line.setVisibility(shown ? View.VISIBLE : View.GONE);

		// The message icon follows the toolbar only on the first tab and only while isWxMsgShown
		// is true.
		if (currentIndex == 0 && isWxMsgShown) {
			imgWxHomeMsg.setVisibility(shown ? View.VISIBLE : View.GONE);
		}

		// Hiding also sets FLAG_FULLSCREEN so the status bar disappears with the toolbar, and
		// showing clears it again.
		if (shown) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//显示toolbar
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public void setToolBarShowContent(NewColumn column) {
		String style = getResources().getString(R.string.isShowSearchIcon);
		if ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) {
			imgNewsSubcribe.setVisibility(View.VISIBLE);
			if ("1".equalsIgnoreCase(style) || "2".equalsIgnoreCase(style)) {
				imgNewsSubcribe.setVisibility(View.GONE);
				bottomRelativeLayout.setVisibility("1".equals(defaultColumnId) ? View.GONE : View.VISIBLE);
			}
			// These two lines override the visibility set just above. In this branch
			// imgNewsSubcribe ends up depending only on home_nomal_toolbar_search: "1" hides it
			// and shows the search icon, and any other value does the reverse.
			imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
			homeSearchIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);

			tabContainer.setVisibility(View.VISIBLE);
			headerTextView.setVisibility(View.GONE);
			setNewsTabSlideLayout(column.columnID + "");

			if (getCurrentNewsViewPagerFragment() != null) {
				getCurrentNewsViewPagerFragment().updateSubscribeTab();
			}
		} else {
			if ("1".equals(defaultColumnId) || "2".equalsIgnoreCase(style)) {
				imgNewsSubcribe.setVisibility(View.GONE);
				if ("1".equalsIgnoreCase(style) || "0".equalsIgnoreCase(style) || ("2".equalsIgnoreCase(style) && "1".equals(defaultColumnId))) {
					bottomRelativeLayout.setVisibility(View.GONE);
				} else {
					bottomRelativeLayout.setVisibility(View.INVISIBLE);
				}
				// This comes after the branch above, so with style "2", defaultColumnId "1" and
				// homeTitle "1", INVISIBLE replaces the GONE just set.
				if ("2".equalsIgnoreCase(style) && "1".equals(defaultColumnId) && "1".equals(homeTitle)) {
					bottomRelativeLayout.setVisibility(View.INVISIBLE);
				}
			} else {
				imgNewsSubcribe.setVisibility(View.INVISIBLE);
			}
			tabContainer.setVisibility(View.GONE);
			headerTextView.setVisibility(View.VISIBLE);
			// This uses currentColumn rather than the column argument, so the title is whichever
			// column was last stored there.
			headerTextView.setText(currentColumn.columnName);
		}

		// With defaultColumnId "1" the menu is GONE and gives up its space. Any other value leaves
		// it INVISIBLE, so the toolbar keeps its layout.
		if ("1".equals(defaultColumnId)) {
			imgMenu.setVisibility(View.GONE);
		} else {
			imgMenu.setVisibility(View.INVISIBLE);
		}
		backIconView.setVisibility(View.GONE);
		imgTab.setVisibility(View.GONE);
	}

	/**
	 * clearAnimation cancels any slide still running. The Y offset is in multiples of the view's
	 * own height: up goes 1 → 0 and down goes 0 → 1. For example, a 60 px head moves 60 px over
	 * 300 ms, and visibility changes only in onAnimationEnd.
	 */
	public void setTopHomeToorbarCustomizeHeadHideShow(boolean show) {
		customizeHeadView.clearAnimation();
		final TranslateAnimation animationUp = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
		animationUp.setDuration(300);
		final TranslateAnimation animationDown = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
		animationDown.setDuration(300);


		animationUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				customizeHeadView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		animationDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				customizeHeadView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		if (show) {
			customizeHeadView.setAnimation(animationUp);
		} else {
			customizeHeadView.setAnimation(animationDown);
		}

	}

	/**
	 * The plain animations move by -1 own height (upward) and the "2" variants by +1 (downward).
	 * For example, a 48 px tab bar with animationDown2 travels 0 → 48 px in 300 ms.
	 */
	public void setTopToolBarHideShow(boolean show) {
		tabContainer.clearAnimation();
		headerTextView.clearAnimation();
		final TranslateAnimation animationUp = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
		animationUp.setDuration(300);
		final TranslateAnimation animationDown = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);
		animationDown.setDuration(300);

		final TranslateAnimation animationUp2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
		animationUp2.setDuration(300);
		final TranslateAnimation animationDown2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
		animationDown2.setDuration(300);

		if (show) {
			if (getCurrentNewsViewPagerFragment() != null) {
				getCurrentNewsViewPagerFragment().updateSubscribeTab();
			}
		} else {
			// Hiding resets the header to app_name, so an earlier column title is lost until it is
			// set again.
			headerTextView.setText(context.getResources().getString(R.string.app_name));
			tabContainer.setVisibility(View.GONE);
			headerTextView.setVisibility(View.GONE);
			tabContainer.startAnimation(animationDown2);
			headerTextView.startAnimation(animationUp);
		}
	}


	public void setYouZanWebViewBack(boolean enable) {
		if (enable) {
			leftMenuIcon.setVisibility(View.GONE);
			leftBackIcon.setVisibility(View.VISIBLE);
		} else {
			leftMenuIcon.setVisibility(View.VISIBLE);
			leftBackIcon.setVisibility(View.GONE);
		}
	}


	/**
	 * 更新定位/返回数据
	 *
	 * @param newColumn
	 */
	public void updateHomeLocationData(NewColumn newColumn) {
		isLocationFixed = true;
		currentColumn = newColumn;

		j fragmentTransaction = currentFragment.a();

		NewsViewPagerFragment fragment = newsPagerFragments.get("" + ReaderApplication.homeCurrentLocationId);
		if (fragment != null && fragment.H()) {
			fragmentTransaction.d(fragment);
			fragment.R();
		}

		// The entry is removed whether or not a fragment was found, and this must happen before
		// homeCurrentLocationId is overwritten below. Once the id is replaced, the old key can no
		// longer be built and the stale pager would stay in the cache.
		newsPagerFragments.remove("" + ReaderApplication.homeCurrentLocationId);

		fragmentTransaction.b();

		// This must follow the cache removal above, because that lookup keys on the previous id.
		// loadColumn then receives the same new id that is stored here.
		ReaderApplication.homeCurrentLocationId = newColumn.columnID;

		loadColumn(newColumn.columnID);
	}

	private void refreshLoginState() {
		account = getAccountInfo();
		// A login counts only with a successful account and a non-empty nickname. Otherwise the
		// flag is cleared and the cached "login" entry removed, while isLoginOthers is left as it
		// was.
		if (account != null && account.isSuccess() && !StringUtils.isEmpty(account.getNickName())) {
			readApp.isLogins = true;
			if (account.isIsThirdPartyLogin()) {
				readApp.isLoginOthers = true;
			}


			if (ReaderApplication.getInstace().isLogins && account != null) {
				// report the login to the points service
				Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-JifenBehaviorService-login");
				// Event "2" is sent on every call that finds a logged-in account, so repeated
				// calls report the login again.
				ScoreManager.getInstance().commitScoreEvent("2", "" + account.getUid());
			}
			EventBus.getDefault().c(new EventState.AccountEvent(account));
		} else {
			readApp.isLogins = false;
			mCache.remove("login");
		}
	}

	private void updateStatusBar() {
		//状态栏的控制
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			//sdk版本高于等于5.0
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			int statusColor = getResources().getColor(R.color.toolbar_status_color);

			// A resource colour equal to theme_color means "follow the runtime themeColor". Later
			// rules override earlier ones, and a top background image always wins with
			// transparent.
			if (statusColor == getResources().getColor(R.color.theme_color)) {
				statusColor = themeColor;
			}

			if (themeData.themeGray == 1) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				statusColor = themeColor;
			}

			if (hasThemeTopBg || !StringUtils.isEmpty(themeData.themTopBg)) {
				statusColor = getResources().getColor(R.color.transparent);
			}

			// When the final colour is white, API 23+ switches to dark status bar icons. This
			// replaces the whole flag set, so LAYOUT_STABLE is dropped on that path.
			if (statusColor == getResources().getColor(R.color.white)) {
				if (Build.VERSION.SDK_INT >= 23) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
			}
			window.setStatusBarColor(statusColor); //设置颜色
		}
	}

	/**
	 * This only acts when homeTitle is "1". Each later block overwrites the colours set before it.
	 * The last layer, for isChangeSubColumnColor "1" on the first tab, uses the *2 colours; in
	 * gray mode it uses white backgrounds with a themeColor tint.
	 */
	private void updateToolbarIconColors() {
		if ("1".equalsIgnoreCase(homeTitle)) {

			if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
				imgNews.setBackgroundColor(themeColor);
				imgSearch.setBackgroundColor(themeColor);
			} else {
				imgNews.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
				imgSearch.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
			}

			//定制subscribe
			imgNews.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(articleId)));

			imgSearch.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(articleId)));

			String isChangeSubColumnColor = getResources().getString(R.string.isChangeSubColumnColor);

			if (themeData.themeGray == 1) {
				imgNews.setBackgroundColor(themeColor);
				imgSearch.setBackgroundColor(themeColor);

				imgNews.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(articleId)));
				imgSearch.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(articleId)));
			}

			if ("1".equalsIgnoreCase(homeTitle) && "1".equals(isChangeSubColumnColor) && currentIndex == 0) {
				if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {
					imgNews.setBackgroundColor(themeColor);
					imgSearch.setBackgroundColor(themeColor);
				} else {
					imgNews.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
					imgSearch.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
				}

				if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
					imgNews.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(themeColor)));
					imgSearch.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));
				} else {
					imgNews.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
					imgSearch.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
				}

				if (themeData.themeGray == 1) {
					imgNews.setBackgroundColor(getResources().getColor(R.color.white));
					imgSearch.setBackgroundColor(getResources().getColor(R.color.white));

					imgNews.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(themeColor)));
					imgSearch.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));
				}
			}
		}
	}

	private void refreshVisibleFragments() {
		// For each column the cached pager takes precedence. The list and epaper caches are
		// consulted only when the pager check fails, so at most one fragment per column is
		// refreshed. Columns with no cached fragment are skipped.
		for (NewColumn column : ColumnCache.getInstance().columns) {
			NewsViewPagerFragment fragment = newsPagerFragments.get(column.columnID + "");

			NewsListFragment newsListFragment = newsFragmentsByColumn.get(column.columnID + "");

			EpaperFragment epaperFragment = epaperFragments.get(column.columnID + "");

			if (fragment != null && fragment.P()) {
				Fragment currentFragment = fragment.getCurrentFragment();

				if (currentFragment instanceof NewsListFragment && currentFragment.H()
						&& currentFragment.P()) {

					Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.P());
					((NewsListFragment) currentFragment).refreshData();

				} else if (currentFragment instanceof EpaperFragment && currentFragment.H()
						&& currentFragment.P()) {
					((EpaperFragment) currentFragment).setUserVisible(true);
				}

			} else if (newsListFragment != null && newsListFragment.P()) {
				Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsListFragment.P());
				newsListFragment.refreshData();

			} else if (epaperFragment != null && epaperFragment.H() && epaperFragment.P()) {
				Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.P());
				epaperFragment.setUserVisible(true);
			}

		}
	}


}
