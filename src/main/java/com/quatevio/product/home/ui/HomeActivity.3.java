package com.quatevio.product.home.ui;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.EventState;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.digital.epaper.ui.EpaperFragment;
import com.quatevio.product.home.ui.political.HomePoliticalFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.widget.materialdialogs.DialogAction;
import com.quatevio.product.widget.materialdialogs.MaterialDialog;
import com.quatevio.product.widget.niceTabLayoutVp.NiceTabLayout;
import com.quatevio.product.widget.tabSlideLayout.TabSlideLayout;
import com.founder.newaircloudCommon.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen that shows the columns held in ColumnCache. It keeps one tab bar view per column key
 * and one fragment per column key for each kind of column page.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener,
        MallUrlView, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragListener, WxActivityView, SunColumnsView {
    String homeTitle;
    FrameLayout tabContainer;
    int themeColor;
    int accentColor;
    View bottomContainerView;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    private ImageView leftDrawerRedDot;
    TabSlideLayout tabSlideLayout;
    @Bind(R.id.container)
    FrameLayout layoutContainer;
    @Bind(2131297111)
    LinearLayout layoutError;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    ImageView headerImageView;
    @Bind(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    private NewColumn currentColumn;
    public int currentIndex = 0;
    private long lastBackTime = 0L;
    private boolean backKeyPressed = false;
    private String defaultColumnId = "0";
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isTransparentHeader = false;
    private boolean isColumnSwitched = false;
    private HashMap<String,NiceTabLayout> niceTabLayouts = new HashMap<>();
    private HashMap<String,TabSlideLayout> tabSlideLayouts = new HashMap<>();
    private HashMap<String,View> viewCache = new HashMap<>();
    private HashMap<String,View> bottomViews = new HashMap<>();
    private HashMap<String,EpaperFragment> epaperFragments = new HashMap<>();
    private HashMap<String,HomeServiceFragment> serviceFragments = new HashMap<>();
    private HashMap<String,HomeWebViewFragment> webViewFragments = new HashMap<>();
    private HashMap<String,HomeYouzanFragment> otherFragments = new HashMap<>();
    private HashMap<String,HomePoliticalFragment> politicalFragments = new HashMap<>();
    private int locationColumnIndex = -1;
    private boolean autoCheckLocationColumn = false;
    private boolean defaultColumnFound = false;
    private int defaultColumnIndex = -1;
    private int prevIndex = -1;
    private boolean isTipoffReply = false;
    private String currentColumnKey = "0";

    /**
     * Builds the NiceTabLayout tab bar for column key at position index. It replaces whatever
     * tabContainer held and caches the bar and its root view under key. The two branches differ
     * only in the layout inflated.
     */
    public NiceTabLayout initNewsNiceTabLayout(String key,int index) {
        // Only one tab bar is shown at a time. The previous one stays reachable through the caches
        // below.
        tabContainer.removeAllViews();
        homeTitle = getResources().getString(R.string.isShowToolsBarHeader);
        // This throws NumberFormatException if the resource is not an integer string.
        int isChangeSubColumnColor = Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor));
        View view;
        NiceTabLayout niceTabLayout;
        if ("1".equalsIgnoreCase(homeTitle)) {
            // subColumnColorMode is static, so this value is shared by every NiceTabLayout. Index
            // 0 always gets mode 0 and the default background.
            if (isChangeSubColumnColor == 1 && index != 0) {//如果开启切换底层的颜色和字体的颜色
                NiceTabLayout.subColumnColorMode = 1;
            } else {
                NiceTabLayout.subColumnColorMode = 0;
            }
            view = LayoutInflater.from(context).inflate(R.layout.news_nice_tab_layout_head, null, false);
            niceTabLayout = view.findViewById(R.id.mainview_column);
            if (isChangeSubColumnColor == 1 && index != 0) {//如果开启切换底层的颜色和字体的颜色
                niceTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
            }
        } else {
            if (isChangeSubColumnColor == 1 && index != 0) {//如果开启切换底层的颜色和字体的颜色
                NiceTabLayout.subColumnColorMode = 1;
            } else {
                NiceTabLayout.subColumnColorMode = 0;
            }
            view = LayoutInflater.from(context).inflate(R.layout.news_nice_tab_layout, null, false);
            niceTabLayout = view.findViewById(R.id.mainview_column);
            if (isChangeSubColumnColor == 1 && index != 0) {//如果开启切换底层的颜色和字体的颜色
                niceTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
            }
        }
        tabContainer.addView(view);
        niceTabLayouts.put(key,niceTabLayout);
        viewCache.put(key,view);
        return niceTabLayout;
    }

    /**
     * Builds the sliding tab bar for column key at position index. It replaces whatever
     * tabContainer held and caches the bar and its view under key. Each later color step overrides
     * the earlier ones.
     */
    public TabSlideLayout initNewsTabSlideLayout(String key,int index) {
        tabContainer.removeAllViews();
        homeTitle = getResources().getString(R.string.isShowToolsBarHeader);
        View view = LayoutInflater.from(context).inflate(R.layout.news_slide_tab_layout, null, false);
        tabSlideLayout = view.findViewById(R.id.main_tab_layout);
        tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.toolbar_news_indicator_bg));
        // color the tab bar ends up with, used to pick a visible indicator color
        int barColor;
        // A color resource equal to theme_color means "follow the theme", so the runtime
        // themeColor is used instead of the resource value. The same rule applies to both text
        // colors below.
        if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setBackgroundColor(isTransparentHeader ? Color.TRANSPARENT : themeColor);
            barColor = themeColor;
        } else {
            tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
            barColor = getResources().getColor(R.color.toolbar_news_bg);
        }
        if (getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextUnselectColor(themeColor);
        } else {
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
        }
        if (getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextSelectColor(themeColor);
        } else {
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
        }

        // This only changes the background. barColor keeps its earlier value for the indicator
        // check.
        if (isTransparentHeader && !"1".equalsIgnoreCase(homeTitle)) {//如果透明头部
            tabSlideLayout.setBackgroundColor(isTransparentHeader ? Color.TRANSPARENT : themeColor);
        }
        // Gray mode overrides the colors above: theme background with white text in both states.
        if (themeData.themeGray == 1) {
            tabSlideLayout.setBackgroundColor(themeColor);
            barColor = themeColor;
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.white));

        }

        // Unlike the NiceTabLayout case, the alternate "2" colors here apply to index 0 only. They
        // override everything set above, including gray mode, which here gives a white bar with
        // black text.
        if ("1".equalsIgnoreCase(homeTitle) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor))) {
            if (index == 0) {
                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setBackgroundColor(isTransparentHeader ? Color.TRANSPARENT : themeColor);
                    barColor = themeColor;
                } else {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    barColor = getResources().getColor(R.color.toolbar_news_bg2);
                }
                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextUnselectColor(themeColor);
                } else {
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg2));
                }
                if (getResources().getColor(R.color.toolbar_news_selected_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextSelectColor(themeColor);
                } else {
                    tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg2));
                }
                if (themeData.themeGray == 1) {//如果是黑白模式
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    barColor = getResources().getColor(R.color.white);
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.black));
                    tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.black));
                }
            }
        }

        // If the indicator would match the bar, it is switched to white. When the bar itself is
        // white, the fixed light shade is used instead, so the indicator always differs from
        // barColor.
        if (barColor == getResources().getColor(R.color.toolbar_news_indicator_bg)) {
            if (barColor != getResources().getColor(R.color.white))
                tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            else
                tabSlideLayout.setIndicatorColor(Color.parseColor("#ebe7e3"));
        }

        updateTabSlideLayoutStyle();
        // This runs after updateTabSlideLayoutStyle so the fixed width is not replaced by it;
        // style 0 only.
        if (tabSlideLayout.getIndicatorStyle() == 0) {
            tabSlideLayout.setIndicatorWidth(20.0F);
        }
        tabContainer.addView(view);
        // Entries are replaced when the same key is built again.
        tabSlideLayouts.put(key,tabSlideLayout);
        bottomViews.put(key,view);
        return tabSlideLayout;
    }

    /**
     * Requests the column list and rebuilds ColumnCache from its visible entries (isHide 0). It
     * then selects the default column and updates the bottom navigation. Empty, null or failed
     * responses show layoutError.
     */
    public void loadAllColumns() {
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-loadAllColumns-parentColumnId-" + lastBackTime);
        // lastBackTime is sent as the parent column id in string form, e.g. 0L becomes "0".
        TemplateRepository.getInstance().loadAllColumns("" + lastBackTime, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String rs) {
                if (rs != null && rs.length() > 0) {
                    Logger.debug("===loadAllColumns.result===", rs);
                    ColumnsResponse response = ColumnsResponse.objectFromData(rs);
                    if (response != null) {
                        ArrayList<NewColumn> columns = response.columns;
                        if (columns != null && columns.size() > 0) {
                            // This returns before the cache is cleared, so the column list from
                            // earlier stays in place.
                            if ("1".equalsIgnoreCase(response.closeApp)) {//关闭APP
                                showCloseAppDialog();
                                return;
                            }
                            ColumnCache.getInstance().columns.clear();
                            for (int i = 0; i < response.columns.size(); i++) {
                                NewColumn child = response.columns.get(i);
                                if (child.isHide == 0) {
                                    // prevIndex starts at -1, so after this increment it equals
                                    // the index the column gets in the cache below (first visible
                                    // column gives 0).
                                    prevIndex++;
                                    ColumnCache.getInstance().columns.add(child);
                                    // Only the first visible column with style "定位栏目" is recorded,
                                    // and only when the isAutoCheckLocationColumn resource is
                                    // true; autoCheckLocationColumn latches after the first match.
                                    if (!autoCheckLocationColumn && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && child.columnStyle.equals("定位栏目")) {
                                        locationColumnIndex = ColumnCache.getInstance().columns.size() - 1;
                                        autoCheckLocationColumn = true;
                                    }
                                    // Only the first five visible columns (prevIndex 0 to 4) can
                                    // be the default. The first one with defaultSwitchPostion 1
                                    // wins and stops the search. Until then each column resets
                                    // currentIndex to 0. Example: flags at visible indexes 2 and 6
                                    // give 2; a flag only at 6 gives 0.
                                    if (!defaultColumnFound && prevIndex < 5) {
                                        currentIndex = child.defaultSwitchPostion == 1 ? prevIndex : 0;
                                        defaultColumnIndex = child.defaultSwitchPostion == 1 ? prevIndex : 0;
                                        defaultColumnFound = child.defaultSwitchPostion == 1;
                                    }
                                }
                            }
                            // currentIndex is either 0 or a visible index under 5, so it is only
                            // in range if the cache holds that many columns.
                            if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 0) {
                                currentColumn = ColumnCache.getInstance().columns.get(currentIndex);
                                switchColumn(currentColumn, currentIndex);
                                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                                // For a non-first default column, the top toolbar replaces the
                                // bottom bar, except for columns styled "读报" or "个人中心".
                                if (currentIndex != 0) {
                                    updateBottomTabs(currentIndex);
                                    if (!currentColumn.columnStyle.equalsIgnoreCase("读报") && !currentColumn.columnStyle.equalsIgnoreCase("个人中心")) {
                                        toolbar_top_v2.setVisibility(View.VISIBLE);
                                        bottomContainerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // loadCurrentColumn runs only when a location column was found.
                            if (locationColumnIndex >= 0) {
                                loadCurrentColumn();
                            }
                        } else {
                            layoutContainer.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutContainer.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
                // Reached on every onSuccess path except the closeApp return.
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                layoutContainer.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColor));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String msg) {
                layoutContainer.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sticky main-thread subscriber. It is also handed the last posted MessageEvent on
     * registration. The logged-out drawer state is shown for any event, but caches and badges are
     * cleared only when isLogins is false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventState.MessageEvent myinfo) {

        mNavigationDrawerFragment.showLoggedOutState();
        if (!readApp.isLogins) {
            mCache.remove("login");
            mCache.remove("userphoto.png");
            mNavigationDrawerFragment.showAccount(null);
            isTipoffReply = false;
            if (defaultColumnId.equals("0")) {
                mNavigationDrawerFragment.updateInteractionBadges(null);
                // Only the epaper fragment of the current column key is refreshed, and only when
                // defaultColumnId is "0".
                if (epaperFragments.size() > 0 && epaperFragments.get(currentColumnKey) != null) {
                    epaperFragments.get(currentColumnKey).refreshLoginState(true);
                }
            }
            refreshBottomNavigationWithTipoff(ColumnCache.getInstance().columns, currentIndex, null);
            if (leftDrawerRedDot != null)
                leftDrawerRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before logging out a third-party account. Only the positive button
     * changes state.
     */
    public void logoutThirdAccount() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.home_exit_third_login));
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        builder.negativeText(getString(R.string.base_cancle));
        builder.negativeColor(themeColor);
        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                readApp.isLoginOthers = false;
                mCache.remove("login");
                EventBus.getDefault().post(new EventState.BoolFlag(true));
                // isLogins must already be false when MessageEvent is posted, because loginout
                // only clears the cached login and badges when isLogins is false.
                readApp.isLogins = false;
                EventBus.getDefault().post(new EventState.MessageEvent("LoginOut"));
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    /**
     * Web view fragments take precedence. If any exist, the method returns after their loop and
     * otherFragments is never consulted. Columns are walked in cache order, and i is the 1-based
     * position of the current column.
     */
    @Override
    public void onBackPressed() {
        if (webViewFragments != null) {
            if (webViewFragments.size() > 0) {
                int i = 0;
                ArrayList<NewColumn> columns = ColumnCache.getInstance().columns;
                for (NewColumn column : columns) {
                    HomeWebViewFragment fragment = this.webViewFragments.get("" + column.columnID);
                    i++;
                    // For a column whose fragment passes H() and P(): if pageGoBack() returns
                    // false, the activity back handling runs unless backKeyPressed is set, and the
                    // press stops there.
                    if (fragment != null && fragment.H() && fragment.P()) {
                        if (fragment.getYouzanBrowser() != null && !fragment.getYouzanBrowser().pageGoBack()) {
                            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-0-");
                            if (!backKeyPressed) {
                                callBackOnKeyDown();
                                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-1-");
                            }
                            return;
                        } else {
                            // On the last column, the activity back handling runs. On an earlier
                            // column, a non-null browser ends the press and a null browser moves
                            // on to the next column.
                            if (i == columns.size()) {
                                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-2-");
                                callBackOnKeyDown();
                                return;

                            } else {
                                if (fragment.getYouzanBrowser() != null) {
                                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-6-");
                                    return;
                                } else {
                                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-7-");
                                }
                            }
                        }
                    } else {
                        // A column that does not qualify triggers the activity back handling only
                        // if it is the last one.
                        if (i == columns.size()) {
                            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-3-");
                            callBackOnKeyDown();
                        }
                    }
                }
                // With an empty column list the loop does nothing, and the press ends here without
                // further handling.
                return;
            }

        }
        if (otherFragments != null) {
            // Same walk as above for youzan fragments, used only when there are no web view
            // fragments.
            if (otherFragments.size() > 0) {
                int i = 0;
                ArrayList<NewColumn> columns = ColumnCache.getInstance().columns;
                for (NewColumn column : columns) {
                    HomeYouzanFragment fragment = this.otherFragments.get("" + column.columnID);
                    i++;
                    if (fragment != null && fragment.H() && fragment.P()) {
                        if (fragment.youzanBrowser != null && !fragment.youzanBrowser.pageGoBack()) {
                            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-0-");
                            if (!backKeyPressed) {
                                callBackOnKeyDown();
                                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-1-");
                            }
                            return;
                        } else {
                            if (i == columns.size()) {
                                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-2-");
                                callBackOnKeyDown();
                                return;

                            } else {
                                if (fragment.youzanBrowser != null) {
                                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-6-");
                                    return;
                                } else {
                                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-7-");
                                }
                            }
                        }
                    } else {
                        if (i == columns.size()) {
                            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-3-");
                            callBackOnKeyDown();
                        }
                    }
                }
                return;
            }
        }

        // Reached only when both fragment maps are empty.
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-5-");
        callBackOnKeyDown();
    }

}
