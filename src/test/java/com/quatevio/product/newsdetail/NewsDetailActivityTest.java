/*
 * Opens NewsDetailActivity with list-item extras and checks what it does with the server's
 * article. The fetched article is written as article.js beside the unpacked template, and the web
 * view loads the template's file URL. A second praise click is refused with a toast, and the
 * server's count rises by exactly one. An article collected on its screen becomes the only row of
 * the favourites list, and that row reopens the same article. A separate ArticlePresenter with a
 * small ArticleView callback reads the server's praise count without going through the activity.
 */
package com.quatevio.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.memberCenter.ui.MyMemberCenterActivity;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.bean.ArticalStatCountBean;
import com.quatevio.product.newsdetail.bean.ImageViewDetailResponse;
import com.quatevio.product.newsdetail.presenter.ArticlePresenter;
import com.quatevio.product.newsdetail.view.ArticleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** An article opens, its file is written beside the unpacked template and the page is shown. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest extends ServerTestBase {

    /** The extras NewsNavigator.openNewsDetail puts for a list item (lists carry no contentUrl). */
    static Intent detailIntent(int fileId, int columnId, String title) {
        // Null strings are put rather than left out, so each key is present with a null value.
        // Every test here passes an empty title.
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", 0);
        bundle.putInt("countComment", 0);
        bundle.putInt("news_id", fileId);
        bundle.putString("news_title", title);
        bundle.putString("news_abstract", "");
        bundle.putString("columnFullName", "要闻");
        bundle.putString("leftImageUrl", null);
        bundle.putString("column_url", null);
        bundle.putInt("discussClosed", 0);
        bundle.putInt("column_id", columnId);
        bundle.putString("article_version", "1");
        bundle.putString("article_audiourl", null);
        bundle.putString("logourl", null);
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailService.NewsDetailActivity.class).putExtras(bundle);
    }

    @Test
    public void articleFromTheServerIsShownInTheTemplate() throws Exception {
        NewsDetailService.NewsDetailActivity activity = Robolectric
                .buildActivity(NewsDetailService.NewsDetailActivity.class, detailIntent(1001, 10, "")).setup().get();
        // detailResponse is set once the network answer arrives, so nothing about the article can
        // be checked before this wait ends.
        waitFor(() -> activity.detailResponse != null);

        // The title is passed as the assertion message, so a failure shows what the server
        // returned.
        assertTrue(activity.detailResponse.title, activity.detailResponse.title.length() > 0);
        assertTrue(activity.detailResponse.content.length() > 0);
        // the template is read from where TemplateRepository unpacks it, with article.js beside it
        File folder = new File(StoragePaths.templateDir, "localClientTemplate");
        assertTrue(new File(folder, "news_detail.html").isFile());
        String articleJs = StoragePaths.readFile(new File(folder, "article.js"));
        // article.js is a script that assigns the article's JSON to gArticleJson. The page reads
        // the article from there, and the check for the title ties the file to this response.
        assertTrue(articleJs.startsWith("var gArticleJson = "));
        assertTrue(articleJs.contains(activity.detailResponse.title));
        assertEquals("file://" + folder.getPath() + "/news_detail.html", NewsDetailService.NewsDetailActivity.templateUrl());
        // The load starts only after article.js is written, so the test waits until the web view
        // reports the template URL.
        waitFor(() -> NewsDetailService.NewsDetailActivity.templateUrl().equals(activity.webView.getUrl()));
    }

    @Test
    public void anArticleIsPraisedOnlyOnce() throws Exception {
        NewsDetailService.NewsDetailActivity activity = Robolectric
                .buildActivity(NewsDetailService.NewsDetailActivity.class, detailIntent(1003, 10, "")).setup().get();
        TextView count = activity.findViewById(R.id.news_detail_praise_count);
        // A one-element array lets the anonymous callback store the count. The value -1 means no
        // answer yet, because a real count is never negative.
        int[] before = {-1};
        ArticlePresenter stats = new ArticlePresenter(new ArticleView() {
            @Override
            public void getImageViewData(ImageViewDetailResponse response) {
            }

            @Override
            public void getArticleStatCount(ArticalStatCountBean bean) {
                before[0] = bean.getCountPraise();
            }
        });
        stats.loadArticleStat("1003");
        // The test waits for both the presenter's answer and the activity's own label showing the
        // same number, so the clicks below start from a settled count.
        waitFor(() -> before[0] >= 0 && count.getText().toString().equals(String.valueOf(before[0])));

        // Two clicks: the first raises the label by one, the second is refused. That is why the
        // label ends at before plus one and the already-praised toast was shown.
        activity.findViewById(R.id.news_detail_praise).performClick();
        activity.findViewById(R.id.news_detail_praise).performClick();
        assertEquals(String.valueOf(before[0] + 1), count.getText().toString());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.news_detail_praised_already)));

        // the server counted the one praise
        waitFor(() -> "success".equals(RequestManager.getInstance().cacheManager.getAsString("event_default_1003_0_2_-1")));
        int[] after = {-1};
        new ArticlePresenter(new ArticleView() {
            @Override
            public void getImageViewData(ImageViewDetailResponse response) {
            }

            @Override
            public void getArticleStatCount(ArticalStatCountBean bean) {
                after[0] = bean.getCountPraise();
            }
        }).loadArticleStat("1003");
        waitFor(() -> after[0] >= 0);
        // The server must be exactly one above its earlier count, so the refused second click sent
        // nothing that counted.
        assertEquals(before[0] + 1, after[0]);
    }

    /** An article collected on its screen is listed in 我的收藏, and its row opens it again. */
    @Test
    public void aFavouriteOpensItsArticle() throws Exception {
        NewsDetailService.NewsDetailActivity article = Robolectric
                .buildActivity(NewsDetailService.NewsDetailActivity.class, detailIntent(1002, 10, "")).setup().get();
        waitFor(() -> article.detailResponse != null);
        // This click stores the only favourite in this test's store, which is why the list below
        // has exactly one row.
        article.findViewById(R.id.news_detail_collect).performClick();

        // the drawer's 我的收藏
        Intent favourites = new Intent(RuntimeEnvironment.getApplication(), MyMemberCenterActivity.class).putExtra("mctype", 4);
        MyMemberCenterActivity list = Robolectric.buildActivity(MyMemberCenterActivity.class, favourites).setup().get();
        ListView rows = list.findViewById(R.id.lv_member_center);
        assertEquals(1, rows.getAdapter().getCount());
        // The row view is built fresh from the adapter because the ListView has not laid out any
        // children to click.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);

        // Clicking the row does not launch anything here. The shadow records the intent, and the
        // test builds the next activity from it.
        Intent opened = shadowOf(list).getNextStartedActivity();
        NewsDetailService.NewsDetailActivity again = Robolectric
                .buildActivity(NewsDetailService.NewsDetailActivity.class, opened).setup().get();
        waitFor(() -> again.detailResponse != null);
        // The reopened screen must have fetched article 1002 again, so the row's intent carried
        // the right file id.
        assertEquals(1002, again.detailResponse.fileID);
        assertEquals(article.detailResponse.title, again.detailResponse.title);
    }
}
