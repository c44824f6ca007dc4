package com.quatevio.product.home.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.activity.HelpActivity;
import com.quatevio.product.analytics.NewsAnalyticsManager;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.column.presenter.WxSubscribePresenter;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.model.HomeWxResponse;
import com.quatevio.product.home.ui.service.HomeServiceWebViewActivity;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.search.ui.SearchNewsActivity;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.DrawableUtils;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.welcome.ui.SplashActivity;
import com.founder.newaircloudCommon.util.CacheUtils;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.DragListener, MallUrlView, SunColumnsView, WxActivityView {
    /**
     * Static flag shared across instances, cleared in onResume after one use.
     */
    public static boolean isMagicWindowCome = false;
    String logoStyle;
    private WxSubscribePresenter columnPresenter;
    private HomeWxResponse.WxListEntity wxActivityEntry;
    int iconTintColor;
    TextView headerTextView;
    RelativeLayout leftNavigationLayout;
    ImageView leftNavigationImage;
    public ImageView imgNewsSubcribe;
    View customizeHeadView;
    ImageView toolbarSearchImage;
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;
    LinearLayout topLayout;
    /**
     * Index of the selected bottom tab; 0 is the first tab, which several header rules treat
     * differently.
     */
    public int currentIndex = 0;
    private boolean backKeyPressed = false;

    private String defaultColumnId = "0";
    GradientDrawable gradientNormal = new GradientDrawable();
    GradientDrawable gradientSelected = new GradientDrawable();
    private boolean isTransparentHeader = false;
    private boolean isLoaded = false;
    private boolean isPageVisible = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom navigation is rebuilt from the cached columns, keeping the current tab
        // selected.
        refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
    }

    @Override
    @OnClick({2131297111, 2131296952, 2131296982})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_news_home_search:
                // A search_to_scan_state of 0 opens news search; any other value opens the scanner
                // instead.
                if (getResources().getInteger(R.integer.search_to_scan_state) == 0) {
                    startActivity(new Intent(context, SearchNewsActivity.class).putExtra("columnId", "0"));
                } else {
                    startActivity(new Intent(context, ScanActivity.class));
                }
                break;
            case R.id.img_news_subcribe: //用户订阅分类
                // Without a current news pager fragment the column panel is not toggled at all.
                if (getCurrentNewsViewPagerFragment() == null) return;

                if (getCurrentNewsViewPagerFragment() != null) {
                    getCurrentNewsViewPagerFragment().prepareCustomColumns();
                    getCurrentNewsViewPagerFragment().restoreColumnView();
                }

                // The header view is shown again when the panel closes and hidden while it is
                // open.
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
                    getCurrentNewsViewPagerFragment().prepareCustomColumns();
                    getCurrentNewsViewPagerFragment().restoreColumnView();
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
                // Rapid repeated taps are dropped so only one score page is started.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                Intent intent = new Intent();
                // The score page needs both the login flag and account info; either one missing
                // sends the user to login instead.
                if (readApp.isLogins && getAccountInfo() != null) {
                    Bundle bundle = new Bundle();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources()
                            .getString(R.string.post_sid);

                    // Example: with uid 12 the url is the base url followed by
                    // "/myScore?uid=12&sid=" and the post_sid string.
                    bundle.putString("url", ApiBaseUrl.getInstance().getBaseUrl() + "/myScore" + "?uid=" + uid + "&sid=" + sid);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);

                    bundle.putString("columnName", "我的" +
                            getResources().getString(R.string.scoreMallUnit));
                    intent.putExtras(bundle);
                    intent.setClass(this, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                } else {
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
            case 2131297111:
                loadAllColumns();
                break;
            case R.id.rl_left_navagation_menu:
                // While the column panel is open the menu button closes it instead of opening the
                // drawer.
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        getCurrentNewsViewPagerFragment().restoreColumnView();
                    }
                    if (customizeHeadView != null)
                        customizeHeadView.setVisibility(View.VISIBLE);
                } else if (!mNavigationDrawerFragment.isDrawerOpen()) {
                    mNavigationDrawerFragment.openDrawer();
                    AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
                }
                break;
            case R.id.rl_left_youzan_back_menu:
                backKeyPressed = true;
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is locked before super.onCreate so the layout is inflated in portrait from
        // the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().d(this);
        if (getResources().getBoolean(R.bool.use_news_analytics)) {
            NewsAnalyticsManager.getInstance(context).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (columnPresenter != null)
            columnPresenter.cancelRequest();

        if (!isDestroyed()) {
            TemplateRepository.getInstance().cancelRequests();
        }
        isPageVisible = false;
        // The static home location state is reset so a later home screen does not reuse this
        // instance's location column.
        ReaderApplication.homeCurrentLocationId = 0;
        ReaderApplication.homeLocationColumn = null;
        CacheUtils.clearCache();
        CacheUtils.clearTempCache();
        TemplateRepository.getInstance().cancelRequests();
        com.luck.picture.lib.x.f.a(this, 1);
        com.luck.picture.lib.x.f.a(this, 2);
        EventBus.getDefault().f(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled; held-key repeats fall through to
        // the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {

            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onKeyDown-" + forceUpdate);
            // Each back press undoes one layer, in this order: landscape, open drawer, open column
            // panel, then the activity itself.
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
                    getCurrentNewsViewPagerFragment().restoreColumnView();
                }
                return false;
            }
            // The hardware back path leaves backKeyPressed false, while the toolbar back button
            // sets it true before the same onBackPressed call, so the two paths can be told apart.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Loading, the presenter setup and the location column run only while ColumnCache is not
        // yet loaded, so later resumes skip them.
        if (!ColumnCache.getInstance().loaded) {
            refreshHomeData();
            initPresenter();
            autoSelectLocationColumn();

            //获取用户基本信息
            if (readApp.isLogins && readApp.getAccountInfo() != null) {
                // The uid is sent as a decimal string, e.g. uid 12 becomes "12".
                ScoreManager.getInstance().fetchUserBaseInfo(readApp.getAccountInfo().getUid() + "");
            }
        }

        // The static flag is reset on every resume so it affects at most one return to this
        // screen.
        if (isMagicWindowCome) {

            isMagicWindowCome = false;
        }

    }

    private boolean isFirstFocus = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The splash and help screens are closed on the first focus only, once this window is
        // actually shown, not when it is created.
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
        if (pEvent != null) {
            if (ColumnCache.getInstance().columns != null) {
                if (ColumnCache.getInstance().columns.size() > 0) {
                    for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
                        // Every cached column whose columnID equals pEvent.count is renamed; the
                        // header text changes even when no column matches or the cache is empty.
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
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-refreshLoginInfo-" + pEvent.account.getNickName());
        // The drawer shows the account only while logged in; the event is otherwise just logged.
        if (readApp.isLogins) {
            mNavigationDrawerFragment.showAccount(pEvent.account);
        }
    }

    /**
     * 设置底部动画
     */
    public void setBottomHideShow(boolean visible) {
        // Clearing first stops a slide still running from a quick earlier toggle before the new
        // one starts.
        llHomeBottomNavigationBottom.clearAnimation();
        // Showing slides the bar up from one full height below its place (Y 1.0 to 0.0); hiding
        // slides it down by its own height (Y 0.0 to 1.0).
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
        // Visibility changes at once here, unlike the column panel, so callers see the new state
        // immediately.
        if (visible) {
            llHomeBottomNavigationBottom.setAnimation(amToShow);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(amHide);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }

    }

    int statusBarHeight = 0;

    @Override
    public void setContentView(int layoutResID) {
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
        // The panel slides down from one full height above its place (Y -1.0 to 0.0) and leaves
        // upward the same distance.
        TranslateAnimation amToShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        amToShow.setDuration(300);
        amToShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel becomes VISIBLE only when the 300 ms slide ends, so a getVisibility()
                // check during the slide still sees the old state and a second tap toggles the
                // same way again.
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                int position = getCurrentNewsViewPagerFragment() != null
                        ? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
                // The event carries the shown state, the bottom tab index and the pager position,
                // which is -1 when no news pager fragment is current.
                EventBus.getDefault().b(new EventState.CustomColumnEvent("广播电视", true, currentIndex, position));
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
                // Hiding also switches to GONE only at the end of the slide.
                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();
                int position = getCurrentNewsViewPagerFragment() != null
                        ? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
                EventBus.getDefault().b(new EventState.CustomColumnEvent("广播电视", false, currentIndex, position));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (show) {
            popViewSubScribe.setAnimation(amToShow);
            if ("1".equalsIgnoreCase(logoStyle)) {
                leftNavigationImage.setImageDrawable(DrawableUtils.tintDrawable(
                        getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)
                                ? getResources().getColor(R.color.white) : iconTintColor)));
            } else {
                leftNavigationImage.setImageDrawable(DrawableUtils.tintDrawable(
                        getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(iconTintColor)));
            }
            String searchIcon = getResources().getString(R.string.isShowSearchIcon);
            String toolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
            // The back-icon background is set when the search icon flag is "1", when the toolbar
            // header flag is "0", or off the first tab when the header is shown and the search
            // flag is "0" or "2".
            if (searchIcon.equals("1")
                    || currentIndex != 0 && searchIcon.equals("0") && toolsBarHeader.equals("1")
                    || currentIndex != 0 && searchIcon.equals("2") && toolsBarHeader.equals("1")
                    || toolsBarHeader.equals("0")) {
                // The first tab with a header or transparent header keeps a transparent normal
                // state, so the icon sits directly on the header.
                if (!"1".equals(toolsBarHeader) && !isTransparentHeader || currentIndex != 0) {
                    leftNavigationImage.setBackgroundDrawable(DrawableUtils.newSelector(this, gradientNormal,
                            gradientSelected, gradientSelected, gradientSelected));
                } else {
                    Drawable transparent = getResources().getDrawable(R.color.transparent);
                    leftNavigationImage.setBackgroundDrawable(DrawableUtils.newSelector(this, transparent,
                            gradientSelected, gradientSelected, gradientSelected));
                }
            }
            leftNavigationLayout.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            toolbarSearchImage.setVisibility(View.GONE);
            headerTextView.setVisibility(View.GONE);
            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");
        } else {
            // With a defaultColumnId of "1" the left navigation is hidden once the panel closes;
            // otherwise it stays visible as the menu button.
            if ("1".equals(defaultColumnId)) {
                leftNavigationLayout.setVisibility(View.GONE);
            } else {
                leftNavigationLayout.setVisibility(View.VISIBLE);
            }
            popViewSubScribe.setAnimation(amHide);
            boolean logoThemeStyle = "1".equalsIgnoreCase(logoStyle);
            int menuIcon = getResources().getInteger(R.integer.news_head_icon_style) != 1
                    ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new;
            if (logoThemeStyle) {
                leftNavigationImage.setImageDrawable(DrawableUtils.tintDrawable(
                        getResources().getDrawable(menuIcon),
                        ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)
                                ? getResources().getColor(R.color.white) : iconTintColor)));
            } else {
                leftNavigationImage.setImageDrawable(DrawableUtils.tintDrawable(
                        getResources().getDrawable(menuIcon),
                        ColorStateList.valueOf(iconTintColor)));
            }
            if (getResources().getString(R.string.isShowSearchIcon).equals("1")
                    && getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                if ("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) && currentIndex == 0) {
                    Drawable transparent = getResources().getDrawable(R.color.transparent);
                    leftNavigationImage.setBackgroundDrawable(DrawableUtils.newSelector(this, transparent,
                            gradientSelected, gradientSelected, gradientSelected));
                } else {
                    leftNavigationImage.setBackgroundDrawable(DrawableUtils.newSelector(this, gradientNormal,
                            gradientSelected, gradientSelected, gradientSelected));
                }
            }
            String toolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon)) && "1".equals(toolsBarHeader)) {
                imgNewsSubcribe.setVisibility(View.GONE);
            } else {
                imgNewsSubcribe.setVisibility(context.getResources()
                        .getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
                toolbarSearchImage.setVisibility(!context.getResources()
                        .getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
            }
        }
        setTopToolBarHideShow(!show);
        // The bottom navigation is animated only with more than one column; with none or one it is
        // always GONE, whether the panel opens or closes.
        if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 1) {
            setBottomHideShow(!show);
        } else {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // This runs last so a transparent header overrides any background chosen in the branches
        // above.
        if (isTransparentHeader) {
            Drawable transparent = getResources().getDrawable(R.color.transparent);
            leftNavigationImage.setBackgroundDrawable(DrawableUtils.newSelector(this, transparent,
                    gradientSelected, gradientSelected, gradientSelected));
        }
    }
}
