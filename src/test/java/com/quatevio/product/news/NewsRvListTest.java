package com.quatevio.product.news;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;

import com.quatevio.product.ServerTestBase;
import com.quatevio.product.bean.Column;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The RecyclerView list of a video column (视频, id 12) as NewsViewPagerFragment builds it. */
@RunWith(RobolectricTestRunner.class)
public class NewsRvListTest extends ServerTestBase {

    @Test
    public void theVideoColumnListsTheServerVideos() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Column column = new Column();
        column.setColumnId(12);
        column.setColumnName("视频");
        NewsColumnRvListFragment fragment = new NewsColumnRvListFragment();
        Bundle args = new Bundle();
        args.putBoolean("videoPlayer", true);
        args.putInt("TopCount", 0);
        args.putInt("fragmentIndex", 0);
        args.putSerializable("column", column);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.newsAdapter != null);
        assertEquals(3, fragment.newsAdapter.getItemCount());
        // the newest video first, drawn (autoplay off: the home screen stores the setting) as an article row with its title
        RecyclerView list = (RecyclerView) fragment.rootView.findViewById(R.id.news_rv_list);
        RecyclerView.ViewHolder holder = fragment.newsAdapter.onCreateViewHolder(list, fragment.newsAdapter.getItemViewType(0));
        fragment.newsAdapter.onBindViewHolder(holder, 0);
        assertEquals("视频新闻 3：图书馆延时开放", ((TextView) holder.itemView.findViewById(R.id.tv_news_item_title)).getText().toString());
    }
}
