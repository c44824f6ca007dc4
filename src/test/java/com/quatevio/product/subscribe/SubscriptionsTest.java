/*
 * Opens SubListActivityK for column 40. Its SubListFragment shows a grid of four recommended
 * columns and, for a user with follows, a feed of their articles. A login takes two steps: loginAs
 * stores the account, and a sticky AccountEvent on the default EventBus makes the fragment reload.
 * Both are undone after each test. The tests cover following two columns, leaving the screen
 * before a follow is answered, choosing a column while logged out, paging past the last page, and
 * logging in from the home drawer before opening the tab.
 */
package com.quatevio.product.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.EventState;
import com.quatevio.product.home.StartAndHomeTest;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.subscribe.ui.SubListActivityK;
import com.quatevio.product.subscribe.ui.SubListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The subscriptions tab of column 40 (订阅): recommended columns, following them, the feed. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest extends ServerTestBase {

    @After
    public void logOut() {
        forgetLogin();
        // Sticky events stay on the default bus after a test ends. Removing them keeps a fragment
        // in a later test from receiving this test's AccountEvent when it registers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Builds the account JSON from the uid and phone number, with uType always 0.
     */
    static void logIn(int uid, String mobile) {
        loginAs("{\"uid\":" + uid + ",\"mobile\":\"" + mobile + "\",\"uType\":0}");
    }

    private static SubListActivityK open() {
        return openController().get();
    }

    /**
     * The Column goes in under the "column" key with id 40. setup() takes the activity through
     * create, start and resume before it is returned.
     */
    private static ActivityController<SubListActivityK> openController() {
        Column column = new Column();
        column.columnId = 40;
        column.columnName = "订阅";
        Intent intent = new Intent();
        intent.putExtra("column", column);
        return Robolectric.buildActivity(SubListActivityK.class, intent).setup();
    }

    private static SubListFragment fragment(SubListActivityK activity) {
        return (SubListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_list_container);
    }

    /** The recommended grid rendered in the tab, or null while there is none. */
    private static GridView grid(SubListActivityK activity) {
        // The grid is inflated as the first child of this box. An empty box means it has not been
        // rendered yet.
        ViewGroup box = activity.findViewById(R.id.sub_recommend_grid_lay);
        return box.getChildCount() == 0 ? null : (GridView) box.getChildAt(0).findViewById(R.id.sub_recommend_gv);
    }

    private static List<String> gridNames(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are built through the adapter, so their names can be read without the GridView
            // being laid out.
            View item = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) item.findViewById(R.id.sub_recommend_item_tv)).getText().toString());
        }
        return names;
    }

    /** Titles of the feed's article rows. */
    private static List<String> feedTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // HeaderViewListAdapter reports a negative view type for header and footer positions.
            // Those positions, and positions with null items, are not article rows.
            if (adapter.getItemViewType(i) < 0 || adapter.getItem(i) == null) {
                continue;
            }
            View row = adapter.getView(i, null, list);
            TextView title = row.findViewById(R.id.tv_news_item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void followingTwoRecommendedColumnsFillsTheFeed() throws Exception {
        SubListActivityK activity = open();
        waitFor(() -> grid(activity) != null && grid(activity).getAdapter() != null && grid(activity).getAdapter().getCount() == 4);
        // The four recommended columns come in the server's order.
        assertEquals(List.of("市政府", "市公安", "晚报", "广播台"), gridNames(grid(activity)));

        // The login comes first because choosing a column while logged out opens the login screen
        // instead, as choosingAColumnNeedsALogin checks. Items 0 and 1 are 市政府 and 市公安.
        GridView grid = gridAfterLoggingIn(activity, 2, "13800000002");
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        TextView button = activity.findViewById(R.id.sub_recommend_tv);
        // Once columns are chosen, the button's text changes to the finish string, and clicking it
        // sends the follows.
        assertEquals(activity.getString(R.string.sub_explore_finish), button.getText().toString());
        button.performClick();

        ListView feed = activity.findViewById(R.id.sub_main_lv);
        // The feed must hold articles from the two followed columns and none from 晚报, which was
        // not chosen.
        waitFor(() -> feedTitles(feed).size() >= 6);
        List<String> titles = feedTitles(feed);
        assertTrue(titles.toString(), titles.contains("市政府新闻 1：气温回落"));
        assertTrue(titles.toString(), titles.contains("市公安新闻 3：科技展"));
        assertFalse(titles.toString(), titles.contains("晚报新闻 1：气温回落"));
    }

    /** Logs the user in once the recommended grid is shown; returns the grid the reload after the login renders. */
    private GridView gridAfterLoggingIn(SubListActivityK activity, int uid, String phone) throws Exception {
        // The test waits for the logged-out grid first, so that before refers to it and not to a
        // grid rendered after the login.
        waitFor(() -> grid(activity) != null && grid(activity).getAdapter() != null && grid(activity).getAdapter().getCount() == 4);
        GridView before = grid(activity);
        logIn(uid, phone);
        // The event is posted sticky, so the fragment receives it even if it registers with the
        // bus later. The Account is built from the uid alone.
        EventBus.getDefault().postSticky(new EventState.AccountEvent(Account.objectFromData("{\"uid\":" + uid + "}")));
        // The != test compares identity: the wait ends only when a new GridView has replaced the
        // old one after the reload.
        waitFor(() -> grid(activity) != before && grid(activity) != null && grid(activity).getAdapter().getCount() == 4);
        return grid(activity);
    }

    /** The user leaves the tab at once after following: the server's answer comes to a fragment that is gone. */
    @Test
    public void leavingTheTabBeforeTheFollowIsAnsweredDoesNotCrash() throws Exception {
        // The controller is kept so the test can destroy the activity right after the click.
        ActivityController<SubListActivityK> controller = openController();
        SubListActivityK activity = controller.get();
        GridView grid = gridAfterLoggingIn(activity, 7, "13800000007");
        grid.getAdapter().getView(3, null, grid).performClick();
        // The count of follow requests is taken before the click, so the wait below passes only
        // once this click's request has reached the server.
        long follows = requestsTo("subColFollow");
        activity.findViewById(R.id.sub_recommend_tv).performClick();
        // The activity is destroyed before the server's answer can be handled.
        controller.pause().stop().destroy();

        waitFor(() -> requestsTo("subColFollow") > follows);
        // the answer is delivered on the main looper
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void choosingAColumnNeedsALogin() throws Exception {
        SubListActivityK activity = open();
        waitFor(() -> grid(activity) != null && grid(activity).getAdapter() != null && grid(activity).getAdapter().getCount() == 4);
        GridView grid = grid(activity);
        // Item 2 is clicked with no one logged in.
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        TextView button = activity.findViewById(R.id.sub_recommend_tv);
        // The button keeps the explore-more text because the click selected nothing.
        assertEquals(activity.getString(R.string.sub_explore_more), button.getText().toString());
    }

    @Test
    public void loadingPastTheLastPageEndsTheFeed() throws Exception {
        // The login happens before the activity opens, and the sticky event is posted after it
        // opens. The feed then loads as user 1.
        logIn(1, "13800000001");
        SubListActivityK activity = open();
        SubListFragment fragment = fragment(activity);
        ListView feed = activity.findViewById(R.id.sub_main_lv);
        EventBus.getDefault().postSticky(new EventState.AccountEvent(Account.objectFromData("{\"uid\":1}")));
        waitFor(() -> feedTitles(feed).size() >= 6);
        // The first load leaves the fragment on page 1 with more to fetch.
        assertEquals(1, fragment.getPage());
        assertTrue(fragment.hasMore);

        fragment.onMyGetBootom();
        waitFor(() -> !fragment.hasMore);
        // A next page with nothing in it turns hasMore off, leaves the page at 1 and keeps the
        // rows already shown.
        assertEquals(1, fragment.getPage());
        assertTrue(feedTitles(feed).size() >= 6);
    }

    /** Logged in from the drawer's login screen, 订阅 opened for the first time lists the user's subscriptions. */
    @Test
    public void afterLoggingInFromTheDrawerTheTabListsTheUsersSubscriptions() throws Exception {
        // from the launcher, as the user starts: the home gets the server's config
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, StartAndHomeTest.startFromTheLauncher()).setup();
        // StartAndHomeTest.pagerOf is called before the drawer is used. Its return value is not
        // needed here.
        HomeActivity home = controller.get();
        StartAndHomeTest.pagerOf(home);
        // The drawer menu opens first, then tapping the nickname starts the login screen.
        home.findViewById(R.id.rl_left_navagation_menu).performClick();
        home.findViewById(R.id.title_nickname_left).performClick();
        // The login screen's intent, recorded by the home's shadow, is passed on with the home's
        // controller.
        logInOnTheLoginScreen(controller, shadowOf(home).getNextStartedActivity());

        // Tab index 2 is the subscriptions tab.
        StartAndHomeTest.tapBottomTab(home, 2);
        ListView[] feed = new ListView[1];
        // The tab's views exist only after the tap, so each poll looks up the list again. The
        // one-element array lets the lambda keep what it finds. The wait ends when articles from
        // two of the user's columns are in the feed.
        waitFor(() -> (feed[0] = home.findViewById(R.id.sub_main_lv)) != null && feed[0].getAdapter() != null
                && feedTitles(feed[0]).contains("市政府新闻 1：气温回落") && feedTitles(feed[0]).contains("晚报新闻 1：文化节"));
    }
}
