// Stand-in for the Youzan (有赞) shop SDK's X5 browser, which Maven Central does not serve: only the members the app calls.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/** An X5 web view that shows the shop pages; its own history goes back first. */
public class YouzanBrowser extends WebView {

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Goes one page back in the shop; false when there is no page to go back to. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** A picked file for the shop page's file input; false when no page asked for one. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        return false;
    }
}
