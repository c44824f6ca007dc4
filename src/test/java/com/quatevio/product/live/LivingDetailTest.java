/*
 * Opens LivingListItemDetailActivity the way a list row does, with a SeeLiving extra, and checks
 * the live page against the server's data. The checks cover the item list and its order toggle,
 * the status and time line, the shared text, and the start reminder set and cancelled through
 * AlarmManager. They also cover the words on the page's image buttons. Tests that open two pages,
 * or that wait on later states, take the controller through pause, stop and destroy.
 */
package com.quatevio.product.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.newsdetail.LivingListItemDetailActivity;
import com.quatevio.product.newsdetail.bean.SeeLiving;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.widget.WordImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LivingDetailTest extends ServerTestBase {

    /** The live page as NewsNavigator.openLivingDetail opens it from a list row. */
    private static ActivityController<LivingListItemDetailActivity> openLive(String id, String title) {
        // fileId and linkID both get the same id; the title is the one the page shows.
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = id;
        seeLiving.linkID = id;
        seeLiving.title = title;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingListItemDetailActivity.class);
        intent.putExtra("seeLiving", seeLiving);
        return Robolectric.buildActivity(LivingListItemDetailActivity.class, intent).setup();
    }

    @Test
    public void theLivePageShowsStatusTimesAndItemsAndTheReminderIsSetAndCancelled() throws Exception {
        LivingListItemDetailActivity activity = openLive("1105", "直播：秋季马拉松").get();

        ListView list = activity.findViewById(R.id.detail_living_list);
        // All four items must be loaded before the first one is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // newest first
        assertTrue(String.valueOf(list.getAdapter().getItem(0)), ((com.quatevio.product.newsdetail.bean.LivingResponse.MainEntity) list.getAdapter().getItem(0)).content.contains("冲线"));
        // started and not yet ended: the live status, with the start ~ end times
        TextView status = activity.findViewById(R.id.tv_live_top_info_status);
        waitFor(() -> status.getText().length() > 0);
        assertEquals(activity.getString(R.string.live_going), status.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString().contains("~"));
        // a time on this day of the month a year ahead is not "today"
        java.util.Calendar later = java.util.Calendar.getInstance();
        // The expected text is month plus one, then 月, then the day, then 日 for that date; for
        // example, month index 11 and day 10 give 12月10日.
        later.add(java.util.Calendar.YEAR, 1);
        assertEquals((later.get(java.util.Calendar.MONTH) + 1) + "月" + later.get(java.util.Calendar.DAY_OF_MONTH) + "日",
                LivingListItemDetailActivity.compressDataTime(later.getTime()));

        // sharing sends the live's description, not its picture address
        shadowOf(activity).clearNextStartedActivities();
        // Clearing the started activities first makes the intent read next the one shareShow
        // starts.
        activity.shareShow();
        String shared = ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("秋季马拉松直播") && !shared.contains("live_head.jpg"));

        TextView alert = activity.findViewById(R.id.btn_startAlert);
        alert.performClick();
        assertEquals(activity.getString(R.string.live_started_alert), alert.getText().toString());
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // two minutes before the start
        assertEquals(DateUtils.parse("2026-12-10 07:00", "yyyy-MM-dd HH:mm").getTime() - 2 * 60 * 1000,
                shadowOf(am).getNextScheduledAlarm().triggerAtTime);
        // A second tap cancels the reminder: the label reverts and no alarm stays scheduled.
        alert.performClick();
        assertEquals(activity.getString(R.string.live_start_alert), alert.getText().toString());
        assertEquals(null, shadowOf(am).getNextScheduledAlarm());
    }

    /** Tapping the order label flips the list's order and the label, and back again. */
    @Test
    public void theOrderLabelFlipsTheLiveItemsOrder() throws Exception {
        ActivityController<LivingListItemDetailActivity> page = openLive("1105", "直播：秋季马拉松");
        LivingListItemDetailActivity activity = page.get();
        ListView list = activity.findViewById(R.id.detail_living_list);
        TextView order = activity.findViewById(R.id.tv_live_order);
        // Before any tap, the list starts with 冲线！ and the label reads 倒序.
        waitFor(() -> list.getAdapter().getCount() == 4 && "冲线！".equals(content(list)));
        assertEquals("倒序", order.getText().toString());

        activity.findViewById(R.id.ll_live_order).performClick();
        // After one tap the first item becomes 选手已出发, and a second tap restores both the order and
        // the label.
        waitFor(() -> "选手已出发".equals(content(list)));
        assertEquals("正序", order.getText().toString());

        activity.findViewById(R.id.ll_live_order).performClick();
        waitFor(() -> "冲线！".equals(content(list)));
        assertEquals("倒序", order.getText().toString());
        // The page is taken through to destroy so nothing it started outlives the test.
        page.pause().stop().destroy();
    }

    /**
     * An empty adapter gives null, so the waits can poll this before items arrive.
     */
    private static String content(ListView list) {
        return list.getAdapter().getCount() == 0 ? null
                : ((com.quatevio.product.newsdetail.bean.LivingResponse.MainEntity) list.getAdapter().getItem(0)).content;
    }

    /** After a live that is on now is left, a later live's reminder is set for its own start. */
    @Test
    public void aLaterLivesReminderHasItsOwnTime() throws Exception {
        ActivityController<LivingListItemDetailActivity> first = openLive("1105", "直播：秋季马拉松");
        TextView firstStatus = first.get().findViewById(R.id.tv_live_top_info_status);
        waitFor(() -> firstStatus.getText().length() > 0);
        // The first page is destroyed before the second opens, so the reminder below comes only
        // from the second live's data.
        first.pause().stop().destroy();

        ActivityController<LivingListItemDetailActivity> page = openLive("1109", "直播：跨年音乐会");
        LivingListItemDetailActivity later = page.get();
        TextView status = later.findViewById(R.id.tv_live_top_info_status);
        // The status must show the prepare text, meaning this live has not started, before the
        // reminder is tapped.
        waitFor(() -> later.getString(R.string.live_prepare).equals(status.getText().toString()));
        later.findViewById(R.id.btn_startAlert).performClick();
        AlarmManager am = (AlarmManager) later.getSystemService(Context.ALARM_SERVICE);
        assertEquals(DateUtils.parse("2099-12-31 20:00", "yyyy-MM-dd HH:mm").getTime() - 2 * 60 * 1000,
                shadowOf(am).getNextScheduledAlarm().triggerAtTime);
        page.pause().stop().destroy();
    }

    /** The page's image buttons show a word; play/pause shows the one for its state. */
    @Test
    public void theImageButtonsShowAWord() throws Exception {
        // Every source gets a 30000 ms duration and no preparation delay, so the shadow player can
        // prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        LivingListItemDetailActivity activity = openLive("1105", "直播：秋季马拉松").get();
        View panel = activity.findViewById(R.id.layout_live_refresh);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        panel.performClick(); // "not on WiFi, tap to play"
        View controls = activity.findViewById(R.id.media_controller);
        View loading = activity.findViewById(R.id.LoadingView);
        // Controls shown and loading hidden mean playback has begun, so the play button shows its
        // pause word.
        waitFor(() -> controls.getVisibility() == View.VISIBLE && loading.getVisibility() != View.VISIBLE);
        int[] ids = {R.id.see_list_item_detail_back, R.id.see_list_item_detail_comment,
                R.id.see_list_item_detail_share, R.id.img_live_desc_show, R.id.iv_live_play};
        String[] words = {"返回", "评论", "分享", "简介", "暂停"};
        // ids and words are paired by index, and each view must be a WordImageButton whose
        // description is its word.
        for (int i = 0; i < ids.length; i++) {
            View button = activity.findViewById(ids[i]);
            assertTrue(button instanceof WordImageButton);
            assertEquals(words[i], button.getContentDescription().toString());
        }
        // Tapping the play area pauses the video, and the play button's word changes to 播放.
        activity.findViewById(R.id.fl_live_play).performClick();
        assertEquals("播放", activity.findViewById(R.id.iv_live_play).getContentDescription().toString());
    }
}
