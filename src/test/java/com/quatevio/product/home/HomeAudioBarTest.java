/*
 * Follows an article's audio from start to finish. The home screen comes from
 * StartAndHomeTest.startHome, and the audio article's row is tapped through NewsListTest.row. Its
 * detail screen asks to start AudioService. Robolectric only records that request, so the test
 * builds and starts the service itself from the recorded intent. AudioService.player and
 * AudioService.audioUrl are static fields, and the test reads them directly. Every sound lasts
 * 60000 ms, so advancing the main looper's clock moves playback past its end.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.adapter.ColumnPagerAdapter;
import com.quatevio.product.home.ui.newsFragments.NewsListFragment;
import com.quatevio.product.news.NewsListTest;
import com.quatevio.product.newsdetail.NewsDetailService;
import com.quatevio.product.newsdetail.service.AudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** An article's audio plays on the home screen's voice bar, pauses, resumes and moves on to the next article's. */
@RunWith(RobolectricTestRunner.class)
public class HomeAudioBarTest extends ServerTestBase {

    @Test
    public void anArticlesAudioPlaysPausesResumesAndMovesOn() throws Exception {
        // the device decodes every sound as one minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeActivity home = StartAndHomeTest.startHome().get();
        ViewPager pager = StartAndHomeTest.pagerOf(home);
        NewsListFragment list = (NewsListFragment) ((ColumnPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> list.newsAdapter != null);

        // the user opens the article that has audio; its screen starts the audio service
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        NewsListTest.row(list, "1025").performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        ActivityController<NewsDetailService.NewsDetailActivity> detail =
                Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, article).setup();
        // The audio service is requested only once the article's response is in, so this wait
        // comes before the service check.
        waitFor(() -> detail.get().detailResponse != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioService.class.getName(), service.getComponent().getClassName());
        // Calls onStartCommand with flags 0 and start id 1, as the system would after create.
        Robolectric.buildService(AudioService.class, service).create().startCommand(0, 1);
        // Runs the main looper's pending tasks, so the player's preparation and start happen
        // before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioService.player.isPlaying());
        assertTrue(AudioService.audioUrl.endsWith("/media/audio/a1025.mp3"));

        // back on the home screen the voice bar shows the article
        detail.pause().stop().destroy();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_voice).getVisibility());
        TextView title = home.findViewById(R.id.voice_tv_acticletitle);
        assertEquals("无障碍设施：本市最新消息", title.getText().toString());

        // The same icon toggles playback: the first tap pauses and the second resumes.
        home.findViewById(R.id.icon_iv_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AudioService.player.isPlaying());
        home.findViewById(R.id.icon_iv_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioService.player.isPlaying());

        // at its end the next article's audio plays, shown on the bar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(AudioService.audioUrl, AudioService.audioUrl.endsWith("/media/audio/a1024.mp3"));
        assertTrue(AudioService.player.isPlaying());
        assertEquals("景区限流：本市最新消息", title.getText().toString());
    }
}
