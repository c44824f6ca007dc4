package com.quatevio.product.base;

import com.quatevio.product.common.UserAgentUtil;
import com.founder.newaircloudCommon.util.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Base of the screens that show a page in an X5 web view. The web view is created, with its
 * settings, when initView or initViews runs; the subclass places it in its layout.
 */
public abstract class WebViewBaseActivity extends BaseActivity {

    public WebView webView;

    @Override
    protected void initView() {
        super.initView();
        createWebView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        createWebView();
    }

    private void createWebView() {
        if (webView != null) {
            return;
        }
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(isOpenCache() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setUserAgentString(UserAgentUtil.getUserAgent());
    }

    /**
     * Whether the web view may use its cache.
     */
    public boolean isOpenCache() {
        return true;
    }

    /**
     * Whether back closes the screen once the web view has no page to go back to.
     */
    public boolean canBackFinish() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (canBackFinish()) {
            super.onBackPressed();
        }
    }

    /**
     * Colours the status bar with the theme colour.
     */
    protected void setStatusBar() {
        initStatusBar();
    }

    /**
     * Records leaving a page (column name, article id) in the log.
     */
    public void commitDataBackAnalysis(String columnName, String articleId) {
        Logger.info(activityName, activityName + "-commitDataBackAnalysis-" + columnName + "-" + articleId);
    }
}
