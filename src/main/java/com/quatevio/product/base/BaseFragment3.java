package com.quatevio.product.base;

import android.os.Bundle;

import com.quatevio.product.widget.ScrollWebView;

/**
 * Base of fragments that show a page in a scroll-aware X5 web view. initViewsAndEvents creates
 * scrollWebView; releaseResources runs when the view goes away.
 */
public abstract class BaseFragment3 extends AccountBaseFragment {

    public ScrollWebView scrollWebView;

    @Override
    protected void handleArguments(Bundle args) {
        readArguments(args);
    }

    protected void readArguments(Bundle bundle) {
    }

    @Override
    protected void initViews() {
        initViewsAndEvents();
        initListeners();
    }

    /**
     * Creates the web view; the subclass places it in its layout.
     */
    protected void initViewsAndEvents() {
        if (scrollWebView == null) {
            scrollWebView = new ScrollWebView(context);
            scrollWebView.getSettings().setJavaScriptEnabled(true);
            scrollWebView.getSettings().setDomStorageEnabled(true);
        }
    }

    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        initData();
    }

    protected void initData() {
    }

    @Override
    protected void onStartVisible() {
    }

    @Override
    protected void onStopVisible() {
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        super.onDestroyView();
    }

    /**
     * Frees what the subclass holds for its view.
     */
    protected void releaseResources() {
    }
}
