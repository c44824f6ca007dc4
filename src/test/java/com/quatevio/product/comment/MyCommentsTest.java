/*
 * Drives two presenters directly, with no activity. CommentCommitPresenter sends a comment and
 * reports the result to CommentCommitView. MyCommentPresenter then loads one user's comments and
 * hands them to MyCommentView. Both presenters answer through callbacks, so each test keeps the
 * answer in a one-element array or a list and waits until that holder is filled. The userID "2" in
 * the sent parameters matches the "2" given to MyCommentPresenter, which ties the two steps
 * together.
 */
package com.quatevio.product.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.account.MyCommentPresenter;
import com.quatevio.product.account.view.MyCommentView;
import com.quatevio.product.comment.view.CommentCommitView;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.memberCenter.beans.MyComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** A comment sent through CommentCommitPresenter is listed first among the writer's comments. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest extends ServerTestBase {

    @Test
    public void sentCommentIsListedInMyComments() throws Exception {
        // Holds null until the callback runs, so null means there is no answer yet. An array is
        // used because the anonymous class cannot assign to a local variable.
        Boolean[] sent = new Boolean[1];
        CommentCommitPresenter commit = new CommentCommitPresenter(new CommentCommitView() {
            @Override
            public void isCommitCommentSucess(boolean isSucess, int newsId) {
                sent[0] = isSucess;
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", "quatevio");
        // Sent as the string "1001"; the list later reports it back as the int rootID 1001.
        params.put("rootID", "1001");
        params.put("sourceType", "0");
        params.put("articleType", "0");
        params.put("topic", "文章");
        params.put("content", "我的新评论");
        params.put("userID", "2");
        params.put("userName", "读者");
        commit.commitComment(params);
        waitFor(() -> sent[0] != null);
        assertTrue(sent[0]);

        ArrayList<ArrayList<MyComment.ListEntity>> shown = new ArrayList<>();
        MyCommentPresenter mine = new MyCommentPresenter(ReaderApplication.getInstace(), ReaderApplication.getInstace(), new MyCommentView() {
            @Override
            public void updateLoadState(boolean refreshing, boolean loadingMore) {
            }

            @Override
            public void setHasMoreData(boolean hasMore) {
            }

            @Override
            public void showCommentList(ArrayList<MyComment.ListEntity> list) {
                shown.add(list);
            }

            @Override
            public void appendCommentList(ArrayList<MyComment.ListEntity> list) {
            }
        }, "2");
        // Only showCommentList records anything. The other callbacks of the view are left empty.
        mine.refreshPage(0);
        waitFor(() -> !shown.isEmpty());

        // The first list delivered, and the first comment in it. The new comment is expected to
        // come first.
        MyComment.ListEntity first = shown.get(0).get(0);
        assertEquals("我的新评论", first.content);
        assertEquals(1001, first.rootID);
    }

    @Test
    public void aCommentWithoutItsArticleIsRefused() throws Exception {
        Boolean[] sent = new Boolean[1];
        CommentCommitPresenter commit = new CommentCommitPresenter((isSucess, newsId) -> sent[0] = isSucess);
        HashMap<String, String> params = new HashMap<>();
        // Only the content is given, with no rootID, user or topic.
        params.put("content", "没有文章");
        commit.commitComment(params);
        waitFor(() -> sent[0] != null);
        // false is boxed to compare with the Boolean. A null here cannot happen, because the wait
        // above needs a non-null value.
        assertEquals(false, sent[0]);
    }
}
