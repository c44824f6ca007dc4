/*
 * Drives TopicPlusColumnListActivity, opened with a NewColumn for the topic column, against the
 * server. row finds a topic by building each topic item's view through the adapter and comparing
 * its title text, so lookups follow what is displayed and each call returns a freshly bound view.
 * count and follow read the member-count and follow views from such a row. The follow test toggles
 * following off and on, checking the row text and the number of PUT follow requests. The other
 * test checks the detail screen that a row opens.
 */
package com.quatevio.product.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.topicPlus.bean.TopicListBean;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A topic column lists the server's topics; following one raises its count, on screen and on the server. */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest extends TopicTestSupport {

    private static TopicPlusColumnListActivity open() {
        NewColumn column = new NewColumn();
        column.columnID = 20;
        column.columnName = "话题";
        column.columnStyle = "话题+";
        Intent intent = new Intent();
        intent.putExtra("column", column);
        intent.putExtra("isAddTopImage", true);
        return Robolectric.buildActivity(TopicPlusColumnListActivity.class, intent).setup().get();
    }

    /** The row of the topic titled title, made by the list's adapter. */
    private static View row(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only TopicListBean.ListBean items get a view built, so other adapter items are never
            // cast or compared.
            if (adapter.getItem(i) instanceof TopicListBean.ListBean) {
                View v = adapter.getView(i, null, list);
                if (title.equals(((TextView) v.findViewById(R.id.tv_topic_list_item_title)).getText().toString())) {
                    return v;
                }
            }
        }
        throw new AssertionError("no topic " + title);
    }

    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.tv_topic_list_item_count)).getText().toString();
    }

    @Test
    public void followingATopicRaisesItsCount() throws Exception {
        signIn();
        TopicPlusColumnListActivity activity = open();
        ListView list = activity.findViewById(R.id.topic_list_fragment);
        // A ListView with headers or footers counts them in its adapter, so this needs at least
        // two items beyond them: with one header and no footer, the count must reach 3.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals("2人关注", count(row(list, "地铁延长运营时间，你怎么看？")));
        // User 1 already follows the park topic: a tap stops following, a second one follows again.
        assertEquals("已关注", follow(row(list, "晒晒你家附近的公园")).getText().toString());
        follow(row(list, "晒晒你家附近的公园")).performClick();
        // Each poll reads a newly built row, so the wait ends once the adapter's data shows the
        // drop from 1 to 0 followers.
        waitFor(() -> count(row(list, "晒晒你家附近的公园")).equals("0人关注"));
        assertEquals("关注", follow(row(list, "晒晒你家附近的公园")).getText().toString());

        follow(row(list, "晒晒你家附近的公园")).performClick();
        waitFor(() -> count(row(list, "晒晒你家附近的公园")).equals("1人关注"));
        assertEquals("已关注", follow(row(list, "晒晒你家附近的公园")).getText().toString());
        // Exactly one PUT per tap. startsWith ties the match to the method and path at the front
        // of the recorded text.
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("PUT /topicApi/topicFollow")).count());
    }

    private static TextView follow(View row) {
        return row.findViewById(R.id.tv_topic_list_item_follow);
    }

    @Test
    public void aTopicRowOpensItsDetail() throws Exception {
        TopicPlusColumnListActivity activity = open();
        ListView list = activity.findViewById(R.id.topic_list_fragment);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        row(list, "晒晒你家附近的公园").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicPlusColumnDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets a NewColumn whose keyword carries the topic id, here 2, in the
        // same form that TopicDetailTest.open builds.
        assertEquals("{\"topicDetailID\":2}", ((NewColumn) detail.getSerializableExtra("column")).keyword);
    }
}
