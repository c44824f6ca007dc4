/*
 * Reads url and title from the extras, places the base class's webView into the link_web_container
 * frame and loads url in initData. Subclasses fill the protected url and title themselves, as the
 * nested link-article activity does in getBundleExtras.
 */
package com.quatevio.product.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.WebViewBaseActivity;
import com.quatevio.product.util.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows one web page (extra url) under its title (extra title); links open in the same view.
 */
public class LinkWebViewActivity extends WebViewBaseActivity {
    protected String url;
    protected String title;
    protected TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_web;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        FrameLayout container = (FrameLayout) findViewById(R.id.link_web_container);
        // MATCH_PARENT in both directions makes the web view fill the frame.
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = (TextView) findViewById(R.id.link_web_title);
        titleView.setText(title);
        findViewById(R.id.link_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's back control acts as the system back key does.
                onBackPressed();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // The page's title is used only when no title came in, so a title extra always
                // wins. A page without a title leaves the header unchanged.
                if (StringUtils.isEmpty(title) && view.getTitle() != null) {
                    titleView.setText(view.getTitle());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A null or empty url loads nothing and leaves the view blank.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
