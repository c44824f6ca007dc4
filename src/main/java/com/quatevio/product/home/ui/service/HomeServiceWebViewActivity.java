package com.quatevio.product.home.ui.service;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.quatevio.product.R;
import com.quatevio.product.base.WebViewBaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page opened from a service column, the scan result, the interaction tiles or the score
 * rules: extras "url" (the page) and "columnName" (the title).
 */
public class HomeServiceWebViewActivity extends WebViewBaseActivity {

    private String url;
    private String columnName;

    @Override
    protected void handleExtras(Bundle extras) {
        url = extras.getString("url");
        columnName = extras.getString("columnName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected void initData() {
        if (columnName != null) {
            setTitle(columnName);
        }
        FrameLayout container = (FrameLayout) findViewById(R.id.fl_service_webview);
        container.addView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The address this screen was opened with. */
    public String getUrl() {
        return url;
    }
}
