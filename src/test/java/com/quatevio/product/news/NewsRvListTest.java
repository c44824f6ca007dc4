package com.quatevio.product.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;

import com.quatevio.product.ServerTestBase;
import com.quatevio.product.bean.Column;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.newsdetail.NewsSpecialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The RecyclerView list of a video column (视频, id 12) as NewsViewPagerFragment builds it. */
@RunWith(RobolectricTestRunner.class)
public class NewsRvListTest extends ServerTestBase {

    @Test
    public void theVideoColumnListsTheServerVideos() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsColumnRvListFragment fragment = openColumn(activity, 12, "视频");
        assertEquals(3, fragment.newsAdapter.getItemCount());
        // the newest video first, drawn (autoplay off: the home screen stores the setting) as an article row with its title
        RecyclerView list = (RecyclerView) fragment.rootView.findViewById(R.id.news_rv_list);
        RecyclerView.ViewHolder holder = fragment.newsAdapter.onCreateViewHolder(list, fragment.newsAdapter.getItemViewType(0));
        fragment.newsAdapter.onBindViewHolder(holder, 0);
        assertEquals("视频新闻 3：图书馆延时开放", ((TextView) holder.itemView.findViewById(R.id.tv_news_item_title)).getText().toString());
    }

    @After
    public void logOut() {
        forgetLogin();
    }

    /** The list of column 51, whose rows are a grid of recommended subscriptions and a special-topic strip with no subs. */
    private static NewsColumnRvListFragment openRecommendations(FragmentActivity activity) throws Exception {
        NewsColumnRvListFragment fragment = openColumn(activity, 51, "其他市");
        waitFor(() -> fragment.newsAdapter.getItemCount() == 2);
        return fragment;
    }

    /** The column's list as the home pager adds it (video player on, no top rows), once its adapter is set. */
    private static NewsColumnRvListFragment openColumn(FragmentActivity activity, int columnId, String columnName) throws Exception {
        Column column = new Column();
        column.setColumnId(columnId);
        column.setColumnName(columnName);
        NewsColumnRvListFragment fragment = new NewsColumnRvListFragment();
        Bundle args = new Bundle();
        args.putBoolean("videoPlayer", true);
        args.putInt("TopCount", 0);
        args.putInt("fragmentIndex", 0);
        args.putSerializable("column", column);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.newsAdapter != null);
        return fragment;
    }

    private static RecyclerView.ViewHolder bindRowOfType(NewsColumnRvListFragment fragment, int viewType) {
        RecyclerView list = (RecyclerView) fragment.rootView.findViewById(R.id.news_rv_list);
        for (int p = 0; p < fragment.newsAdapter.getItemCount(); p++) {
            if (fragment.newsAdapter.getItemViewType(p) == viewType) {
                RecyclerView.ViewHolder holder = fragment.newsAdapter.onCreateViewHolder(list, viewType);
                fragment.newsAdapter.onBindViewHolder(holder, p);
                return holder;
            }
        }
        throw new AssertionError("no row of type " + viewType);
    }

    /** Logged out, the user taps a recommended column, logs in on the login screen, and taps it again: it is chosen. */
    @Test
    public void aRecommendationTappedAfterLoggingInIsChosen() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        NewsColumnRvListFragment fragment = openRecommendations(controller.get());
        GridView grid = (GridView) bindRowOfType(fragment, 17).itemView.findViewById(R.id.sub_recommend_gv);
        grid.getAdapter().getView(0, null, grid).performClick();
        logInOnTheLoginScreen(controller, shadowOf(controller.get()).getNextStartedActivity());

        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.sub_recommend_item_check).getVisibility());
    }

    /** A special-topic strip whose recommendation carries no subs: its more row opens the special page. */
    @Test
    public void theMoreRowOfASpecialStripWithNoSubsOpensTheSpecialPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsColumnRvListFragment fragment = openRecommendations(activity);
        View strip = bindRowOfType(fragment, 22).itemView;
        assertEquals("推荐专题", ((TextView) strip.findViewById(R.id.item_special_title_tv)).getText().toString());
        strip.findViewById(R.id.rl_news_item_single_special_more).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsSpecialActivity.class.getName(), opened.getComponent().getClassName());
    }
}
