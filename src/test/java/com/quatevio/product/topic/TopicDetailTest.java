/*
 * Drives TopicPlusColumnDetailActivity, opened through open with a NewColumn whose keyword is a
 * small JSON naming the topic. row finds a discussion by id and asks the adapter for a newly bound
 * view, so each call reflects the adapter's current data rather than a possibly stale on-screen
 * child. text reads a TextView from such a row, and MyTopicTest reuses it. praises counts the
 * recorded praise requests for one discussion, which lets the tests prove whether a request was
 * sent. Each test waits for tv_topic_detail_i_take to become visible before reading the list.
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
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.ui.TopicDiscussDetailActivity;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A topic's screen lists its discussions from the server; a row opens the discussion; praise counts once. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest extends TopicTestSupport {

    /**
     * The keyword is built from topicId, so 1 gives {"topicDetailID":1}; the topicID extra stays
     * "21" whatever topicId is.
     */
    static TopicPlusColumnDetailActivity open(int topicId) {
        NewColumn column = new NewColumn();
        column.columnID = 21;
        column.columnName = "话题详情";
        column.keyword = "{\"topicDetailID\":" + topicId + "}";
        Intent intent = new Intent();
        intent.putExtra("column", column);
        intent.putExtra("topicID", "21");
        return Robolectric.buildActivity(TopicPlusColumnDetailActivity.class, intent).setup().get();
    }

    static View row(ListView list, int discussId) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TopicDetailDiscussListResponse.ListEntity
                    && ((TopicDetailDiscussListResponse.ListEntity) item).getDiscussID() == discussId) {
                // Passing null as convertView makes the adapter inflate and bind a new view on
                // each call, so reads and clicks act on a freshly bound row.
                return adapter.getView(i, null, list);
            }
        }
        // A missing id fails the test and names the id, instead of returning null.
        throw new AssertionError("no discussion " + discussId);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTopicsDiscussionsAreListedAndOpen() throws Exception {
        TopicPlusColumnDetailActivity activity = open(1);
        ListView list = activity.findViewById(R.id.topic_detail_fragment);
        // This view turning visible is taken as the sign that the topic and its discussions have
        // loaded.
        waitFor(() -> activity.findViewById(R.id.tv_topic_detail_i_take).getVisibility() == View.VISIBLE);
        View first = row(list, 1);
        assertEquals("晨跑者", text(first, R.id.tv_topic_discuss_name));
        assertEquals("希望末班车延长到零点", text(first, R.id.tv_topic_discuss_content));
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_topic_discuss_one_pic).getVisibility());
        assertEquals("周末可以多开几班", text(row(list, 2), R.id.tv_topic_discuss_content));

        // performClick on the returned view only reaches a listener set on that view itself, so
        // the list's item-click path is not involved.
        row(list, 2).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDiscussDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("discussID", 0));
        // topicID is "1" from the loaded topic, not the "21" extra that open passed in.
        assertEquals("1", open.getStringExtra("topicID"));
        assertEquals("地铁延长运营时间，你怎么看？", open.getStringExtra("topicTitle"));
    }

    @Test
    public void aDiscussionIsPraisedOnlyOnce() throws Exception {
        TopicPlusColumnDetailActivity activity = open(2);
        ListView list = activity.findViewById(R.id.topic_detail_fragment);
        waitFor(() -> activity.findViewById(R.id.tv_topic_detail_i_take).getVisibility() == View.VISIBLE);
        View praise = row(list, 3).findViewById(R.id.ll_topic_discuss_great);
        praise.setPressed(true);
        praise.performClick();
        // the row counts at once and shows the pressed icon; the praise reaches the server
        waitFor(() -> text(row(list, 3), R.id.tv_topic_discuss_great_count).equals("8") && praises(3) == 1);
        // The cancel image showing is how the row marks a praise already given.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.img_topic_discuss_cancel_image).getVisibility());

        // Clearing earlier toasts means the next check only sees a toast shown by the second
        // click.
        ShadowToast.reset();
        View again = row(list, 3).findViewById(R.id.ll_topic_discuss_great);
        again.setPressed(true);
        again.performClick();
        assertTrue(ShadowToast.showedToast("您已经赞过了"));
        // Still one request: the second click is refused without contacting the server.
        assertEquals(1, praises(3));
    }

    /** A praise that cannot reach the server is taken back: the row shows its old count and can be praised again. */
    @Test
    public void aPraiseThatFailsIsTakenBack() throws Exception {
        TopicPlusColumnDetailActivity activity = open(1);
        ListView list = activity.findViewById(R.id.topic_detail_fragment);
        waitFor(() -> activity.findViewById(R.id.tv_topic_detail_i_take).getVisibility() == View.VISIBLE);
        String count = text(row(list, 1), R.id.tv_topic_discuss_great_count);
        // The address is saved before the swap, so finally restores it even if the wait times out
        // and throws.
        String serverUrl = System.getProperty("quatevio.server");
        // a loopback port where nothing listens: the praise is refused at once
        System.setProperty("quatevio.server", "http://127.0.0.1:1");
        try {
            View praise = row(list, 1).findViewById(R.id.ll_topic_discuss_great);
            praise.setPressed(true);
            praise.performClick();
            // The failure toast, looked up from its string resource, signals that the request
            // failed and that the failure was handled.
            waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.base_operator_fail)));
        } finally {
            System.setProperty("quatevio.server", serverUrl);
        }
        // Freshly bound rows show the saved count, the praise image and no cancel image, so the
        // praise was reverted.
        assertEquals(count, text(row(list, 1), R.id.tv_topic_discuss_great_count));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_topic_discuss_great_image).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.img_topic_discuss_cancel_image).getVisibility());
    }

    /**
     * Counts the recorded requests whose text contains both the praise path and the discussion's
     * id parameter.
     */
    private static long praises(int discussId) {
        return server.requests().stream().filter(r -> r.contains("topicApi/discussPraise") && r.contains("discussID=" + discussId)).count();
    }
}
