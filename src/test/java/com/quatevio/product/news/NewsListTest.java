/*
 * Opens NewsListActivity on a column built in code and inspects the NewsListFragment it hosts. The
 * helpers share the static activity set by open, so tap and linkShown read started intents from
 * the current test's activity. The paging test loads pages until one comes back empty and checks
 * that no further request follows. The tap test checks which screen and extra each article type
 * leads to. The ad test follows both ad entry points into the link page and reads the URL its web
 * view loads.
 */
package com.quatevio.product.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.bean.Column;
import com.quatevio.product.home.ui.NewsListActivity;
import com.quatevio.product.home.ui.adapter.NewsAdapter;
import com.quatevio.product.home.ui.newsFragments.NewsListFragment;
import com.quatevio.product.newsdetail.LinkAndAdvDetailService;
import com.quatevio.product.newsdetail.bean.SeeLiving;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A news column (推荐, id 10, one carousel article) from the stand-in server; paging; taps by articleType. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest extends ServerTestBase {

    /**
     * Set by each call to open and read by tap, so a test must call open before tapping.
     */
    private static NewsListActivity activity;

    public static NewsListFragment open() throws Exception {
        Column column = new Column();
        column.setColumnId(10);
        column.setColumnName("推荐");
        column.setTopCount(1);
        Intent intent = new Intent();
        intent.putExtra("column", column);
        activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        // The cast expects the activity's first fragment to be the news list; it fails if any
        // other fragment comes first.
        NewsListFragment fragment = (NewsListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waiting for the adapter keeps callers from reading the list before it is built.
        waitFor(() -> fragment.newsAdapter != null);
        return fragment;
    }

    /** The row (adapter position) whose item has this fileID; position 0 is the carousel. */
    public static View row(NewsListFragment fragment, String fileID) {
        NewsAdapter adapter = fragment.newsAdapter;
        ListView list = (ListView) fragment.rootView.findViewById(R.id.news_list_view);
        // Starts at 1 to skip the carousel and returns the first match it finds.
        for (int i = 1; i < adapter.getCount(); i++) {
            HashMap<?, ?> item = (HashMap<?, ?>) adapter.getItem(i);
            if (item != null && fileID.equals(item.get("fileID"))) {
                // A null convertView makes the adapter inflate a fresh row bound to that item,
                // detached from the list on screen.
                return adapter.getView(i, null, list);
            }
        }
        // Reached when no row past the carousel has this fileID.
        throw new AssertionError("no row " + fileID);
    }

    @Test
    public void theColumnShowsTheServerArticlesAndLoadsTheNextPageUntilTheEnd() throws Exception {
        NewsListFragment fragment = open();
        // page 1: 20 articles (newest first) plus the column's ad; the newest one is in the carousel
        assertEquals("1107", fragment.recommendList.get(0).get("fileID"));
        // 21 = 20 articles + 1 ad.
        assertEquals(21, fragment.recommendList.size());
        View row = row(fragment, "1025");
        assertEquals("无障碍设施：本市最新消息", ((TextView) row.findViewById(R.id.tv_news_item_title)).getText().toString());

        // Asks for the next page; it brings 12 items, taking the list from 21 to 33, with "1001"
        // last.
        fragment.onMyGetBootom();
        waitFor(() -> fragment.recommendList.size() == 33);
        assertEquals("1001", fragment.recommendList.get(32).get("fileID"));
        assertTrue(fragment.hasMore);

        // the third page is empty: no more pages are asked for
        fragment.onMyGetBootom();
        waitFor(() -> !fragment.hasMore);
        assertEquals(33, fragment.recommendList.size());
        // Counted after hasMore turns false, so an unchanged count after one more call shows that
        // paging has stopped.
        long requests = requestsTo("getArticlesDy");
        fragment.onMyGetBootom();
        assertEquals(requests, requestsTo("getArticlesDy"));
    }

    private static Intent tap(NewsListFragment fragment, String fileID) {
        // Clicking a detached row still runs its click listener; the started activity is read from
        // the shadow, which gives null if nothing was started.
        row(fragment, fileID).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappingARowOpensTheScreenOfItsArticleType() throws Exception {
        NewsListFragment fragment = open();
        // Each fileID below stands for one article type. Most screens take the id as an int
        // "news_id", the special page takes it as a String "fileID", and the live page takes it
        // inside a SeeLiving.
        Intent article = tap(fragment, "1025");
        assertEquals("com.quatevio.product.newsdetail.NewsDetailService$NewsDetailActivity", article.getComponent().getClassName());
        assertEquals(1025, article.getIntExtra("news_id", 0));

        Intent images = tap(fragment, "1101");
        assertEquals("com.quatevio.product.newsdetail.ImageViewActivity", images.getComponent().getClassName());
        assertEquals(1101, images.getIntExtra("news_id", 0));

        Intent video = tap(fragment, "1102");
        assertEquals("com.quatevio.product.videoPlayer.ui.VideoDetailsActivity", video.getComponent().getClassName());
        assertEquals(1102, video.getIntExtra("news_id", 0));

        Intent special = tap(fragment, "1103");
        assertEquals("com.quatevio.product.newsdetail.NewsSpecialActivity", special.getComponent().getClassName());
        assertEquals("1103", special.getStringExtra("fileID"));

        Intent link = tap(fragment, "1104");
        assertEquals("com.quatevio.product.newsdetail.LinkAndAdvDetailService$LinkNewsDetailActivity", link.getComponent().getClassName());
        assertEquals(1104, link.getIntExtra("news_id", 0));

        Intent live = tap(fragment, "1105");
        // Only the package and the start of the class name are checked for the live screen.
        assertTrue(live.getComponent().getClassName().startsWith("com.quatevio.product.newsdetail.Living"));
        assertEquals("1105", ((SeeLiving) live.getSerializableExtra("seeLiving")).fileId);

        Intent activityArticle = tap(fragment, "1106");
        assertEquals("com.quatevio.product.newsdetail.NewsDetailService$NewsDetailActivity", activityArticle.getComponent().getClassName());
        assertEquals(1106, activityArticle.getIntExtra("news_id", 0));
        // The taps leave the loaded list in place.
        assertFalse(fragment.recommendList.isEmpty());
    }

    /** The column's ad and the carousel's ad (type 8, sent by the ad's advID) show the ad's link. */
    @Test
    public void theAdRowAndTheCarouselAdShowTheAdsLink() throws Exception {
        NewsListFragment fragment = open();
        // The ad's link is built on the server's URL, so the expected value follows whatever URL
        // the test server has.
        String adLink = server.url() + "/link_detail?newsid=1107_xky";
        // "1" is the fileID of the column's ad row.
        assertEquals(adLink, linkShown(tap(fragment, "1")));

        ListView list = (ListView) fragment.rootView.findViewById(R.id.news_list_view);
        // Position 0 is the carousel, and its header view is clicked rather than the whole row.
        fragment.newsAdapter.getView(0, null, list).findViewById(R.id.header_view_lay).performClick();
        assertEquals(adLink, linkShown(shadowOf(activity).getNextStartedActivity()));
    }

    /** Starts the link page as the tap asked for it; the address its web view loads. */
    private static String linkShown(Intent intent) throws Exception {
        // Fails at once if the tap opened any screen other than the link page.
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        View page = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().get()
                .findViewById(R.id.link_web_container);
        // The container may hold the WebView inside other layouts, so it is searched for.
        WebView web = systemWebView(page);
        // The URL may be loaded later, so the test waits until one has been recorded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Depth-first search that returns the first WebView found, the view itself included, and null
     * when the tree holds none.
     */
    private static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
