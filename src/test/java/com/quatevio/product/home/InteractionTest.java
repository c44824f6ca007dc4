/*
 * Drives the My Interaction screen as logged-in user uid 1 and checks where its tiles lead. tile()
 * lays out the screen's RecyclerView at a fixed phone size so that its tiles exist as children,
 * then picks a tile by its shown name. The activity test taps a tile and checks that the web
 * screen is started on a myactivity URL. It then waits for a removeInteractionStatus request with
 * key=activityReply in the server's recorded requests. The tip-off test starts the reply list from
 * the intent the tap produced and waits until it holds a row.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.MyInteractionActivity;
import com.quatevio.product.home.ui.MySourceReplyListActivity;
import com.quatevio.product.home.ui.service.HomeServiceWebViewActivity;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My interactions' tiles open their lists and clear their red dots on the server. */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest extends ServerTestBase {

    @Before
    public void logIn() throws Exception {
        // loginAs runs before each test, so every request in this class goes out as user uid 1;
        // the JSON is the login reply it is given.
        loginAs("{\"success\":true,\"uid\":1,\"nickName\":\"晨跑者\",\"mobile\":\"13800000001\"}");
    }

    /**
     * A RecyclerView creates item views only during layout, so the grid is measured and laid out
     * here before searching; without that, getChildCount would be 0 and every lookup would end in
     * the AssertionError below.
     */
    private static View tile(MyInteractionActivity activity, String name) {
        RecyclerView grid = activity.findViewById(R.id.rc_view_my_interaction);
        // EXACTLY 1080 by 1920 fixes the viewport, so only tiles that fit in that area become
        // children and can be found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Each child is assumed to hold a TextView with id tv_my_interaction_name, and the
            // match is on its exact text.
            if (name.equals(((TextView) child.findViewById(R.id.tv_my_interaction_name)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void theActivityTileOpensMyActivitiesAndClearsItsDot() throws Exception {
        MyInteractionActivity activity = Robolectric.buildActivity(MyInteractionActivity.class).setup().get();
        tile(activity, "我的活动").performClick();
        // Robolectric does not launch the target screen; the click's intent is queued on the
        // activity's shadow, and getNextStartedActivity takes it off that queue.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeServiceWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL is passed as the failure message, so a mismatch shows the URL that was actually
        // started.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("/myactivity?sid="));
        // The dot is cleared by a network call made after the click, so the test waits for it to
        // show up in server.requests() instead of checking at once; both the path and
        // key=activityReply must appear in the same request.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("/removeInteractionStatus") && r.contains("key=activityReply")));
    }

    @Test
    public void theTipOffTileOpensMyTipOffsWithTheirReplies() throws Exception {
        MyInteractionActivity activity = Robolectric.buildActivity(MyInteractionActivity.class).setup().get();
        tile(activity, "我的爆料消息").performClick();
        Intent replies = shadowOf(activity).getNextStartedActivity();
        assertEquals(MySourceReplyListActivity.class.getName(), replies.getComponent().getClassName());

        // Building the list from the intent the tap started gives it exactly the extras that the
        // tile supplied.
        MySourceReplyListActivity list = Robolectric.buildActivity(MySourceReplyListActivity.class, replies).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.lv_my_tipoffs);
        // The rows arrive from the server after setup, so the adapter is polled until it holds at
        // least one.
        waitFor(() -> rows.getAdapter().getCount() > 0);
        assertTrue(rows.getAdapter().getItem(0) != null);
    }
}
