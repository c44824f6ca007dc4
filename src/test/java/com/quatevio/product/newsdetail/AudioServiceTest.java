/*
 * Drives AudioService only through sticky AudioStateEvents on the default EventBus, reading its
 * static fields and the shadow MediaPlayer. The test class also subscribes to the
 * AudioDurationEvents that the service posts. Each event goes through send, which idles the main
 * looper so the service has finished handling it before the assertions run. Media lengths are
 * declared to ShadowMediaPlayer in setUp, which makes the reported durations exact.
 */
package com.quatevio.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quatevio.product.newsdetail.model.AudioDurationEvent;
import com.quatevio.product.newsdetail.model.AudioStateEvent;
import com.quatevio.product.newsdetail.service.AudioService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** AudioService plays, pauses, resumes and moves on as AudioStateEvents tell it. */
@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {
    private static final String FIRST = "http://127.0.0.1/media/a1.mp3";
    private static final String NEXT = "http://127.0.0.1/media/a2.mp3";
    /**
     * Filled by onDuration in the order the service posts, so the last entry is the newest.
     */
    private final List<AudioDurationEvent> durations = new ArrayList<>();
    private ServiceController<AudioService> controller;

    @Subscribe
    public void onDuration(AudioDurationEvent event) {
        durations.add(event);
    }

    @Before
    public void setUp() {
        // 83000 ms with no preparation delay; 83 s formats as "01:23". NEXT's 5000 ms gives
        // "00:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FIRST), new ShadowMediaPlayer.MediaInfo(83000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(NEXT), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Registered before the service is created, so no duration event from its start is missed.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildService(AudioService.class).create();
    }

    @After
    public void tearDown() {
        // Unregistering and dropping sticky events keeps one test's events from reaching the next,
        // since the default bus is shared across the process.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        // Also runs after destroyedWhilePlayingReleasesThePlayer has already destroyed the service
        // once.
        controller.destroy();
    }

    private static void send(AudioStateEvent event) {
        // Posted as sticky, so the event stays on the bus after delivery until tearDown removes
        // it.
        EventBus.getDefault().postSticky(event);
        // Runs the work posted to the main thread, so the assertions see the finished state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsPausesResumesAndMovesOn() {
        AudioStateEvent play = new AudioStateEvent();
        play.isPlaying = true;
        play.newsId = FIRST;
        HashMap<String, String> info = new HashMap<>();
        info.put("title", "早间新闻");
        play.newsDetailInfo = info;
        send(play);

        assertTrue(AudioService.player.isPlaying());
        assertEquals("早间新闻", AudioService.audioTitle);
        // One duration event for the one track started.
        assertEquals(1, durations.size());
        assertEquals("01:23", durations.get(0).duration);

        AudioStateEvent pause = new AudioStateEvent();
        pause.isStop = true;
        send(pause);
        assertFalse(AudioService.player.isPlaying());

        AudioStateEvent resume = new AudioStateEvent();
        // isKill on its own resumes the paused track here.
        resume.isKill = true;
        send(resume);
        assertTrue(AudioService.player.isPlaying());

        AudioStateEvent next = new AudioStateEvent();
        next.isCompletion = true;
        next.newsId = NEXT;
        send(next);
        // With isCompletion set, the newsId becomes the next track and that track starts playing.
        assertEquals(NEXT, AudioService.audioUrl);
        assertTrue(AudioService.player.isPlaying());
        assertEquals("00:05", durations.get(durations.size() - 1).duration);
    }

    @Test
    public void aNewArticleStopsTheServiceAndClearsWhatPlayed() {
        AudioStateEvent play = new AudioStateEvent();
        play.isPlaying = true;
        play.newsId = FIRST;
        send(play);

        AudioStateEvent leave = new AudioStateEvent();
        leave.isNewDetail = true;
        send(leave);

        AudioDurationEvent last = durations.get(durations.size() - 1);
        assertNotNull(last);
        assertTrue(last.isKill);
        // After the article changes, audioDuration holds the string "0" rather than being empty.
        assertEquals("0", AudioService.audioDuration);
        assertEquals(null, AudioService.audioUrl);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    /**
     * Leaving while it plays frees the player. The player refuses a call its state does not allow,
     * as a device's does (pause after reset).
     */
    @Test
    public void destroyedWhilePlayingReleasesThePlayer() {
        // ASSERT makes any call that the player's state does not allow fail the test, so the
        // destroy below is checked for making only valid calls.
        shadowOf(AudioService.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        AudioStateEvent play = new AudioStateEvent();
        play.isPlaying = true;
        play.newsId = FIRST;
        send(play);
        assertTrue(AudioService.player.isPlaying());

        controller.destroy();
        // END is the player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(AudioService.player).getState());
        // tearDown destroys the service once more
        shadowOf(AudioService.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT);
    }
}
