package com.quatevio.product.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.home.ui.newsFragments.NewsListFragment;
import com.quatevio.product.news.NewsListTest;
import com.quatevio.product.videoPlayer.ui.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest extends ServerTestBase {

    private static VideoDetailsActivity open(int newsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("column_id", 12);
        intent.putExtra("article_type", "2");
        intent.putExtra("news_title", "视频");
        return Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void theVideoPageShowsTheDetailAndRelatedVideosAndPraisePostsTheEvent() throws Exception {
        VideoDetailsActivity activity = open(2050);
        TextView title = activity.findViewById(R.id.videoplayer_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("视频新闻 1：学校新学期", title.getText().toString());
        TextView likes = activity.findViewById(R.id.like_count);
        assertEquals("9", likes.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.details_content)).getText().toString().contains("视频栏目的第1条"));
        ListView related = activity.findViewById(R.id.listview_related);
        assertTrue(related.getAdapter().getCount() >= 2);
        // a related video opens the video page again
        related.getAdapter().getView(0, null, related).performClick();
        assertEquals(VideoDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.img_great_nor).performClick();
        waitFor(() -> "10".equals(likes.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_cancel_great).getVisibility());
    }

    /** In portrait the player takes a 16:9 frame at the top and the comments are laid out below it. */
    @Test
    public void thePlayerLeavesRoomForTheComments() throws Exception {
        VideoDetailsActivity activity = open(1102);
        // the comment list is added once the detail answers
        waitFor(() -> activity.findViewById(R.id.comment_list) != null);
        ListView comments = activity.findViewById(R.id.comment_list);
        // both answers in (the hot comment and the two comments): a list of one row would not scroll past its head
        waitFor(() -> comments.getCount() == comments.getHeaderViewsCount() + 3);
        comments.setSelection(comments.getHeaderViewsCount());   // past the video's details at the list's head
        waitFor(() -> comments.getFirstVisiblePosition() == comments.getHeaderViewsCount());
        View player = activity.findViewById(R.id.ratio_framelayout);
        assertEquals(Math.round(player.getWidth() / 1.778f), player.getHeight(), 1);
        int[] at = new int[2];
        comments.getChildAt(0).getLocationInWindow(at);
        assertTrue(at[1] >= player.getHeight() && comments.getChildAt(0).getHeight() > 0);
        TextView first = comments.getChildAt(0).findViewById(R.id.comment_item_content);
        assertEquals("第1条评论：说得好", first.getText().toString());
    }

    /** The details and the comment list never show together, whichever answer comes in first. */
    @Test
    public void theCommentsTakeTheDetailsPlaceInEitherOrderOfAnswers() throws Exception {
        VideoDetailsActivity page = open(1102);
        View details = page.findViewById(R.id.scrollview), comments = page.findViewById(R.id.comment_fragment_container);
        waitFor(() -> page.commentListFragment != null && comments.isShown());
        List<NewsComment.ListEntity> two = Arrays.asList(new NewsComment.ListEntity(), new NewsComment.ListEntity());
        // as the presenters call the page: the detail's hideLoading (then its data), the comments' data then hideLoading
        Runnable detailIn = page::hideLoading, commentsIn = () -> { page.getNomalCommentsData(two); page.hideLoading(); };
        for (Runnable[] order : new Runnable[][]{{commentsIn, detailIn}, {detailIn, commentsIn}}) {
            assertEquals(View.GONE, details.getVisibility());
            page.getNomalCommentsData(Arrays.asList());   // back to no comments: the details show alone
            assertEquals(View.VISIBLE, details.getVisibility());
            page.showLoading();
            page.showLoading();
            order[0].run();
            order[1].run();
            assertEquals(View.VISIBLE, comments.getVisibility());
            assertEquals(View.GONE, details.getVisibility());
        }
    }

    /** Opened from the news list, the comment list heads its comments with the video's title, author and counts. */
    @Test
    public void theCommentListShowsTheVideosTitleAuthorAndCounts() throws Exception {
        NewsListFragment list = NewsListTest.open();
        NewsListTest.row(list, "1102").performClick();
        Intent intent = shadowOf(list.getActivity()).getNextStartedActivity();
        VideoDetailsActivity page = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.comment_list_video_counts) != null && page.findViewById(R.id.comment_list).isShown());
        assertEquals("视频：地铁新线试乘", ((TextView) page.findViewById(R.id.comment_list_video_title)).getText().toString());
        assertEquals("【作者】记者 1102", ((TextView) page.findViewById(R.id.comment_list_video_editor)).getText().toString());
        TextView counts = page.findViewById(R.id.comment_list_video_counts);
        assertEquals("2026-12-11 08:22:00 阅读 135 赞 10", counts.getText().toString());
        assertTrue(counts.isShown() && counts.getHeight() > 0);
    }

    @Test
    public void anUnknownVideoShowsTheErrorPage() throws Exception {
        VideoDetailsActivity activity = open(999999);
        View error = activity.findViewById(R.id.layout_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
    }
}
