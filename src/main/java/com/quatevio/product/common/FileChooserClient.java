/*
 * Forwards WebView file-selection requests to a FileChooserCallback given at construction, so the
 * hosting screen can pick files and return them through the supplied ValueCallback. The single-Uri
 * openFileChooser forms go to openFileChooserCallBack, and onShowFileChooser with its Uri array
 * goes to openFileChooserCallBackAndroid5.
 */
package com.quatevio.product.common;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserClient extends WebChromeClient {

    private FileChooserCallback listener;

    public  interface FileChooserCallback{
       void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
       boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    /* 进度变化时调用 **/
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

    }

    public FileChooserClient(FileChooserCallback listener) {
        super();
        this.listener = listener;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        listener.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Under the WebChromeClient contract, returning true promises that filePathCallback will
        // be called, and false lets the WebView cancel the chooser.
        return listener.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

}
