package com.quatevio.product.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.column.presenter.ColumnLoader;
import com.quatevio.product.column.presenter.WxSubscribePresenter;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.jifenMall.CreditActivity;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.util.StatusBarUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.quatevio.product.welcome.beans.ConfigResponse;
import com.quatevio.product.widget.materialdialogs.MaterialDialog;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlView, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragListener, WxActivityView, SunColumnsView {
    private ConfigResponse.AdvEntity advEntity;
    private boolean fromGeTui = false;
    private boolean hasAdArticalContent = false;
    private NewColumn currentColumn;
    private WebView creditWebView;
    /**
     * Static, so the value is shared by every HomeActivity instance and survives this one.
     */
    public static boolean isMagicWindowCome = false;
    private String getuiData;
    private WxSubscribePresenter wxSubscribePresenter;
    private ColumnLoader columnLoader;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> cachedColumns;
    @Bind(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    @Bind(R.id.home_top_tb)
    Toolbar homeToolbar;
    private String defaultColumnId = "0";
    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;
    int themeColor;
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    TextView headerTextView;
    String homeTitle;
    private String homeIndexFlag = "1";
    private String ucTabTitle = "我的";
    private boolean isLoginPending = false;
    private String locationCity = null;
    private String locationProvince = null;
    private ConfigResponse config = new ConfigResponse();
    private boolean isMallReady = false;
    private boolean statusFlag = false;
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    /**
     * -1 means no location column has been chosen yet.
     */
    private int locationColumnIndex = -1;

    private void initPresenter() {
        wxSubscribePresenter = new WxSubscribePresenter(this, this);
        wxSubscribePresenter.loadWxActivities();
    }

    //=================积分商城 开始=================

    /**
     * 读取并清除积分商城刷新标记，标记为"1"时需要刷新
     */
    private boolean shouldRefreshWebView() {
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ifRefreshWebView-isRefresh-" + isRefresh);
        // The refresh flag is read once and then cleared, so only the first call after it is set
        // can return true. A missing, empty or non-"1" value gives false.
        mCache.remove("score_mall_url_refresh");
        return StringUtils.isEmpty(isRefresh) ? false : isRefresh.equals("1");

    }


    private void initCreditsListener() {
        // This is a static listener on CreditActivity. Setting it replaces any earlier listener.
        // The anonymous class captures this activity, which it needs for context, dialogs and
        // creditWebView.
        CreditActivity.creditsListener = new CreditActivity.CreditListener() {
            /* 分享按钮的点击 */
            @Override
            public void onShareClick(WebView webview, String title, String img, String text, String url) {
                String jifentext = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(HomeActivity.this.context).showShare(jifentext, text, "", img, title, null);

            }

            @Override
            public void onCopyCode(WebView webview, String str) {
                /* 复制按钮的点击 */
                copy(str, HomeActivity.this.context);
                new MaterialDialog.Builder(HomeActivity.this.context).title(HomeActivity.this.getString(R.string.home_quan_title)).content(HomeActivity.this.getString(R.string.home_quan_already_title) + str).positiveText(HomeActivity.this.getString(R.string.base_yes)).positiveColor(HomeActivity.this.themeColor).negativeText(HomeActivity.this.getString(R.string.base_no)).positiveColor(HomeActivity.this.themeColor).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            }

            @Override
            public void onLoginClick(WebView webView, String redirectUrl) {
                Logger.info("initCreditsListener", "-initCreditsListener-" + redirectUrl);
                //马上登录 webview地址
                if (!HomeActivity.this.readApp.isLogins) {
                    // The mall page is kept so refreshLoginInfo can reload it with the redirect
                    // URL once login finishes.
                    HomeActivity.this.creditWebView = webView;
                    HomeActivity.this.creditWebView.getSettings().setUserAgentString(UserAgentUtil.getUserAgent());
                    Intent login = new Intent(HomeActivity.this.context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    // 积分商城登录标记及登录后的跳转地址
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", redirectUrl);
                    login.putExtras(bundle);
                    HomeActivity.this.startActivity(login);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), HomeActivity.this.context.getResources().getString(R.string.please_login));
                }
            }

            @Override
            public void onCreditsUpdated(WebView webView, final String score) {
                ToastUtil.showShort(HomeActivity.this.context, HomeActivity.this.getString(R.string.home_jifen_total_title) + score);


                //向服务器获取最新的积分和官方会员信息
                Account account = getAccountInfo();
                if (account != null) {
                    ScoreManager.getInstance().fetchUserBaseInfo("" + account.getUid());
                }
            }
        };
    }

    /**
     * 使用保存的城市配置信息
     */
    private void loadCurrentColumn() {
        // locationColumnIndex starts at -1, so it must be set to a valid index before this runs.
        NewColumn currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
        loadColumn(currentColumn.columnID);
    }

    private void selectLocationColumn() {
        String city = MapUtils.getDistrict();
        String provience = MapUtils.getCity();
        Logger.debug("homelocation", "获取定位后的城市：" + provience);
        Logger.debug("homelocation", "获取定位后的城市-区：" + city);
        String matchStr;
        for (int i = 0; i < cachedColumns.size(); i++) {
            ColumnClassifyResponse.ColumnsBean bean = cachedColumns.get(i);
            // Names longer than two characters are matched without their last character. For
            // example, a five-character column name is matched on its first four. Names of one or
            // two characters are matched whole.
            if (bean.getColumnName().length() > 2) {
                matchStr = bean.getColumnName().substring(0, bean.getColumnName().length() - 1);
            } else {
                matchStr = bean.getColumnName();
            }
            // city holds MapUtils.getDistrict() and provience holds MapUtils.getCity(), so the
            // district is tried before the city. The first column in list order that matches wins.
            if (city.contains(matchStr)) {
                // This compares the full current column name, not the trimmed matchStr. The
                // location column is only replaced when the located place does not already contain
                // it.
                if (city.contains(currentColumn.columnName)) {
                    return;
                } else {
                    updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(bean));
                    return;
                }
            } else if (provience.contains(matchStr)) {
                if (provience.contains(currentColumn.columnName)) {
                    return;
                } else {
                    updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(bean));
                    return;
                }
            }
        }
        Logger.debug("homelocation", "获取定位后的城市没有该栏目");
        //没找到，默认取第一个
        if (cachedColumns != null && cachedColumns.size() > 0) {
            updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)));
        }
    }

    int statusBarHeight = 0;
    boolean hasThemeTopBg = false;

    private void updateToolbarBackground() {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // When toolbar_bg is the same color as theme_color, the toolbar follows the runtime
        // themeColor, which may come from the server config, instead of the resource value.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            shapeDrawable.getPaint().setColor(themeColor);
        } else {
            shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));
        }
        if (currentIndex == 0 && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (getResources().getBoolean(R.bool.isShowLogoThemeColor)) {
                shapeDrawable.getPaint().setColor(themeColor);
            } else {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
            }
        }
        // Gray mode is applied last, so it overrides every color chosen above.
        if (themeData.themeGray == 1) {
            shapeDrawable.getPaint().setColor(themeColor);
        }

        if (hasThemeTopBg || !StringUtils.isEmpty(themeData.themTopBg)) {//是否有背景，如果有，让状态栏透明
            // The status bar is made transparent only off the first tab, when a top background
            // exists and the header setting is "1".
            if (currentIndex > 0 && "1".equalsIgnoreCase(homeTitle)) {//非首页且显示标题栏头部时，状态栏透明
                //5.0以上修改状态栏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    //让内容延伸到状态栏下
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    int statusBarcolor = getResources().getColor(R.color.toolbar_status_color);
                    // As with the toolbar, a status color equal to theme_color means "use the
                    // runtime themeColor".
                    if (statusBarcolor == getResources().getColor(R.color.theme_color)) {
                        statusBarcolor = themeColor;
                    }
                    if (themeData.themeGray == 1) {//黑白化
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        statusBarcolor = themeColor;
                    }
                    if (statusBarcolor == getResources().getColor(R.color.white) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        // Each setSystemUiVisibility call replaces the whole flag set, so this
                        // call drops LAYOUT_STABLE set above. The light-status-bar flag gives dark
                        // icons, which stay visible on a white bar.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    shapeDrawable.getPaint().setColor(statusBarcolor);
                }
            }
        }
        // 构建颜色数组
        Drawable[] colorDrawables={ shapeDrawable };
        LayerDrawable layerDrawable = new LayerDrawable(colorDrawables);


        homeToolbar.setBackgroundDrawable(layerDrawable);
        // The height is 46dp plus statusBarHeight. For example, at density 3 that is 138px plus
        // statusBarHeight, which starts at 0.
        DensityUtils.setViewHeight(homeToolbar, DensityUtils.dp2px(this, 46.0F) + statusBarHeight);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.home_activity_title);
    }

    @Override
    protected void initStatusBar() {
        int statusBarcolor = getResources().getColor(R.color.toolbar_status_color);
        if (statusBarcolor == getResources().getColor(R.color.theme_color)) {
            statusBarcolor = themeColor;
        }

        if (statusBarcolor == getResources().getColor(R.color.white) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // In gray mode the call below replaces this flag set, and the light-status-bar flag is
            // lost.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (themeData.themeGray == 1) {//黑白化
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusBarcolor = themeColor;
        }
        StatusBarUtils.setColorForDrawerLayout(this, (DrawerLayout) findViewById(R.id.drawer_layout), statusBarcolor, 0);
    }

    /**
     * 分栏主数据
     */
    private void loadColumn(int columnId) {
        // The loader is created once and reused for later column loads.
        if (columnLoader == null) {
            columnLoader = new ColumnLoader(this);
        }
        columnLoader.loadSunColumns(columnId + "");

    }

    @Override
    protected void initConfigData() {
        homeTitle = getResources().getString(R.string.isShowToolsBarHeader);
        if (null != config) {
            defaultColumnId = config.getUcTabisShow();
            // An empty value becomes "0". A null value stays null and is passed as-is to the
            // drawer setup.
            if (null != defaultColumnId && "".equals(defaultColumnId)) {
                defaultColumnId = "0";
            }
            // The tab position is used only when the flag is exactly "1"; otherwise homeIndexFlag
            // is cleared to null.
            if ("1".equals(defaultColumnId)) {
                homeIndexFlag = config.getUcTabPosition();
            } else {
                homeIndexFlag = null;
            }
            ucTabTitle = config.getUcTabString();
            locationCity = config.getUcTabIcon();
            locationProvince = config.ucTabUncheckIcon;
            String isUcLogin = config.ucTabOut;
            // Only the exact value "1" sets the pending-login flag; null or anything else clears
            // it.
            if (isUcLogin != null && isUcLogin.equals("1")) {
                isLoginPending = true;
            } else {
                isLoginPending = false;
            }
        }

        homeTitle = getResources().getString(R.string.isShowToolsBarHeader);
        isMallReady = getResources().getBoolean(R.bool.tab_search_left);

        initHeaderUI(homeTitle, 0);
        customGridviewAbove.setDragGridViewItemClickListener(this);
        headerTextView.setVisibility(View.VISIBLE);
        popViewSubScribe.setVisibility(View.GONE);

        currentFragment = getSupportFragmentManager();

        // 左边滑动界面
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(
                R.id.navigation_drawer);
        // 设置各个控件
        mNavigationDrawerFragment.setUp(this, mToolbar, R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout), defaultColumnId);
        if (themeData.themeGray == 1) {//黑白化
            GrayFilter.applyGray(mNavigationDrawerFragment.loginHeadLeftBg);
        }
    }

    /**
     * Sticky, so a login result posted before this activity registered still arrives. It is
     * removed only after it is loaded into creditWebView; while no mall page is held, it stays
     * pending for a later delivery.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventState.TextHolder text) {
        if (!StringUtils.isEmpty(text.text)) {

            if (null != creditWebView) {
                // The current page URL is sent as the referer for the reload.
                creditWebView.loadUrl(text.text, UserAgentUtil.getRefererHeader(creditWebView.getUrl()));
                EventBus.getDefault().removeStickyEvent(text);
            }
        }
    }


    public int currentIndex = 0;
    private FragmentManager currentFragment;
    private Bundle bundle;

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        bundle = savedInstanceState;
        // savedInstanceState is used directly and must not be null here.
        fromGeTui = bundle.getBoolean("isFromGeTui");
        if (fromGeTui)
            getuiData = bundle.getString("getuiData");
        hasAdArticalContent = bundle.getBoolean("isHasAdArticalContent");
        if (hasAdArticalContent) {
            advEntity = (ConfigResponse.AdvEntity) bundle.getSerializable("AdArticalContent");
        }
        String homeDataCache = mCache.getAsString("cache_config");
        // Guards against a missing cache entry, the literal string "null", and an empty string.
        if (homeDataCache != null && !"null".equalsIgnoreCase(
                homeDataCache) && homeDataCache.length() > 0) {
            // Config preloaded by the application at startup takes priority over the cached JSON.
            if (this.themeData.configResponse != null) {//app启动时有预加载，使用预加载数据
                config = themeData.configResponse;
            } else {
                config = ConfigResponse.objectFromData(homeDataCache);
            }
            if (config != null && config.theme != null) {
                themeData = (ThemeData) this.getApplication();
                if (!StringUtils.isEmpty(config.theme.themeColor)) {
                    themeData.themeColor = config.theme.themeColor;
                    // Color.parseColor throws IllegalArgumentException for a malformed string. It
                    // accepts forms such as "#RRGGBB" or "#AARRGGBB".
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                    themeData.themeColor = DensityUtils2.colorToString(getResources().getColor(R.color.theme_color));
                }
                // Gray mode replaces only the int color. themeData.themeColor keeps the configured
                // string.
                if (config.theme.themeGray == 1) {//黑白化，使用灰色
                    themeColor = getResources().getColor(R.color.one_key_grey);
                }
                themeData.themeGray = config.theme.themeGray;
                // A themeGray of 0 with no configured color is stored as 2. Only the value 1 turns
                // gray mode on in this class.
                if (themeData.themeGray == 0) {
                    if (StringUtils.isEmpty(config.theme.themeColor)) {
                        themeData.themeGray = 2;
                    }
                }

                if (!StringUtils.isEmpty(config.theme.themTopBg)) {
                    themeData.themTopBg = config.theme.themTopBg;
                } else {
                    themeData.themTopBg = config.theme.themTopBg;
                }
                themeData.isHideAllReadCount = config.theme.isHideAllReadCount;
                themeData.isHideAllPublishDate = config.theme.isHideAllPublishDate;
                themeData.placeholderImg = config.theme.placeholderImg;
                themeData.placeVoice = config.theme.placeVoice;
                themeData.placeVideo = config.theme.placeVideo;
                if (!StringUtils.isEmpty(config.theme.placeholderImg)) {
                    downloadHomeBitmaps(config.theme.placeholderImg);
                }

                if (mCache != null) {
                    if (!StringUtils.isEmpty(themeData.themTopBg)) {
                        // hasThemeTopBg is true only when the same background URL was already
                        // cached. A new or changed URL is cached and leaves it false.
                        if (StringUtils.isEmpty(mCache.getAsString("theme_top_bg"))
                                || !mCache.getAsString("theme_top_bg").equals(themeData.themTopBg)) {
                            hasThemeTopBg = false;
                            mCache.put("theme_top_bg", themeData.themTopBg);
                        } else {
                            hasThemeTopBg = true;
                        }
                    }
                }

                Logger.debug("========getThemTopBgState==", hasThemeTopBg + "");
                Logger.debug("========getThemeColor==", config.theme.themeColor + "");
                Logger.debug("========getThemeGray==", config.theme.themeGray + "");
                Logger.debug("========getThemTopBg==", config.theme.themTopBg + "");
                Logger.debug("========getPlaceVoice==", config.theme.placeVoice + "");
                Logger.debug("========getPlaceholderImg==", config.theme.placeholderImg + "");
                Logger.debug("========getisHideAllReadCount==", config.theme.isHideAllReadCount + "");
                Logger.debug("========getisHideAllPublishDate==", config.theme.isHideAllPublishDate + "");
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
                themeData.themeColor = DensityUtils2.colorToString(getResources().getColor(R.color.theme_color));
            }
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
            themeData.themeColor = DensityUtils2.colorToString(getResources().getColor(R.color.theme_color));
        }

        isMagicWindowCome = bundle.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            bundle.getString("magic_window_type");
            bundle.getString("magic_window_id");
        }
    }

}
