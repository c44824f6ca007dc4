/*
 * Exercises MyTopicPlusActivity for a signed-in user: its RecyclerView of the user's discussions
 * and its ListView of followed topics load from the server. A tap on a discussion row starts
 * TopicPublishActivityK with that discussion's id and text. A praise whose request cannot connect
 * leaves the row as it was. The RecyclerView is measured and laid out by hand in a 1080 by 4000
 * frame, because view holders only exist for laid-out rows. The praise test points the
 * quatevio.server property at a closed port and restores it in finally, so later tests reach the
 * server again.
 */
package com.quatevio.product.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;
import com.quatevio.product.topicPlus.ui.MyTopicPlusActivity;
import com.quatevio.product.topicPlus.ui.TopicPublishActivityK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My discussions (a tap opens one for editing) and the topics I follow. */
@RunWith(RobolectricTestRunner.class)
public class MyTopicTest extends TopicTestSupport {

    @Test
    public void myDiscussionsAndFollowsAreListed() throws Exception {
        signIn();
        MyTopicPlusActivity activity = Robolectric.buildActivity(MyTopicPlusActivity.class, new Intent()).setup().get();
        RecyclerView discussions = activity.findViewById(R.id.rv_my_topic_discuss);
        ListView follows = activity.findViewById(R.id.lv_my_topic_follow);
        // The two lists fill separately, so the wait needs at least two discussions and one follow
        // before either list is read.
        waitFor(() -> discussions.getAdapter().getItemCount() >= 2 && follows.getAdapter().getCount() >= 1);

        // Without an exact measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        discussions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        discussions.layout(0, 0, 1080, 4000);
        java.util.List<com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse.ListEntity> mine =
                ((com.quatevio.product.topicPlus.adapter.DetailTopicRVListAdapter) discussions.getAdapter()).discussList;
        int position = 0;
        // This finds discussion 3 by id rather than assuming an order; if it is absent, get throws
        // IndexOutOfBoundsException and the test fails there.
        while (mine.get(position).getDiscussID() != 3) {
            position++;
        }
        discussions.scrollToPosition(position);
        // A second layout binds rows at the new scroll position, so that position has a view
        // holder before the click.
        discussions.layout(0, 0, 1080, 4000);
        discussions.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicPublishActivityK.class.getName(), edit.getComponent().getClassName());
        // discussID arrives here as a String extra, unlike the int extra the discussion detail
        // screen takes.
        assertEquals("3", edit.getStringExtra("discussID"));
        assertEquals("湖边的银杏黄了", edit.getStringExtra("content"));
    }

    /** A praise of my discussion that cannot reach the server is taken back: the old count, and it can be praised again. */
    @Test
    public void aPraiseThatFailsIsTakenBack() throws Exception {
        signIn();
        MyTopicPlusActivity activity = Robolectric.buildActivity(MyTopicPlusActivity.class, new Intent()).setup().get();
        RecyclerView discussions = activity.findViewById(R.id.rv_my_topic_discuss);
        waitFor(() -> discussions.getAdapter().getItemCount() >= 1);
        discussions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        discussions.layout(0, 0, 1080, 4000);
        String count = TopicDetailTest.text(discussions.findViewHolderForAdapterPosition(0).itemView, R.id.tv_topic_discuss_great_count);
        // The address is saved so the finally block can put it back even if the wait throws.
        String serverUrl = System.getProperty("quatevio.server");
        // a loopback port where nothing listens: the praise is refused at once
        System.setProperty("quatevio.server", "http://127.0.0.1:1");
        try {
            View praise = discussions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_topic_discuss_great);
            // The view is marked pressed before the click, as a touch would leave it.
            praise.setPressed(true);
            praise.performClick();
            waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.base_operator_fail)));
        } finally {
            System.setProperty("quatevio.server", serverUrl);
        }
        // Laying out again rebinds row 0, so the views checked below show the adapter's state
        // after the failure.
        discussions.layout(0, 0, 1080, 4000);
        View row = discussions.findViewHolderForAdapterPosition(0).itemView;
        // The saved count, the praise image visible and the cancel image gone together show that
        // the praise was undone and can be given again.
        assertEquals(count, TopicDetailTest.text(row, R.id.tv_topic_discuss_great_count));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_topic_discuss_great_image).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_topic_discuss_cancel_image).getVisibility());
    }
}
