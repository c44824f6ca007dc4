/*
 * Drives TopicDiscussDetailActivity under Robolectric against the server that the base class
 * supplies. open builds the screen with the extras it reads, and waitFor polls until the
 * asynchronous loads land in the views. The first test checks the post text, the praise count, the
 * picture and the intent that a picture tap starts. The second signs in, praises, writes a comment
 * through the bottom sheet and confirms both requests reached the server, then opens the screen a
 * second time and finds the comment in the reloaded list.
 */
package com.quatevio.product.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.topicPlus.ui.TopicDiscussDetailActivity;
import com.quatevio.product.topicPlus.ui.TopicDiscussImageShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A discussion with its picture, praise and comments; a comment written there comes back from the server. */
@RunWith(RobolectricTestRunner.class)
public class DiscussDetailTest extends TopicTestSupport {

    /**
     * setup takes the activity through create, start and resume, so its views exist on return but
     * server data may still be arriving; callers must wait before asserting. discussID goes in as
     * an int while topicID is a String.
     */
    private static TopicDiscussDetailActivity open(int discussId) {
        Intent intent = new Intent();
        intent.putExtra("topicTitle", "地铁延长运营时间，你怎么看？");
        intent.putExtra("topicID", "1");
        intent.putExtra("discussID", discussId);
        intent.putExtra("newsTitle", "地铁延长运营时间，你怎么看？");
        intent.putExtra("columnFullName", "话题");
        intent.putExtra("isFromTopicDetail", true);
        return Robolectric.buildActivity(TopicDiscussDetailActivity.class, intent).setup().get();
    }

    private static boolean hasComment(ListView list, String content) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // The instanceof check passes over adapter items of other types instead of failing on
            // a cast, and a null content gives false because equals is called on the expected
            // text.
            if (item instanceof NewsComment.ListEntity && content.equals(((NewsComment.ListEntity) item).getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDiscussionShowsItsPostPictureAndComments() throws Exception {
        TopicDiscussDetailActivity activity = open(1);
        ListView list = activity.findViewById(R.id.lv_topic_discuss_content);
        // Waiting on the comment text as well as visibility ensures the list has been filled, not
        // merely shown, before the other views are read.
        waitFor(() -> list.getVisibility() == View.VISIBLE && hasComment(list, "支持地铁延长运营"));
        assertEquals("希望末班车延长到零点", ((TextView) activity.findViewById(R.id.tv_topic_discuss_content)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_topic_discuss_great_count)).getText().toString());

        View picture = activity.findViewById(R.id.img_topic_discuss_one_pic);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDiscussImageShowActivity.class.getName(), show.getComponent().getClassName());
        // Only the end of the address is checked, so the host part given by the server does not
        // matter.
        assertTrue(show.getStringArrayListExtra("topic_discuss_images_list").get(0).endsWith("/media/pic/d1_1.jpg"));
    }

    @Test
    public void praiseAndACommentComeBackFromTheServer() throws Exception {
        signIn();
        TopicDiscussDetailActivity activity = open(2);
        ListView list = activity.findViewById(R.id.lv_topic_discuss_content);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        TextView count = activity.findViewById(R.id.tv_topic_discuss_great_count);
        String before = count.getText().toString();
        activity.findViewById(R.id.ll_topic_discuss_great).performClick();
        // This polls the recorded requests rather than the view, so a praise for discussion 2 is
        // known to have been sent before the count is checked.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("topicApi/discussPraise") && r.contains("discussID=2")));
        // The expected text is the shown count plus one (a shown 7 becomes "8"), and parseInt
        // fails the test if the text is not a plain number.
        String after = String.valueOf(Integer.parseInt(before) + 1);
        waitFor(() -> after.equals(count.getText().toString())); // the count changes when the reply comes

        activity.findViewById(R.id.edt_topic_discuss_input_comment).performClick();
        // Tapping the input field opens the bottom sheet, so the text goes into the sheet's own
        // edit box rather than the field.
        assertTrue(activity.mMyBottomSheetDialog.isShowing());
        ((EditText) activity.mMyBottomSheetDialog.findViewById(R.id.comment_init_edit)).setText("晚上坐地铁的人不少");
        activity.mMyBottomSheetDialog.findViewById(R.id.comment_btn_right).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("submitComment")));

        // Reopened, the discussion lists the new comment.
        TopicDiscussDetailActivity again = open(2);
        ListView list2 = again.findViewById(R.id.lv_topic_discuss_content);
        // A new activity loads the list again, so the text is only found here if the server
        // returns the comment that was sent.
        waitFor(() -> hasComment(list2, "晚上坐地铁的人不少"));
    }
}
