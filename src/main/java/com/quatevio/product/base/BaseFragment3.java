package com.quatevio.product.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quatevio.product.common.FileChooserClient;
import com.quatevio.product.widget.ScrollWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Base of fragments that show a page in a scroll-aware X5 web view. initViewsAndEvents creates
 * scrollWebView; releaseResources runs when the view goes away.
 */
public abstract class BaseFragment3 extends AccountBaseFragment implements FileChooserClient.FileChooserCallback {

    /** Request code of the file picker a page's file input opens. */
    protected static final int FILE_CHOOSER_REQUEST = 15;

    public ScrollWebView scrollWebView;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessages;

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

    /** A page's file input (old web views): picks one file of acceptType. */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        pickFile(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
    }

    /** A page's file input: picks one file of the first accepted type. */
    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessages = filePathCallback;
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        pickFile(types == null || types.length == 0 || types[0].isEmpty() ? "*/*" : types[0]);
        return true;
    }

    private void pickFile(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
    }

    /** Hands the picked file (or none, when cancelled) back to the page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_REQUEST) {
            return;
        }
        Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(picked);
            uploadMessage = null;
        }
        if (uploadMessages != null) {
            uploadMessages.onReceiveValue(picked == null ? null : new Uri[]{picked});
            uploadMessages = null;
        }
    }
}
