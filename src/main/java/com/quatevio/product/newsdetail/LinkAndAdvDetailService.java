/*
 * onBind returns null, so binding to this service yields no interface. The nested activity reuses
 * LinkWebViewActivity's page and header and adds one fallback. When the extras give no url, it
 * asks ArticleLoader for the article and loads its contentUrl once the reply comes in.
 */
package com.quatevio.product.newsdetail;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.newsdetail.bean.NewsSimpleDetail;
import com.quatevio.product.newsdetail.model.ArticleLoader;
import com.quatevio.product.util.StringUtils;

/**
 * 链接稿与广告: the link-article screen lives here as LinkNewsDetailActivity; the service itself
 * does no work.
 */
public class LinkAndAdvDetailService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A link article or an ad: shows newsLink (type 4) or url; with neither, the article's
     * contentUrl from getArticle.
     */
    public static class LinkNewsDetailActivity extends LinkWebViewActivity {
        private int newsId;
        private int columnId;

        @Override
        protected void getBundleExtras(Bundle bundle) {
            // super reads url and title first. The lines below then replace title, and replace url
            // when newsLink is non-empty, so newsLink takes priority over url.
            super.getBundleExtras(bundle);
            if (bundle != null) {
                newsId = bundle.getInt("news_id");
                columnId = bundle.getInt("column_id");
                // An absent news_title leaves title null, and onPageFinished then puts the page's
                // own title in the header.
                title = bundle.getString("news_title");
                if (!StringUtils.isEmpty(bundle.getString("newsLink"))) {
                    url = bundle.getString("newsLink");
                }
            }
        }

        @Override
        protected void initData() {
            if (!StringUtils.isEmpty(url)) {
                super.initData();
                return;
            }
            ArticleLoader.getInstance().loadArticle(columnId, newsId, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    NewsSimpleDetail detail = NewsSimpleDetail.objectFromData(result);
                    // If the detail is missing, contentUrl is empty or webView is null, the reply
                    // is dropped and the view stays blank.
                    if (detail != null && !StringUtils.isEmpty(detail.contentUrl) && webView != null) {
                        url = detail.contentUrl;
                        webView.loadUrl(url);
                    }
                }
            });
        }
    }
}
