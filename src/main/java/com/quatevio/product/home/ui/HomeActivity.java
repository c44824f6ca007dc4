package com.quatevio.product.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.j;

import butterknife.Bind;
import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.EventState;
import com.quatevio.product.digital.epaper.ui.EpaperFragment;
import com.quatevio.product.home.model.HomeWxResponse;
import com.quatevio.product.home.ui.adapter.ChannelAdapter;
import com.quatevio.product.home.ui.adapter.ColumnGridAdapter;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.home.ui.political.HomePoliticalFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment2;
import com.quatevio.product.jifenMall.CreditActivity;
import com.quatevio.product.jifenMall.MallUrlPresenter;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.beans.AccountBaseInfo;
import com.quatevio.product.column.presenter.LocationPresenter;
import com.quatevio.product.column.presenter.WxSubscribePresenter;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.subscribe.ui.SubListFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnListFragment;
import com.quatevio.product.tvcast.ui.TvCastParentFragment;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CustomGridView;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.quatevio.product.welcome.beans.ConfigResponse;
import com.quatevio.product.welcome.beans.IpLocationBean;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.niceTabLayoutVp.NiceTabLayout;
import com.quatevio.product.widget.tabSlideLayout.TabSlideLayout;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlView,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragListener, WxActivityView, SunColumnsView {

    String homeTitle;
    public PersonalCenterFragment userCenterFragmentK;
    ImageView imgMenu, imgNews, imgTab;
    public ImageView imgNewsSubcribe;
    @Bind(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    View  bottomContainerView;
    private ActionBar actionBar;

    FrameLayout bottomFrame, toolbarLay, tabContainer;
    View toolbarInnerLine, bottomBar;
    int themeColor, articleId, defaultColor;
    TabSlideLayout tabSlideLayout;
    LinearLayout toolbarContentLayout, titleLayout, tabLayoutContainer;
    RelativeLayout headerLayout;
    ImageView imgSearch, imgRightIcon, imgHomeLogo, imgTitleLogo, imgTopBackground, imgHeaderRight;
    TypefaceTextView titleTextView;
    View customizeHeadView;
    private ImageView tipoffRedDot;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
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
    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;
    @Bind(R.id.custom_gridview_under)
    public CustomGridView customGridviewUnder;
    @Bind(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    public ColumnGridAdapter aboveAdapter;
    public ChannelAdapter underColumnAdapter;
    @Bind(R.id.tv_column_complete)
    public TextView tvColumnComplete;
    @Bind(2131297111)
    LinearLayout layoutError;

    public int currentIndex = 0;
    /**
     * -1 marks no pending position.
     */
    private int pendingPosition = -1;
    private boolean fromGeTui = false;
    private boolean hasAdArticalContent = false;
    public static boolean isMagicWindowCome;
    /**
     * Last back press time in milliseconds, 0 until one is recorded.
     */
    private long lastBackTime = 0;

    private ArrayList<ImageView> bottomNavIcons = new ArrayList<>();
    private ArrayList<TextView> bottomNavTitles = new ArrayList<>();

    @Override
    public void OnDragGridViewItemClick(final int position) {
        // The customize panel is closed and the columns refreshed before the position is applied,
        // so the position indexes the refreshed list.
        setCustomColumnLayoutHideShow(false);
        if (getCurrentNewsViewPagerFragment() != null) {
            getCurrentNewsViewPagerFragment().refreshColumns();
            getCurrentNewsViewPagerFragment().setCurrentPosition(position);
            // The custom header is shown again only if one was created.
            if (customizeHeadView != null)
                setTopHomeToorbarCustomizeHeadHideShow(true);
        }
    }

    // A second back press within two seconds exits the app
    public void callBackOnKeyDown() {
        // The first press only warns and arms the flag. A Timer thread clears it after 2000 ms, so
        // only a second press within that window flushes analytics and exits.
        if (!backKeyPressed) {
            backKeyPressed = true;
            ToastUtil.show(this, this.getString(R.string.home_exit_app));
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backKeyPressed = false;
                }
            }, 2000);
        } else {
            AnalyticsTracker.getInstance().flush();
            finish();
            getBaseApplication().exitApp();
        }
    }

    public void copy(String text, Context context) {
        ((ClipboardManager) context.getSystemService("clipboard")).setText(text.trim());
    }

    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        // Pager fragments are looked up by the current column id converted to a string, the same
        // key used when they are stored.
        if (currentColumn != null) {
            return newsPagerFragments.get("" + currentColumn.columnID);
        }
        if (newsPagerFragments.size() > 0) {
            return newsPagerFragments.get(0);
        }
        return null;
    }

    private boolean backKeyPressed = false;
    TextView headerTextView;
    ImageView leftMenuIcon, leftBackIcon;
    @Bind(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    @Bind(R.id.my_category_v)
    public View vCateGory;
    @Bind(R.id.more_category_v)
    public View vCateGoryMore;
    private LocationPresenter columnLoader;
    private String getuiData;
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    private ConfigResponse.AdvEntity advEntity;
    private MallUrlPresenter jifenMallHelper;


    private WebView creditWebView;

    private WxSubscribePresenter columnPresenter;
    private HomeWxResponse.WxListEntity wxActivityEntry;


    @Override
    public void getHomeMallUrl(String homeMallUrl) {
        // An empty mall URL opens nothing and registers no credits listener.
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
    private String defaultColumnId = "0";
    private String homeIndexFlag = "1";
    /**
     * Title of the user center tab added by initBottomUserTab.
     */
    private String ucTabTitle = "我的";

    private boolean isLoginPending = false;
    private String locationCity = null;
    private String locationProvince = null;
    private ConfigResponse config = new ConfigResponse();
    private boolean isMallReady = false;
    private boolean isWxMsgShown = false;

    public Account account = null;

    public void getMalllUrlInfo() {
        account = getAccountInfo();
        // The uid is sent only when logged in and an account is stored. Otherwise both arguments
        // are empty.
        if (readApp.isLogins && account != null) {
            jifenMallHelper.loadHomeMallUrl(account.getUid() + "", "");
        } else {
            jifenMallHelper.loadHomeMallUrl("", "");
        }
    }

    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        // The list is created lazily and the same instance is returned each time.
        if (cachedColumns == null)
            cachedColumns = new ArrayList<>();
        return cachedColumns;
    }

    public NiceTabLayout getNiceTabLayout(String key, int index) {
        // Tab layouts are cached per key and only built on the first request for that key.
        if (niceTabLayouts.get(key) != null) {
            return niceTabLayouts.get(key);
        }
        return initNewsNiceTabLayout(key, index);
    }

    @Override
    public void getSunColumnsX(String data) {
        if (data != null && !data.equals("")) {
            ColumnClassifyResponse response = ColumnClassifyResponse.objectFromData(data);
            if (response != null && response.getColumns() != null && response.getColumn() != null) {
                ArrayList<ColumnClassifyResponse.ColumnsBean> list = cachedColumns;
                int index = 0;
                // cachedColumns is filled only when it is still null. If getHomeLocationColumns
                // has already created the empty list, this branch is skipped and the list stays
                // empty.
                if (list == null) {
                    cachedColumns = new ArrayList<>();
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
                    // columnMatched is a field, so a match from an earlier call still counts here.
                    // With no match, the first column of the full response list is the default.
                    if (!columnMatched && response.getColumns().size() > 0) {
                        defaultLocationColumn = response.getColumns().get(0);
                    }
                }
                // The application-wide location column is only set until hasInitDefaultColumn
                // becomes true.
                if (!hasInitDefaultColumn) {
                    ReaderApplication.homeLocationColumn = response.getColumn();
                }
                // Hidden columns are removed from the response list in place, and the index steps
                // back after each removal so the element that shifts into the gap is still
                // checked. For example, with flags [0,1,1,0] the two hidden entries go and two
                // columns remain.
                for (; index < response.getColumns().size(); index++) {
                    if (response.getColumns().get(index).getIsHide() == 1) {
                        response.getColumns().remove(index);
                        index--;
                    }
                }
                selectLocationColumn(response.getColumn(), response.getColumns());
            } else {
                // A response that fails to parse is retried through loadCurrentColumn at most
                // three times, and only when locationColumnIndex is not negative. After that,
                // further failures are ignored.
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

    public TabSlideLayout getTabSlideLayout(String key, int index) {
        // Same per-key caching as the nice tab layouts.
        if (tabSlideLayouts.get(key) != null) {
            return tabSlideLayouts.get(key);
        }
        return initNewsTabSlideLayout(key, index);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventState.UserScoreEvent event) {
        Account accountInfo = getAccountInfo();
        // addScore is added first, but any totalScore of zero or more then overwrites it, so an
        // event carrying both ends with totalScore.
        if (event.addScore > 0) {
            accountInfo.setScores(accountInfo.getScores() + event.addScore);
        }
        int totalScore = event.totalScore;
        if (totalScore >= 0) {
            accountInfo.setScores(totalScore);
        }
        int inviteNum = event.inviteNum;
        if (inviteNum > 0) {
            accountInfo.setInviteNum(inviteNum);
        }
        if (event != null) {
            accountInfo.setFaceUrl(event.faceUrl);
            accountInfo.setAddress(event.address);
            accountInfo.setFaceUrl(event.faceUrl);
        }
        updateAccountInfo(new com.google.gson.e().a(accountInfo));
        // Score text is written directly here, so the drawer is flagged as not needing its own
        // refresh.
        mNavigationDrawerFragment.isScoreRefreshNeeded = false;
        int scores = accountInfo.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(scores
                + mContext.getResources().getString(R.string.scoreMallUnit));
        if (StringUtils.isEmpty(accountInfo.getNickName())) {
            // Without a nickname, show the app name and the last six digits of the mobile number
            mNavigationDrawerFragment.titleNicknameLeft.setText(getString(R.string.app_name)
                    + accountInfo.getMobile()
                    .substring(accountInfo.getMobile().length() - 6, accountInfo.getMobile().length()));
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(accountInfo.getNickName());
        }
        ((com.bumptech.glide.e) Glide.e(mContext).a(accountInfo.getFaceUrl())
                .b(R.drawable.me_icon_head)).a(mNavigationDrawerFragment.loginHeadLeft);
        AccountBaseInfo.InteractionEntity interaction = event.interaction;
        if (interaction != null) {
            mNavigationDrawerFragment.updateInteraction(interaction);
            // A tipoff reply of 1 marks the bottom navigation. The drawer red dot is shown only
            // while the left menu icon is visible, but it is hidden on any other value.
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
            mNavigationDrawerFragment.updateInteraction((AccountBaseInfo.InteractionEntity) null);
        }
        org.greenrobot.eventbus.c_2.c().e(event);
    }

    @Override
    public void getWxActivityData(HomeWxResponse response) {
        if (response != null) {
            // A response can arrive after the activity is destroyed, so the views are left alone
            // then. isDestroyed only exists from API 17.
            if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
                return;
            }
            boolean success = response.isSuccess();
            int i = 0;
            if (success) {
                ArrayList<HomeWxResponse.WxListEntity> wxList = response.getWxList();
                if (wxList.size() > 0) {
                    // Only the first entry with wxMsgPos 0 is shown. A successful response with no
                    // such entry, or with an empty list, changes nothing.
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
                // A failed response clears the shown flag and hides the message icon.
                isWxMsgShown = false;
                imgWxHomeMsg.setVisibility(View.GONE);
            }
        }
    }

    public NavigationDrawerFragment mNavigationDrawerFragment;
    private Bundle bundle;

    GradientDrawable gradientNormal = new GradientDrawable(), gradientSelected = new GradientDrawable();
    int statusBarHeight = 0;
    boolean hasThemeTopBg = false;
    /**
     * The application context is cast to ThemeData, so the application class must implement it.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isFirstFocus = true;
    private boolean isTransparentHeader = false;
    private boolean headerVisible = false;
    private Drawable backgroundDrawable = null;
    private HashMap<String, NiceTabLayout> niceTabLayouts = new HashMap<>();
    private HashMap<String, TabSlideLayout> tabSlideLayouts = new HashMap<>();

    private HashMap<String, View> viewCache = new HashMap<>();
    private HashMap<String, View> bottomViews = new HashMap<>();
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

    private androidx.fragment.app.e currentFragment;
    private NewColumn currentColumn;

    public void hideFragments(j transaction) {
        // Every map is keyed by the column id as a string, so one column can have entries in
        // several maps. All of them are passed to the same transaction, for every column in
        // ColumnCache.
        for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
            String key = "" + ColumnCache.getInstance().columns.get(i).columnID;
            if (newsPagerFragments.get(key) != null) transaction.c(newsPagerFragments.get(key));
            if (epaperFragments.get(key) != null) transaction.c(epaperFragments.get(key));
            if (this.serviceFragments.get(key) != null) {
                transaction.c(this.serviceFragments.get(key));
            }
            if (webViewFragments.get(key) != null) transaction.c(webViewFragments.get(key));
            if (otherFragments.get(key) != null) transaction.c(otherFragments.get(key));
            if (baoliaoFragments.get(key) != null) transaction.c(baoliaoFragments.get(key));
            if (newsFragmentsByColumn.get(key) != null) transaction.c(newsFragmentsByColumn.get(key));
            if (politicalFragments.get(key) != null) transaction.c(politicalFragments.get(key));
            if (scoreMallFragments.get(key) != null) transaction.c(scoreMallFragments.get(key));
            if (askBarFragments.get(key) != null) transaction.c(askBarFragments.get(key));
            if (topicListFragments.get(key) != null) transaction.c(topicListFragments.get(key));
            if (userCenterFragments.get(key) != null) transaction.c(userCenterFragments.get(key));
            if (serviceHolders.get(key) != null) transaction.c(serviceHolders.get(key));
            if (topicDetailFragments.get(key) != null) transaction.c(topicDetailFragments.get(key));
            if (subscribeFragments.get(key) != null) transaction.c(subscribeFragments.get(key));
            if (newsDetailFragments.get(key) != null) transaction.c(newsDetailFragments.get(key));
            if (newsSdkFragments.get(key) != null) transaction.c(newsSdkFragments.get(key));
            if (rvListFragments.get(key) != null) transaction.c(rvListFragments.get(key));
            if (tvCastFragments.get(key) != null) transaction.c(tvCastFragments.get(key));
        }
    }


    private int errorRetryCount = 0;
    private boolean columnMatched = false;
    private boolean hasDefaultColumn = false;
    /**
     * -1 until a location column index is known. getSunColumnsX retries only when this is 0 or
     * more.
     */
    private int locationColumnIndex = -1;
    private boolean autoCheckLocationColumn = false;

    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columnsTemp, String column_name, String position) {
        ArrayList<NewColumn> columns = new ArrayList<>();
        if (column_name != null && column_name.equals("1")) {
            NewColumn myTab = new NewColumn();
            // The user tab uses column id 10000 as its key in the per-column fragment maps.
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
                for (int i = 0; i < pos; i++) {
                    columns.add(columnsTemp.get(i));
                }
                columns.add(myTab);
                for (int i = pos; i < columnsTemp.size(); i++) {
                    columns.add(columnsTemp.get(i));
                }
                // After the insert branch, the new list replaces the one passed in. In the append
                // branches, the caller's list is changed in place.
                columnsTemp = columns;
            } else if (pos == -1) {//-1位置于底部导航最后
                columnsTemp.add(myTab);
            } else if (pos > columnsTemp.size()) {
                columnsTemp.add(myTab);
            }
        }
        // The result becomes the shared column list that hideFragments and the bottom navigation
        // read.
        ColumnCache.getInstance().columns = columnsTemp;
        return ColumnCache.getInstance().columns;
    }

    private boolean hasInitDefaultColumn = false;
    private int defaultColumnIndex = -1;
    private boolean isFirstLoad = true;
    private boolean isPageVisible = false;
    private boolean defaultColumnFound = false;
    private int selectedBottomIndex = -1;
    private int previousBottomIndex = -1;
    private boolean hasTipoffReply = false;
    private String pendingColumnId = "0";
    public int lastCurrIndex = -1;

    private ArrayList<ColumnClassifyResponse.ColumnsBean> cachedColumns;
}
