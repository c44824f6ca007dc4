/*
 * The fragment's whole view is a WebView built in code. Once that view exists, a MallUrlPresenter
 * is asked for the current user's mall URL, and getHomeMallUrl loads whatever URL comes back. An
 * event subscription repeats that request, and onDestroyView tears down the subscription, the
 * presenter and the WebView in that order.
 */
package com.quatevio.product.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.EventState;
import com.quatevio.product.jifenMall.MallUrlPresenter;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The points-mall tab: the mall page for the user (getMall), loaded again when the home screen
 * posts BoolFlag(true) after a log-in.
 */
public class HomeScoreMallFragment extends Fragment implements MallUrlView {

    private WebView webView;
    private MallUrlPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps page navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MallUrlPresenter(this);
        loadMall();
        // Registration comes after the first loadMall; because the subscriber is sticky, a
        // BoolFlag(true) already posted is delivered now and loads the mall a second time.
        EventBus.getDefault().register(this);
    }

    private void loadMall() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // When logged out, the uid is sent as the empty string; the second argument is always
        // empty here.
        presenter.loadHomeMallUrl(account == null ? "" : String.valueOf(account.getUid()), "");
    }

    @Override
    public void getHomeMallUrl(String mallUrl) {
        // The reply can arrive after onDestroyView has nulled webView, and an empty URL would load
        // nothing, so both cases are skipped.
        if (webView != null && !StringUtils.isEmpty(mallUrl)) {
            webView.loadUrl(mallUrl);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshMall(EventState.BoolFlag flag) {
        if (flag.flag) {
            loadMall();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered first, so no refresh event reaches a WebView that is being destroyed.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
