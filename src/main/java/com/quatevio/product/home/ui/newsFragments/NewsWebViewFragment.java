/*
 * Builds a bare WebView in code with JavaScript on and loads the "URL" argument into it; when
 * there are no arguments or the URL is empty, a blank web view is returned.
 */
package com.quatevio.product.home.ui.newsFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A 外链 (link) sub-column page of a news column: the column's page ("URL") in a web view. */
public class NewsWebViewFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this view instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() != null ? getArguments().getString("URL") : null;
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
