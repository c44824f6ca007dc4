/*
 * Tests the ask bar screens under Robolectric against the test server set up by ServerTestBase.
 * Most tests log in through logIn, open ask bar 1 with openAskBar, then wait on its question list
 * before tapping. The question list is a RecyclerView, and it only has child views once it has
 * been measured and laid out. For that reason, questions and row call layOut before they read any
 * rows. logOut runs after every test, so a login made in one test is undone before the next test
 * starts.
 */
package com.quatevio.product.askbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.askbarPlus.ui.AskBarPlusDetailActivity;
import com.quatevio.product.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.quatevio.product.askbarPlus.ui.MyAskBarPlusActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Ask bar 1 (交通局长在线答疑) of the stand-in server, its questions, asking and praising. */
@RunWith(RobolectricTestRunner.class)
public class AskBarTest extends ServerTestBase {

    @After
    public void logOut() {
        // Runs after every test. The praise test never logs in, so it must not inherit the user
        // that an earlier test logged in as.
        forgetLogin();
    }

    /**
     * Builds the user record by string concatenation. For example, logIn(2, "13800000002") gives
     * {"uid":2,"mobile":"13800000002","uType":0,"nickName":"老街坊"}. The mobile value is not
     * escaped, so it must not contain a quote.
     */
    private static void logIn(int uid, String mobile) {
        loginAs("{\"uid\":" + uid + ",\"mobile\":\"" + mobile + "\",\"uType\":0,\"nickName\":\"老街坊\"}");
    }

    /**
     * setup() takes the activity through create, start and resume, so its requests for details and
     * questions are already sent when the activity is returned.
     */
    private static AskBarPlusDetailActivity openAskBar() {
        Intent intent = new Intent();
        intent.putExtra("news_id", 1);
        intent.putExtra("news_title", "交通局长在线答疑");
        return Robolectric.buildActivity(AskBarPlusDetailActivity.class, intent).setup().get();
    }

    /** Lays the list out tall enough for all its rows, so that each question has its row view. */
    private static void layOut(RecyclerView list) {
        // Both dimensions are EXACTLY, and layout uses the same 720 by 6000 bounds. Measuring
        // alone places no children; the layout call is what makes getChildCount include each row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
    }

    /** The questions' texts as the list shows them (rows after the two headers). */
    private static List<String> questions(RecyclerView list) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_askbar_question_content);
            // The two header rows have no tv_askbar_question_content view, so findViewById returns
            // null for them and they are skipped.
            if (content != null) {
                out.add(content.getText().toString());
            }
        }
        return out;
    }

    private static View row(RecyclerView list, String content) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_askbar_question_content);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Fails with a message naming the missing question, instead of returning null and failing
        // later on performClick.
        throw new AssertionError("no question " + content);
    }

    @Test
    public void aQuestionAskedOnTheSheetAppearsInTheList() throws Exception {
        logIn(2, "13800000002");
        AskBarPlusDetailActivity activity = openAskBar();
        RecyclerView list = activity.findViewById(R.id.lv_askbar_plus_question_list);
        TextView title = activity.findViewById(R.id.tv_askbar_plus_title);
        // Waiting for both the title and a known question means both answers have arrived: the ask
        // bar's details and its question list.
        waitFor(() -> "交通局长在线答疑".equals(title.getText().toString()) && questions(list).contains("地铁末班车能否延后？"));
        View ask = activity.findViewById(R.id.edt_askbar_plus_input_ask);
        assertEquals(View.VISIBLE, ask.getVisibility());

        ask.performClick();
        // The tap on the ask box creates the bottom sheet in the field mAskBarMyBottomSheetDialog,
        // so that field can only be read after the click.
        EditText input = activity.mAskBarMyBottomSheetDialog.findViewById(R.id.comment_init_edit);
        input.setText("夜班公交会加密吗？");
        activity.mAskBarMyBottomSheetDialog.findViewById(R.id.comment_btn_right).performClick();
        waitFor(() -> questions(list).contains("夜班公交会加密吗？"));
        // asking also follows the ask bar
        TextView follow = activity.findViewById(R.id.tv_askbar_plus_is_follow);
        waitFor(() -> activity.getString(R.string.askbar_followed).equals(follow.getText().toString()));
    }

    @Test
    public void anEmptyQuestionIsRefused() throws Exception {
        logIn(2, "13800000002");
        AskBarPlusDetailActivity activity = openAskBar();
        RecyclerView list = activity.findViewById(R.id.lv_askbar_plus_question_list);
        TextView title = activity.findViewById(R.id.tv_askbar_plus_title);
        // the ask box opens once the ask bar's own details are in
        waitFor(() -> "交通局长在线答疑".equals(title.getText().toString()) && questions(list).contains("地铁末班车能否延后？"));
        // Counted after the wait, so the size compared at the end includes every row the server
        // already sent.
        int before = questions(list).size();
        activity.findViewById(R.id.edt_askbar_plus_input_ask).performClick();
        // Sends without setting any text, so the input is still empty.
        activity.mAskBarMyBottomSheetDialog.findViewById(R.id.comment_btn_right).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.comment_not_null)));
        assertEquals(before, questions(list).size());
    }

    @Test
    public void anAnsweredQuestionOpensItsPageAndIsPraisedOncePerDevice() throws Exception {
        AskBarPlusDetailActivity askBar = openAskBar();
        RecyclerView list = askBar.findViewById(R.id.lv_askbar_plus_question_list);
        waitFor(() -> questions(list).contains("地铁末班车能否延后？") && questions(list).contains("老年卡能坐地铁吗？"));
        // Only the answered question opens a page. Tapping the other question starts no activity.
        row(list, "老年卡能坐地铁吗？").performClick();
        assertNull(shadowOf(askBar).getNextStartedActivity());
        row(list, "地铁末班车能否延后？").performClick();
        Intent intent = shadowOf(askBar).getNextStartedActivity();
        assertEquals(AskBarPlusQuestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The question id travels as a String extra, not an int.
        assertEquals("1", intent.getStringExtra("askbar_question_qid"));

        // Builds the question page from the exact intent the list fired.
        AskBarPlusQuestionDetailActivity page = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, intent).setup().get();
        ListView comments = page.findViewById(R.id.lv_askbar_question_comment);
        waitFor(() -> comments.getAdapter() != null && page.findViewById(R.id.tv_askbar_plus_answer_content) != null
                && "正在评估客流，明年一季度给出方案。".equals(((TextView) page.findViewById(R.id.tv_askbar_plus_answer_content)).getText().toString()));
        TextView count = page.findViewById(R.id.tv_askbar_plus_answer_great_count);
        int shown = Integer.parseInt(count.getText().toString());
        page.findViewById(R.id.ll_askbar_plus_answer_great).performClick();
        // The praise count must go up by exactly one from the number shown before the tap.
        waitFor(() -> Integer.parseInt(count.getText().toString()) == shown + 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_askbar_anwser_cancel_image).getVisibility());

        // the same device again, on a new page: refused, the count stays
        AskBarPlusQuestionDetailActivity again = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, intent).setup().get();
        // On a fresh page the cancel image is already visible before any tap, which shows the
        // earlier praise was remembered.
        waitFor(() -> again.findViewById(R.id.img_askbar_anwser_cancel_image).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.ll_askbar_plus_answer_great).performClick();
        assertTrue(ShadowToast.showedToast(again.getString(R.string.comment_dianzan_des)));
    }

    @Test
    public void myAskBarListsMyFollowsAndMyQuestions() throws Exception {
        logIn(1, "13800000001");
        MyAskBarPlusActivity activity = Robolectric.buildActivity(MyAskBarPlusActivity.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.my_askbar_lv);
        // The first tab lists followed ask bars, and its adapter items are the plain title strings
        // that the next line compares.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("交通局长在线答疑", list.getAdapter().getItem(0));
        activity.findViewById(R.id.my_askbar_tab_questions).performClick();
        // The wait requires the question to be the last item of the questions tab; it is not
        // enough for it to appear anywhere in the list.
        waitFor(() -> list.getAdapter().getCount() > 0 && "地铁末班车能否延后？".equals(list.getAdapter().getItem(list.getAdapter().getCount() - 1)));
        assertNotNull(list.getAdapter());
        assertTrue(list.getAdapter().getCount() >= 1);
    }
}
