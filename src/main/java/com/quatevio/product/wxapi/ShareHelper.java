package com.quatevio.product.wxapi;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.quatevio.product.pay.callback.PayResultCallback;

/**
 * Handles a web page's "goappreciate://" link: the link names the page to pass on (title,
 * content, imageUrl, url query parameters), shared through the system share sheet.
 */
public class ShareHelper {

    private final Activity activity;
    private final View anchor;
    private final PayResultCallback callback;

    public ShareHelper(Activity activity, View anchor, PayResultCallback callback) {
        this.activity = activity;
        this.anchor = anchor;
        this.callback = callback;
    }

    public void handleUrl(String url) {
        Uri link = Uri.parse(url.replace("goappreciate://", "goappreciate://link"));
        com.quatevio.product.config.ShareHelper.with(activity).share(link.getQueryParameter("content"),
                link.getQueryParameter("title"), "", link.getQueryParameter("imageUrl"),
                link.getQueryParameter("url"), (com.tencent.smtt.sdk.WebView) null);
    }
}
