/*
 * Tests CommentActivity, opened with the same extras the article detail screen sends. The list
 * shows the hot comments first and then the normal comments, one page at a time. The
 * comment_list_more button shows while the last page was a full 20 and hides after a shorter page.
 * Writing a comment goes through a dialog fetched with ShadowDialog.getLatestDialog. In that
 * dialog, comment_init_edit holds the text and comment_btn_right sends it.
 */
package com.quatevio.product.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.comment.ui.CommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article's comment lists, their paging, and writing a comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends ServerTestBase {

    /** The extras the detail screen puts when its comment button is tapped. */
    static Intent commentIntent(int newsId) {
        // The Intent names CommentActivity explicitly, so Robolectric can build it directly from
        // these extras.
        Bundle bundle = new Bundle();
        bundle.putInt("newsid", newsId);
        bundle.putString("topic", "文章");
        bundle.putInt("sourceType", 0);
        bundle.putInt("articleType", 0);
        return new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtras(bundle);
    }

    @Test
    public void normalListPagesUntilAShortPage() throws Exception {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, commentIntent(1001)).setup().get();
        ListView list = activity.findViewById(R.id.comment_list);
        View more = activity.findViewById(R.id.comment_list_more);
        // both answers in: the 3 hot comments and a full page of 20
        waitFor(() -> more.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 3 + 20);
        // With article 1001 this is 23, which is 3 hot comments plus one page of 20.
        int firstPage = list.getAdapter().getCount();

        more.performClick();
        // The more button hides once the second page comes back short. The count goes from 23 to
        // 28 here.
        waitFor(() -> more.getVisibility() == View.GONE);
        // article 1001 has 25 comments: a full page of 20, then the last 5
        assertEquals(5, list.getAdapter().getCount() - firstPage);
    }

    @Test
    public void aWrittenCommentComesBackFirstInTheList() throws Exception {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, commentIntent(1002)).setup().get();
        ListView list = activity.findViewById(R.id.comment_list);
        waitFor(() -> list.getAdapter().getCount() == 2 + 3);   // both answers in: 2 hot, then the 3 comments
        int before = list.getAdapter().getCount();

        activity.findViewById(R.id.comment_write).performClick();
        // The most recent dialog is the sheet that the comment_write tap just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("写得很好");
        sheet.findViewById(R.id.comment_btn_right).performClick();

        // Article 1002 goes from 5 rows to 6.
        waitFor(() -> list.getAdapter().getCount() == before + 1);
        int hot = 2; // of 1002's 3 comments, 2 have enough praise to be hot
        // The hot rows fill positions 0 and 1. The new comment heads the normal comments, so it
        // sits at index 2.
        NewsComment.ListEntity first = (NewsComment.ListEntity) list.getAdapter().getItem(hot);
        assertEquals("写得很好", first.getContent());
    }

    @Test
    public void aBlankCommentIsRefusedWithoutSending() throws Exception {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, commentIntent(1102)).setup().get();
        activity.findViewById(R.id.comment_write).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("   ");
        sheet.findViewById(R.id.comment_btn_right).performClick();

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.comment_not_null)));
        // The sheet stays open after the refusal, so the typed text can still be corrected.
        assertTrue(sheet.isShowing());
    }
}
