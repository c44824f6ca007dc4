/*
 * Runs the home screen. Top-level columns from TemplateRepository fill the shared ColumnCache, and
 * up to five of them become bottom tabs. A tapped tab shows a fragment chosen by columnStyle; that
 * fragment is cached per column ID in one map per style, so later taps show or hide it instead of
 * rebuilding it. The toolbar is re-inflated on tab changes and colored from resources, the
 * configured themeColor and gray mode. A location-style column is replaced by a sub-column matched
 * to device or IP location through getSunColumnsX, and sticky EventBus events keep the drawer's
 * account and badges current.
 */
package com.quatevio.product.home.ui;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.newaircloudCommon.util.CacheUtils;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.activity.HelpActivity;
import com.quatevio.product.analytics.NewsAnalyticsManager;
import com.quatevio.product.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.quatevio.product.askbarPlus.ui.AskBarPlusDetailActivity;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.base.PermissionActivity;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.column.presenter.LocationPresenter;
import com.quatevio.product.newsdetail.model.ArticleLoader;
import com.quatevio.product.column.presenter.WxSubscribePresenter;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.IpLocationLoader;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.digital.epaper.ui.EpaperFragment;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.downTemplate.DownTemplateService;
import com.quatevio.product.home.model.HomeWxResponse;
import com.quatevio.product.home.ui.adapter.ChannelAdapter;
import com.quatevio.product.home.ui.adapter.ColumnGridAdapter;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.home.ui.political.HomePoliticalFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment2;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.home.ui.service.HomeServiceWebViewActivity;
import com.quatevio.product.jifenMall.CreditActivity;
import com.quatevio.product.jifenMall.MallUrlPresenter;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.beans.AccountBaseInfo;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.ImageViewActivity;
import com.quatevio.product.newsdetail.LinkAndAdvDetailService;
import com.quatevio.product.newsdetail.LinkWebViewActivity;
import com.quatevio.product.newsdetail.LivingListItemDetailActivity;
import com.quatevio.product.newsdetail.LivingPicListItemDetailActivity;
import com.quatevio.product.newsdetail.NewsAgentDetailActivity;
import com.quatevio.product.newsdetail.NewsDetailService;
import com.quatevio.product.newsdetail.NewsSpecialActivity;
import com.quatevio.product.newsdetail.bean.SeeLiving;
import com.quatevio.product.search.ui.SearchNewsActivity;
import com.quatevio.product.subscribe.ui.SubListFragment;
import com.quatevio.product.topicPlus.ui.TopicDetailActivity;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnListFragment;
import com.quatevio.product.tvcast.ui.TvCastDetailsFragment;
import com.quatevio.product.tvcast.ui.TvCastParentFragment;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.DrawableUtils;
import com.quatevio.product.util.LocationUtils;
import com.quatevio.product.util.StatusBarUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.videoPlayer.ui.VideoDetailsActivity;
import com.quatevio.product.view.CustomGridView;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.welcome.beans.ConfigResponse;
import com.quatevio.product.welcome.beans.IpLocationBean;
import com.quatevio.product.welcome.ui.SplashActivity;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.materialdialogs.DialogAction;
import com.quatevio.product.widget.materialdialogs.MaterialDialog;
import com.quatevio.product.widget.niceTabLayoutVp.NiceTabLayout;
import com.quatevio.product.widget.tabSlideLayout.TabSlideLayout;
import com.stonesun.android.MAgent;
import com.tencent.smtt.sdk.WebView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for three presenters (mall URL, wx activities, sub-columns), as the drawer
 * callback target and as the drag-grid listener. The header, tab and fragment code below share
 * most of their state through the fields of this class, so a change to one field's meaning usually
 * touches several of those paths at once.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlView,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragListener, WxActivityView, SunColumnsView {

    /**
     * Holds the isShowToolsBarHeader resource string. initConfigData and the tab-layout builders
     * read it again. The value "1" selects the header layout, the tab colors and the pressed-state
     * backgrounds that are compared against it throughout the class.
     */
    String homeTitle;
    /**
     * Set when the "个人中心" column's fragment is first created in showColumnFragment, and also
     * stored in userCenterFragments under that column's ID. It stays null until a user-center
     * column has been selected once.
     */
    public PersonalCenterFragment userCenterFragmentK;
    /**
     * initHeaderUI looks these up again in each new toolbar. imgNews exists only in the "1"-style
     * header, so it stays null until such a header has been built, which is why its uses are
     * null-checked.
     */
    ImageView imgMenu, imgNews, imgTab;
    public ImageView imgNewsSubcribe;
    /**
     * Badge for the wx activity. It becomes visible only on the first tab (currentIndex 0), after
     * showWxActivityMessage has set isWxMsgShown. A tap opens HomeWxHuodongActivity with
     * wxActivityEntry as a Serializable extra.
     */
    @Bind(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    /**
     * Status-bar spacer inside the toolbar (toolbar_top_v). Both header styles size it to
     * statusBarHeight, and afterLayoutInit resizes it again once the laid-out window gives the
     * real height.
     */
    View  bottomContainerView;
    /**
     * Fetched from getSupportActionBar in showColumnFragment, so it is null before the first
     * column is shown. updateBottomTabs checks it before hiding it for the "读报" and "个人中心" styles.
     */
    private ActionBar actionBar;

    /**
     * bottomFrame is the column-manager holder of the current toolbar: hidden in the "1" header,
     * shown otherwise. tabContainer holds one tab-strip view at a time, which the tab-layout
     * methods swap by column key.
     */
    FrameLayout bottomFrame, tabContainer;
    LinearLayout toolbarLay;
    /**
     * Divider lines of the current toolbar. setTransparentHeader hides bottomBar while the header
     * is transparent and shows it again for an opaque header.
     */
    View toolbarInnerLine, bottomBar;
    /**
     * themeColor is the resolved theme color written in initFromBundle. articleId is the icon tint
     * color computed by initHeaderUI: white in gray mode and the header icon color on the first
     * tab.
     */
    int themeColor, articleId, defaultColor;
    /**
     * Points to the strip most recently built by initNewsTabSlideLayout. setTransparentHeader
     * recolors it, so it can belong to a column other than the one on screen when several strips
     * are cached.
     */
    TabSlideLayout tabSlideLayout;
    LinearLayout toolbarContentLayout, titleLayout, tabLayoutContainer;
    RelativeLayout headerLayout;
    /**
     * Toolbar icons looked up again on every initHeaderUI call. References into an earlier toolbar
     * stay in these fields until the next lookup of the same id replaces them.
     */
    ImageView imgSearch, imgRightIcon, imgHomeLogo, imgTitleLogo, imgTopBackground, imgHeaderRight;
    TypefaceTextView titleTextView;
    /**
     * Custom head section that only the "1"-style header contains. Other header styles leave the
     * field at its last value or null, so every use checks it before touching it.
     */
    View customizeHeadView;
    /**
     * Reply badge on the drawer menu icon. It shows when a tip-off reply is pending, and is hidden
     * on logout or when the score event reports no reply.
     */
    private ImageView tipoffRedDot;
    /**
     * Progress indicator for the initial column load. It is shown in onStart of loadAllColumns,
     * tinted with themeColor, and hidden when the load succeeds or fails.
     */
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * Container into which every column fragment is added (R.id.container). It is hidden in favor
     * of layoutError when no columns could be loaded.
     */
    @Bind(R.id.container)
    FrameLayout layoutContainer;
    @Bind(R.id.home_top_tb)
    Toolbar homeToolbar;
    @Bind(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @Bind(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    @Bind(R.id.bottom_splite_line)
    View bottom_splite_line;
    /**
     * The column customization panel. Its visibility flips only at the end of the slide animations
     * in setCustomColumnLayoutHideShow. The back key and the menu icon close it first while it is
     * visible.
     */
    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;
    @Bind(R.id.custom_gridview_under)
    public CustomGridView customGridviewUnder;
    /**
     * The two grids of the customization panel. The upper, draggable one reports taps through
     * OnDragGridViewItemClick, registered in initConfigData.
     */
    @Bind(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    public ColumnGridAdapter aboveAdapter;
    public ChannelAdapter underColumnAdapter;
    @Bind(R.id.tv_column_complete)
    public TextView tvColumnComplete;
    /**
     * Shown instead of layoutContainer whenever loadAllColumns gets no usable columns or fails.
     * Tapping it runs loadAllColumns again through the matching case in onClick.
     */
    @Bind(2131297111)
    LinearLayout layoutError;

    /**
     * Index of the selected bottom tab within ColumnCache.getInstance().columns. The tab click
     * listener sets it before updateBottomTabs and switchColumn run, and loadAllColumns picks it
     * by the default-switch rule.
     */
    public int currentIndex = 0;
    /**
     * Holds the column ID of the column last passed to showColumnFragment, not a list position. It
     * becomes the tag and the "thisAttID" argument of fragments created there.
     */
    private int pendingPosition = -1;
    /**
     * Read from the start bundle. When true, initData opens the push payload in getuiData once and
     * clears the flag after starting the detail screen, so a later data load does not open it
     * again.
     */
    private boolean fromGeTui = false;
    /**
     * Like fromGeTui, but for an ad passed in the start bundle as advEntity. initData clears it
     * after starting the intent built by buildAdvIntent.
     */
    private boolean hasAdArticalContent = false;
    /**
     * Static flag read from the "magic_window_flag" bundle entry in initFromBundle. onResume
     * clears it again.
     */
    public static boolean isMagicWindowCome;
    /**
     * Passed as the parent-column argument of TemplateRepository.loadAllColumns; the log line
     * names it parentColumnId.
     */
    private long lastBackTime = 0;

    /**
     * Parallel lists indexed by bottom-tab position. Both refreshBottomNavigation methods clear
     * and refill them, and updateBottomTabs reads them by index, so they must be rebuilt whenever
     * the set of tabs changes.
     */
    private ArrayList<ImageView> bottomNavIcons = new ArrayList<>();
    private ArrayList<TextView> bottomNavTitles = new ArrayList<>();

    /**
     * The drag grid calls this when a column in the customization panel is tapped. The panel
     * closes, the pager reloads its columns so a changed order takes effect, and the pager jumps
     * to the tapped position. The custom head slides back only when the "1"-style header created
     * it.
     */
    @Override
    public void OnDragGridViewItemClick(final int position) {
        setCustomColumnLayoutHideShow(false);
        if (getCurrentNewsViewPagerFragment() != null) {
            getCurrentNewsViewPagerFragment().refreshColumns();
            getCurrentNewsViewPagerFragment().setCurrentPosition(position);
            if (customizeHeadView != null)
                setTopHomeToorbarCustomizeHeadHideShow(true);
        }
    }

    // A second back press within two seconds exits the app
    public void callBackOnKeyDown() {
        // On the first press the flag is armed and a toast shown; a press while the flag is armed
        // exits. Example: presses at 0 s and 1.5 s exit the app, while presses at 0 s and 2.5 s
        // only arm it a second time.
        if (!exitArmed) {
            exitArmed = true;
            ToastUtil.show(this, this.getString(R.string.home_exit_app));
            // Each arming creates a new Timer thread. Its task only clears exitArmed after 2000
            // ms, and it writes the field from that thread, not from the UI thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitArmed = false;
                }
            }, 2000);
        } else {
            // Pending analytics are flushed before finish() and the base application's exitApp
            // run, so events collected in this session go out first.
            AnalyticsTracker.getInstance().flush();
            finish();
            getBaseApplication().exitApp();
        }
    }

    /**
     * Copies the trimmed text through the legacy ClipboardManager.setText. A null text throws on
     * trim before anything reaches the clipboard.
     */
    public void copy(String text, Context context) {
        ((ClipboardManager) context.getSystemService("clipboard")).setText(text.trim());
    }

    /**
     * Looks up the pager under currentColumn's ID. If the current column is not a news-style
     * column this returns null without any fallback. Only with no currentColumn at all does it
     * return the first pager in HashMap iteration order, which is unspecified.
     */
    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (currentColumn != null) {
            return newsPagerFragments.get("" + currentColumn.columnID);
        }
        if (newsPagerFragments.size() > 0) {
            return newsPagerFragments.values().iterator().next();
        }
        return null;
    }

    /**
     * Set true by the toolbar back icon and false by the hardware back key, just before
     * onBackPressed runs. When true, a web column with no page history does not arm the exit.
     */
    private boolean backKeyPressed = false;
    /** Set by the first back press of callBackOnKeyDown, cleared 2 s later. */
    private boolean exitArmed = false;
    /**
     * Title text of the current toolbar. It is shown for non-news columns and hidden behind the
     * tab strip for news ones; refreshHomeTitle and setTopToolBarHideShow also write to it.
     */
    TextView headerTextView;
    /**
     * setYouZanWebViewBack shows exactly one of these two: the drawer menu icon or the back arrow
     * for the web column.
     */
    ImageView leftMenuIcon, leftBackIcon;
    /**
     * Status-bar spacer outside the toolbar. loadAllColumns shows it when the app starts on a
     * later tab, and updateBottomTabs decides it for the "读报" style.
     */
    @Bind(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    /**
     * Separators of the customization panel, colored with themeColor at the end of initHeaderUI.
     */
    @Bind(R.id.my_category_v)
    public View vCateGory;
    @Bind(R.id.more_category_v)
    public View vCateGoryMore;
    /**
     * Created lazily by loadColumn and then reused. Its sub-column results come back through
     * getSunColumnsX.
     */
    private LocationPresenter columnLoader;
    /**
     * Push payload JSON from the start bundle, read only when fromGeTui is set. buildPushIntent
     * parses it.
     */
    private String getuiData;
    /**
     * Fallback sub-column of the location column. getSunColumnsX or the IP matcher picks it by
     * city or province match, or else takes the first entry. It is used when the device location
     * gives no match.
     */
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    private ConfigResponse.AdvEntity advEntity;
    /**
     * Mall presenter started in initData. getMalllUrlInfo asks it for the URL, and getHomeMallUrl
     * receives the answer.
     */
    private MallUrlPresenter jifenMallHelper;


    /**
     * Web view of the mall page, remembered when that page asks for login.
     * refreshLoginInfo(TextHolder) later loads the post-login URL into it. onDestroy clears it.
     */
    private WebView creditWebView;

    private WxSubscribePresenter wxSubscribePresenter;
    /**
     * The wx list entry currently shown as the badge. onClick hands it to HomeWxHuodongActivity.
     */
    private HomeWxResponse.WxListEntity wxActivityEntry;


    /**
     * Mall presenter callback. An empty URL does nothing. Otherwise CreditActivity opens, and
     * initCreditsListener then installs the static listener that page uses for share, copy, login
     * and refresh events.
     */
    @Override
    public void getHomeMallUrl(String homeMallUrl) {
        if (!StringUtils.isEmpty(homeMallUrl)) {
            // 打开积分商城网页
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, CreditActivity.class);
            intent.putExtra("url", homeMallUrl);
            startActivity(intent);
            initCreditsListener();
        }

    }

    private boolean isAccountChecked = false;
    /**
     * Copy of the config's ucTabisShow. "1" adds the synthetic "个人中心" tab to the bottom bar and
     * hides the second toolbar row. initConfigData turns an empty value into "0"; a null one stays
     * null.
     */
    private String defaultColumnId = "0";
    /**
     * Insertion position string for the synthetic tab. initConfigData sets it from ucTabPosition
     * when defaultColumnId is "1" and to null otherwise; initBottomUserTab parses it.
     */
    private String homeIndexFlag = "1";
    /**
     * Title of the synthetic tab. initConfigData replaces it with the config's ucTabString.
     */
    private String ucTabTitle = "我的";

    /**
     * True when the config's ucTabOut is "1". Together with defaultColumnId "1", it makes the user
     * tab a raised (bulging) item whose title is hidden.
     */
    private boolean isLoginPending = false;
    /**
     * Assigned from the config's ucTabIcon and ucTabUncheckIcon. The bottom bar uses them as the
     * selected and unselected icon URLs of the "个人中心" tab, and falls back to built-in drawables
     * when they are empty.
     */
    private String locationCity = null;
    private String locationProvince = null;
    /**
     * Default instance until initFromBundle replaces it with the preloaded or cached config.
     * initConfigData reads the user-tab fields from it.
     */
    private ConfigResponse config = new ConfigResponse();
    /**
     * Read from the tab_search_left resource. With defaultColumnId "1", switchColumn shows
     * imgSearch only on the first tab.
     */
    private boolean isMallReady = false;
    /**
     * True once a wx badge has an image. switchColumn and setTabViewVisible show the badge only
     * while this holds and the first tab is selected.
     */
    private boolean isWxMsgShown = false;

    public Account account = null;

    /**
     * Asks for the mall URL with the user's uid when logged in with a stored account, and with
     * empty strings otherwise. The answer arrives in getHomeMallUrl.
     */
    public void getMalllUrlInfo() {
        account = getAccountInfo();
        if (readApp.isLogins && account != null) {
            jifenMallHelper.loadHomeMallUrl(account.getUid() + "", "");
        } else {
            jifenMallHelper.loadHomeMallUrl("", "");
        }
    }

    /**
     * Creates the shared list on first use and returns the same instance afterward. getSunColumnsX
     * refills it only while it is still empty.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        if (cachedColumns == null)
            cachedColumns = new ArrayList<>();
        return cachedColumns;
    }

    /**
     * Returns the cached strip for the key. Building a new one through initNewsNiceTabLayout also
     * replaces whatever tabContainer was showing.
     */
    public NiceTabLayout getNiceTabLayout(String key, int index) {
        if (niceTabLayouts.get(key) != null) {
            return niceTabLayouts.get(key);
        }
        return initNewsNiceTabLayout(key, index);
    }

    /**
     * LocationPresenter callback with the location column's JSON. A valid response fills
     * cachedColumns once, picks a location match, drops hidden entries and hands over to
     * selectLocationColumn. Null or empty data is ignored; a response missing its column lists is
     * retried through loadCurrentColumn.
     */
    @Override
    public void getSunColumnsX(String data) {
        if (data != null && !data.equals("")) {
            ColumnClassifyResponse response = ColumnClassifyResponse.objectFromData(data);
            if (response != null && response.getColumns() != null && response.getColumn() != null) {
                ArrayList<ColumnClassifyResponse.ColumnsBean> list = cachedColumns;
                int index = 0;
                // cachedColumns is filled only when it is still null or empty (getHomeLocationColumns
                // may have created the empty list first).
                if (list == null || list.isEmpty()) {
                    cachedColumns = new ArrayList<>();
                    // The location comes from the IP lookup result kept on ReaderApplication.
                    // Without one, both names stay null and no name matching happens.
                    IpLocationBean iplbsAddressBean = ReaderApplication.iplbsAddressBean;
                    String city = null;
                    String province;
                    if (iplbsAddressBean != null) {
                        city = ReaderApplication.iplbsAddressBean.getCity();
                        province = ReaderApplication.iplbsAddressBean.getProvince();
                    } else {
                        province = null;
                    }
                    // Keep visible columns and pick the one matching the located area
                    for (int i = 0; i < response.getColumns().size(); i++) {
                        // Each visible column is tested against the city first, then the province.
                        // A later match overwrites an earlier one, so the last matching column
                        // wins. Example: visible [North City, Hill, North Province] with city
                        // "North City" and province "North Province": entry 0 matches by city,
                        // entry 2 by province, and entry 2 is kept.
                        if (response.getColumns().get(i).getIsHide() == 0) {
                            cachedColumns.add(response.getColumns().get(i));
                            if (!StringUtils.isEmpty(city) && response.getColumns().get(i)
                                    .getColumnName().contains(city)) {
                                defaultLocationColumn = response.getColumns().get(i);
                                columnMatched = true;
                            } else if (!StringUtils.isEmpty(province) && response.getColumns().get(i)
                                    .getColumnName().contains(province)) {
                                defaultLocationColumn = response.getColumns().get(i);
                                columnMatched = true;
                            }
                        }
                    }
                    // With no match, the first entry of the full response is taken, before hidden
                    // entries are removed. columnMatched is a field, so a match from an earlier
                    // response keeps this fallback from running.
                    if (!columnMatched && response.getColumns().size() > 0) {
                        defaultLocationColumn = response.getColumns().get(0);
                    }
                }
                // While hasInitDefaultColumn is false, each valid response records the parent
                // column on ReaderApplication. showColumnFragment uses that column's ID to find
                // the location pager's tag.
                if (!hasInitDefaultColumn) {
                    ReaderApplication.homeLocationColumn = response.getColumn();
                }
                // Removes hidden entries in place. index-- re-examines the element that slid into
                // the removed slot. Example: hide flags [1,1,0] remove index 0, re-check the new
                // index 0 (also 1) and remove it, leaving one entry.
                for (; index < response.getColumns().size(); index++) {
                    if (response.getColumns().get(index).getIsHide() == 1) {
                        response.getColumns().remove(index);
                        index--;
                    }
                }
                selectLocationColumn(response.getColumn(), response.getColumns());
            } else {
                // Counts unusable responses. After three retries (errorRetryCount reaching 3),
                // further ones are dropped. A retry also needs a known location column
                // (locationColumnIndex of 0 or more).
                int retryCount = errorRetryCount;
                if (retryCount >= 3) {
                    return;
                }
                errorRetryCount = retryCount + 1;
                if (locationColumnIndex >= 0) {
                    loadCurrentColumn();
                }
            }
        }
    }

    /**
     * Same caching as getNiceTabLayout, for the sliding tab strip.
     */
    public TabSlideLayout getTabSlideLayout(String key, int index) {
        if (tabSlideLayouts.get(key) != null) {
            return tabSlideLayouts.get(key);
        }
        return initNewsTabSlideLayout(key, index);
    }

    /**
     * Sticky score event. Points are added to the stored score, and then a score of 0 or more
     * overwrites it. A positive invite count replaces the old one, and the face URL and phone are
     * copied. Example: points 5 with score -1 adds 5; points 5 with score 120 leaves 120. The
     * account is saved before the drawer views are updated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventState.ScoreEvent event) {
        Account accountInfo = getAccountInfo();
        if (event.points > 0) {
            accountInfo.setScores(accountInfo.getScores() + event.points);
        }
        int totalScore = event.score;
        if (totalScore >= 0) {
            accountInfo.setScores(totalScore);
        }
        int inviteNum = event.inviteNum;
        if (inviteNum > 0) {
            accountInfo.setInviteNum(inviteNum);
        }
        if (event != null) {
            accountInfo.setFaceUrl(event.faceUrl);
            accountInfo.setAddress(event.phone);
            accountInfo.setFaceUrl(event.faceUrl);
        }
        updateAccountInfo(new com.google.gson.Gson().toJson(accountInfo));
        mNavigationDrawerFragment.isUserInfoLoaded = true;
        int scores = accountInfo.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(scores
                + mContext.getResources().getString(R.string.scoreMallUnit));
        // The fallback takes substring(length - 6, length) of the mobile number, so 12345678901
        // gives 678901. A number shorter than six characters throws.
        if (StringUtils.isEmpty(accountInfo.getNickName())) {
            // Without a nickname, show the app name and the last six digits of the mobile number
            mNavigationDrawerFragment.titleNicknameLeft.setText(getString(R.string.app_name)
                    + accountInfo.getMobile()
                    .substring(accountInfo.getMobile().length() - 6, accountInfo.getMobile().length()));
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(accountInfo.getNickName());
        }
        Glide.with(mContext).load(accountInfo.getFaceUrl())
                .placeholder(R.drawable.me_icon_head).into(mNavigationDrawerFragment.loginHeadLeft);
        AccountBaseInfo.InteractionEntity interaction = event.interaction;
        // A pending reply (getTipoffReply 1) rebuilds the bottom bar with the red dot on the user
        // tab, and shows the drawer badge when the menu icon is visible. Any other value rebuilds
        // the bar without dots and hides the badge.
        if (interaction != null) {
            mNavigationDrawerFragment.updateInteractionBadges(interaction);
            if (event.interaction.getTipoffReply() == 1) {
                hasTipoffReply = true;
                refreshBottomNavigationWithTipoff(ColumnCache.getInstance().columns, currentIndex, event.interaction);
                ImageView menuIcon = leftMenuIcon;
                if (menuIcon != null && menuIcon.getVisibility() == View.VISIBLE) {
                    ImageView redDot = this.tipoffRedDot;
                    if (redDot != null) {
                        redDot.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                hasTipoffReply = false;
                refreshBottomNavigationWithTipoff(ColumnCache.getInstance().columns, currentIndex, null);
                ImageView redDot = this.tipoffRedDot;
                if (redDot != null) {
                    redDot.setVisibility(View.GONE);
                }
            }
        } else {
            mNavigationDrawerFragment.updateInteractionBadges((AccountBaseInfo.InteractionEntity) null);
        }
        // Removing the sticky event stops EventBus from delivering the same score again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * wx presenter callback. A destroyed activity ignores it; isDestroyed needs API 17. On
     * success, the first entry with wxMsgPos 0 becomes the badge, and an empty list or no such
     * entry changes nothing. On failure, the badge is hidden and isWxMsgShown cleared.
     */
    @Override
    public void getWxActivityData(HomeWxResponse response) {
        if (response != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            }
            boolean success = response.isSuccess();
            int i = 0;
            if (success) {
                ArrayList<HomeWxResponse.WxListEntity> wxList = response.getWxList();
                if (wxList.size() > 0) {
                    for (; i < wxList.size(); i++) {
                        HomeWxResponse.WxListEntity entity = wxList.get(i);
                        if (entity.getWxMsgPos() == 0) {
                            showWxActivityMessage(entity);
                            return;
                        }
                    }
                    return;
                }
            } else {
                isWxMsgShown = false;
                imgWxHomeMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drawer fragment found in initConfigData. The score, login and logout handlers write straight
     * into its views, so they expect it to be set already.
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;
    private Bundle bundle;

    /**
     * Shared drawables whose colors initHeaderUI sets. The same gradientNormal object backs the
     * toolbar, the header row and the icon state lists, so a later setColor on it recolors all of
     * them.
     */
    GradientDrawable gradientNormal = new GradientDrawable(), gradientSelected = new GradientDrawable();
    /**
     * Status bar height in pixels, read from the platform dimen in setContentView. It stays 0 if
     * that lookup fails, in which case afterLayoutInit measures it from the window.
     */
    int statusBarHeight = 0;
    /**
     * True when the cached "theme_top_bg" URL equals the current one, meaning the image was seen
     * on an earlier start. A new URL sets it to false and is stored for next time.
     */
    boolean hasThemeTopBg = false;
    /**
     * The application object, used as shared theme state. initFromBundle reassigns it from
     * getApplication() before writing the theme fields.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isFirstFocus = true;
    private boolean isTransparentHeader = false;
    /**
     * Set after the first top-background request, so later toolbar rebuilds do not request the
     * image again. Together with isTransparentHeader, it decides which setTransparentHeader call a
     * rebuild makes.
     */
    private boolean headerVisible = false;
    /**
     * Top background delivered by the Glide request. Later rebuilds reuse it while the header is
     * transparent.
     */
    private Drawable backgroundDrawable = null;
    /**
     * Tab strips and their inflated root views, both keyed by column ID. The set methods re-attach
     * the root view to tabContainer without inflating again.
     */
    private HashMap<String, NiceTabLayout> niceTabLayouts = new HashMap<>();
    private HashMap<String, TabSlideLayout> tabSlideLayouts = new HashMap<>();

    private HashMap<String, View> viewCache = new HashMap<>();
    private HashMap<String, View> bottomViews = new HashMap<>();
    /**
     * One map per fragment kind, all keyed by column ID as a string. A column's fragment lives in
     * the map for its columnStyle; it is created on first selection and afterward only shown or
     * hidden.
     */
    private HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap<>();
    private HashMap<String, EpaperFragment> epaperFragments = new HashMap<>();
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    private HashMap<String, HomeServiceFragment2> serviceHolders = new HashMap<>();
    private HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
    private HashMap<String, YouzanFragment> otherFragments = new HashMap<>();
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments = new HashMap<>();
    private HashMap<String, NewsListFragment> newsFragmentsByColumn = new HashMap<>();
    private HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<>();
    private HashMap<String, HomeScoreMallFragment> scoreMallFragments = new HashMap<>();
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragments = new HashMap<>();
    private HashMap<String, TopicPlusColumnListFragment> topicListFragments = new HashMap<>();
    private HashMap<String, PersonalCenterFragment> userCenterFragments = new HashMap<>();
    private HashMap<String, SubListFragment> subscribeFragments = new HashMap<>();
    private HashMap<String, NewsListFragment> newsDetailFragments = new HashMap<>();
    private HashMap<String, TopicPlusColumnDetailFragment> topicDetailFragments = new HashMap<>();
    private HashMap<String, com.stonesun.newssdk.e.a_2> newsSdkFragments = new HashMap<>();
    private HashMap<String, NewsColumnRvListFragment> rvListFragments = new HashMap<>();
    private HashMap<String, TvCastParentFragment> tvCastFragments = new HashMap<>();

    /**
     * Holds the support FragmentManager, not a fragment. initConfigData sets it, and every column
     * transaction goes through it.
     */
    private FragmentManager currentFragment;
    /**
     * Column whose content is on screen. The click listener and loadAllColumns set it before
     * calling switchColumn. It is read for the title, the "本地" fragment's argument and the
     * analytics label.
     */
    private NewColumn currentColumn;

    /**
     * Adds a hide for every cached fragment of every column now in ColumnCache, so the caller can
     * show a single one afterwards. Fragments stored under IDs no longer in ColumnCache are not
     * visited.
     */
    public void hideFragments(FragmentTransaction transaction) {
        for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
            String key = "" + ColumnCache.getInstance().columns.get(i).columnID;
            if (newsPagerFragments.get(key) != null) transaction.hide(newsPagerFragments.get(key));
            if (epaperFragments.get(key) != null) transaction.hide(epaperFragments.get(key));
            if (this.serviceFragments.get(key) != null) {
                transaction.hide(this.serviceFragments.get(key));
            }
            if (webViewFragments.get(key) != null) transaction.hide(webViewFragments.get(key));
            if (otherFragments.get(key) != null) transaction.hide(otherFragments.get(key));
            if (baoliaoFragments.get(key) != null) transaction.hide(baoliaoFragments.get(key));
            if (newsFragmentsByColumn.get(key) != null) transaction.hide(newsFragmentsByColumn.get(key));
            if (politicalFragments.get(key) != null) transaction.hide(politicalFragments.get(key));
            if (scoreMallFragments.get(key) != null) transaction.hide(scoreMallFragments.get(key));
            if (askBarFragments.get(key) != null) transaction.hide(askBarFragments.get(key));
            if (topicListFragments.get(key) != null) transaction.hide(topicListFragments.get(key));
            if (userCenterFragments.get(key) != null) transaction.hide(userCenterFragments.get(key));
            if (serviceHolders.get(key) != null) transaction.hide(serviceHolders.get(key));
            if (topicDetailFragments.get(key) != null) transaction.hide(topicDetailFragments.get(key));
            if (subscribeFragments.get(key) != null) transaction.hide(subscribeFragments.get(key));
            if (newsDetailFragments.get(key) != null) transaction.hide(newsDetailFragments.get(key));
            if (newsSdkFragments.get(key) != null) transaction.hide(newsSdkFragments.get(key));
            if (rvListFragments.get(key) != null) transaction.hide(rvListFragments.get(key));
            if (tvCastFragments.get(key) != null) transaction.hide(tvCastFragments.get(key));
        }
    }


    /**
     * errorRetryCount counts unusable sub-column responses. columnMatched stays true once any
     * location name has matched.
     */
    private int errorRetryCount = 0;
    private boolean columnMatched = false;
    private boolean hasDefaultColumn = false;
    /**
     * Index in ColumnCache of the first visible "定位栏目" column when isAutoCheckLocationColumn is
     * on. -1 means there is none, and every location step is skipped.
     */
    private int locationColumnIndex = -1;
    /**
     * Latches once the first location column is found, so later ones are ignored.
     * autoSelectLocationColumn returns early while it is false.
     */
    private boolean autoCheckLocationColumn = false;

    /**
     * column_name is compared with "1", and position is parsed as the insert index. The synthetic
     * tab (ID 10000, style "个人中心") goes before index pos when 1 ≤ pos ≤ size, and at the end for
     * -1 or any pos above size; 0 and other negatives leave it out. Example: [A,B,C] with "1"
     * gives [A, user, B, C]. A null or non-numeric position throws.
     */
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columnsTemp, String column_name, String position) {
        ArrayList<NewColumn> columns = new ArrayList<>();
        if (column_name != null && column_name.equals("1")) {
            NewColumn myTab = new NewColumn();
            myTab.columnID = 10000;
            myTab.columnName = ucTabTitle;
            myTab.description = "";
            myTab.hasSubColumn = 0;
            myTab.linkUrl = "";
            myTab.columnStyle = "个人中心";
            myTab.channelType = "";
            myTab.topCount = 0;
            myTab.imgUrl = "";
            myTab.keyword = "";
            myTab.isHide = 0;
            myTab.fullColumn = myTab.columnName;

            //栏目的index
            int pos = Integer.parseInt(position);
            //如果栏目栏位置大于0，且小于底部导航栏数量
            if (pos > 0 && pos <= columnsTemp.size()) {
                // The columns before pos are copied first, then the tab, then the rest, so the tab
                // lands at index pos of the new list.
                for (int i = 0; i < pos; i++) {
                    columns.add(columnsTemp.get(i));
                }
                columns.add(myTab);
                for (int i = pos; i < columnsTemp.size(); i++) {
                    columns.add(columnsTemp.get(i));
                }
                columnsTemp = columns;
            } else if (pos == -1) {//-1位置于底部导航最后
                columnsTemp.add(myTab);
            } else if (pos > columnsTemp.size()) {
                columnsTemp.add(myTab);
            }
        }
        // A middle insert puts a new list into ColumnCache; an append modifies the passed list
        // itself. Either way the returned list is the one ColumnCache now holds.
        ColumnCache.getInstance().columns = columnsTemp;
        return ColumnCache.getInstance().columns;
    }

    /**
     * While false, each valid sub-column response overwrites ReaderApplication.homeLocationColumn.
     */
    private boolean hasInitDefaultColumn = false;
    /**
     * Index of the first visible column with defaultSwitchPostion 1 within the first five. The
     * location code compares it with locationColumnIndex to decide whether a location result
     * should switch the screen.
     */
    private int defaultColumnIndex = -1;
    /**
     * Makes the location permission prompt in switchColumn appear at most once per activity.
     */
    private boolean isFirstLoad = true;
    /**
     * Set when selectLocationColumn finds a device location name. While true,
     * autoSelectLocationColumn skips the IP lookup.
     */
    private boolean isPageVisible = false;
    private boolean defaultColumnFound = false;
    private int selectedBottomIndex = -1;
    private int previousBottomIndex = -1;
    /**
     * Tip-off reply state from the last score event. initHeaderUI uses it to decide the drawer
     * badge on a rebuilt toolbar.
     */
    private boolean hasTipoffReply = false;
    private String pendingColumnId = "0";
    /**
     * Tab index from the previous switchColumn call, -1 before the first one. An equal new index
     * means the same tab was tapped again.
     */
    public int lastCurrIndex = -1;

    /**
     * Visible sub-columns of the location column, filled by getSunColumnsX. The IP and GPS
     * matchers search it.
     */
    private ArrayList<ColumnClassifyResponse.ColumnsBean> cachedColumns;
    /**header  toolbar icon色*/
    int headerToolbarIconColor;
    boolean stateChanged = false;
    /**顶部包裹*/
    RelativeLayout bottomRelativeLayout;
    /**首页搜索*/
    ImageView homeSearchIcon;
    /**左侧logo容器*/
    LinearLayout linearContainer;
    /** 个人积分*/
    ImageView backIconView;
    ImageView imgLeft;
    ImageView imgRight;
    /**客户端自定义顶部栏容器包裹*/
    FrameLayout frameContainer;
    /**客户端自定义顶部搜索容器包裹*/
    LinearLayout linearBottom;
    /**客户端自定义顶部搜索*/
    ImageView headerImageView;

    /**
     * Startup work. afterLayoutInit and initPresenter are posted to the decor view, so they run
     * after the current layout pass. Columns load, a pending push or ad target opens once, and the
     * template service starts. The update and privacy checks run with failures only logged, so
     * startup continues past them.
     */
    @Override
    protected void initData() {

        jifenMallHelper = new MallUrlPresenter(this);
        jifenMallHelper.start();
        // 解决在初始化界面等到渲染完成再
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                afterLayoutInit();
            }
        });

        //加载所有栏目
        loadAllColumns();

        if (fromGeTui) { // 由推送进入的
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isFromGeTui-" + fromGeTui);
            Intent mIntent = buildPushIntent();
            if (mIntent != null) {
                fromGeTui = false; // 进入文章详情后,不需要在数据加载一次进入文章详情
                startActivity(mIntent);
            }
        }
        if (hasAdArticalContent) {
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isHasAdArticalContent-" + hasAdArticalContent);
            // 包含了广告数据
            Intent mIntent = buildAdvIntent();
            if (mIntent != null) {
                hasAdArticalContent = false; // 进入文章详情后,不需要在数据加载一次进入文章详情
                startActivity(mIntent);
            }
        }
        // 首次下载模板
        startService(new Intent(this,DownTemplateService.class));
        //检查更新
        try {
            // Any exception from the update check is logged and swallowed, so it cannot stop the
            // rest of initData.
            checkUpdate(false);
        } catch (Exception e){
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkUpdate-" + e.getMessage());
        }

        try {
            checkPrivacy();
        } catch (Exception e){
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkPrivacy-" + e.getMessage());
        }

        // 未缓存自动播放配置时使用默认配置
        if (StringUtils.isEmpty(SharedPreferencesUtils.getString(mcontext, "isautoplay_cache_"))){
            // The resource default is stored as the string "true" or "false". That makes the cache
            // entry non-empty, so later starts keep whatever value is stored.
            themeData.isAutoPlay = getResources().getBoolean(R.bool.isOpenAutoPlay);
            SharedPreferencesUtils.putString(mcontext, "isautoplay_cache_", getResources().getBoolean(R.bool.isOpenAutoPlay) + "");
        }
        // 解决在初始化界面等到渲染完成再
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                initPresenter();
            }
        });
    }

    // 正对不同的主题风格，配置主题色
    public void initHeaderUI(String headerStyle, int currentPosition) {

        // A resource color equal to theme_color acts as a marker meaning "use themeColor", which
        // may come from the server config instead. Example: toolbar_bg and theme_color both
        // #D81E06 while the config gives #0A64C8, so the toolbar gets #0A64C8.
        if(getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)){
            gradientNormal.setColor(themeColor);
        }else {
            gradientNormal.setColor(getResources().getColor(R.color.toolbar_bg));//设置背景色
            if (themeData.themeGray == 1) {
                gradientNormal.setColor(themeColor);
            }
        }
        // Pressed state of the toolbar icons.
        gradientSelected.setColor(getResources().getColor(R.color.selector_press));
        if(getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            articleId = themeColor;
        }else {
            articleId = getResources().getColor(R.color.toolbar_icon_bg);//设置背景色
        }
        //首页灰色处理
        if (themeData.themeGray==1) {
            articleId = getResources().getColor(R.color.white);
        }


        if(getResources().getColor(R.color.header_toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            headerToolbarIconColor = themeColor;
        }else {
            headerToolbarIconColor = getResources().getColor(R.color.header_toolbar_icon_bg);//设置背景色
        }

        //首页灰色处理
        if (themeData.themeGray==1) {
            headerToolbarIconColor = getResources().getColor(R.color.white);
        }

        // 首页使用头部图标色
        if (currentIndex<1){
            articleId=headerToolbarIconColor;
        }

        // Hidden here; loadAllColumns and updateBottomTabs show it again for later tabs.
        toolbar_top_v2.setVisibility(View.GONE);
        // 重新设置toolbar_top的高度
        DensityUtils.setViewHeight(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(themeColor);

        // 判断配置是否有 顶部栏
        // 普通头部
        if("1".equalsIgnoreCase(headerStyle)){
            // The old toolbar is removed first, so the container holds a single one. The new
            // toolbar is inflated without attaching, and the note below marks where it is added.
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container,false);

            bottomFrame = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            bottomFrame.setVisibility(View.GONE);//栏目切换隐藏
            toolbarLay = (LinearLayout) mToolbar.findViewById(R.id.toolbar_lay);
            //栏目容器布局
            bottomContainerView = mToolbar.findViewById(R.id.toolbar_top_v);
            // Hidden when defaultColumnId is "1", or when it is "0" and isShowToolsBarHeader is
            // "1"; shown otherwise. Example: "0" together with "0" shows the spacer.
            bottomContainerView.setVisibility("1".equals(defaultColumnId) || (defaultColumnId!=null &&defaultColumnId.equals("0")
                    &&getResources().getString(R.string.isShowToolsBarHeader).equals("1")) ? View.GONE:View.VISIBLE);//首页频道增加导航条配置是否显示
            // 重新设置toolbar_top的高度
            DensityUtils.setViewHeight(bottomContainerView, statusBarHeight);
            toolbarInnerLine = mToolbar.findViewById(R.id.view_toolbar_inner_line);
            bottomBar = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            //布局容器
            frameContainer = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            frameContainer.setVisibility(View.VISIBLE);//默认显示logo

            layout_toolbar_container.addView(mToolbar);// 注意位置是整个代码行不可删除！

            //显示订阅搜索和频道切换按钮
            imgSearch = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            imgSearch.setOnClickListener(this);
            homeSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);
            imgNews = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            imgNews.setOnClickListener(this);

            customizeHeadView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);
            linearContainer = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            linearContainer.setVisibility(View.GONE);//默认不显示
            imgLeft = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            //logo默认显示
            imgLeft.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle));
            if (themeData.themeGray==1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                imgLeft.setColorFilter(filter);
            }
            //搜索按钮和容器
            if("2".equalsIgnoreCase(mcontext.getResources().getString(R.string.home_nomal_toolbar_search))){
                linearContainer.setVisibility(View.VISIBLE);
                frameContainer.setVisibility(View.GONE);
                linearBottom = (LinearLayout) mToolbar.findViewById(R.id.logo_left_search_lay);
                linearBottom.setOnClickListener(this);
                headerImageView = (ImageView) mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                headerImageView.setOnClickListener(this);
                titleTextView = (TypefaceTextView) mToolbar.findViewById(R.id.logo_left_search_tv);
                titleTextView.setOnClickListener(this);
                imgRight = (ImageView) mToolbar.findViewById(R.id.logo_left_iv);
                //logo默认显示
                imgRight.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle));
                if (themeData.themeGray==1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    imgRight.setColorFilter(filter);
                }
            }

            // Same theme_color marker rule for the two divider lines; gray mode then forces
            // themeColor on both.
            if(getResources().getColor(R.color.toolbar_home_news_bottom_line_color)==getResources().getColor(R.color.theme_color)) {
                toolbarInnerLine.setBackgroundColor(themeColor);
                bottomBar.setBackgroundColor(themeColor);
            }else {
                //底部线条颜色
                toolbarInnerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                bottomBar.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }

            if (themeData.themeGray==1) {
                //底部线条颜色
                toolbarInnerLine.setBackgroundColor(themeColor);
                bottomBar.setBackgroundColor(themeColor);
            }

            // 层叠不可再设置背景色
            toolbarLay.setBackgroundColor(getResources().getColor(R.color.transparent));
            bottomContainerView.setBackgroundColor(getResources().getColor(R.color.transparent));
            linearContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        else {//非导航栏风格的 头部
            // Non-"1" header: a colored toolbar whose status color and line color follow the
            // resource markers, and whose status-bar mode depends on the tab and the config.
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar,layout_toolbar_container,false );
            LinearLayout linearHeader = (LinearLayout)mToolbar.findViewById(R.id.color_toolbar_bg);

            bottomFrame = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            bottomFrame.setVisibility(View.VISIBLE);//普通顶部切换按钮一致显示

            layout_toolbar_container.addView(mToolbar);// 注意位置是整个代码行不可删除！

            //显示订阅搜索
            imgSearch = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);
            imgSearch.setOnClickListener(this);
            homeSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);
            //栏目容器布局
            bottomContainerView = mToolbar.findViewById(R.id.toolbar_top_v);
            bottomContainerView.setVisibility("1".equals(defaultColumnId) || (defaultColumnId!=null && defaultColumnId.equals("0")
                    &&getResources().getString(R.string.isShowToolsBarHeader).equals("1")) ? View.GONE:View.VISIBLE);//首页频道增加导航条配置是否显示
            // 重新设置toolbar_top的高度
            DensityUtils.setViewHeight(bottomContainerView, statusBarHeight);
            //底部线条颜色
            bottomBar = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            //修改背景色
            mToolbar.setBackgroundDrawable(gradientNormal);
            linearHeader.setBackgroundDrawable(gradientNormal);
            if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
                bottomContainerView.setBackgroundColor(themeColor);
            }else {
                bottomContainerView.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }

            // Immersive layout for the tab whose index equals homeIndexFlag. initConfigData sets
            // homeIndexFlag to null unless the user tab is on, so it is checked with isNumeric
            // before parsing.
            if (StringUtils.isNumeric(homeIndexFlag) && currentIndex == Integer.parseInt(homeIndexFlag)) {//有频道的沉浸式处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(themeColor);
                }
            }else if (!("1".equals(defaultColumnId) || (defaultColumnId!=null && defaultColumnId.equals("0")
                    &&getResources().getString(R.string.isShowToolsBarHeader).equals("1")))){
                initStatusBar();
            }else if(currentPosition == 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")){
                initStatusBar();
            }else if(currentPosition != 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")){
                if(currentPosition !=0){
                    bottomContainerView.setVisibility(View.VISIBLE);
                }
                initStatusBar();
            }else {
                if (currentPosition == 0 && bottomContainerView.getVisibility() != View.VISIBLE){
                    bottomContainerView.setVisibility(View.VISIBLE);
                }
                initTranslucentStatusBar();
            }

            //底部线条颜色
            if(getResources().getColor(R.color.toolbar_bottom_line_color)==getResources().getColor(R.color.theme_color)) {
                bottomBar.setBackgroundColor(themeColor);
            }else {
                bottomBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }

            if (themeData.themeGray==1) {
                //底部线条颜色
                bottomBar.setBackgroundColor(themeColor);
            }

            // 设置第一个item顶部背景图片
            if (currentPosition == 0 && currentPosition == currentIndex){// 只有首页有配置
                final ImageView normalTopBg = (ImageView) findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams topBgLp = normalTopBg.getLayoutParams();
                topBgLp.height = statusBarHeight + DensityUtils2.dpToPx(this,46.0F);
                normalTopBg.setLayoutParams(topBgLp);
                // On the first pass with an opaque header, the image is requested. After that, an
                // opaque header calls setTransparentHeader(false) without a new request, and a
                // transparent one reuses backgroundDrawable.
                if (!isTransparentHeader){
                    if(!headerVisible) {
                        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                                .load(themeData.themTopBg)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .priority(Priority.HIGH);
                        // The listener only logs a failure. Returning false lets Glide still call
                        // the target below.
                        requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Drawable> iTarget, boolean b) {
                                Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, com.bumptech.glide.request.target.Target<Drawable> iTarget, DataSource dataSource, boolean b) {
                                return false;
                            }
                        });
                        // Glide delivers into this target later, possibly after another rebuild.
                        // Success makes the header transparent over the image; failure keeps it
                        // opaque.
                        requestBuilder.into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable,
                                          Transition<? super Drawable> transition) {
                                backgroundDrawable = drawable;
                                setTransparentHeader(true, normalTopBg, backgroundDrawable, linearHeader);
                            }

                            @Override
                            public void onLoadFailed(Drawable placeholder) {
                                super.onLoadFailed(placeholder);
                                setTransparentHeader(false, normalTopBg, placeholder, linearHeader);
                            }
                        });
                    } else {
                        setTransparentHeader(false, normalTopBg, null, linearHeader);
                    }
                    headerVisible = true;
                } else {
                    setTransparentHeader(true, normalTopBg, backgroundDrawable, linearHeader);
                }
            }
        }

        // Runs after the branch-specific status-bar calls, so this is the setting applied last:
        // translucent when the config hides the spacer, the normal status bar otherwise.
        if(("1".equals(defaultColumnId) || (defaultColumnId!=null &&defaultColumnId.equals("0") &&getResources().  getString(R.string.isShowToolsBarHeader).equals("1")))){
            initTranslucentStatusBar();
        }else {
            initStatusBar();
        }

        // Both toolbar layouts contain these views, so the lookups below work for either header
        // style.
        tabContainer = (FrameLayout) mToolbar.findViewById(R.id.st_tab_container_lay);
        headerTextView = (TextView) mToolbar.findViewById(R.id.st_header_textview);
        //文字颜色
        if(getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)){
            headerTextView.setTextColor(themeColor);
        }else {
            headerTextView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }
        //首页灰色处理
        if (themeData.themeGray==1) {
            headerTextView.setTextColor(getResources().getColor(R.color.white));
        }

        // 功能区
        leftMenuIcon = (ImageView)mToolbar.findViewById(R.id.rl_left_navagation_menu);
        // Drawer badge for pending replies. Its visibility is set further down from
        // hasTipoffReply.
        tipoffRedDot = (ImageView)mToolbar.findViewById(R.id.left_drawer_red_dot);
        //header_bg_color 添加icon滤镜
        leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().
                getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu ),ColorStateList.valueOf(articleId)));

        leftBackIcon = (ImageView)mToolbar.findViewById(R.id.rl_left_youzan_back_menu);
        imgTab = (ImageView)mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);
        //header_bg_color  添加icon滤镜
        imgTab.setImageDrawable(BitmapUtils.tintDrawable(getResources().
                getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu ),ColorStateList.valueOf(articleId)));


        // Clicks go to onClick. leftBackIcon stays hidden until setYouZanWebViewBack(true).
        leftMenuIcon.setOnClickListener(this);
        leftBackIcon.setOnClickListener(this);

        imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                ColorStateList.valueOf(articleId)));
        imgNewsSubcribe.setOnClickListener(this);

        //header_bg_color  添加icon滤镜
        leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)!=1?R.drawable.icon_lefthead_menu:R.drawable.icon_lefthead_menu_new),
                ColorStateList.valueOf(articleId)));
        //header_bg_color  添加icon滤镜
        leftBackIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(articleId)));
        homeSearchIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().
                getDrawable(
                        getResources().getInteger(R.integer.search_to_scan_state)==0?R.drawable.ic_news_home_search:R.drawable.icon_left_qrc_scan),ColorStateList.valueOf(articleId)));

        // header_bg_color  添加icon滤镜
        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(articleId)));

        // 积分列表按钮
        imgMenu = (ImageView) mToolbar.findViewById(R.id.img_scoremall);
        imgMenu.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help),
                ColorStateList.valueOf(articleId)));
        imgMenu.setOnClickListener(this);
        // Score-rank button. onClick opens the logged-in user's score page, or the login screen
        // for a logged-out user.
        backIconView = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        backIconView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number),
                ColorStateList.valueOf(articleId)));
        backIconView.setOnClickListener(this);



        // 采编端回复

       if (hasTipoffReply && defaultColumnId.equals("0") && readApp.isLogins) {
           tipoffRedDot.setVisibility(View.VISIBLE);
       }else{
           tipoffRedDot.setVisibility(View.GONE);
       }


        // Opaque non-"1" header: each icon gets a state-list background built from gradientNormal
        // and gradientSelected.
        if(!("1".equalsIgnoreCase(headerStyle)) && !isTransparentHeader){
            //状态选择器 增加背景色
            ImageView[] img={imgNewsSubcribe,homeSearchIcon,imgSearch,leftMenuIcon,imgTab,imgMenu,backIconView};
            for(int i=0; i<img.length; i++){
                img[i].setBackgroundDrawable(BitmapUtils.createStateDrawable(this,
                        gradientNormal, gradientSelected, gradientSelected, gradientSelected));
            }
        }
        // 分割线颜色
        vCateGory.setBackgroundColor(themeColor);
        vCateGoryMore.setBackgroundColor(themeColor);
        // tvColumnComplete
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
        // setCornerRadius takes pixels, so 16 px looks smaller on dense screens.
        gradientDrawable.setCornerRadius(16);
        tvColumnComplete.setBackgroundDrawable(gradientDrawable);
        //搜索图标显示方式
        String searchIconShowStyle = getResources().getString(R.string.isShowSearchIcon);
        if("1".equalsIgnoreCase(searchIconShowStyle)){

            if (homeSearchIcon!=null)
                homeSearchIcon.setVisibility(currentIndex==0?View.VISIBLE:View.GONE);
            imgNewsSubcribe.setVisibility(View.GONE);
        }else if("2".equals(searchIconShowStyle)){
            imgNewsSubcribe.setVisibility(View.GONE);
        }else{
            if (homeSearchIcon!=null)
                homeSearchIcon.setVisibility(View.GONE);
            if (imgNews!=null)
                imgNews.setVisibility(View.GONE);
        }




        // Second toolbar row: transparent for the "1" header or a transparent header,
        // gradientNormal otherwise. It is hidden when defaultColumnId is "1".
        bottomRelativeLayout = ((RelativeLayout)mToolbar.findViewById(R.id.rl_left_navagation_rly));
        if("1".equals(headerStyle)){
            bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }else if (isTransparentHeader) {
            bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            bottomRelativeLayout.setBackgroundDrawable(gradientNormal);
        }
        //不显示第二横栏
        if("1".equals(defaultColumnId)){
            bottomRelativeLayout.setVisibility(View.GONE);
        }else{
            bottomRelativeLayout.setVisibility(View.VISIBLE);
        }

        setSwipeBackEnable(false);
        // These assignments run last, so they decide the final icon backgrounds. In the opaque
        // case they replace the loop's backgrounds for every icon except imgNewsSubcribe, using
        // the transparent color drawable in place of gradientNormal.
        if (isTransparentHeader) {
            mToolbar.setBackgroundColor(0);
            bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
            imgSearch.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, gradientSelected));
            imgTab.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
            imgMenu.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
            backIconView.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
        } else {
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,gradientSelected));
            imgSearch.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,gradientSelected));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, gradientSelected));
            imgTab.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, gradientSelected));
            imgMenu.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,gradientSelected));
            backIconView.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,gradientSelected));
        }
    }
    int accentColor;
    /**
     * Set true by onColumnTransactionCommitted once a column transaction has executed.
     */
    private boolean isColumnSwitched = false;
    /**
     * Running count of visible columns in loadAllColumns. It starts at -1, so the first visible
     * column counts as 0.
     */
    private int prevIndex = -1;
    /**
     * Key under which loginout looks up the e-paper fragment whose login state it refreshes.
     */
    private String currentColumnKey = "0";

    /**
     * Inflates a new NiceTabLayout for the column key, replacing tabContainer's content, and
     * caches both the layout and its root view. subColumnColorMode is a static field shared by all
     * NiceTabLayouts: 1 for tabs after the first when isChangeSubColumnColor is 1, and 0
     * otherwise. The header style only changes the layout resource. A non-numeric
     * isChangeSubColumnColor throws.
     */
    public NiceTabLayout initNewsNiceTabLayout(String key,int index) {
        tabContainer.removeAllViews();
        homeTitle = getResources().getString(R.string.isShowToolsBarHeader);
        int isChangeSubColumnColor = Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor));
        View view;
        NiceTabLayout niceTabLayout;
        if ("1".equalsIgnoreCase(homeTitle)) {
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
     * Inflates a sliding tab strip for the key. It colors the strip from the resource markers,
     * gray mode and the first-tab palette, picks an indicator color that differs from the bar, and
     * caches the result. barColor tracks the bar's final color for that last step.
     */
    public TabSlideLayout initNewsTabSlideLayout(String key,int index) {
        tabContainer.removeAllViews();
        homeTitle = getResources().getString(R.string.isShowToolsBarHeader);
        View view = LayoutInflater.from(context).inflate(R.layout.news_slide_tab_layout, null, false);
        tabSlideLayout = view.findViewById(R.id.main_tab_layout);
        tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.toolbar_news_indicator_bg));
        // color the tab bar ends up with, used to pick a visible indicator color
        int barColor;
        if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
            // A transparent header gets a transparent bar, while barColor keeps themeColor for the
            // indicator comparison.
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

        if (isTransparentHeader && !"1".equalsIgnoreCase(homeTitle)) {//如果透明头部
            tabSlideLayout.setBackgroundColor(isTransparentHeader ? Color.TRANSPARENT : themeColor);
        }
        // Gray mode: a themeColor bar with white text, applied after the resource rules.
        if (themeData.themeGray == 1) {
            tabSlideLayout.setBackgroundColor(themeColor);
            barColor = themeColor;
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.white));

        }

        // First tab with the "1" header and isChangeSubColumnColor "1": the second palette (the
        // …bg2 and …font_bg2 colors) applies. Gray mode there means a white bar with black text.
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

        // If the indicator would match the bar, it becomes white, or the fixed literal color when
        // the bar itself is white. Example: indicator and bar both red give a white indicator.
        if (barColor == getResources().getColor(R.color.toolbar_news_indicator_bg)) {
            if (barColor != getResources().getColor(R.color.white))
                tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            else
                tabSlideLayout.setIndicatorColor(Color.parseColor("#ebe7e3"));
        }

        updateTabSlideLayoutStyle();
        // Style 0, the short line, gets a 20 indicator width; the unit depends on TabSlideLayout.
        if (tabSlideLayout.getIndicatorStyle() == 0) {
            tabSlideLayout.setIndicatorWidth(20.0F);
        }
        // Cached under the key, so setNewsTabSlideLayout can re-attach the view later without
        // inflating it again.
        tabContainer.addView(view);
        tabSlideLayouts.put(key,tabSlideLayout);
        bottomViews.put(key,view);
        return tabSlideLayout;
    }

    /**
     * Fetches the top-level columns. onStart shows the container and the progress bar. onSuccess
     * rebuilds ColumnCache from the visible columns, picks the location column and the default
     * tab, shows that tab and builds the bottom bar. An empty or unparsable answer, and onFail,
     * show layoutError.
     */
    public void loadAllColumns() {
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-loadAllColumns-parentColumnId-" + lastBackTime);
        TemplateRepository.getInstance().loadAllColumns("" + lastBackTime, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String rs) {
                if (rs != null && rs.length() > 0) {
                    Logger.debug("===loadAllColumns.result===", rs);
                    ColumnsResponse response = ColumnsResponse.objectFromData(rs);
                    if (response != null) {
                        ArrayList<NewColumn> columns = response.columns;
                        if (columns != null && columns.size() > 0) {
                            // A server value "1" in closeApp shows the blocking dialog and stops.
                            // This return also skips hiding the progress bar at the end.
                            if ("1".equalsIgnoreCase(response.closeApp)) {//关闭APP
                                showCloseAppDialog();
                                return;
                            }
                            // The shared list is cleared and refilled in place, so every holder of
                            // ColumnCache.columns sees the new content.
                            ColumnCache.getInstance().columns.clear();
                            for (int i = 0; i < response.columns.size(); i++) {
                                NewColumn child = response.columns.get(i);
                                if (child.isHide == 0) {
                                    prevIndex++;
                                    ColumnCache.getInstance().columns.add(child);
                                    // Only the first visible "定位栏目" column counts, and only while
                                    // the isAutoCheckLocationColumn resource is on.
                                    if (!autoCheckLocationColumn && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && child.columnStyle.equals("定位栏目")) {
                                        locationColumnIndex = ColumnCache.getInstance().columns.size() - 1;
                                        autoCheckLocationColumn = true;
                                    }
                                    // The first visible column with defaultSwitchPostion 1 within
                                    // the first five becomes the start tab. Example: flags 0,0,1,0
                                    // give currentIndex 2 and stop the search; with no 1 among the
                                    // first five, the start tab is 0.
                                    if (!defaultColumnFound && prevIndex < 5) {
                                        currentIndex = child.defaultSwitchPostion == 1 ? prevIndex : 0;
                                        defaultColumnIndex = child.defaultSwitchPostion == 1 ? prevIndex : 0;
                                        defaultColumnFound = child.defaultSwitchPostion == 1;
                                    }
                                }
                            }
                            if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 0) {
                                // The tab is shown before the bar is built.
                                // refreshBottomNavigation may then insert the synthetic user tab
                                // into ColumnCache.
                                currentColumn = ColumnCache.getInstance().columns.get(currentIndex);
                                switchColumn(currentColumn, currentIndex);
                                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                                // Starting on a later tab rebuilds the header for that tab. Except
                                // for "读报" and "个人中心", the outer spacer then replaces the
                                // toolbar's own.
                                if (currentIndex != 0) {
                                    updateBottomTabs(currentIndex);
                                    if (!currentColumn.columnStyle.equalsIgnoreCase("读报") && !currentColumn.columnStyle.equalsIgnoreCase("个人中心")) {
                                        toolbar_top_v2.setVisibility(View.VISIBLE);
                                        bottomContainerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // loadCurrentColumn runs only when a location column was found; the IP
                            // location is looked up first where autoSelectLocationColumn allows it.
                            if (locationColumnIndex >= 0) {
                                autoSelectLocationColumn();
                                loadCurrentColumn();
                            }
                        } else {
                            // A parsed answer without visible columns is treated like a failure.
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
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                // Each load clears the error state and shows a progress bar tinted with
                // themeColor.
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
     * Sticky logout event. The drawer shows the logged-out state first. When the user is in fact
     * logged out, the cached login and photo are removed and the reply state cleared. With the
     * user tab off, the drawer badges are cleared and the e-paper fragment refreshes its login
     * state. The bottom bar is then rebuilt without a reply dot.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventState.MessageEvent myinfo) {

        mNavigationDrawerFragment.showLoggedOutState();
        if (!readApp.isLogins) {
            mCache.remove("login");
            mCache.remove("userphoto.png");
            mNavigationDrawerFragment.showAccount(null);
            hasTipoffReply = false;
            if ("0".equals(defaultColumnId)) {
                mNavigationDrawerFragment.updateInteractionBadges(null);
                if (epaperFragments.size() > 0 && epaperFragments.get(currentColumnKey) != null) {
                    epaperFragments.get(currentColumnKey).refreshLoginState(true);
                }
            }
            refreshBottomNavigationWithTipoff(ColumnCache.getInstance().columns, currentIndex, null);
            if (tipoffRedDot != null)
                tipoffRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Confirm dialog for leaving a third-party login. isLogins is cleared before
     * MessageEvent("LoginOut") is posted, so loginout sees the logged-out state and clears the
     * rest.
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
                readApp.isLogins = false;
                EventBus.getDefault().post(new EventState.MessageEvent("LoginOut"));
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    /**
     * Back handling for web columns. Once any HomeWebViewFragment is cached, the first block
     * handles the press and returns, so the otherFragments block runs only while webViewFragments
     * is empty. i counts the columns visited so far, which lets the walk recognize the last
     * column.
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
                    // For a column whose fragment passes isAdded() and isVisible(): if pageGoBack() returns
                    // false, the activity back handling runs unless backKeyPressed is set, and the
                    // press stops there.
                    if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                        // pageGoBack false means the page has no history left. The press then
                        // becomes an exit press, unless it came from the toolbar back icon.
                        if (fragment.getYouzanBrowser() != null && !fragment.getYouzanBrowser().pageGoBack()) {
                            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-0-");
                            if (!backKeyPressed) {
                                callBackOnKeyDown();
                                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-1-");
                            }
                            return;
                        } else {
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
                        // When the last column's web fragment is absent or hidden, the press
                        // becomes an exit press.
                        if (i == columns.size()) {
                            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-3-");
                            callBackOnKeyDown();
                        }
                    }
                }
                return;
            }

        }
        // Same walk for YouzanFragment columns, reading the youzanBrowser field instead of a
        // getter.
        if (otherFragments != null) {
            if (otherFragments.size() > 0) {
                int i = 0;
                ArrayList<NewColumn> columns = ColumnCache.getInstance().columns;
                for (NewColumn column : columns) {
                    YouzanFragment fragment = this.otherFragments.get("" + column.columnID);
                    i++;
                    if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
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

        // No web columns are cached, so the plain double-press exit applies.
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-5-");
        callBackOnKeyDown();
    }
    LinearLayout topLayout;
    private boolean isLoaded = false;

    /**
     * Bottom item widths depend on the display width (see setBottomItemLayout), so the bar is
     * rebuilt after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
    }

    @Override
    @OnClick({2131297111, 2131296952, 2131296982})
    public void onClick(View view) {
        switch (view.getId()) {
            // search_to_scan_state 0 opens search across all columns ("columnId" "0"); any other
            // value opens the scanner.
            case R.id.img_news_home_search:
                if (getResources().getInteger(R.integer.search_to_scan_state) == 0) {
                    startActivity(new Intent(context, SearchNewsActivity.class).putExtra("columnId", "0"));
                } else {
                    startActivity(new Intent(context, ScanActivity.class));
                }
                break;
            case R.id.img_news_subcribe: //用户订阅分类
                // The pager rebuilds its grids and column list before the panel toggles. The
                // custom head takes the opposite visibility of the panel.
                if (getCurrentNewsViewPagerFragment() == null) return;

                if (getCurrentNewsViewPagerFragment() != null) {
                    getCurrentNewsViewPagerFragment().setupColumnDragGrids();
                    getCurrentNewsViewPagerFragment().refreshColumns();
                }

                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    if (customizeHeadView != null)
                        customizeHeadView.setVisibility(View.VISIBLE);
                    setCustomColumnLayoutHideShow(false);
                } else {
                    if (customizeHeadView != null)
                        customizeHeadView.setVisibility(View.GONE);
                    setCustomColumnLayoutHideShow(true);
                }

                break;
            // Every search entry point opens SearchNewsActivity with column "0".
            case R.id.img_news_subcribe_nice_search:
            case R.id.logo_left_search_lay:
            case R.id.logo_left_search_ser_iv:
            case R.id.logo_left_search_tv:
            case R.id.rl_left_navagation_search:
                Intent mSearch = new Intent();
                mSearch.putExtra("columnId", "0");
                mSearch.setClass(context, SearchNewsActivity.class);
                startActivity(mSearch);
                break;
            case R.id.img_news_subcribe_nice_tab: //一级按钮


                if (getCurrentNewsViewPagerFragment() == null) return;
                if (getCurrentNewsViewPagerFragment() != null) {
                    getCurrentNewsViewPagerFragment().setupColumnDragGrids();
                    getCurrentNewsViewPagerFragment().refreshColumns();
                }
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    if (customizeHeadView != null)
                        customizeHeadView.setVisibility(View.VISIBLE);
                    setCustomColumnLayoutHideShow(false);
                } else {
                    if (customizeHeadView != null)
                        customizeHeadView.setVisibility(View.GONE);
                    setCustomColumnLayoutHideShow(true);
                }
                break;
            case R.id.img_score_rank:
                // ClickUtils.isFastClick drops rapid repeat taps.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                Intent intent = new Intent();
                if (readApp.isLogins && getAccountInfo() != null) {
                    Bundle bundle = new Bundle();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources()
                            .getString(R.string.post_sid);

                    // The score page URL is the base URL plus "/myScore" with the uid and the
                    // post_sid resource, for example …/myScore?uid=42&sid=abc.
                    bundle.putString("url", ApiBaseUrl.getInstance().getBaseUrl() + "/myScore" + "?uid=" + uid + "&sid=" + sid);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);

                    bundle.putString("columnName", "我的" +
                            getResources().getString(R.string.scoreMallUnit));
                    intent.putExtras(bundle);
                    intent.setClass(this, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                } else {
                    // A logged-out user gets the login screen with "isdetail" true and a
                    // please-login toast.
                    intent.setClass(this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
                break;
            case R.id.img_scoremall:
                Bundle mBundle = new Bundle();
                Intent mIntent = new Intent();
                // Score rule page, with the post_sid resource as the sc query value.
                mBundle.putString("url", ApiBaseUrl.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" +
                        ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                mBundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                mIntent.putExtras(mBundle);
                mIntent.setClass(context, HomeServiceWebViewActivity.class);
                startActivity(mIntent);
                break;
            case R.id.img_wx_home_msg://进入微信互动
                Intent mIntent2 = new Intent(this, HomeWxHuodongActivity.class);
                Bundle mBundle2 = new Bundle();
                mBundle2.putSerializable("wx_activity_key", wxActivityEntry);
                mIntent2.putExtras(mBundle2);
                startActivity(mIntent2);
                break;
            // Same literal id as the layoutError binding, so tapping the error view reloads the
            // columns.
            case 2131297111:
                loadAllColumns();
                break;
            case R.id.rl_left_navagation_menu:
                // An open customization panel closes first, with the pager's columns refreshed and
                // the custom head restored. Only otherwise does the drawer open, and that click is
                // counted for analytics.
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        getCurrentNewsViewPagerFragment().refreshColumns();
                    }
                    if (customizeHeadView != null)
                        customizeHeadView.setVisibility(View.VISIBLE);
                } else if (!mNavigationDrawerFragment.isDrawerOpen()) {
                    mNavigationDrawerFragment.openDrawer();
                    AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
                }
                break;
            case R.id.rl_left_youzan_back_menu:
                // Marks the press as coming from the toolbar, so web-column back handling does not
                // arm the exit.
                backKeyPressed = true;
                onBackPressed();
                break;
        }
    }

    /**
     * Portrait is requested before super.onCreate. Registering with EventBus delivers pending
     * sticky events to this class's sticky subscribers right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getResources().getBoolean(R.bool.use_news_analytics)) {
            NewsAnalyticsManager.getInstance(context).start();
        }
    }

    /**
     * Tears down shared state so a later instance starts fresh. Pending requests are cancelled;
     * the static location ID, location column and credits listener are cleared; caches and the
     * picture temp directories are deleted; and the EventBus registration ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxSubscribePresenter != null)
            wxSubscribePresenter.cancelRequest();

        if (!isDestroyed()) {
            TemplateRepository.getInstance().cancelRequests();
        }
        isPageVisible = false;
        ReaderApplication.homeCurrentLocationId = 0;
        ReaderApplication.homeLocationColumn = null;
        CreditActivity.creditsListener = null;
        creditWebView = null;
        CacheUtils.clearCache();
        CacheUtils.clearTempCache();
        TemplateRepository.getInstance().cancelRequests();
        com.luck.picture.lib.tools.PictureFileUtils.deleteCacheDirFile(this, 1);
        com.luck.picture.lib.tools.PictureFileUtils.deleteCacheDirFile(this, 2);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back key on its first repeat only. Landscape is turned back to portrait. An open drawer or
     * customization panel is closed and the method returns false. Otherwise onBackPressed runs as
     * a hardware press. Other keys and repeats go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {

            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onKeyDown-" + forceUpdate);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                HomeActivity.this
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            if (mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.closeDrawer();
                return false;
            }
            if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                setCustomColumnLayoutHideShow(false);
                if (getCurrentNewsViewPagerFragment() != null) {
                    if (customizeHeadView != null)
                        customizeHeadView.setVisibility(View.VISIBLE);
                    getCurrentNewsViewPagerFragment().refreshColumns();
                }
                return false;
            }
            backKeyPressed = false;
            onBackPressed();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Until ColumnCache.loaded is set by the first executed column transaction, each resume
     * repeats the startup steps. It re-checks the login, creates a new wx presenter, retries
     * location selection and, when logged in, refreshes the user's base info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!ColumnCache.getInstance().loaded) {
            refreshLoginState();
            initPresenter();
            autoSelectLocationColumn();

            //获取用户基本信息
            if (readApp.isLogins && readApp.getAccountInfo() != null) {
                ScoreManager.getInstance().fetchUserBaseInfo(readApp.getAccountInfo().getUid() + "");
            }
        }

        if (isMagicWindowCome) {

            isMagicWindowCome = false;
        }

    }

    /**
     * On the first focus gain, the splash and help screens are finished, so they stay up until the
     * home screen is actually showing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isFirstFocus) {
            isFirstFocus = false;
            SplashActivity.finishSplashActivity();
            HelpActivity.finishHelpActivity();
        }
    }

    /**
     * 设置栏目名称
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(EventState.IdText pEvent) {
        // pEvent.count carries a column ID. Every cached column with that ID takes the new name,
        // and the header shows the text even when no column matched.
        if (pEvent != null) {
            if (ColumnCache.getInstance().columns != null) {
                if (ColumnCache.getInstance().columns.size() > 0) {
                    for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
                        if (pEvent.count == ColumnCache.getInstance().columns.get(i).columnID) {
                            ColumnCache.getInstance().columns.get(i).columnName = pEvent.text;
                        }
                    }
                }
            }
            headerTextView.setText(pEvent.text);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventState.AccountEvent pEvent) {
        // Receives the sticky AccountEvent posted by refreshLoginState. The drawer shows the
        // account only while the user is logged in.
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-refreshLoginInfo-" + pEvent.account.getNickName());
        if (readApp.isLogins) {
            mNavigationDrawerFragment.showAccount(pEvent.account);
        }
    }

    /**
     * 设置底部动画
     */
    public void setBottomHideShow(boolean visible) {
        llHomeBottomNavigationBottom.clearAnimation();
        // RELATIVE_TO_SELF 1.0 on Y is one full bar height. Show slides the bar up from below in
        // 300 ms, and hide slides it down. Visibility changes at once; only the motion is
        // animated.
        TranslateAnimation amToShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        amToShow.setDuration(300);
        TranslateAnimation amHide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        amHide.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                llHomeBottomNavigationBottom.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {

            }
        });
        amHide.setDuration(300);
        if (visible) {
            llHomeBottomNavigationBottom.setAnimation(amToShow);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(amHide);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // Once the layout is set, the status bar height is read from the platform
        // "status_bar_height" dimen. A resource id of 0 means the dimen is missing, and
        // statusBarHeight stays 0.
        super.setContentView(layoutResID);
        //获得状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Logger.debug("ZhaoT", "状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(context, statusBarHeight));
    }

    /**
     * 显示或隐藏自定义栏目布局,同时切换顶部按钮和底部导航
     */
    public void setCustomColumnLayoutHideShow(boolean show) {
        popViewSubScribe.clearAnimation();
        // The panel drops in from one panel height above its place. Visibility changes only when
        // the animation ends, and ItemStatus is then posted with the tab and the pager position
        // (-1 without a pager).
        TranslateAnimation amToShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        amToShow.setDuration(300);
        amToShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                int position = getCurrentNewsViewPagerFragment() != null
                        ? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
                EventBus.getDefault().post(new EventState.ItemStatus("广播电视", true, currentIndex, position));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TranslateAnimation amHide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        amHide.setDuration(300);
        amHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();
                int position = getCurrentNewsViewPagerFragment() != null
                        ? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
                EventBus.getDefault().post(new EventState.ItemStatus("广播电视", false, currentIndex, position));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (show) {
            popViewSubScribe.setAnimation(amToShow);
            // With the "1" header and isShowLogoThemeColor set, the back arrow is white; otherwise
            // it is tinted with articleId.
            if ("1".equalsIgnoreCase(homeTitle)) {
                leftMenuIcon.setImageDrawable(DrawableUtils.tintDrawable(
                        getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)
                                ? getResources().getColor(R.color.white) : articleId)));
            } else {
                leftMenuIcon.setImageDrawable(DrawableUtils.tintDrawable(
                        getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(articleId)));
            }
            String searchIcon = getResources().getString(R.string.isShowSearchIcon);
            String toolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
            // Example: isShowSearchIcon "0" and isShowToolsBarHeader "1" on tab 2 match the second
            // clause. The same flags on tab 0 match no clause, and the background is left as it
            // was.
            if (searchIcon.equals("1")
                    || currentIndex != 0 && searchIcon.equals("0") && toolsBarHeader.equals("1")
                    || currentIndex != 0 && searchIcon.equals("2") && toolsBarHeader.equals("1")
                    || toolsBarHeader.equals("0")) {
                // && binds tighter than ||. The gradient background applies when the header is not
                // "1" and is opaque, or on any tab but the first.
                if (!"1".equals(toolsBarHeader) && !isTransparentHeader || currentIndex != 0) {
                    leftMenuIcon.setBackgroundDrawable(DrawableUtils.newSelector(this, gradientNormal,
                            gradientSelected, gradientSelected, gradientSelected));
                } else {
                    Drawable transparent = getResources().getDrawable(R.color.transparent);
                    leftMenuIcon.setBackgroundDrawable(DrawableUtils.newSelector(this, transparent,
                            gradientSelected, gradientSelected, gradientSelected));
                }
            }
            // While the panel is open, the second row stays visible, and subscribe, search and
            // title are hidden.
            bottomRelativeLayout.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            homeSearchIcon.setVisibility(View.GONE);
            headerTextView.setVisibility(View.GONE);
            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");
        } else {
            // Closing restores the row rule of initHeaderUI, where the "1" user tab hides the row,
            // and restores the menu icon.
            if ("1".equals(defaultColumnId)) {
                bottomRelativeLayout.setVisibility(View.GONE);
            } else {
                bottomRelativeLayout.setVisibility(View.VISIBLE);
            }
            popViewSubScribe.setAnimation(amHide);
            boolean logoThemeStyle = "1".equalsIgnoreCase(homeTitle);
            int menuIcon = getResources().getInteger(R.integer.news_head_icon_style) != 1
                    ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new;
            if (logoThemeStyle) {
                leftMenuIcon.setImageDrawable(DrawableUtils.tintDrawable(
                        getResources().getDrawable(menuIcon),
                        ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)
                                ? getResources().getColor(R.color.white) : articleId)));
            } else {
                leftMenuIcon.setImageDrawable(DrawableUtils.tintDrawable(
                        getResources().getDrawable(menuIcon),
                        ColorStateList.valueOf(articleId)));
            }
            if (getResources().getString(R.string.isShowSearchIcon).equals("1")
                    && getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                if ("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) && currentIndex == 0) {
                    Drawable transparent = getResources().getDrawable(R.color.transparent);
                    leftMenuIcon.setBackgroundDrawable(DrawableUtils.newSelector(this, transparent,
                            gradientSelected, gradientSelected, gradientSelected));
                } else {
                    leftMenuIcon.setBackgroundDrawable(DrawableUtils.newSelector(this, gradientNormal,
                            gradientSelected, gradientSelected, gradientSelected));
                }
            }
            String toolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
            // Search and header flags both "1" keep subscribe hidden. Otherwise
            // home_nomal_toolbar_search "1" shows search in place of subscribe.
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon)) && "1".equals(toolsBarHeader)) {
                imgNewsSubcribe.setVisibility(View.GONE);
            } else {
                imgNewsSubcribe.setVisibility(context.getResources()
                        .getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
                homeSearchIcon.setVisibility(!context.getResources()
                        .getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
            }
        }
        // The tab strip and the bottom bar move opposite to the panel. A single column never shows
        // the bottom bar.
        setTopToolBarHideShow(!show);
        if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 1) {
            setBottomHideShow(!show);
        } else {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // A transparent header ends with a transparent normal-state background on the menu icon,
        // whatever was set above.
        if (isTransparentHeader) {
            Drawable transparent = getResources().getDrawable(R.color.transparent);
            leftMenuIcon.setBackgroundDrawable(DrawableUtils.newSelector(this, transparent,
                    gradientSelected, gradientSelected, gradientSelected));
        }
    }

	/**
	 * Set by updateHomeLocationData once a device location has picked a column.
	 * selectLocationColumnWithCity then places the parent column data.
	 */
	private boolean isLocationFixed = false;

	/**
	 * b shows the tab strip and hides the title; isShowTopToolBar alone shows the title; with
	 * neither, the custom head hides. The column name is written only to a visible title, and only
	 * when it is non-empty.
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

		if (headerTextView.getVisibility() == View.VISIBLE) {
			if (!StringUtils.isEmpty(columnName)){
				headerTextView.setText(columnName);
			}
		}

	}

	/**
	 * On the first tab, subscribe and search follow the search-icon and header config. On other
	 * tabs, subscribe follows isShow and imgNews is hidden. A shown subscribe icon is then
	 * recolored through updateToolbarIconColors.
	 */
	public void setIsShowSubScribe(boolean isShow) {
		Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setIsShowSubScribe-0-" + isShow);
		String style = getResources().getString(R.string.isShowToolsBarHeader);
		String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
		String home_nomal_toolbar_search = getResources().getString(R.string.home_nomal_toolbar_search);
		if (currentIndex == 0) {
			if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equalsIgnoreCase(style)) {
				// imgNews exists only in the "1" header, which is the header this branch requires;
				// imgNewsSubcribe is hidden together with it.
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
		if (isShow) {
			updateToolbarIconColors();
		}
	}

	/**
	 * Re-attaches the cached root view for the key. The view is removed from its current parent
	 * first, since addView throws if it already has one.
	 */
	public void setNewsNiceTabLayout(String key) {
		if (niceTabLayouts.get(key) != null) {//显示
			tabContainer.removeAllViews();
			View view = viewCache.get(key);
			if (view != null) {
				FrameLayout parent = (FrameLayout) view.getParent();
				if (parent != null) {
					parent.removeView(view);
				}
				tabContainer.addView(view);
			}
		}
	}

	/**
	 * Same as setNewsNiceTabLayout, for the sliding strip cached in tabSlideLayouts and
	 * bottomViews.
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

	/**
	 * Shows or hides the bottom bar, toolbar and divider together, and toggles FLAG_FULLSCREEN to
	 * match. The wx badge follows only on the first tab, and only while it has an image.
	 */
	public void setTabViewVisible(boolean shown) {
		//平时的tab控制
		rl_home_bottom_navigation_bottom.setVisibility(shown ? View.VISIBLE : View.GONE);

		layout_toolbar_container.setVisibility(shown ? View.VISIBLE : View.GONE);
		//分割线
		bottom_splite_line.setVisibility(shown ? View.VISIBLE : View.GONE);

		if (currentIndex == 0 && isWxMsgShown) {
			imgWxHomeMsg.setVisibility(shown ? View.VISIBLE : View.GONE);
		}

		if (shown) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//显示toolbar
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * News styles show the key's tab strip and refresh the subscribe tab. Other styles show the
	 * title, taken from currentColumn rather than from column, so callers set currentColumn first.
	 */
	public void setToolBarShowContent(NewColumn column) {
		String style = getResources().getString(R.string.isShowSearchIcon);
		if ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) {
			imgNewsSubcribe.setVisibility(View.VISIBLE);
			if ("1".equalsIgnoreCase(style) || "2".equalsIgnoreCase(style)) {
				imgNewsSubcribe.setVisibility(View.GONE);
				bottomRelativeLayout.setVisibility("1".equals(defaultColumnId) ? View.GONE : View.VISIBLE);
			}
			// This assignment decides the subscribe icon for news columns, after the two above.
			// home_nomal_toolbar_search "1" shows search and hides subscribe.
			imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
			homeSearchIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);

			tabContainer.setVisibility(View.VISIBLE);
			headerTextView.setVisibility(View.GONE);
			setNewsTabSlideLayout(column.columnID + "");

			if (getCurrentNewsViewPagerFragment() != null) {
				getCurrentNewsViewPagerFragment().updateSubscribeTab();
			}
		} else {
			// Non-news columns: with the user tab on, or search style "2", the second row becomes
			// GONE or INVISIBLE. INVISIBLE keeps its height, so the layout below does not move.
			if ("1".equals(defaultColumnId) || "2".equalsIgnoreCase(style)) {
				imgNewsSubcribe.setVisibility(View.GONE);
				if ("1".equalsIgnoreCase(style) || "0".equalsIgnoreCase(style) || ("2".equalsIgnoreCase(style) && "1".equals(defaultColumnId))) {
					bottomRelativeLayout.setVisibility(View.GONE);
				} else {
					bottomRelativeLayout.setVisibility(View.INVISIBLE);
				}
				if ("2".equalsIgnoreCase(style) && "1".equals(defaultColumnId) && "1".equals(homeTitle)) {
					bottomRelativeLayout.setVisibility(View.INVISIBLE);
				}
			} else {
				imgNewsSubcribe.setVisibility(View.INVISIBLE);
			}
			tabContainer.setVisibility(View.GONE);
			headerTextView.setVisibility(View.VISIBLE);
			headerTextView.setText(currentColumn.columnName);
		}

		// INVISIBLE still reserves space. The score-mall branch of showColumnFragment makes these
		// icons visible again after this method.
		if ("1".equals(defaultColumnId)) {
			imgMenu.setVisibility(View.GONE);
		} else {
			imgMenu.setVisibility(View.INVISIBLE);
		}
		backIconView.setVisibility(View.GONE);
		imgTab.setVisibility(View.GONE);
	}

	/**
	 * Slides the custom head up into place or down out of view; its visibility changes only when
	 * the animation ends. Callers must check that customizeHeadView is not null, since only the
	 * "1" header has it.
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
	 * Showing only refreshes the pager's subscribe tab. Hiding resets the title to the app name,
	 * hides the strip and the title, and starts their slide-out animations.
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
			headerTextView.setText(context.getResources().getString(R.string.app_name));
			tabContainer.setVisibility(View.GONE);
			headerTextView.setVisibility(View.GONE);
			tabContainer.startAnimation(animationDown2);
			headerTextView.startAnimation(animationUp);
		}
	}


	/**
	 * true shows the back arrow in place of the drawer menu icon, false swaps them back.
	 */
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
		// Replaces the location pager. The fragment under the old location ID is removed and
		// forgotten, so a new pager gets built; the new ID is recorded; and loadColumn fetches its
		// sub-columns. With isLocationFixed set, the answer leads to selectLocationColumnWithCity,
		// which places the parent column.
		isLocationFixed = true;
		currentColumn = newColumn;

		FragmentTransaction fragmentTransaction = currentFragment.beginTransaction();

		NewsViewPagerFragment fragment = newsPagerFragments.get("" + ReaderApplication.homeCurrentLocationId);
		if (fragment != null && fragment.isAdded()) {
			fragmentTransaction.remove(fragment);
		}

		newsPagerFragments.remove("" + ReaderApplication.homeCurrentLocationId);

		fragmentTransaction.commit();

		ReaderApplication.homeCurrentLocationId = newColumn.columnID;

		loadColumn(newColumn.columnID);
	}

	/**
	 * The user counts as logged in only with a successful account and a non-empty nickname. Then
	 * commitScoreEvent is sent with "2" and the uid, and a sticky AccountEvent is posted for
	 * refreshLoginInfo. Otherwise the cached login is removed.
	 */
	private void refreshLoginState() {
		account = getAccountInfo();
		if (account != null && account.isSuccess() && !StringUtils.isEmpty(account.getNickName())) {
			readApp.isLogins = true;
			if (account.isIsThirdPartyLogin()) {
				readApp.isLoginOthers = true;
			}


			if (ReaderApplication.getInstace().isLogins && account != null) {
				// report the login to the points service
				Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-JifenBehaviorService-login");
				ScoreManager.getInstance().commitScoreEvent("2", "" + account.getUid());
			}
			EventBus.getDefault().postSticky(new EventState.AccountEvent(account));
		} else {
			readApp.isLogins = false;
			mCache.remove("login");
		}
	}

	/**
	 * Status color follows the marker rule, then gray mode, then a transparent color when a top
	 * image exists. setSystemUiVisibility replaces the whole flag set, so the white-color branch
	 * drops LAYOUT_STABLE.
	 */
	private void updateStatusBar() {
		//状态栏的控制
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			//sdk版本高于等于5.0
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			int statusColor = getResources().getColor(R.color.toolbar_status_color);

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

			if (statusColor == getResources().getColor(R.color.white)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
			}
			window.setStatusBarColor(statusColor); //设置颜色
		}
	}

	/**
	 * Only the "1" header has imgNews. initConfigData builds that header whenever homeTitle is
	 * "1", so imgNews is set when this runs. The first tab with isChangeSubColumnColor "1" uses
	 * the second palette, white in gray mode.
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

	/**
	 * For each column, refreshes the visible news list or marks the visible e-paper as
	 * user-visible. For a pager, it looks at the pager's current page first.
	 */
	private void refreshVisibleFragments() {
		for (NewColumn column : ColumnCache.getInstance().columns) {
			NewsViewPagerFragment fragment = newsPagerFragments.get(column.columnID + "");

			NewsListFragment newsListFragment = newsFragmentsByColumn.get(column.columnID + "");

			EpaperFragment epaperFragment = epaperFragments.get(column.columnID + "");

			if (fragment != null && fragment.isVisible()) {
				Fragment currentFragment = fragment.getCurrentFragment();

				if (currentFragment instanceof NewsListFragment && currentFragment.isAdded()
						&& currentFragment.isVisible()) {

					Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.isVisible());
					((NewsListFragment) currentFragment).refreshData();

				} else if (currentFragment instanceof EpaperFragment && currentFragment.isAdded()
						&& currentFragment.isVisible()) {
					((EpaperFragment) currentFragment).setUserVisible(true);
				}

			} else if (newsListFragment != null && newsListFragment.isVisible()) {
				Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsListFragment.isVisible());
				newsListFragment.refreshData();

			} else if (epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible()) {
				Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.isVisible());
				epaperFragment.setUserVisible(true);
			}

		}
	}

	/**
	 * Finds the first visible column fragment (inside a pager, by its current page) and posts a
	 * sticky AuthInfo with its column ID. "本地" lists also send their sub-column ID. The first
	 * match ends the walk.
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
			if (fragment != null && fragment.isVisible()) {
				Fragment currentFragment = fragment.getCurrentFragment();

				if (currentFragment instanceof NewsListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
					Logger.info(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.isVisible());

					NewsListFragment subFragment2 = (NewsListFragment) currentFragment;
					if ("本地".equalsIgnoreCase(subFragment2.column.columnStyle)) {
						EventBus.getDefault().postSticky(new EventState.AuthInfo(true, subFragment2.column.columnId + "", subFragment2.subColumn.columnId + ""));
					} else {
						EventBus.getDefault().postSticky(new EventState.AuthInfo(true, subFragment2.column.columnId + ""));
					}
					break;
				}

				if (currentFragment instanceof AskBarPlusColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
					Logger.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.isVisible());

					AskBarPlusColumnListFragment fragment1 = (AskBarPlusColumnListFragment) currentFragment;
					EventBus.getDefault().postSticky(new EventState.AuthInfo(true, fragment1.column.columnId + ""));
					break;
				}
				if (currentFragment instanceof TopicPlusColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
					Logger.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + fragment.isVisible());

					TopicPlusColumnListFragment fragment1 = (TopicPlusColumnListFragment) currentFragment;
					EventBus.getDefault().postSticky(new EventState.AuthInfo(true, fragment1.column.columnId + ""));
					break;
				}
				if (currentFragment instanceof TopicPlusColumnDetailFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
					TopicPlusColumnDetailFragment fragment1 = (TopicPlusColumnDetailFragment) currentFragment;
					EventBus.getDefault().postSticky(new EventState.AuthInfo(true, fragment1.currentColumn.columnId + ""));
					break;
				}
				if (currentFragment instanceof TopicPlusColumnDetailRvFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
					TopicPlusColumnDetailRvFragment fragment1 = (TopicPlusColumnDetailRvFragment) currentFragment;
					EventBus.getDefault().postSticky(new EventState.AuthInfo(true, fragment1.column.columnId + ""));
					break;
				}
				if (currentFragment instanceof SubListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
					SubListFragment fragment1 = (SubListFragment) currentFragment;
					EventBus.getDefault().postSticky(new EventState.AuthInfo(true, fragment1.getColumn().columnId + ""));
					break;
				}

			} else if (listFragment != null && listFragment.isVisible()) {
				Logger.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + listFragment.isVisible());

				EventBus.getDefault().postSticky(new EventState.AuthInfo(true, listFragment.column.columnId + ""));
				break;
			} else if (askFragment != null && askFragment.isVisible()) {
				Logger.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + askFragment.isVisible());

				EventBus.getDefault().postSticky(new EventState.AuthInfo(true, askFragment.column.columnId + ""));
				break;
			} else if (topicFragment != null && topicFragment.isVisible()) {
				Logger.info(activityName, activityName + "-onResume-3-" + column.columnName + ",isVisible:" + topicFragment.isVisible());
				EventBus.getDefault().postSticky(new EventState.AuthInfo(true, topicFragment.column.columnId + ""));
				return;
			} else if (topicDetailFragment != null && topicDetailFragment.isVisible()) {
				EventBus.getDefault().postSticky(new EventState.AuthInfo(true, topicDetailFragment.currentColumn.columnId + ""));
				return;
			} else if (subFragment != null && subFragment.isVisible()) {
				EventBus.getDefault().postSticky(new EventState.AuthInfo(true, subFragment.getColumn().columnId + ""));
				break;
			} else if (detailFragment != null && detailFragment.isVisible()) {
				if (detailFragment.subColumn != null) {
					EventBus.getDefault().postSticky(new EventState.AuthInfo(true, detailFragment.column.columnId + "", detailFragment.subColumn.columnId + ""));
					break;
				}
			}
		}
	}

	/**
	 * Builds the screen for a startup ad; types 0 and 4 share the flow. A URL routed to
	 * CreditActivity gets "&uid=" appended when an account exists. Article-style URLs start an
	 * async lookup and return null, because NewsNavigator opens the page once the type arrives.
	 * Any other URL opens a link page. Other types return the intent without a class.
	 */
	private Intent buildAdvIntent() {
		String columnIcon;
		Intent intent_ = new Intent();
		Bundle mBundle = new Bundle();
		int type = advEntity.getType();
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
					// aid comes from "aid", or else from the part of "newsid" before the first
					// "_": "1234_5" gives 1234. Anything unparsable gives 0.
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
					RequestManager.getInstance().postRequest(ArticleLoader.buildArticleUrl(aid), new ResponseCallback<String>() {
						@Override
						public void onStart() {
							Logger.info("advlog", "获取文章类型Start");
						}

						@Override
						public void onSuccess(String result) {
							// For news_detail URLs, the article type picks the screen: "2" video
							// or news, "1" gallery, anything else news detail. Other URL kinds use
							// their own opener. A missing articleType opens nothing.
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
					intent_.setClass(HomeActivity.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					return intent_;
				}
				return null;
			case 4://外部链接广告
				Logger.info(activityName, activityName + "-isHasAdArticalContent-1");
				// Type 4 also passes the content URL as the share URL and the ad ID as "fileId".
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
					RequestManager.getInstance().postRequest(ArticleLoader.buildArticleUrl(aid), new ResponseCallback<String>() {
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
	 * Maps the push field "ty" to a screen: 4 link, 1 gallery, 2 video (only with
	 * isUseNewOriginalVideDetails, else article), 3 special, 6 live, 101 invite page, 9 and 103
	 * plus pages, anything else article. Null or empty data returns null. A missing required key
	 * ends in the catch, and an intent already created is still returned with the extras put so
	 * far.
	 */
	private Intent buildPushIntent() {
		Intent intent = null;
		Bundle mBundle = new Bundle();
		mBundle.putBoolean("isFromGeTui", fromGeTui);
		if (getuiData != null && !getuiData.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(getuiData);
				int ty = jsonObject.optInt("ty");
				if (ty == 4) {//外部URL
					intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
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
					mBundle.putString("fileID", jsonObject.getInt("aid") + "");
				} else if (ty == 6) {//直播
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
	 * IP-based fallback. It runs only when a location column exists, auto-check is on, no IP
	 * result is stored yet and no device location was used. The result is matched against
	 * cachedColumns as in getSunColumnsX (last match wins, else the first entry), and then the
	 * sub-columns load again.
	 */
	private void autoSelectLocationColumn() {
		if (!autoCheckLocationColumn) {
			//是否定位到当前栏目
			return;
		}
		if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && ReaderApplication.iplbsAddressBean == null && !isPageVisible) {
			if (ReaderApplication.iplbsAddressBean == null) {
				//检查定位
				final IpLocationLoader mIpLocationLoader = IpLocationLoader.getInstance();
				mIpLocationLoader.loadIpLocation();
				mIpLocationLoader.setListener(new IpLocationLoader.IpLocationListener() {
					@Override
					public void onIpLocated(IpLocationBean response) {
						if (response != null && cachedColumns != null && cachedColumns.size() > 0) {
							for (int i = 0; i < cachedColumns.size(); i++) {
								if (cachedColumns.get(i).getColumnName().contains(response.getCity())) {
									defaultLocationColumn = cachedColumns.get(i);
									columnMatched = true;
								} else if (cachedColumns.get(i).getColumnName().contains(response.getProvince())) {
									defaultLocationColumn = cachedColumns.get(i);
									columnMatched = true;
								}
							}
							if (!columnMatched && cachedColumns.size() > 0) {
								defaultLocationColumn = cachedColumns.get(0);
							}
							// The sub-columns came before the location: they are loaded again to
							// apply the located column.
							loadCurrentColumn();
						}
						mIpLocationLoader.clearInstance();
					}
				});
			}
		}

	}
    private boolean statusFlag = false;

    /**
     * Creates a new presenter on each call; its result arrives in getWxActivityData.
     */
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
        // The flag is removed before returning, so one stored "1" causes a single refresh.
        mCache.remove("score_mall_url_refresh");
        return StringUtils.isEmpty(isRefresh) ? false : isRefresh.equals("1");

    }


    /**
     * Installs the static listener that CreditActivity calls. It keeps a reference to this
     * activity until onDestroy clears it.
     */
    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditListener() {
            /* 分享按钮的点击 */
            @Override
            public void onShareClick(WebView webview, String title, String img, String text, String url) {
                // The share text is the jfmall_share_desc format filled with the app name.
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
            public void onLocalRefresh(WebView webView, final String score) {
                // Shows the new total and fetches the user's base info again.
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
        // locationColumnIndex must be a valid index into ColumnCache; callers check that it is 0
        // or more.
        NewColumn currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
        loadColumn(currentColumn.columnID);
    }

    /**
     * city holds getLocationName() and provience holds getLocationCity(). A column name longer
     * than two characters drops its last character before matching ("Northtown" becomes
     * "Northtow"), then it is tested against city and then provience. If that location also
     * contains the current column's name, nothing changes. With no match, the first cached column
     * is used.
     */
    private void selectLocationColumn() {
        String city = LocationUtils.getLocationName();
        String provience = LocationUtils.getLocationCity();
        Logger.debug("homelocation", "获取定位后的城市：" + provience);
        Logger.debug("homelocation", "获取定位后的城市-区：" + city);
        String matchStr;
        for (int i = 0; cachedColumns != null && i < cachedColumns.size(); i++) {
            ColumnClassifyResponse.ColumnsBean bean = cachedColumns.get(i);
            if (bean.getColumnName().length() > 2) {
                matchStr = bean.getColumnName().substring(0, bean.getColumnName().length() - 1);
            } else {
                matchStr = bean.getColumnName();
            }
            if (city.contains(matchStr)) {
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

    /**
     * Draws the toolbar as a one-layer LayerDrawable. The color comes from toolbar_bg by the
     * marker rule, then the first-tab "1" header color, then gray mode. With a top image on a
     * later tab under the "1" header, the status color and a fullscreen layout apply instead.
     * Height is 46dp plus the status bar.
     */
    private void updateToolbarBackground() {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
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
        if (themeData.themeGray == 1) {
            shapeDrawable.getPaint().setColor(themeColor);
        }

        if (hasThemeTopBg || !StringUtils.isEmpty(themeData.themTopBg)) {//是否有背景，如果有，让状态栏透明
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
                    if (statusBarcolor == getResources().getColor(R.color.theme_color)) {
                        statusBarcolor = themeColor;
                    }
                    if (themeData.themeGray == 1) {//黑白化
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        statusBarcolor = themeColor;
                    }
                    if (statusBarcolor == getResources().getColor(R.color.white) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
        DensityUtils.setViewHeight(homeToolbar, DensityUtils.dp2px(this, 46.0F) + statusBarHeight);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.home_activity_title);
    }

    /**
     * Takes toolbar_status_color by the marker rule. White gets dark status icons on API 23+, and
     * gray mode uses themeColor. StatusBarUtils applies the color to the drawer layout.
     */
    @Override
    protected void initStatusBar() {
        int statusBarcolor = getResources().getColor(R.color.toolbar_status_color);
        if (statusBarcolor == getResources().getColor(R.color.theme_color)) {
            statusBarcolor = themeColor;
        }

        if (statusBarcolor == getResources().getColor(R.color.white) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
        // The presenter is created once and reused; getSunColumnsX receives the answer.
        if (columnLoader == null) {
            columnLoader = new LocationPresenter(this);
        }
        columnLoader.loadSunColumns(columnId + "");

    }

    /**
     * Reads the user-tab config, builds the header in homeTitle's style and then sets up the
     * drawer with the toolbar that call just created. The header must therefore be built before
     * the drawer.
     */
    @Override
    protected void initConfigData() {
        homeTitle = getResources().getString(R.string.isShowToolsBarHeader);
        if (null != config) {
            defaultColumnId = config.getUcTabisShow();
            // Only an empty value becomes "0"; a null from the config stays null.
            if (null != defaultColumnId && "".equals(defaultColumnId)) {
                defaultColumnId = "0";
            }
            if ("1".equals(defaultColumnId)) {
                homeIndexFlag = config.getUcTabPosition();
            } else {
                homeIndexFlag = null;
            }
            ucTabTitle = config.getUcTabString();
            locationCity = config.getUcTabIcon();
            locationProvince = config.ucTabUncheckIcon;
            String isUcLogin = config.ucTabOut;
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
     * A URL is loaded into the remembered mall web view, with a referer taken from its current
     * page. The sticky event is removed only in that case, so it stays pending while no web view
     * is remembered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventState.TextHolder text) {
        if (!StringUtils.isEmpty(text.text)) {

            if (null != creditWebView) {
                creditWebView.loadUrl(text.text, UserAgentUtil.getRefererHeader(creditWebView.getUrl()));
                EventBus.getDefault().removeStickyEvent(text);
            }
        }
    }

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        // The bundle must not be null. Push and ad data are read only when their flags are set.
        // The theme comes from the preloaded config when present, else from the cached
        // "cache_config" JSON; with neither, the resource theme color applies.
        bundle = savedInstanceState;
        fromGeTui = bundle.getBoolean("isFromGeTui");
        if (fromGeTui)
            getuiData = bundle.getString("getuiData");
        hasAdArticalContent = bundle.getBoolean("isHasAdArticalContent");
        if (hasAdArticalContent) {
            advEntity = (ConfigResponse.AdvEntity) bundle.getSerializable("AdArticalContent");
        }
        String homeDataCache = mCache.getAsString("cache_config");
        if (homeDataCache != null && !"null".equalsIgnoreCase(
                homeDataCache) && homeDataCache.length() > 0) {
            if (this.themeData.configResponse != null) {//app启动时有预加载，使用预加载数据
                config = themeData.configResponse;
            } else {
                config = ConfigResponse.objectFromData(homeDataCache);
            }
            if (config != null && config.theme != null) {
                themeData = (ThemeData) this.getApplication();
                if (!StringUtils.isEmpty(config.theme.themeColor)) {
                    themeData.themeColor = config.theme.themeColor;
                    // Color.parseColor throws IllegalArgumentException on a malformed color
                    // string.
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                    themeData.themeColor = DensityUtils2.colorToString(getResources().getColor(R.color.theme_color));
                }
                if (config.theme.themeGray == 1) {//黑白化，使用灰色
                    themeColor = getResources().getColor(R.color.one_key_grey);
                }
                themeData.themeGray = config.theme.themeGray;
                // Gray value 0 without a configured color becomes 2: themeGray 0 with an empty
                // themeColor stores themeGray 2.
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
                    // First start with a URL: hasThemeTopBg is false and the URL is stored. Next
                    // start with the same URL: true. A changed URL: false again, and the new URL
                    // is stored.
                    if (!StringUtils.isEmpty(themeData.themTopBg)) {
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


    /**
     * 底部导航栏选中情况
     */
    private void updateBottomTabs(int index) {


        // The "1" header is used only for the first tab when homeTitle is "1"; every other tab
        // gets the "0" header. "读报" and "个人中心" hide the toolbar container and the action bar.
        initHeaderUI((index == 0 && "1".equalsIgnoreCase(homeTitle)) ? "1" : "0", index);

        if (actionBar != null) {
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)
                    || "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)
                || "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)) {
            layout_toolbar_container.setVisibility(View.GONE);
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)){
                // For "读报", the outer spacer stays hidden with the user tab off ("0") or with the
                // "1" header, and shows otherwise.
                if (defaultColumnId.equalsIgnoreCase("0"))
                toolbar_top_v2.setVisibility(View.GONE);
                else {
                    String isShowToolsBarHeader = context.getResources().getString(R.string.isShowToolsBarHeader);
                    if (isShowToolsBarHeader.equalsIgnoreCase("1") && "读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)){
                        toolbar_top_v2.setVisibility(View.GONE);
                    } else {
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
        } else {
            toolbar_top_v2.setVisibility(View.GONE);
            layout_toolbar_container.setVisibility(View.VISIBLE);
        }

        // At most five tabs get icons, matching the size of the bar.
        int count = ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() <= 5 ? ColumnCache.getInstance().columns.size() : 5;
        if (llHomeBottomNavigationBottom != null) {
            for (int i = 0; i < count; i++) {
                // Tab style 1, except the user tab: the selected tab loads imgUrl and the others
                // imgUrlUncheck, with a built-in drawable for empty URLs. The current icon serves
                // as placeholder so nothing blinks. position is copied so each callback updates
                // its own icon.
                if (getResources().getInteger(R.integer.news_tab_style) == 1 && !"个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) {
                    String object = "";
                    String object2 = "";
                    if (index == i) {
                        object = ColumnCache.getInstance().columns.get(i).imgUrl;
                    } else {
                        object2 = (getResources().getInteger(R.integer.news_tab_style) == 1) ? ColumnCache.getInstance().columns.get(i).imgUrlUncheck : ColumnCache.getInstance().columns.get(i).imgUrl;
                    }
                    if (index == i) {
                        int position = i;
                        Glide.with(context)
                                .load(StringUtils.isEmpty(object) ? R.drawable.bottom_new_normal : object)
                                .placeholder(bottomNavIcons.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        bottomNavIcons.get(position).setImageDrawable(resource);
                                        if (themeData.themeGray == 1)
                                            GrayFilter.applyGray(bottomNavIcons.get(position));
                                    }

                                });
                    } else {
                        int position = i;
                        Glide.with(context)
                                .load(StringUtils.isEmpty(object2) ? R.drawable.bottom_new_normal : object2)
                                .placeholder(bottomNavIcons.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        bottomNavIcons.get(position).setImageDrawable(resource);
                                        if (themeData.themeGray == 1)
                                            GrayFilter.applyGray(bottomNavIcons.get(position));
                                    }
                                });
                    }
                } else {
                    // Other styles load imgUrl for both states. The user tab instead uses
                    // locationCity and locationProvince, falling back to built-in selected and
                    // unselected drawables.
                    String object = ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) ? locationCity : ColumnCache.getInstance().columns.get(i).imgUrl;
                    String object2 = ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) ? locationProvince : ColumnCache.getInstance().columns.get(i).imgUrl;
                    if (index == i) {
                        int position = i;
                        Glide.with(context)
                                .load(StringUtils.isEmpty(object) ? (("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) ? ((getResources().getInteger(R.integer.news_head_icon_style) == 1) ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : object)
                                .placeholder(bottomNavIcons.get(i).getDrawable()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                bottomNavIcons.get(position).setImageDrawable(resource);
                                if (themeData.themeGray == 1)
                                    GrayFilter.applyGray(bottomNavIcons.get(position));
                            }
                        });
                    } else {
                        int position = i;
                        Glide.with(context).load(StringUtils.isEmpty(object2) ? (("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) ? ((getResources().getInteger(R.integer.news_head_icon_style) == 1) ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal) : R.drawable.bottom_new_normal) : object2)
                                .placeholder(bottomNavIcons.get(i).getDrawable()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                bottomNavIcons.get(position).setImageDrawable(resource);
                                if (themeData.themeGray == 1)
                                    GrayFilter.applyGray(bottomNavIcons.get(position));
                            }
                        });
                    }
                }
                bottomNavTitles.get(i).setTextColor(index == i ? themeColor : getResources()
                        .getColor(R.color.bottom_bar_text));
                // 重复点击当前栏目时，电视、广播、视频栏目不改变选中状态
                if (index == lastCurrIndex) {
                    // Tapping the current tab again keeps the selection state for "电视", "广播" and
                    // "视频" columns. From the tab click listener, lastCurrIndex still holds the
                    // previous tab here, because switchColumn runs after this method.
                    if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") &&
                            !currentColumn.columnStyle.equalsIgnoreCase("视频"))
                        llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
                } else {
                    llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
                }

            }
        }
    }

    /**
     * 设置是否启用标题透明栏
     */
    private void setTransparentHeader(boolean isTransparent, ImageView bgImg, Drawable bgDrawable, LinearLayout tabs) {
        // Glide callbacks can arrive after the activity is gone, so a destroyed activity returns
        // early; isDestroyed needs API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()){
            return;
        }
        this.isTransparentHeader = isTransparent;
        if (this.isTransparentHeader) {
            if (bgDrawable != null) {
                bgImg.setImageDrawable(bgDrawable);
            }
            bgImg.setVisibility(View.VISIBLE);
            bottomContainerView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);

            tabs.setBackgroundColor(Color.TRANSPARENT);

            // These icons exist only after initHeaderUI has found them.
            if (bottomRelativeLayout != null && imgNewsSubcribe != null && homeSearchIcon != null &&
                    imgSearch != null && leftMenuIcon != null && imgTab != null && imgMenu != null && backIconView != null) {
                bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

                imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                imgSearch.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                leftMenuIcon.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, gradientSelected));
                imgTab.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                imgMenu.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                backIconView.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
            }

            if (tabSlideLayout != null) {
                tabSlideLayout.setBackgroundColor(this.isTransparentHeader ? Color.TRANSPARENT : themeColor);
            }
        } else {
            // Opaque: the spacer and divider come back and the image is hidden.
            bottomContainerView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            bgImg.setVisibility(View.GONE);

        }
    }

    /**
     * 切换到指定位置的栏目，并更新顶部栏
     */
    private void switchColumn(NewColumn column, int index) {
        // An empty or "null" style only shows a toast, but the toolbar and badge updates below
        // still run. Tapping the current "电视" or "广播" tab again, or a "新闻" tab whose pager shows a
        // TV fragment, only refreshes the toolbar. Anything else shows the column's fragment.
        if ("".equalsIgnoreCase(column.columnStyle) || "null".equalsIgnoreCase(column.columnStyle)) {
            ToastUtil.show(context, context.getResources().getString(R.string.loading_error));
        } else {
            // 重复选中电视、广播栏目时只刷新顶部栏内容
            if (index == lastCurrIndex && (column.columnStyle.equalsIgnoreCase("电视") || column.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(column);
            } else if (index == lastCurrIndex && column.columnStyle.equalsIgnoreCase("新闻")) {
                NewsViewPagerFragment currentNewsViewPagerFragment = getCurrentNewsViewPagerFragment();
                if (null != currentNewsViewPagerFragment) {
                    Fragment currentFragment = currentNewsViewPagerFragment.getCurrentFragment();
                    if (currentFragment instanceof TvCastDetailsFragment || currentFragment instanceof TvCastParentFragment) {
                        setToolBarShowContent(column);
                    } else {
                        showColumnFragment(column, index, lastCurrIndex);
                    }
                } else {
                    showColumnFragment(column, index, lastCurrIndex);
                }
            } else {
                showColumnFragment(column, index, lastCurrIndex);
            }

            // lastCurrIndex is updated only after showColumnFragment, so that call still
            // receives the previously selected index.
            lastCurrIndex = index;



            //切换板块时 ，选择地方新闻栏， 需要弹出权限框
            if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
                // Only on the first switch to the location tab, and only when neither location
                // permission is held. Once granted, GPS is turned on if it is off, and
                // selectLocationColumn runs when a fix arrives.
                if (index == locationColumnIndex && isFirstLoad) {
                    isFirstLoad = false;
                    if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED && getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions(new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                LocationUtils locationUtils = new LocationUtils(readApp);
                                if (!locationUtils.isGpsEnabled()) {
                                    locationUtils.openGps();
                                }
                                locationUtils.setListener(new LocationUtils.LocationListener() {
                                    @Override
                                    public void onLocationReady() {
                                        selectLocationColumn();
                                    }
                                });
                            }

                            @Override
                            public void onDenied() {

                            }
                        }, getResources().getString(R.string.home_location), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                    }
                }
            }
        }

        if (getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            // An icon-news first tab sets the custom head to 46dp.
            if (index == 0 && "新闻icon".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)) {
                int toolBarHeight = 46;
                DensityUtils.setViewHeight(customizeHeadView, DensityUtils.dpToPx(this, (float) toolBarHeight));
            }
        }
        String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        getResources().getString(R.string.isShowSearchIcon);
        getResources().getString(R.string.home_nomal_toolbar_search);
        // With the user tab on and tab_search_left set, imgSearch shows only on the first tab.
        if ("1".equals(defaultColumnId) && isMallReady && imgSearch != null)
        {
             imgSearch.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        }
        imgWxHomeMsg.setVisibility((index == 0 && isWxMsgShown) ? View.VISIBLE : View.GONE);
        // The first tab uses a solid toolbar unless a top image exists and the header is "1". In
        // that case the image is read from disk when it was seen before (tinted gray in gray
        // mode), or downloaded otherwise.
        if (index == 0) {
            if (StringUtils.isEmpty(themeData.themTopBg) || !"1".equalsIgnoreCase(isShowToolsBarHeader)) {
                updateToolbarBackground();
            } else {
                if (hasThemeTopBg && new File(StoragePaths.rootDir + "/toolbar_image.jpg").exists()) {
                    Bitmap bt = BitmapUtils.loadBitmap(StoragePaths.rootDir + "/toolbar_image.jpg");
                    setToolbarBackground(themeData.themeGray == 1 ? BitmapUtils.tintBitmap(bt, getResources().getColor(R.color.one_key_grey)) : bt);
                } else {
                    downloadThemeBitmap(themeData.themTopBg, "toolbar_image.jpg");
                }
            }

        } else {
            updateToolbarBackground();
        }

    }
    /**
     * Compared with "1" to decide the icon mode of the first icon-news tab.
     */
    String homeIconStyle;
    /**
     * Cleared, when present, before a "本地" fragment is created.
     */
    TextView titleTv;
    private String leftOrTab = "0";       //定位栏目在栏目列表中的位置
    private boolean isGps = false;          //是否定位栏目
    private boolean shouldShowDotMessage = false;
    /**
     * Tag of the e-paper fragment created most recently.
     */
    private String lastSelectFragment = "0";

    /**
     * Shows column c at tab position; positionGroup is the previous tab. One transaction hides
     * everything, then shows c's cached fragment or adds a new one tagged with the column ID, and
     * is executed at once. An IntPair(previous, new) event is posted before the fragment is
     * chosen.
     */
    private void showColumnFragment(NewColumn c, int position, int positionGroup) {
        pendingPosition = c.columnID;
        String columnID = "" + c.columnID;
        String theParentColumnName = c.columnName;
        String clickColumnStyle = c.columnStyle;
        String tag = "" + pendingPosition;
        setToolBarShowContent(c);
        String isShowIcon = "0";
        FragmentTransaction t = currentFragment.beginTransaction();

        hideFragments(t);
        EventBus.getDefault().post(new EventState.IntPair(positionGroup,position));
        // For the "新闻icon" style, isShowIcon is "2" only for the first column (position 0) when
        // homeIconStyle is "1", and "1" otherwise. All other styles keep "0".
        if ("新闻icon".equalsIgnoreCase(clickColumnStyle)) {
            if ("1".equals(homeIconStyle) && position == 0) {
                isShowIcon = "2";
            } else {
                isShowIcon = "1";
            }
        }
        //切换到其他栏目时移除定位栏目的fragment
        if (position != 0 && locationColumnIndex == 0 && !isGps) {
            List<Fragment> fragments = currentFragment.getFragments();
            for (int i1 = 0; i1 < fragments.size(); i1++) {
                Fragment fragment = fragments.get(i1);
                if (ReaderApplication.homeLocationColumn != null && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase("" + ReaderApplication.homeLocationColumn.getColumnID())) {
                    t.remove(fragment);
                    break;
                }
            }
            if (ReaderApplication.homeLocationColumn != null) {
                newsPagerFragments.remove("" + ReaderApplication.homeLocationColumn.getColumnID());
            }
        }

        if ("新闻".equalsIgnoreCase(clickColumnStyle) || "新闻icon".equalsIgnoreCase(clickColumnStyle)) {
            if (newsPagerFragments.get(columnID) != null) {
                t.show(newsPagerFragments.get(columnID));
            } else {
                NewsViewPagerFragment mHomeListHolderFragment = new NewsViewPagerFragment();
                Bundle mTabDataBundle = new Bundle();
                mTabDataBundle.putInt("thisAttID", pendingPosition);
                mTabDataBundle.putString("theParentColumnName", theParentColumnName);
                mTabDataBundle.putString("isShowIcon", isShowIcon);
                mTabDataBundle.putInt("currentIndex", position);
                // isHomeLocation is fixed when the fragment is created: true only when this
                // column's position equals locationColumnIndex.
                mTabDataBundle.putBoolean("isHomeLocation", position == locationColumnIndex);

                mHomeListHolderFragment.setArguments(mTabDataBundle);
                t.add(R.id.container, mHomeListHolderFragment, tag);
                newsPagerFragments.put(columnID, mHomeListHolderFragment);
            }
            // resumeVisibleColumnFragment is called only when isAdded() on the cached fragment returns
            // false. The list-style branches below repeat this check.
            if (!newsPagerFragments.get(columnID).isAdded()) {
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ListViewToTopMessageEvent-" + columnID);
                resumeVisibleColumnFragment();
            }
        } else
        {
            // The e-paper fragment receives leftOrTab, the dot flag and the status bar height.
            if ("读报".equalsIgnoreCase(clickColumnStyle)) {       //读报
                if (epaperFragments.get(columnID) != null) {
                    t.show(epaperFragments.get(columnID));
                } else {
                    EpaperFragment trendMainFrame = new EpaperFragment();
                    Bundle mTabDataBundle1 = new Bundle();
                    mTabDataBundle1.putString("leftOrTab", leftOrTab);
                    mTabDataBundle1.putBoolean("showDotStarted", shouldShowDotMessage);
                    mTabDataBundle1.putInt("staBarHeight", statusBarHeight);
                    trendMainFrame.setArguments(mTabDataBundle1);
                    epaperFragments.put(columnID, trendMainFrame);
                    t.add(R.id.container, trendMainFrame, tag);
                    lastSelectFragment = tag;
                }

            }else if ("服务".equalsIgnoreCase(clickColumnStyle)) {
                //服务
                if (serviceFragments.get(columnID) != null) {
                    t.show(serviceFragments.get(columnID));
                } else {
                    HomeServiceFragment mHomeMainFrame = new HomeServiceFragment();
                    Bundle mServiceDataBundle1 = new Bundle();
                    mServiceDataBundle1.putInt("thisAttID", pendingPosition);
                    mHomeMainFrame.setArguments(mServiceDataBundle1);
                    t.add(R.id.container, mHomeMainFrame, tag);
                    serviceFragments.put(columnID, mHomeMainFrame);
                }
            } else if ("服务分类".equalsIgnoreCase(clickColumnStyle)) {
                if (serviceHolders.get(columnID) != null) {
                    t.show(serviceHolders.get(columnID));
                } else {
                    HomeServiceFragment2 mHomeMainFrame2 = new HomeServiceFragment2();
                    Bundle mServiceDataBundle1 = new Bundle();
                    mServiceDataBundle1.putInt("thisAttID", pendingPosition);
                    mHomeMainFrame2.setArguments(mServiceDataBundle1);
                    t.add(R.id.container, mHomeMainFrame2, tag);
                    serviceHolders.put(columnID, mHomeMainFrame2);
                }
            } else if ("外链".equalsIgnoreCase(clickColumnStyle)) {
                // keyword holds JSON. An isYouZan value of 1 creates a YouzanFragment; a parse
                // failure, a missing key or any other value gives a HomeWebViewFragment. Example:
                // {"isYouZan":1} selects YouzanFragment.
                int isYouzanFlag = 0;
                try {
                    JSONObject jsonObject = new JSONObject(c.keyword);
                    isYouzanFlag = jsonObject.getInt("isYouZan");
                } catch (Exception e){
                    // 解析失败时按普通外链处理
                }
                if (isYouzanFlag == 1) {
                    if (otherFragments.get(columnID) != null) {
                        t.show(otherFragments.get(columnID));
                    } else {
                        YouzanFragment mWebMainFrame2 = new YouzanFragment();
                        Bundle mTabDataBundle9 = new Bundle();
                        mTabDataBundle9.putInt("thisAttID", pendingPosition);
                        mTabDataBundle9.putString("theParentColumnName", theParentColumnName);
                        mTabDataBundle9.putString("url", c.linkUrl);
                        mTabDataBundle9.putString("isYouZan", c.keyword);
                        mWebMainFrame2.setArguments(mTabDataBundle9);
                        t.add(R.id.container, mWebMainFrame2, tag);
                        otherFragments.put(columnID, mWebMainFrame2);
                    }

                } else {
                    if (webViewFragments.get(columnID) != null) {
                        t.show(webViewFragments.get(columnID));
                    } else {
                        HomeWebViewFragment mWebMainFrame1 = new HomeWebViewFragment();
                        Bundle mTabDataBundle9 = new Bundle();
                        mTabDataBundle9.putInt("thisAttID", pendingPosition);
                        mTabDataBundle9.putString("theParentColumnName", theParentColumnName);
                        mTabDataBundle9.putString("url", c.linkUrl);
                        mTabDataBundle9.putString("isYouZan", c.keyword);
                        mWebMainFrame1.setArguments(mTabDataBundle9);
                        t.add(R.id.container, mWebMainFrame1, tag);
                        webViewFragments.put(columnID, mWebMainFrame1);
                    }
                }
                // Web columns start with the drawer menu icon, not the back arrow.
                setYouZanWebViewBack(false);
            } else if ("报料".equalsIgnoreCase(clickColumnStyle)) {            //报料
                if (baoliaoFragments.get(columnID) != null) {
                    t.show(baoliaoFragments.get(columnID));
                } else {
                    HomeBaoliaoFragment mHomeBaoliaoHolderFragment = new HomeBaoliaoFragment();
                    Bundle mTabDataBundle4 = new Bundle();
                    mTabDataBundle4.putInt("thisAttID", pendingPosition);
                    mTabDataBundle4.putString("theParentColumnName", theParentColumnName);
                    mHomeBaoliaoHolderFragment.setArguments(mTabDataBundle4);
                    t.add(R.id.container, mHomeBaoliaoHolderFragment, tag);
                    baoliaoFragments.put(columnID, mHomeBaoliaoHolderFragment);
                }
            }
             else if (("直播".equalsIgnoreCase(clickColumnStyle)) || ("推荐".equalsIgnoreCase(clickColumnStyle)) || ("生活".equalsIgnoreCase(clickColumnStyle))) {            //推荐
                // "直播", "推荐" and "生活" share newsFragmentsByColumn.
                if (newsFragmentsByColumn.get(columnID) != null) {
                    t.show(newsFragmentsByColumn.get(columnID));
                } else {
                    NewsListFragment mHomeRecommendHolderFragment = new NewsListFragment();
                    Bundle mTabDataBundle5 = new Bundle();
                    mTabDataBundle5.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    mHomeRecommendHolderFragment.setArguments(mTabDataBundle5);
                    t.add(R.id.container, mHomeRecommendHolderFragment, tag);
                    newsFragmentsByColumn.put(columnID, mHomeRecommendHolderFragment);
                }
                if (!newsFragmentsByColumn.get(columnID).isAdded()) {
                    resumeVisibleColumnFragment();
                }

            }  else if ("政情".equalsIgnoreCase(clickColumnStyle)) {                //政情
                if (politicalFragments.get(columnID) != null) {
                    t.show(politicalFragments.get(columnID));
                } else {
                    HomePoliticalFragment mHomePoliticalHolderFragment = new HomePoliticalFragment();
                    Bundle mTabDataBundle7 = new Bundle();
                    mTabDataBundle7.putInt("thisAttID", pendingPosition);
                    mTabDataBundle7.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    mHomePoliticalHolderFragment.setArguments(mTabDataBundle7);
                    t.add(R.id.container, mHomePoliticalHolderFragment, tag);
                    politicalFragments.put(columnID, mHomePoliticalHolderFragment);
                }
            } else if ("积分商城".equalsIgnoreCase(clickColumnStyle)) {
                if (this.scoreMallFragments.get(columnID) != null) {
                    t.show(this.scoreMallFragments.get(columnID));
                    // Showing the mall again posts a sticky BoolFlag(true) when a refresh was
                    // requested.
                    if (shouldRefreshWebView()) {
                        EventBus.getDefault().postSticky(new EventState.BoolFlag(true));
                    }
                } else {
                    HomeScoreMallFragment fragment = new HomeScoreMallFragment();
                    Bundle mScoreMallDataBundle1 = new Bundle();
                    mScoreMallDataBundle1.putInt("thisAttID", pendingPosition);
                    fragment.setArguments(mScoreMallDataBundle1);
                    t.add(R.id.container, fragment, tag);
                    scoreMallFragments.put(columnID, fragment);
                }
                // These icons are shown again after setToolBarShowContent hid them.
                imgMenu.setVisibility(View.VISIBLE);
                backIconView.setVisibility(View.VISIBLE);
                if ("1".equals(leftOrTab)) {
                    imgTab.setVisibility(View.INVISIBLE);
                    leftMenuIcon.setVisibility(View.INVISIBLE);
                    bottomRelativeLayout.setVisibility(View.INVISIBLE);
                } else {
                    imgTab.setVisibility(View.INVISIBLE);
                }
                Logger.debug("img_score_rank", "VISIBLE");

            } else if ("问答+".equalsIgnoreCase(clickColumnStyle)) {    //问答+
                if (askBarFragments.get(columnID) != null) {
                    t.show(this.askBarFragments.get(columnID));
                } else {
                    AskBarPlusColumnListFragment fragment = new AskBarPlusColumnListFragment();
                    Bundle mTabDataBundle3 = new Bundle();
                    mTabDataBundle3.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    fragment.setArguments(mTabDataBundle3);
                    t.add(R.id.container, fragment, tag);
                    askBarFragments.put(columnID,fragment);
                }
                if (!this.askBarFragments.get(columnID).isAdded()) {
                    resumeVisibleColumnFragment();
                }

            } else if ("话题+".equalsIgnoreCase(clickColumnStyle)) {
                if (topicListFragments.get(columnID) != null) {
                    t.show(topicListFragments.get(columnID));
                } else {
                    TopicPlusColumnListFragment mTopicPlusFragment = new TopicPlusColumnListFragment();
                    Bundle mTopicPlusDataBundle = new Bundle();
                    mTopicPlusDataBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    mTopicPlusFragment.setArguments(mTopicPlusDataBundle);
                    t.add(R.id.container, mTopicPlusFragment, tag);
                    topicListFragments.put(columnID, mTopicPlusFragment);
                }
                if (!topicListFragments.get(columnID).isAdded()) {
                    resumeVisibleColumnFragment();
                }

            } else if ("话题详情".equals(clickColumnStyle)) {
                if (topicDetailFragments.get(columnID) != null) {
                    t.show(topicDetailFragments.get(columnID));
                } else {
                    TopicPlusColumnDetailFragment fragment = new TopicPlusColumnDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    fragment.setArguments(bundle);
                    t.add(R.id.container, fragment, tag);
                    topicDetailFragments.put(columnID,fragment);
                }
                if (!topicDetailFragments.get(columnID).isAdded()) {
                    resumeVisibleColumnFragment();
                }

            } else if ("个人中心".equalsIgnoreCase(clickColumnStyle)) {
                if (userCenterFragments.get(columnID) != null) {
                    // Showing the user center again posts a sticky BoolToggle(true).
                    EventBus.getDefault().postSticky(new EventState.BoolToggle(true));
                    t.show(userCenterFragments.get(columnID));
                } else {
                    userCenterFragmentK = new PersonalCenterFragment();
                    Bundle mTabDataBundle1 = new Bundle();
                    mTabDataBundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    userCenterFragmentK.setArguments(mTabDataBundle1);
                    t.add(R.id.container, userCenterFragmentK, tag);
                    userCenterFragments.put(columnID, userCenterFragmentK);
                }
            } else if ("订阅".equalsIgnoreCase(clickColumnStyle)) {                //订阅
                if (subscribeFragments.get(columnID) != null){
                    t.show(subscribeFragments.get(columnID));
                } else {
                    SubListFragment mHomeRecommendHolderFragment = new SubListFragment();
                    Bundle mTabDataBundle5 = new Bundle();
                    mTabDataBundle5.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    mHomeRecommendHolderFragment.setArguments(mTabDataBundle5);
                    t.add(R.id.container, mHomeRecommendHolderFragment, tag);
                    subscribeFragments.put(columnID, mHomeRecommendHolderFragment);
                }
                if (!subscribeFragments.get(columnID).isAdded()) {
                    resumeVisibleColumnFragment();
                }
            } else if ("本地".equalsIgnoreCase(clickColumnStyle)) {   //本地栏目显示新闻列表
                if (newsDetailFragments.get(columnID) != null) {
                    t.show(newsDetailFragments.get(columnID));
                } else {
                    if (titleTv != null) {
                        titleTv.setText("");
                    }
                    NewsListFragment mHomeBaoliaoHolderFragment = new NewsListFragment();
                    Bundle mTabDataBundle4 = new Bundle();
                    mTabDataBundle4.putBoolean("searchbar", false);
                    // The list's column argument comes from currentColumn, not from c.
                    mTabDataBundle4.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                    mTabDataBundle4.putString("clickFrom", "bottom_tab");
                    mHomeBaoliaoHolderFragment.setArguments(mTabDataBundle4);
                    t.add(R.id.container, mHomeBaoliaoHolderFragment, tag);
                    newsDetailFragments.put(columnID, mHomeBaoliaoHolderFragment);
                }
                if (!newsDetailFragments.get(columnID).isAdded()) {
                    resumeVisibleColumnFragment();
                }
            } else if ("人民日报推荐".equalsIgnoreCase(clickColumnStyle)) {
                if (newsSdkFragments.get(columnID) != null) {
                    t.show(newsSdkFragments.get(columnID));
                } else {
                    // The SDK setup calls run only when this column's fragment is first created.
                    com.stonesun.newssdk.a_2.a(this);
                    MAgent.setDebugMode(false);
                    com.stonesun.newssdk.a_2.a(false);
                    //推荐列表点击文章进入自己的详情页
                    com.stonesun.newssdk.a_2.a(new NewsAgentDetailActivity(), HomeActivity.class.getName() + "_home_detail");
                    com.stonesun.newssdk.a_2.a(HomeActivity.class.getName(), getResources().getString(R.string.mana_dspot_tag), HomeActivity.class.getName() + "_home_detail");
                    //新闻sdk-推荐列表实例化
                    com.stonesun.newssdk.e.a_2 recommendListFmt = com.stonesun.newssdk.a_2.a(HomeActivity.class.getName());
                    t.add(R.id.container, recommendListFmt, tag);
                    newsSdkFragments.put(columnID, recommendListFmt);
                }
            } else if ("视频".equalsIgnoreCase(clickColumnStyle)) {
                if (rvListFragments.get(columnID) != null) {
                    t.show(rvListFragments.get(columnID));
                } else {
                    NewsColumnRvListFragment recommendListFmt = new NewsColumnRvListFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    // Video lists are created with the player enabled and no top items.
                    bundle1.putBoolean("videoPlayer", true);
                    bundle1.putInt("TopCount", 0);
                    recommendListFmt.setArguments(bundle1);
                    t.add(R.id.container, recommendListFmt, tag);
                    rvListFragments.put(columnID, recommendListFmt);
                }
            } else if ("电视".equalsIgnoreCase(clickColumnStyle)||"广播".equalsIgnoreCase(clickColumnStyle)) {            //电视
                if (tvCastFragments.get(columnID) != null) {
                    t.show(tvCastFragments.get(columnID));
                } else {
                    TvCastParentFragment mTvCastHolderFragment = new TvCastParentFragment();
                    Bundle mTabDataBundle10 = new Bundle();
                    mTabDataBundle10.putInt("thisAttID", pendingPosition);
                    mTabDataBundle10.putString("theParentColumnName", theParentColumnName);
                    mTabDataBundle10.putString("isShowIcon", isShowIcon);
                    mTabDataBundle10.putInt("currentIndex", position);
                    // TV and radio share tvCastFragments and receive the column object itself.
                    mTabDataBundle10.putSerializable("column",c);
                    mTvCastHolderFragment.setArguments(mTabDataBundle10);
                    t.add(R.id.container, mTvCastHolderFragment, tag);
                    tvCastFragments.put(columnID, mTvCastHolderFragment);
                }
            }
        }

        t.commit();
        // executePendingTransactions runs the commit now, so the fragment is attached before this
        // method returns. A true result, meaning work was done, marks the columns as loaded.
        boolean iscommmit = currentFragment.executePendingTransactions();
        Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isCommit:" + iscommmit);
        if (iscommmit) {
            onColumnTransactionCommitted();
        }
        // The analytics label is currentColumn's fullColumn, or its name when that is empty.
        if(!StringUtils.isEmpty(currentColumn.fullColumn)){
            AnalysisColumnClickCount("function_nav","home_column_click",currentColumn.fullColumn);
        }else{
            AnalysisColumnClickCount("function_nav","home_column_click",currentColumn.columnName);
        }

        actionBar = getSupportActionBar();
        if(actionBar != null) {
            // The action bar is hidden for "读报" and "个人中心" and shown for the rest.
            if ("读报".equalsIgnoreCase(clickColumnStyle) || "个人中心".equalsIgnoreCase(clickColumnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }
    /**
     * Index of the first visible sub-column, found when the location is not fixed; -1 when there
     * is none.
     */
    private int firstVisibleColumnIndex = -1;


    /**
     * A device location name leads to matching by name, and isPageVisible then blocks the IP
     * lookup. A fixed location places the parent column. Otherwise the fallback is
     * defaultLocationColumn, else the first sub-column. The chosen column replaces the location
     * column in ColumnCache as a "新闻" column, and the bar is rebuilt.
     */
    private void selectLocationColumn(ColumnClassifyResponse.ColumnBean data, List<ColumnClassifyResponse.ColumnsBean> sunList) {
        if (!StringUtils.isEmpty(LocationUtils.getLocationName())) {
            isPageVisible = true;

            selectLocationColumnWithCity(data, sunList, false);
        } else if (isLocationFixed) {
            selectLocationColumnWithCity(data, sunList, false);
        } else if (isLocationFixed) {
            selectLocationColumnWithCity(data, sunList, false);
        } else {
            if (defaultLocationColumn != null) {
                //如果定位失败，取接口返回的默认定位区的栏目
                Logger.log("location", "定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                if (!isLocationFixed) {
                    ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                }
                // Removing and then adding at the same index swaps the entry in place: [A, Loc, C]
                // with index 1 becomes [A, Sub, C].
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                // The screen switches only for a fixed location or a location tab at index 0, and
                // currentIndex is used as the tab.
                if (isLocationFixed || locationColumnIndex == 0) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                if (!isLocationFixed) {
                    // With auto-check on and the location tab first, the first cached sub-column's
                    // fragment is shown directly. Nothing happens when cachedColumns is too short.
                    if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                            && locationColumnIndex == 0) {
                        if (cachedColumns == null || cachedColumns.size() <= locationColumnIndex) {
                            return;
                        }
                        showColumnFragment(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                    }
                }
            } else if (sunList.size() > 0) {
                //如果栏目列表中有栏目，则默认定位到第一个
                ColumnClassifyResponse.ColumnsBean dataSun = sunList.get(0);
                Logger.log("location", "定位失败，默认定位的栏目：" + dataSun.toString());
                if (!isLocationFixed) {
                    ReaderApplication.homeCurrentLocationId = dataSun.getColumnID();
                }
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(dataSun);
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                if (isLocationFixed || locationColumnIndex == 0) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                if (!isLocationFixed) {
                    if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                            && locationColumnIndex == 0) {
                        if (cachedColumns == null || cachedColumns.size() <= locationColumnIndex) {
                            return;
                        }
                        showColumnFragment(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                    }
                }
            }
        }
    }

    /**
     * isCity selects getLocationCity() over getLocationName(). The first sub-column whose trimmed
     * name appears in the trimmed location is placed as a "新闻" column; a hidden match gives way to
     * the first visible sub-column. With a fixed location, the first entry is taken regardless and
     * the parent data is placed.
     */
    private void selectLocationColumnWithCity(ColumnClassifyResponse.ColumnBean data, List<ColumnClassifyResponse.ColumnsBean> sunList, boolean isCity) {
        if (sunList.size() > 0) {
            if (!isLocationFixed) {
                for (int i = 0; i < sunList.size(); i++) {
                    ColumnClassifyResponse.ColumnsBean columnsBean = sunList.get(i);
                    if (columnsBean.getIsHide() == 0) {
                        firstVisibleColumnIndex = i;
                        break;
                    }
                }
            }
            for (ColumnClassifyResponse.ColumnsBean sunBean : sunList) {
                String locName = isCity ? LocationUtils.getLocationCity()
                        : LocationUtils.getLocationName();
                String column = sunBean.getColumnName().length() > 2 ?
                        sunBean.getColumnName().substring(0, sunBean.getColumnName().length() - 1) : sunBean.getColumnName();
                // Names longer than 2 drop their last character, and so does the location.
                // Example: "Eastport District" becomes "Eastport Distric", and column "Eastport"
                // becomes "Eastpor", which it contains. An empty location never matches, which
                // also keeps substring away from an empty string.
                if (StringUtils.isEmpty(locName)
                        || !locName.substring(0, locName.length() - 1).contains(column)) {
                    if (isLocationFixed) {
                        //定位失败
                    } else {
                        continue;
                    }
                }
                if (!isLocationFixed && sunBean.getIsHide() == 1) {
                    //如果当前这个定位栏目是隐藏的，则取第一个可显示的栏目
                    if (firstVisibleColumnIndex < 0) {
                        // A hidden match with no visible sub-column at all ends the method.
                        return;
                    }
                    sunBean = sunList.get(firstVisibleColumnIndex);
                }
                if (!isLocationFixed) {
                    ReaderApplication.homeCurrentLocationId = sunBean.getColumnID();
                }
                Logger.log("location", "定位到的栏目：" + sunBean.getColumnName());
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                NewColumn newColumn = isLocationFixed ? ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(data)
                        : ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(sunBean);
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                if (isLocationFixed || locationColumnIndex == 0
                        || (defaultColumnFound && defaultColumnIndex == locationColumnIndex)) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                if (!isLocationFixed) {
                    if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                            && locationColumnIndex == 0) {
                        if (cachedColumns != null && cachedColumns.size() > locationColumnIndex) {
                            showColumnFragment(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                        }
                    }
                }
                // Only the first usable sub-column is placed.
                break;
            }
            // When the location name matched nothing (no ID recorded yet), the city is tried next;
            // without a city, defaultLocationColumn is placed.
            if (!isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                if (!StringUtils.isEmpty(LocationUtils.getLocationCity())) {
                    selectLocationColumnWithCity(data, sunList, true);
                } else {
                    if (defaultLocationColumn != null) {
                        //如果定位失败，取接口返回的默认定位区的栏目
                        Logger.log("location", "locCity为空，定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                        if (!isLocationFixed) {
                            ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                        }
                        ColumnCache.getInstance().columns.remove(locationColumnIndex);
                        NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                        newColumn.columnStyle="新闻";
                        ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                        if (isLocationFixed || locationColumnIndex == 0
                                || (defaultColumnFound && defaultColumnIndex == locationColumnIndex)) {
                            currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                            switchColumn(newColumn, currentIndex);
                        }
                        refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                        if (!isLocationFixed) {
                            if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                                    && locationColumnIndex == 0) {
                                if (cachedColumns == null || cachedColumns.size() <= locationColumnIndex) {
                                    return;
                                }
                                showColumnFragment(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                            }
                        }
                    }
                }
            } else if (isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                // Still nothing after the city: the first sub-column is placed, and the screen
                // switches only when the location tab is the default tab.
                ColumnClassifyResponse.ColumnsBean dataSun = sunList.get(0);
                ReaderApplication.homeCurrentLocationId = dataSun.getColumnID();
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(dataSun);
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                if (defaultColumnFound && defaultColumnIndex == locationColumnIndex) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                if (!isLocationFixed) {
                    if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                            && locationColumnIndex == 0) {
                        if (cachedColumns == null || cachedColumns.size() <= locationColumnIndex) {
                            return;
                        }
                        showColumnFragment(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                    }
                }
            }
        } else {
            // No sub-columns: the parent column itself becomes the "新闻" column.
            ColumnCache.getInstance().columns.remove(locationColumnIndex);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(data);
            newColumn.columnStyle="新闻";
            ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
            if (isLocationFixed || locationColumnIndex == 0
                    || (defaultColumnFound && defaultColumnIndex == locationColumnIndex)) {
                currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                switchColumn(newColumn, currentIndex);
            }
            refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

            if (!isLocationFixed) {
                if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                        && locationColumnIndex == 0) {
                    if (cachedColumns == null || cachedColumns.size() <= locationColumnIndex) {
                        return;
                    }
                    showColumnFragment(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                }
            }
        }
    }

    /**
     * Detects the synthetic user tab (ID 10000, style "个人中心"), so a rebuild does not insert it a
     * second time.
     */
    private boolean hasBottomUserTab(ArrayList<NewColumn> columns) {
        if (columns == null) {
            return false;
        }
        for (NewColumn column : columns) {
            if (column.columnID == 10000 && "个人中心".equals(column.columnStyle)) {
                return true;
            }
        }
        return false;
    }

    /*重建底部导航栏*/
    private void refreshBottomNavigation(ArrayList<NewColumn> data, int colum) {
        //初始化当前底部导航
        ArrayList<NewColumn> bottomUserTab = hasBottomUserTab(data) ? data : this.initBottomUserTab(data, defaultColumnId, homeIndexFlag);
        //移除View
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            // bottomUserTab is ColumnCache after the user tab was added where needed. The bar
            // shows at most five items, so seven columns give five. Views, icons and titles are
            // rebuilt from scratch.
            llHomeBottomNavigationBottom.removeAllViews();
        }
        //移除Icon
        if (bottomNavIcons != null && bottomNavIcons.size() > 0) {
            bottomNavIcons.clear();
        }
        //移除标题
        if (bottomNavTitles != null && bottomNavTitles.size() > 0) {
            bottomNavTitles.clear();
        }

        //bottomUserTab size小于5时 bottom item 数量为定值，否则为5个
        int size = 5;
        if (bottomUserTab == null || bottomUserTab.size() > 5) {
            size = 5;
        } else {
            size = bottomUserTab.size();
        }

        for (int i = 0; i < size; i++) {
            //加载View
            RelativeLayout bottomView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            //获取到bottom item
            NewColumn c = bottomUserTab.get(i);
            //获取bottom item(栏目title控件)
            RelativeLayout itemView = ButterKnife.findById(bottomView, R.id.ll_navigation_bottom_item_news);
            ImageView Icon = ButterKnife.findById(bottomView, R.id.img_navigation_bottom_item_icon);
            TextView title = ButterKnife.findById(bottomView, R.id.tv_navigation_bottom_item_title);
            // Icon, title and color come from updateColumnView, and the click listener switches to
            // column i.
            updateColumnView(c, Icon, title, colum == i);

            setColumnClickListener(itemView, i, c);

            //保存bottom icon 便于状态切换相应本地资源
            bottomNavIcons.add(Icon);
            //保存bottom title 便于切换字体颜色
            bottomNavTitles.add(title);

            // 个人中心 设置为凸起的按钮，
            if ("个人中心".equalsIgnoreCase(c.columnStyle)) {
                // The user tab bulges when the user tab is on and isLoginPending is set; other
                // items bulge when colNaviType is "2".
                setBottomItemLayout(52.0f, itemView, Icon, size, "1".equals(defaultColumnId) && isLoginPending);
            } else {
                boolean isBulge = (c != null && c.colNaviType != null && "2".equals(c.colNaviType)) ? true : false;
                setBottomItemLayout(52.0f, itemView, Icon, size, isBulge);
            }
            llHomeBottomNavigationBottom.addView(bottomView);
            //当前点击state
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(colum == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }

        // A single tab hides the bar.
        if (bottomUserTab.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /*重建底部导航栏，并按爆料回复状态显示个人中心的红点*/
    private void refreshBottomNavigationWithTipoff(ArrayList<NewColumn> data, int colum, AccountBaseInfo.InteractionEntity tipOffDataBean) {
        //移除View
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            // Same rebuild without adding the user tab, plus a red dot on the "个人中心" item when the
            // reply flag is 1.
            llHomeBottomNavigationBottom.removeAllViews();
        }
        //移除Icon
        if (bottomNavIcons != null && bottomNavIcons.size() > 0) {
            bottomNavIcons.clear();
        }
        //移除标题
        if (bottomNavTitles != null && bottomNavTitles.size() > 0) {
            bottomNavTitles.clear();
        }

        int size = 5;
        if (data == null || data.size() > 5) {
            size = 5;
        } else {
            size = data.size();
        }

        for (int i = 0; i < size; i++) {
            //加载View
            RelativeLayout bottomView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            NewColumn c = data.get(i);
            RelativeLayout itemView = ButterKnife.findById(bottomView, R.id.ll_navigation_bottom_item_news);
            ImageView Icon = ButterKnife.findById(bottomView, R.id.img_navigation_bottom_item_icon);
            TextView title = ButterKnife.findById(bottomView, R.id.tv_navigation_bottom_item_title);
            ImageView red_dot = ButterKnife.findById(bottomView, R.id.bottom_red_dot);
            updateColumnView(c, Icon, title, colum == i);
            bottomNavIcons.add(Icon);
            setColumnClickListener(itemView, i, c);

            bottomNavTitles.add(title);

            if (tipOffDataBean != null && tipOffDataBean.getTipoffReply() == 1) {
                if (c.columnStyle.equalsIgnoreCase("个人中心")) {
                    red_dot.setVisibility(View.VISIBLE);
                }
            } else {
                red_dot.setVisibility(View.GONE);
            }

            // 个人中心 设置为凸起的按钮，
            if ("个人中心".equalsIgnoreCase(c.columnStyle)) {
                setBottomItemLayout(52.0f, itemView, Icon, size, "1".equals(defaultColumnId) && isLoginPending);
            } else {
                boolean isBulge = (c != null && c.colNaviType != null && "2".equals(c.colNaviType)) ? true : false;
                setBottomItemLayout(52.0f, itemView, Icon, size, isBulge);
            }
            llHomeBottomNavigationBottom.addView(bottomView);
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(colum == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }

        if (data.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 bottom navigation item 布局
     * 1.计算bottom item view 的宽度
     * 2.按dps 设置参数
     */
    private void setBottomItemLayout(float dps, RelativeLayout bootomItemView, ImageView icon, int size, boolean bulge) {
        // sWidth / size is integer division before widening: 1080 / 5 = 216. The margin is half of
        // what 52dp leaves: (216 − 156) × 0.5 = 30, if 52dp is 156 px. A bulge item takes weight 1
        // with side margins and does not clip its children, so its 60×44dp icon, pushed 10dp down,
        // can overflow. Other items get the fixed item width.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int sWidth = metrics.widthPixels;
        float itemW = 0.0f;
        int itemMargin = 0;

        if (size != 0) {
            itemW = sWidth / size;
            itemMargin = (int) ((itemW - DensityUtils.dip2px(this, dps)) * 0.5);
        }

        if (bulge) {

            LinearLayout.LayoutParams llP = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(this, 0),
                    DensityUtils.dip2px(this, dps), 1);
            llP.setMargins(itemMargin, 0, itemMargin, 0);
            bootomItemView.setClipChildren(false);
            bootomItemView.setLayoutParams(llP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bootomItemView.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_up_bg));
            }

            RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(
                    DensityUtils.dip2px(this, 60),
                    DensityUtils.dip2px(this, 44));
            rLP.setMargins(0, DensityUtils.dip2px(this, 10), 0, 0);
            rLP.addRule(RelativeLayout.CENTER_HORIZONTAL);

            icon.setLayoutParams(rLP);
        } else {
            bootomItemView.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) itemW,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bootomItemView.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_bg));
            }
        }
    }

    /**
     * 配置每个channel的view
     */
    private void updateColumnView(final NewColumn column, final ImageView iconView, final TextView textView, final boolean isChecked) {

        // Loads the icon asynchronously into a SimpleTarget and sets the title text and color
        // right away. Tab style 1, except the user tab, uses imgUrl when checked and imgUrlUncheck
        // when not. Other styles use imgUrl, and the user tab uses locationCity or
        // locationProvince, with built-in drawables for empty URLs.
        final int mHomeIcon = R.drawable.bottom_new_normal;
        if (getResources().getInteger(R.integer.news_tab_style) == 1
                && !"个人中心".equalsIgnoreCase(column.columnStyle)) {
            //加载选中的icon和没有选中的icon

            String imgUrl = isChecked ? column.imgUrl : "";

            String imgNoCheckUrl;
            if (isChecked) {
                imgNoCheckUrl = "";
            } else {
                imgNoCheckUrl = getResources().getInteger(R.integer.news_tab_style) == 1 ? column.imgUrlUncheck : column.imgUrl;
            }

            if (isChecked) {
                //绑定icon
                Glide.with(context)
                        .load(StringUtils.isEmpty(imgUrl) ? mHomeIcon : imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(iconView);
                                }
                            }
                        });
            } else {
                //绑定icon
                Glide.with(context)
                        .load(StringUtils.isEmpty(imgNoCheckUrl) ? mHomeIcon : imgNoCheckUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(iconView);
                                }
                            }
                        });
            }


        } else {
            String imgUrl = column.imgUrl;
            String imgNoCheckUrl = column.imgUrl;
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                //加载选中的icon和没有选中的icon
                imgUrl = StringUtils.isEmpty(locationCity) ? "" : locationCity;
                imgNoCheckUrl = StringUtils.isEmpty(locationProvince) ? "" : locationProvince;

            }

            if (isChecked) {
                //绑定icon
                Glide.with(context)
                        .load(StringUtils.isEmpty(imgUrl) ? "个人中心".equalsIgnoreCase(column.columnStyle) ?
                                getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
                                        R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected : mHomeIcon : imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(iconView);
                                }
                            }
                        });
            } else {
                //绑定icon
                Glide.with(context)
                        .load(StringUtils.isEmpty(imgNoCheckUrl) ? "个人中心".equalsIgnoreCase(column.columnStyle) ?
                                getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
                                        R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal : mHomeIcon : imgNoCheckUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(iconView);
                                }
                            }
                        });
            }

        }

        if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
            textView.setVisibility(("1".equals(defaultColumnId) && isLoginPending) ? View.GONE : View.VISIBLE);
        } else {
            // colNaviType "2" (a bulge item) hides the title. The user tab hides its title when
            // the user tab is on and isLoginPending is set.
            textView.setVisibility(column == null || column.colNaviType == null || !"2".equals(column.colNaviType) ? View.VISIBLE : View.GONE);
        }

        textView.setText(column.columnName);
        textView.setTextColor(isChecked ? themeColor : getResources().getColor(R.color.gray));

    }

    /**
     * 设置栏目监听
     */
    private void setColumnClickListener(RelativeLayout relativeLayout,
                                        final int index, final NewColumn column) {
        // currentIndex and the header change before currentColumn does. updateBottomTabs therefore
        // sees the previous currentColumn and lastCurrIndex, and setToolBarShowContent inside
        // switchColumn sees the new currentColumn.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = index;
                updateBottomTabs(currentIndex);
                currentColumn = column;
                switchColumn(column, currentIndex);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Entries with an ID of 0 or less are ignored. The badge appears only on the first tab, gets
     * an image only when one is set (isWxMsgShown), and is grayed in gray mode.
     */
    private void showWxActivityMessage(HomeWxResponse.WxListEntity wxListEntity) {
        wxActivityEntry = wxListEntity;

        //初始化微信消息
        if (wxActivityEntry.getWxMsgID() <= 0) {
            return;
        }

        if (currentIndex == 0) {//首页显示微信消息
            imgWxHomeMsg.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        if (!StringUtils.isEmpty(wxActivityEntry.getWxMsgImg())) {
            isWxMsgShown = true;
        } else {
            isWxMsgShown = false;
            return;
        }

        Glide.with(context).load(wxActivityEntry.getWxMsgImg())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imgWxHomeMsg);
        if (themeData.themeGray == 1) {
            GrayFilter.apply(imgWxHomeMsg);
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isDrawerEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarTranslucent() {
        return false;
    }

    /**
     * Required by the presenter view interfaces; loading and error states show nothing here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }


    public void showException(String msg) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public void onNavigationDrawerItemSelected(int position) {

    }

    /**
     * @param onlineUrl 图片地址
     * @param filename  存储的文件名
     */
    private void downloadThemeBitmap(String onlineUrl, String filename) {
        // Empty URLs are skipped. The result is handled on the UI thread, and only
        // "toolbar_image.jpg" leads to UI work. The file is decoded, tinted gray in gray mode and
        // used as the toolbar background while the first tab is current; hasThemeTopBg then
        // follows the same cache rule as initFromBundle.
        if (!StringUtils.isEmpty(onlineUrl)) {
            RequestManager.getInstance().downloadFileIfOnline(onlineUrl, filename, new ResponseCallback<Object>() {
                @Override
                public void onSuccess(final Object response) {

                    Logger.info(TAG, TAG + "-downLoadBitmap-onSuccess:" + response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (filename.equals("toolbar_image.jpg") && response != null) {
                                Logger.info(TAG, TAG + "-downLoadBitmap-onSuccess-toolbar_img.png-:" + response);

                                Bitmap bitmap = BitmapUtils.decodeFile(StoragePaths.rootPath + "/toolbar_image.jpg");

                                if (themeData.themeGray == 1) {
                                    //栏头背景灰色
                                    bitmap = BitmapUtils.tint(bitmap, getResources().getColor(R.color.one_key_grey));
                                }

                                if(currentIndex==0) {
                                    setToolbarBackground(bitmap);
                                }
                                if (mCache != null && !StringUtils.isEmpty(themeData.themTopBg)) {
                                    if (StringUtils.isEmpty(mCache.get("theme_top_bg")) || !mCache.get("theme_top_bg").equals(themeData.themTopBg)) {
                                        hasThemeTopBg = false;
                                        mCache.put("theme_top_bg", themeData.themTopBg);
                                    } else {
                                        hasThemeTopBg = true;
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFail(final Object msg) {
                    Logger.info(TAG, TAG + "-downLoadBitmap-onFail:" + msg);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 下载主题图片
     *
     * @param homeBitmapUrl 图片地址
     */
    private void downloadHomeBitmaps(final String homeBitmapUrl) {

        Logger.debug("=====111====", homeBitmapUrl);
        Logger.debug("=====222====", themeData.placeholderImg);
        // From initFromBundle the URL equals placeholderImg, since that field is assigned just
        // before the call. Old files are therefore deleted before the nine sizes download. Each
        // size is a resize query on the same URL, for example w_480,h_360 for 4:3.
        if (homeBitmapUrl.equals(themeData.placeholderImg)) {
            //下载4:3温和填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_md43.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md43.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");
            //下载3:1温和填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_md31.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md31.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");
            //下载16:9温和填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_md169.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md169.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");
            //下载1:1温和填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_md11.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md11.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");
            //下载4:3小尺寸填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_sm43.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_sm43.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");
            //下载5:4温和填充图
            if (new File(StoragePaths.rootPath + "/bitmap_md54.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md54.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");
            //下载2:1温和填充图
            if (new File(StoragePaths.rootPath + "/bitmap_md21.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md21.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");

            //下载3:2温和填充图
            if (new File(StoragePaths.rootPath + "/bitmap_md32.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md32.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");
            //下载3:4温和填充图
            if (new File(StoragePaths.rootPath + "/bitmap_md34.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md34.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
        } else {
            //下载4:3温和填充图
            if (!StringUtils.isEmpty(homeBitmapUrl)) {
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");
                //下载3:1温和填充图片
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");
                //下载16:9温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");
                //下载1:1温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");
                //下载4:3小尺寸填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");
                //下载5:4温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");
                //下载2:1温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");
                //下载3:2温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");
                //下载3:4温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
            }
        }
    }


    /**
     * The theme-color fill sits below the bitmap, so transparent parts of the image show
     * themeColor. The height is 46dp plus the status bar.
     */
    private void setToolbarBackground(Bitmap mBitmap) {
        int color = themeColor;
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(color);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(mBitmap);
        Drawable fdFree[] = {shapeDrawable, bitmapDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(fdFree);
        homeToolbar.setBackgroundDrawable(layerDrawable);
        DensityUtils.setHeight(homeToolbar, DensityUtils.dpToPx(this, 46.0F) + statusBarHeight);
    }

    /**
     * True while an update found by checkUpdate must be installed before the app is used; the
     * config names no forced update, so it stays false.
     */
    private boolean forceUpdate = false;

    /**
     * Runs once the window is laid out: where the status-bar height could not be read from the
     * resources, it is taken from the laid-out window, and the status-bar spacers follow it.
     */
    private void afterLayoutInit() {
        if (statusBarHeight == 0) {
            android.graphics.Rect frame = new android.graphics.Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        DensityUtils.setViewHeight(toolbar_top_v2, statusBarHeight);
        if (bottomContainerView != null) {
            DensityUtils.setViewHeight(bottomContainerView, statusBarHeight);
        }
    }

    /** The first column fragment is in place: the columns count as loaded from now on. */
    private void onColumnTransactionCommitted() {
        isColumnSwitched = true;
        // onResume checks this flag to stop repeating its first-start work.
        ColumnCache.getInstance().loaded = true;
    }

    /** news_tab_style 1 underlines the whole tab; otherwise a short line under its title. */
    private void updateTabSlideLayoutStyle() {
        tabSlideLayout.setIndicatorStyle(getResources().getInteger(R.integer.news_tab_style) == 1 ? 1 : 0);
    }

    /** The server has closed the app (closeApp "1"): the notice can only be confirmed, which leaves the app. */
    private void showCloseAppDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.home_close_app));
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        // Not cancelable, so the back key and outside taps cannot dismiss it.
        builder.cancelable(false);
        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                finish();
                getBaseApplication().exitApp();
            }
        });
        builder.show();
    }

    /**
     * Compares the version the config names ("appVersion" in "cache_config") with this build's;
     * a newer one is announced. showResult also reports when this build is the latest.
     */
    private void checkUpdate(boolean showResult) {
        String configJson = mCache.getAsString("cache_config");
        String latest = null;
        if (!StringUtils.isEmpty(configJson)) {
            try {
                // A missing key gives null. Malformed JSON is logged, and no update is announced.
                latest = new org.json.JSONObject(configJson).optString("appVersion", null);
            } catch (org.json.JSONException e) {
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkUpdate-" + e.getMessage());
            }
        }
        String current;
        try {
            current = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            current = null;
        }
        // Example: config "2.10.0" against installed "2.9.3" compares 10 > 9, so the dialog shows.
        // With equal versions, showResult leads to the latest-version toast.
        if (!StringUtils.isEmpty(latest) && !StringUtils.isEmpty(current) && compareVersions(latest, current) > 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(getString(R.string.home_update_found, latest));
            builder.positiveText(getString(R.string.base_sure));
            builder.positiveColor(themeColor);
            builder.show();
        } else if (showResult) {
            ToastUtil.show(this, getString(R.string.home_update_latest));
        }
    }

    /** Dotted version numbers compared part by part, e.g. "1.10" is above "1.9"; a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Parts that fail StringUtils.isNumeric count as 0, like missing parts, so "2.0"
            // equals "2".
            int p = i < x.length && StringUtils.isNumeric(x[i]) ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && StringUtils.isNumeric(y[i]) ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Until the user has agreed to the privacy policy ("privacy_agreed" in the cache), it is shown
     * with agree and disagree; disagreeing leaves the app.
     */
    private void checkPrivacy() {
        if ("1".equals(mCache.getAsString("privacy_agreed"))) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(getString(R.string.home_privacy_title));
        builder.content(getString(R.string.home_privacy_content));
        builder.positiveText(getString(R.string.home_privacy_agree));
        builder.positiveColor(themeColor);
        builder.negativeText(getString(R.string.home_privacy_disagree));
        builder.negativeColor(themeColor);
        // Only the two buttons close the dialog. Agreeing stores "1", so later starts skip it.
        builder.cancelable(false);
        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                mCache.put("privacy_agreed", "1");
            }
        });
        builder.onNegative(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                finish();
                getBaseApplication().exitApp();
            }
        });
        builder.show();
    }
}
