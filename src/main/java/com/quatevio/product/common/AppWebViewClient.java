/*
 * Routes WebView navigations. Links carrying the app-share scheme go to StringUtils.openAppShare,
 * and tel: links open the system dialer. All other URLs, and all page and error events, fall
 * through to the default WebViewClient behaviour. The constructor's Context is kept so the dialer
 * can be started.
 */
package com.quatevio.product.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.StorageUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AppWebViewClient extends WebViewClient {
    private Context context;

    public AppWebViewClient(Context context) {
        super();
        this.context = context;
    }

    /**
     * The page-start, page-finish and error overrides only delegate to super.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,  String url) {

        // The share marker is matched anywhere in the URL, not only at its start. Returning true
        // stops the WebView from loading the URL itself.
        if (!StringUtils.isEmpty(url) && (url.contains("xkyapp://appShare?"))) {
            StringUtils.openAppShare(context, url, view);
            return true;

        } else if (!StringUtils.isEmpty(url) &&url.startsWith("tel:")) {

            // ACTION_DIAL fills in the number in the dialer without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            if (StorageUtils.isAvailable()) {
                // Starting an activity from a non-Activity Context requires
                // FLAG_ACTIVITY_NEW_TASK. Here the flag is set only when
                // StorageUtils.isAvailable() returns true.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
