/*
 * Opens the home screen's video tab through StartAndHomeTest and works on the rows its list shows.
 * One test follows the playing video's share button into the share dialog and the share-sheet
 * intent it starts; the other uses a row's details button and praise button. Effects on the server
 * are checked by parsing its article records as JSON and comparing one counter of one article
 * before and after the action. Static helpers find the tab's visible list fragment, a row by title
 * prefix, and the first share button that is shown.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.videoPlayer.ui.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The video list's rows: the share dialog (auto-play, the app's setting) and its share rows, the video's page, praise. */
@RunWith(RobolectricTestRunner.class)
public class VideoListShareTest extends ServerTestBase {

    @Test
    public void thePlayingVideosShareButtonSharesThroughTheShareSheetAndTheServerCountsAShare() throws Exception {
        RecyclerView list = videoTab();
        // the first video plays by itself; its share button shows once it is prepared
        View[] share = new View[1];
        // Lambdas can capture only effectively final locals, so the found button is written into a
        // one-element array; the wait ends once a button is shown.
        waitFor(() -> (share[0] = shownShareButton(list)) != null);
        // A positive width shows the button has been laid out, not just made visible.
        assertTrue(share[0].getWidth() > 0);
        share[0].performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup routes = dialog.findViewById(R.id.ll_gallery_shareroute).findViewById(R.id.video_share_context_lay);
        assertEquals(8, routes.getChildCount());
        // The records are read before the tap so the share counter can be compared with its
        // earlier value.
        String articles = server.records("articles");
        routes.getChildAt(0).findViewById(R.id.share_col_item_lay).performClick();

        // the share sheet opens with the video's page; the server counts a share of it, not a collect
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The article id is taken from the shared text's page link as the digits between newsid=
        // and the underscore.
        Matcher page = Pattern.compile("/news_detail\\?newsid=(\\d+)_")
                .matcher(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(page.find());
        String id = page.group(1);
        // The share counter must rise by exactly one for that id, while the collect counter below
        // must stay unchanged.
        waitFor(() -> count(server.records("articles"), id, "countShare") == count(articles, id, "countShare") + 1);
        assertEquals(count(articles, id, "countCollect"), count(server.records("articles"), id, "countCollect"));
    }

    @Test
    public void aRowOpensItsVideosPageAndPraisesItOnce() throws Exception {
        RecyclerView list = videoTab();
        View[] row = new View[1];
        // Rows are searched only among the children the RecyclerView has laid out, so the row must
        // be on screen.
        waitFor(() -> (row[0] = rowOf(list, "视频新闻 3")) != null);
        row[0].findViewById(R.id.videoplayer_more).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), page.getComponent().getClassName());
        // 2052 is the id the page opens with, and the same id is the fileID whose praise counter
        // is read below.
        assertEquals(2052, page.getIntExtra("news_id", 0));

        // praised from the row: the server's count shows; a second tap is refused and sends nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a moment before the next tap
        // The counter is read after the idle, so it is the value just before the praise tap.
        int praises = count(server.records("articles"), "2052", "countPraise");
        TextView shown = row[0].findViewById(R.id.videoplayer_like_count);
        row[0].findViewById(R.id.ll_like).performClick();
        // The row's count text must reach the server's earlier count plus one, for example 7
        // before the tap gives 8.
        waitFor(() -> shown.getText().toString().equals("" + (praises + 1)));
        assertTrue(ShadowToast.showedToast("点赞成功"));
        assertTrue(row[0].findViewById(R.id.like_sel_icon).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row[0].findViewById(R.id.ll_like).performClick();
        assertTrue(ShadowToast.showedToast("您已经点过赞了"));
        // The pause gives any request from the refused second tap time to reach the server before
        // the counter is compared.
        Thread.sleep(500);
        assertEquals(praises + 1, count(server.records("articles"), "2052", "countPraise"));
    }

    /** The home's 视频 tab, its list once the adapter is set. */
    private static RecyclerView videoTab() throws Exception {
        // Every page titled 视频 is selected in turn, so the last match wins; the method then waits
        // for the visible list fragment and its adapter before returning the fragment's
        // RecyclerView.
        HomeActivity home = StartAndHomeTest.startHome().get();
        ViewPager pager = StartAndHomeTest.pagerOf(home);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("视频".equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) pager.setCurrentItem(i);
        }
        NewsColumnRvListFragment[] videos = new NewsColumnRvListFragment[1];
        waitFor(() -> (videos[0] = videoList(home)) != null && videos[0].newsAdapter != null);
        return videos[0].rootView.findViewById(R.id.news_rv_list);
    }

    private static View rowOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.videoplayer_title);
            if (t != null && t.getText().toString().startsWith(title)) return list.getChildAt(i);
        }
        return null;
    }

    private static NewsColumnRvListFragment videoList(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only added fragments are asked for children, because getChildFragmentManager throws
            // on a fragment that is not attached.
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                // getUserVisibleHint selects the child that the pager marks as its current page.
                if (child instanceof NewsColumnRvListFragment && child.getUserVisibleHint()) return (NewsColumnRvListFragment) child;
            }
        }
        return null;
    }

    private static View shownShareButton(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View share = list.getChildAt(i).findViewById(R.id.videoplayer_Shareto);
            if (share != null && share.isShown()) return share;
        }
        return null;
    }

    /** A counter of the article in the server's records. */
    private static int count(String articles, String fileID, String counter) {
        // Returns the named counter of the first array element whose fileID matches; if none
        // matches, the test fails with the id in the message.
        for (JsonElement e : new JsonParser().parse(articles).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (fileID.equals(a.get("fileID").getAsString())) return a.get(counter).getAsInt();
        }
        throw new AssertionError("no article " + fileID);
    }
}
