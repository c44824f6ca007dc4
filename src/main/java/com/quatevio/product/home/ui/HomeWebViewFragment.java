/*
 * Shows a home-page web page in one of two browsers, chosen from the fragment arguments: a Youzan
 * browser created here, or the inherited scrollWebView. readArguments supplies url and the
 * isYouZan flag, and initViewsAndEvents uses them to pick the browser, add it to flHomeWebview and
 * start the load. Three flags are shared between the refresh and retry handlers and the client
 * callbacks: pageLoaded and loadError decide in onPageFinished whether the page or the error
 * layout is shown, and pullRefreshing decides whether the swipe spinner appears while the page
 * loads. Scroll listeners turn pull-to-refresh on at the top of the page and off once it scrolls.
 * A login check requested by the page is finished in onResume after the login screen returns.
 */
package com.quatevio.product.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseFragment;
import com.quatevio.product.base.BaseFragment3;
import com.quatevio.product.common.AppWebViewClient;
import com.quatevio.product.common.FileChooserClient;
import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.newsdetail.LinkWebViewActivity;
import com.quatevio.product.pay.callback.PayResultCallback;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.CustomYouzanBrowser;
import com.quatevio.product.widget.ScrollWebView;
import com.quatevio.product.widget.ScrollWebViewNative;
import com.quatevio.product.wxapi.ShareHelper;
import com.founder.newaircloudCommon.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.json.JSONObject;

/**
 * 首页webview
 */
public class HomeWebViewFragment extends BaseFragment3 implements PayResultCallback {

    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;
    @Bind(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    //进度条
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Page address from the arguments. On the Youzan path its koudaitong.com host is rewritten to
     * youzan.com, and refresh and retry reload this same value.
     */
    private String url;
    private boolean pageLoaded = false;//手机网络异常时，页面是否有加载
    /**
     * Set only for the three error codes checked in onReceivedError; while it is true,
     * onPageFinished cannot mark the page loaded.
     */
    private boolean loadError = false;//是否已加载失败，由网络错误导致
    private boolean isYouZan;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private CustomYouzanBrowser youzanBrowser;
    /**
     * Set by pull-to-refresh and by retry so the progress clients start the swipe spinner;
     * onPageFinished clears it once a page has loaded.
     */
    private boolean pullRefreshing;//是否是下拉刷新


    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }


    /**
     * Holds true. The swipe layout's tag stores this value or its negation to remember whether
     * pull-to-refresh is currently enabled, so the scroll listeners act only when that state
     * changes.
     */
    private Boolean check_refresh = true;
    /**
     * Becomes true when the Youzan browser is chosen; later branches use it to decide which
     * browser to reload or navigate.
     */
    private boolean useYouzan = false;
    /**
     * The progress clients read themeGray and themeColor from this; the application context must
     * be a ThemeData, or the cast fails when the fragment is constructed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Chooses the browser, starts the first load and installs refresh and scroll handling. The
     * Youzan path is taken when url mentions koudaitong.com or youzan.com, or when the isYouZan
     * argument was 1. Otherwise the base initialization runs, and the non-Youzan block below works
     * on the inherited scrollWebView.
     */
    @Override
    protected void initViewsAndEvents() {
        Logger.info(tag, tag + "-initViewsAndEvents-m_url:" + url);
        if ((!StringUtils.isNullOrEmpty(url) && url.contains("koudaitong.com"))
                || (!StringUtils.isNullOrEmpty(url) && url.contains("youzan.com"))
                || isYouZan) {
            url = url.replace("koudaitong.com", "youzan.com");
            swipeRefreshWebview.setEnabled(true);
            youzanBrowser = new CustomYouzanBrowser(context);
            youzanBrowser.loadUrl(url, UserAgentUtil.getRefererHeader(youzanBrowser.getUrl()));
            useYouzan = true;
            setupWebView();
            flHomeWebview.addView(youzanBrowser);
            youzanBrowser.setWebChromeClient(new YouzanProgressClient());
        } else {
            super.initViewsAndEvents();
        }

        // Skipped when the Youzan browser was created, so flHomeWebview receives only one browser.
        if (!useYouzan) {
            scrollWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            scrollWebView.requestFocus();
            scrollWebView.setWebViewClient(new HomeWebViewClient());
            scrollWebView.setWebChromeClient(new WebViewProgressClient());
            flHomeWebview.addView(scrollWebView);
            scrollWebView.loadUrl(url, UserAgentUtil.getRefererHeader(scrollWebView.getUrl()));
        }

        // Pull-to-refresh resets both load flags so that onPageFinished judges the reload afresh.
        // It then hides the error layout and the page frame and reloads url in whichever browser
        // is in use. On the scrollWebView path the frame becomes visible again when
        // HomeWebViewClient calls showError(false).
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefreshing = true;
                loadError = false;
                pageLoaded = false;
                // Posting with zero delay puts the visibility change on the view's message queue
                // instead of applying it inside this callback.
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                if (!useYouzan) {
                    scrollWebView.loadUrl(url, UserAgentUtil.getRefererHeader(scrollWebView.getUrl()));
                } else {
                    youzanBrowser.loadUrl(url, UserAgentUtil.getRefererHeader(youzanBrowser.getUrl()));
                }
            }
        });
        //初始化check_refresh的值
        swipeRefreshWebview.setTag(check_refresh);

        // Both scroll listeners follow the same tag logic. At y 0 they enable refresh if the tag
        // says it is disabled, and at any other y they disable it if the tag says it is enabled.
        // For example, scrolling to y 120 disables refresh and stores false, y 200 then changes
        // nothing, and returning to y 0 enables it again and stores true.
        if (youzanBrowser != null) {
            youzanBrowser.setScrollViewListener(new ScrollWebViewNative.NativeScrollListener() {
                @Override
                public void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy) {
                    if (y == 0) {
                        //滑动到该WebView的顶端，激活下拉刷新
                        if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(check_refresh);
                        }
                    } else {
                        //scroll_y!=0,该WebView发生了滑动，禁用下拉刷新
                        if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(!check_refresh);
                        }
                    }
                }
            });
        }
        // Same tag logic as the Youzan listener, with each y logged. The null check is there
        // because the Youzan path does not run the base initialization.
        if (scrollWebView != null) {
            scrollWebView.setScrollViewListener(new ScrollWebView.ScrollListener() {
                @Override
                public void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy) {
                    Logger.debug(tag, tag + "-ScrollWebView-y-" + y);
                    if (y == 0) {
                        //滑动到该WebView的顶端，激活下拉刷新
                        if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(check_refresh);
                        }
                    } else {
                        //scroll_y!=0,该WebView发生了滑动，禁用下拉刷新
                        if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(!check_refresh);
                        }
                    }
                }
            });
        }

        // Giving all four entries the same colour keeps the refresh spinner in one colour.
        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary
                , R.color.colorPrimary, R.color.colorPrimary);
    }

    /**
     * Gives the Youzan browser the same scroll bar style and focus request that the non-Youzan
     * path gives scrollWebView.
     */
    private void setupWebView() {
        youzanBrowser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }

    /**
     * Releases the browsers when the base class calls this hook; youzanBrowser stays null on the
     * non-Youzan path, hence its check.
     */
    @Override
    protected void releaseResources() {
        if (youzanBrowser != null) {
            youzanBrowser.destroy();
        }
        if (scrollWebView != null) {
            scrollWebView.destroy();
        }
    }


        /**
         * Passes the signed-in account to the page by calling its postUserInfo script function.
         * Without an account it returns at once. Otherwise it runs on the UI thread, where WebView
         * calls belong, clears pendingLoginCheck, and stops unless isSameHost puts scrollWebView's
         * current URL on the same host as url. The stored password from the user_info preferences,
         * or "0" when absent, goes into Account.getPostUserInfo, and toScriptString quotes the
         * result before it is injected.
         */
        private void sendUserInfoToWeb() {
            final Account account = getAccountInfo();
            if (account == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingLoginCheck = false;
                    if (!StringUtils.isSameHost(scrollWebView.getUrl(), url)) {
                        return;
                    }

                    SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    String cookiePass = sp.getString("password", "0");
                    scrollWebView.loadUrl("javascript: postUserInfo(" + StringUtils.toScriptString(Account.getPostUserInfo(account, cookiePass)) + ")",
                            UserAgentUtil.getRefererHeader(scrollWebView.getUrl()));
                }
            });
        }

        /**
         * The account returned by getAccountInfo is not used.
         */
        private void refreshAccount() {
            getAccountInfo();
        }

    /**
     * Returns null when the non-Youzan path was taken.
     */
    public YouzanBrowser getYouzanBrowser() {
        return youzanBrowser;
    }

    /**
     * Tries the Youzan browser's own back step through pageGoBack, and calls goBack on it when
     * that reports false; the return value is pageGoBack's result. youzanBrowser is used without a
     * null check, so this needs the Youzan path to have run.
     */
    public boolean onWebViewBackPressed() {
        boolean canGoBack = youzanBrowser.pageGoBack();
        Logger.debug(tag, tag + "-onWebViewBackPressed-youzan-isCanGoBack-" + canGoBack);
        if (!canGoBack) {
            youzanBrowser.goBack();
        }
        return canGoBack;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finishes a login check started by a checkuserlogin link: after the login screen returns, the
     * user info is sent if an account now exists. The flag is also cleared here because
     * sendUserInfoToWeb returns early without clearing it when there is no account.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingLoginCheck) {
            sendUserInfoToWeb();
            pendingLoginCheck = false;
        }
            if (scrollWebView != null) {
                scrollWebView.onResume();
            }
    }

    @Override
    public void onStop() {
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onStop();
    }

    /**
     * Switches between the error layout and the page frame: true shows the error layout and hides
     * the frame, and false does the reverse. Both changes are posted, so they take effect in
     * posting order after the current callback returns.
     */
    public void showError(boolean isShowError) {
        Logger.debug(tag, tag + "-showError-isShowError-" + isShowError);
        if (isShowError) {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);
        } else {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);
        }
    }

    /**
     * Set when the page asks for a login check. onResume reads it so the check can finish after
     * NewLoginActivity returns, and sendUserInfoToWeb clears it once an account exists.
     */
    private boolean pendingLoginCheck = false;//改变用户行为检测标记的状态

    /**
     * Shared handler for the back button and the error layout, wired through ButterKnife; it
     * branches on the clicked view's id.
     */
    @OnClick({R.id.imgbtn_webview_back, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                // Goes back in the active browser's history; when there is no history, the back
                // button is made visible.
                if (!useYouzan) {
                    if (scrollWebView.canGoBack()) {
                        scrollWebView.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (youzanBrowser.canGoBack()) {
                        youzanBrowser.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.layout_error:
                // Debounced so that rapid taps do not start several reloads.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //网络异常，点击重新加载
                showError(false);
                // Same reset and reload as pull-to-refresh, with pullRefreshing set so that the
                // swipe spinner appears.
                loadError = false;
                pageLoaded = false;
                pullRefreshing = true;//显示进度
                // These posts are queued after the ones from showError(false), so the frame ends
                // up hidden. On the scrollWebView path it is shown again when the reloaded page
                // finishes and calls showError(false).
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                if (!useYouzan) {
                    scrollWebView.loadUrl(url, UserAgentUtil.getRefererHeader(scrollWebView.getUrl()));
                } else {
                    youzanBrowser.loadUrl(url, UserAgentUtil.getRefererHeader(youzanBrowser.getUrl()));
                }
                break;
        }
    }

    /**
     * Load progress for the Youzan browser. Below 100 the indicator is tinted and shown, and the
     * swipe spinner starts only during a pull or a retry; at 100 both are hidden.
     */
    private class YouzanProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                // A themeGray of 1 selects the grey colour. Otherwise themeColor must be a string
                // that Color.parseColor accepts, such as #RRGGBB, or parsing throws.
                if (themeData.themeGray == 1) {
                    proNewslist.setIndicatorColor(HomeWebViewFragment.this.getResources().getColor(R.color.one_key_grey));
                } else {
                    proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }

                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && pullRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }
    }

    /**
     * Same progress handling for scrollWebView, built on FileChooserClient with this fragment
     * passed in. It returns early once the fragment is detached or has no context, to avoid
     * touching views at that point.
     */
    private class WebViewProgressClient extends FileChooserClient {
        public WebViewProgressClient() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (HomeWebViewFragment.this.isDetached() || HomeWebViewFragment.this.context == null) {
                return;
            }
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                if (themeData.themeGray == 1) {
                    proNewslist.setIndicatorColor(HomeWebViewFragment.this.getResources().getColor(R.color.one_key_grey));
                } else {
                    proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }

                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && pullRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }
    }

    /**
     * Decides from load callbacks whether to show the page or the error layout, and routes the
     * links the page opens.
     */
    private class HomeWebViewClient extends AppWebViewClient {
        private HomeWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        /**
         * The first finish with no recorded network error marks the page loaded. For example, a
         * load failing with code -2 sets loadError and shows the error, and this method then
         * leaves pageLoaded false and shows the error again. An error with any other code leaves
         * loadError false, so the finish marks the page loaded and hides the error. Once the page
         * is loaded, pullRefreshing is cleared so later progress does not start the spinner.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageLoaded && !loadError) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
                pullRefreshing = false;//隐藏进度
            } else {
                showError(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // Only these three codes stop onPageFinished from marking the page loaded; the error
            // layout is shown for every code.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadError = true;
            }
            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.debug(BaseFragment.tag, BaseFragment.tag + "-shouldOverrideUrlLoading-url-" + url);
            if (!StringUtils.isNullOrEmpty(url)) {
                //调起手机上安装的app
                if (!StringUtils.isNullOrEmpty(url) && DensityUtils2.isAppScheme(DensityUtils2.getUrlScheme(url))) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    HomeWebViewFragment.this.startActivity(intent);
                } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                    pendingLoginCheck = true;
                    if (getAccountInfo() == null) {
                        Intent intent = new Intent();
                        intent.setClass(HomeWebViewFragment.this.context, NewLoginActivity.class);

                        Bundle b = new Bundle();
                        b.putBoolean("isdetail", true);
                        intent.putExtras(b);

                        HomeWebViewFragment.this.startActivity(intent);
                    } else {
                        sendUserInfoToWeb();
                    }
                } else if (url.contains("goappreciate://")) {
                    // Debounced; a fast repeat is consumed without any action.
                    if (ClickUtils.isFastClick()) {
                        return true;
                    }
                    Activity activity = HomeWebViewFragment.this.activity;
                    // The share helper gets the linkandadvdetail_ll view, looked up in the hosting
                    // activity rather than in this fragment's layout.
                    ShareHelper mShareHelper = new ShareHelper(activity, activity.findViewById(R.id.linkandadvdetail_ll), HomeWebViewFragment.this);
                    mShareHelper.handleUrl(url);
                } else {
                    if (StringUtils.isValidUrl(url)) {
                        // A URL carrying xky_newpage=0 loads inside scrollWebView instead of
                        // opening a new screen.
                        if (url.contains("xky_newpage=0")) {
                            scrollWebView.loadUrl(url, UserAgentUtil.getRefererHeader(scrollWebView.getUrl()));
                            return true;
                        }
                        if (!StringUtils.isNullOrEmpty(url)) {
                            // The hit test shows what was tapped. Anchors and image anchors with
                            // http or https open in LinkWebViewActivity, an unknown hit type loads
                            // in place, and other types are left to the WebView.
                            WebView.HitTestResult hit = view.getHitTestResult();
                            Logger.debug(BaseFragment.tag, BaseFragment.tag + "-BaseFragment-hit-" + hit);
                            if (hit != null) {
                                int hitType = hit.getType();
                                Logger.debug(BaseFragment.tag, BaseFragment.tag + "-BaseFragment-hitType-" + hitType);
                                if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE
                                        || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                    if (!StringUtils.isNullOrEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                        Intent intent = new Intent(HomeWebViewFragment.this.context, LinkWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        intent.putExtras(bundle);
                                        HomeWebViewFragment.this.startActivity(intent);
                                    }
                                } else {
                                    if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                        view.loadUrl(url, UserAgentUtil.getRefererHeader(view.getUrl()));
                                    } else {
                                        return false;
                                    }
                                }
                            } else {
                                // With no hit test result, the URL loads in place.
                                view.loadUrl(url, UserAgentUtil.getRefererHeader(view.getUrl()));
                            }
                        }
                    }
                }
            }
            return true;
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Request code 16 is handled here: RESULT_OK refreshes the account, and any other result takes
     * the Youzan back step, which needs the Youzan browser. Every other request code goes to the
     * Youzan browser's isReceiveFileForWebView, when that browser exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(tag, tag + "-youzan-onActivityResult-0-");
        if(requestCode == 16){
            Logger.debug(tag, tag + "-youzan-onActivityResult-1-");
            if(resultCode == Activity.RESULT_OK){
                Logger.debug(tag, tag + "-youzan-onActivityResult-2-");
                refreshAccount();
            }else {
                Logger.debug(tag, tag + "-youzan-onActivityResult-3-");
                onWebViewBackPressed();
            }
        }else {
            Logger.debug(tag, tag + "-youzan-onActivityResult-4-");
            if (youzanBrowser != null) {
                youzanBrowser.isReceiveFileForWebView(requestCode, data);
            }
        }
    }


    /**
     * Left empty; loading starts from initViewsAndEvents.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Reads url and the isYouZan flag. isYouZan arrives as a JSON string: {"isYouZan":1} gives
     * true and {"isYouZan":0} gives false. A missing or malformed string, or a missing key, throws
     * inside the try and leaves the flag false. thisAttID is read into a local and not kept.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        //获取参数url
        url = bundle.getString("url");
        int thisAttID = 0;
        if (bundle.containsKey("thisAttID")) {
            thisAttID = bundle.getInt("thisAttID");
        }
        String isYouZanJson = bundle.getString("isYouZan");
        try {
            JSONObject jsonObject = new JSONObject(isYouZanJson);
            int isYouZanFlag = jsonObject.getInt("isYouZan");
            isYouZan = isYouZanFlag == 1;
        } catch (Exception e) {
            isYouZan = false;
        }
    }
}
