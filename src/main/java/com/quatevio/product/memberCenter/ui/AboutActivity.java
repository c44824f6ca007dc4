/*
 * Shows the about-us page, loaded from readApp.configUrl, in a web view that is added at runtime
 * to the layout's frame, with a themed loading indicator over it. initView sets the status bar
 * window flags, the web view's cache and mixed-content modes and its two clients, and then adds
 * the view to the frame; initData then loads the page. The page client shows the indicator when a
 * page starts, and the chrome client hides it 700 ms after progress reaches 100. Links inside the
 * page load back into the same view with a referer header, and onDestroy detaches and destroys the
 * view.
 */
package com.quatevio.product.memberCenter.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.base.WebViewBaseActivity;
import com.quatevio.product.common.AppWebViewClient;
import com.quatevio.product.common.UserAgentUtil;
import com.founder.newaircloudCommon.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends WebViewBaseActivity{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @Bind(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;

    /**
     * Application context cast to ThemeData and read for themeGray and themeColor when choosing
     * the indicator colour; because the cast runs in the constructor,
     * ReaderApplication.applicationContext must already hold a ThemeData when the activity is
     * created.
     */
    ThemeData themeData;

    public AboutActivity() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void handleArguments(Bundle bundle){
    }

    @Override
    protected int getLayoutId(){
        return R.layout.about;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean hasToolbar(){
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.member_about_us);
    }

    @Override
    protected void initView() {
        // webView is inherited and is used below without a null check, so it must be set by the
        // time the base initView returns.
        super.initView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // The translucent flag added just above is cleared again, which leaves only
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS in place so the window paints its own status bar
            // background.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // the resolved colour is not applied here
            if(themeData.themeGray==1){
                getResources().getColor(R.color.one_key_grey);
            }else if(themeData.themeGray==0){
                // When themeGray is 0, themeColor must be a colour string that Color.parseColor
                // accepts, or this call throws.
                Color.parseColor(themeData.themeColor);
            }else {
                getResources().getColor(R.color.theme_color);
            }
            initStatusBar();
        }

        // LOAD_NO_CACHE makes every load fetch the page from the network instead of a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The mixed-content setting exists only from Lollipop on; NEVER_ALLOW blocks http
        // resources inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The view goes into the frame here instead of through the layout, which is why onDestroy
        // removes it from flAboutUs before it destroys it.
        flAboutUs.addView(webView);
    }

    @Override
    protected void initData() {

        // The referer header comes from webView.getUrl(), which is read before this load starts,
        // so it reflects whatever the view showed before this call.
        webView.loadUrl(readApp.configUrl + "/aboutus.html", UserAgentUtil.getRefererHeader(webView.getUrl()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before it is destroyed; each null check lets
        // teardown go on when that reference was never set.
        if (flAboutUs != null) {
            flAboutUs.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Progress below 100 shows the indicator again, so a reload or an in-page navigation brings it
     * back until that load also reaches 100.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (newProgress == 100) {
                // TimerTask runs on the timer's own thread, so the visibility change is posted
                // back to the UI thread. Each report of 100 starts a new Timer, ended after its task.
                final Timer timeLoading = new Timer();
                timeLoading.schedule(new TimerTask() {
                    public void run() {
                        timeLoading.cancel();
                        AboutActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                // The runnable runs at least 700 ms after the report, so it checks
                                // whether unbind has cleared the field in the meantime.
                                if (avLoadingIndicatorView != null) {
                                    avLoadingIndicatorView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, 700);
            } else {
                // Only two branches apply here: grey when themeGray is 1, and a parsed themeColor
                // otherwise, so any themeGray other than 1 needs a valid themeColor.
                if(themeData.themeGray==1){
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                }else {
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends every navigation back through the same view and shows the indicator at each page
     * start; onPageFinished does nothing, so hiding the indicator is left to ProgressChromeClient.
     */
    private class PageViewClient extends AppWebViewClient {

        private PageViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-shouldOverrideUrlLoading-url-" + url);
            // Returning true tells the view that the app has taken over this URL; loadUrl then
            // passes the URL of the page being left to getRefererHeader, so a link followed from
            // aboutus.html is loaded with a header built from that page.
            webView.loadUrl(url, UserAgentUtil.getRefererHeader(webView.getUrl()));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            if(themeData.themeGray==1){
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            }else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    }
}
