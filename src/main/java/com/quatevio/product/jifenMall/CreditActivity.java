package com.quatevio.product.jifenMall;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.quatevio.product.R;
import com.quatevio.product.base.WebViewBaseActivity;
import com.quatevio.product.common.UserAgentUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The points mall page (extra "url") in a web view. The page's buttons reach the app through the
 * "duiba_app" script bridge and are handled by the one static creditsListener that the screen
 * which opened the mall has set: log in, share, copy a coupon code, points changed.
 */
public class CreditActivity extends WebViewBaseActivity {

    /**
     * What the mall page asks of the app.
     */
    public interface CreditListener {
        void onShareClick(WebView webView, String title, String imgUrl, String description, String url);

        void onCopyCode(WebView webView, String code);

        /** The user must log in; redirectUrl is the mall page to show afterwards. */
        void onLoginClick(WebView webView, String redirectUrl);

        /** The user's points changed; credits is the new total. */
        void onLocalRefresh(WebView webView, String credits);
    }

    public static CreditListener creditsListener;

    private String url;

    @Override
    protected void handleArguments(Bundle bundle) {
        url = bundle.getString("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.credit_mall_title);
    }

    @Override
    protected void initView() {
        super.initView();
        ((FrameLayout) findViewById(R.id.fl_credit_webview)).addView(webView);
        webView.addJavascriptInterface(new MallBridge(), "duiba_app");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link, UserAgentUtil.getRefererHeader(view.getUrl()));
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /** The calls the mall page makes; each is handed to creditsListener on the main thread. */
    private class MallBridge {
        @JavascriptInterface
        public void login() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null && webView != null) {
                        creditsListener.onLoginClick(webView, webView.getUrl());
                    }
                }
            });
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null && webView != null) {
                        creditsListener.onCopyCode(webView, code);
                    }
                }
            });
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null && webView != null) {
                        creditsListener.onLocalRefresh(webView, credits);
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(final String title, final String imgUrl, final String description, final String shareUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null && webView != null) {
                        creditsListener.onShareClick(webView, title, imgUrl, description, shareUrl);
                    }
                }
            });
        }
    }
}
