package com.quatevio.product.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.newsdetail.LivingListItemDetailActivity;
import com.quatevio.product.newsdetail.bean.SeeLiving;
import com.quatevio.product.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LivingDetailTest extends ServerTestBase {

    @Test
    public void theLivePageShowsStatusTimesAndItemsAndTheReminderIsSetAndCancelled() throws Exception {
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = "1105";
        seeLiving.linkID = "1105";
        seeLiving.title = "直播：秋季马拉松";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingListItemDetailActivity.class);
        intent.putExtra("seeLiving", seeLiving);
        LivingListItemDetailActivity activity = Robolectric.buildActivity(LivingListItemDetailActivity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.detail_living_list);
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
        later.add(java.util.Calendar.YEAR, 1);
        assertEquals((later.get(java.util.Calendar.MONTH) + 1) + "月" + later.get(java.util.Calendar.DAY_OF_MONTH) + "日",
                LivingListItemDetailActivity.compressDataTime(later.getTime()));

        // sharing sends the live's description, not its picture address
        shadowOf(activity).clearNextStartedActivities();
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
        alert.performClick();
        assertEquals(activity.getString(R.string.live_start_alert), alert.getText().toString());
        assertEquals(null, shadowOf(am).getNextScheduledAlarm());
    }
}
