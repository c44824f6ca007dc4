// Stand-in for the Youzan (有赞) shop SDK's X5 browser, which Maven Central does not serve: only the members the app calls.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;

/**
 * An X5 web view that shows the shop pages; its own history goes back first. A shop page asks for the
 * app's user from its script (YouzanAuth.askForUser(needLogin)); the subscribed event answers, and
 * sync logs the page in as the token's user.
 */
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

    /** The event the shop's log-in requests go to. */
    public void subscribe(final AbsAuthEvent event) {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void askForUser(final boolean needLogin) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        event.call(getContext(), needLogin);
                    }
                });
            }
        }, "YouzanAuth");
    }

    /** Logs the shop page in as the token's user: its cookie is set for the page's site and the page loaded again. */
    public void sync(YouzanToken token) {
        CookieManager.getInstance().setCookie(getUrl(), token.getCookieKey() + "=" + token.getCookieValue());
        reload();
    }
}
