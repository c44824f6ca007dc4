/*
 * Covers three subscription screens against the server's data. SubDetailActivityK for cid 412
 * shows the column's name and its three articles, newest first. MySubActivityK, with user 1 logged
 * in, lists the columns that user follows. SubMoreActivity shows one pager page per category, and
 * its search lists the column names that match. names() reads the rows through the adapter, and
 * the login is cleared after each test.
 */
package com.quatevio.product.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.subscribe.ui.MySubActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubMoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A column's detail page, my subscriptions, and the more/search screen. */
@RunWith(RobolectricTestRunner.class)
public class SubColumnsTest extends ServerTestBase {

    @After
    public void logOut() {
        // Clears the login made by loginAs, so later tests do not run as user 1.
        forgetLogin();
    }

    /**
     * Rows are built through the adapter because a ListView that has not been laid out has no
     * child views. Rows without a name view are skipped.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.sub_more_item_name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void theDetailPageListsTheColumnsArticles() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("cid", "412");
        SubDetailActivityK activity = Robolectric.buildActivity(SubDetailActivityK.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.sub_detail_rv);
        // The articles arrive asynchronously, so the test waits for an adapter that holds all
        // three.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("市公安", ((TextView) activity.findViewById(R.id.sub_detail_name_tv)).getText().toString());
        // The RecyclerView has not laid out any rows, so position 0 is created and bound by hand
        // to read its title.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        // the server lists a column's articles newest first and the adapter keeps that order
        assertEquals("市公安新闻 3：科技展", ((TextView) row.itemView.findViewById(R.id.tv_news_item_title)).getText().toString());
    }

    @Test
    public void mySubscriptionsListTheFollowedColumns() throws Exception {
        // User 1's follows include both columns checked below.
        loginAs("{\"uid\":1,\"mobile\":\"13800000001\",\"uType\":0}");
        Intent intent = new Intent();
        intent.putExtra("cid", "40");
        MySubActivityK activity = Robolectric.buildActivity(MySubActivityK.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.sub_more_lv);
        // The list fills after the server answers, so the test waits for at least one name.
        waitFor(() -> names(list).size() > 0);
        assertTrue(names(list).toString(), names(list).contains("市政府"));
        assertTrue(names(list).toString(), names(list).contains("晚报"));
    }

    @Test
    public void moreShowsOnePagePerCategoryAndSearchFindsByName() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("cid", "40");
        SubMoreActivity activity = Robolectric.buildActivity(SubMoreActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.sub_more_vp);
        waitFor(() -> pager.getAdapter() != null);
        // The server gives two categories, so the pager has two pages.
        assertEquals(2, pager.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.sub_more_search_et)).setText("广播");
        activity.findViewById(R.id.sub_more_search_btn).performClick();
        // the screen's own result list (each category page holds one with the same id)
        ListView results = null;
        ViewGroup root = (ViewGroup) pager.getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.sub_more_search_lv) {
                results = (ListView) root.getChildAt(i);
            }
        }
        ListView list = results;
        // The screen's result list becomes visible once the search answer is shown.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Exactly one name must match, so any other column name containing the search text would
        // fail this check.
        assertEquals(List.of("广播台"), names(list));
    }
}
