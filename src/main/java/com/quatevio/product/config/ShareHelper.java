package com.quatevio.product.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quatevio.product.R;
import com.quatevio.product.newsdetail.model.UserBehaviorPoster;
import com.tencent.smtt.sdk.WebView;

import cn.sharesdk.framework.Platform;

/**
 * Shares an article, page or app link through the system share sheet.
 */
public class ShareHelper {

    private final Context context;

    private ShareHelper(Context context) {
        this.context = context;
    }

    public static ShareHelper with(Context context) {
        return new ShareHelper(context);
    }

    public static ShareHelper getInstance(Context context) {
        return with(context);
    }

    /**
     * Opens the share sheet with the title as subject and "title, content, url" as text. The url
     * falls back to the web view's page. The image url and the third argument (callers pass "")
     * do not go into a text share.
     *
     * @param content  the summary
     * @param title    the title
     * @param extra    unused
     * @param imageUrl the thumbnail url
     * @param url      the link shared
     * @param webView  the page being shared, or null
     */
    public void share(String content, String title, String extra, String imageUrl, String url, WebView webView) {
        if (TextUtils.isEmpty(url) && webView != null) {
            url = webView.getUrl();
        }
        StringBuilder text = new StringBuilder();
        appendLine(text, title);
        if (content != null && !content.equals(title)) {
            appendLine(text, content);
        }
        appendLine(text, url);

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * The same as {@link #share}.
     */
    public void showShare(String content, String title, String extra, String imageUrl, String url, WebView webView) {
        share(content, title, extra, imageUrl, url, webView);
    }

    /**
     * Shares to one platform. ShareSDK's own share is not available (stand-in), so this opens the
     * share sheet as {@link #share(String, String, String, String, String, WebView)} does.
     */
    public void share(String content, String title, String extra, String imageUrl, String url, Platform platform) {
        share(content, title, extra, imageUrl, url, (WebView) null);
    }

    /**
     * The page address of an article for sharing: the web base plus news_detail of the id.
     */
    public String buildShareParam(int articleId, Context context) {
        return ApiBaseUrl.getInstance().getBaseUrl() + "/news_detail?newsid=" + articleId + "_"
                + context.getResources().getString(R.string.post_sid);
    }

    /**
     * Reports a share of an article to the event endpoint with the caller's type and event type.
     *
     * @param columnName the column the article was shared from (not sent)
     */
    public void reportShare(String columnName, String articleId, String type, String eventType) {
        UserBehaviorPoster.getInstance().postBehavior(articleId, type, eventType, null);
    }

    private static void appendLine(StringBuilder text, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }
}
