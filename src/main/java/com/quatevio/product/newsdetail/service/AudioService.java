/*
 * Android service, both bound and started, that plays article audio through one static MediaPlayer
 * and coordinates with screens through EventBus. onCreate builds the player and registers for
 * events. Sticky AudioStateEvent messages, handled on the main thread, set the static URL, title
 * and news data and then start, resume, pause or shut down playback. startPlayback resets the
 * player, prepares it asynchronously, and posts an AudioDurationEvent before starting. On
 * completion it posts an AudioMessageEvent with the current URL and news detail; onDestroy
 * releases the player and unregisters.
 */
package com.quatevio.product.newsdetail.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.newsdetail.bean.NewsDetailResponse;
import com.quatevio.product.newsdetail.model.AudioDurationEvent;
import com.quatevio.product.newsdetail.model.AudioMessageEvent;
import com.quatevio.product.newsdetail.model.AudioStateEvent;
import com.quatevio.product.util.DateUtils;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理歌曲 播放、暂停、或退出 消息
 */

public class AudioService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Per instance, unlike the static fields; it is copied into every duration event.
     */
    public  HashMap<String, String> curNewsDetailInfo;//当前新闻信息
    /**
     * Static and public so other classes can read playback state; it is valid only between
     * onCreate and onDestroy.
     */
    public static MediaPlayer player;//media player
    /**
     * Data source for the player, taken from the event's newsId; onDestroy sets it to an empty
     * string.
     */
    public static String audioUrl;//新闻URL source
    public static String audioTitle;
    /**
     * Set from the formatted duration once the track is prepared, or to "0" by the new-detail
     * reset.
     */
    public static String audioDuration;//音频时长

    private final IBinder binder = new LocalBinder();
    public static NewsDetailResponse currentNewsDetail;
    /**
     * Fully qualified class name compared in isServiceRunning, built from the app package name
     * when the class loads.
     */
    public static String serviceClassName = ReaderApplication.getInstace().packageName + ".newsdetail.service."
            + AudioService.class.getSimpleName();

    //音频播放 初始化，数据和监听
    public  void startPlayback() {
        // Does nothing until onCreate has created the player.
        if (player != null) {
            if (player != null) {
                try {
                    // Wrapped because MediaPlayer's isPlaying and stop can throw
                    // IllegalStateException in some player states.
                    if (player.isPlaying()) {
                        player.stop();
                    }

                } catch (Exception e) {
                }
            }

            // After stop, isPlaying is false, so reset returns the player to the idle state that
            // setDataSource requires.
            if (!player.isPlaying()) {
                player.reset();
                try {
                    //播放新闻
                    player.setDataSource(audioUrl);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Each call installs a new listener, so only the latest track reports its
                    // duration.
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            AudioDurationEvent event = new AudioDurationEvent();
                            // getDuration gives milliseconds; the raw value goes out as
                            // durationInt next to the mm:ss text.
                            int durationInt = player.getDuration();
                            String duration = DateUtils.formatTime(durationInt, "mm:ss");
                            if (duration != null && !"null".equalsIgnoreCase(duration)) {
                                event.duration = duration;
                                AudioService.audioDuration = duration;
                            }
                            event.curNewsDetailInfo = curNewsDetailInfo;
                            event.flag = 1;
                            event.durationInt = durationInt;
                            event.isCurPlaying = true;
                            EventBus.getDefault().post(event);
                            // Playback starts only after the event is posted, so listeners receive
                            // the duration before audio begins.
                            mp.start();
                        }
                    });
                    // prepareAsync returns at once. Errors thrown while setting up are only
                    // printed, which leaves the player reset and silent.
                    player.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 接收播放控制消息
     * @param audioStateEvent
     */
    @Subscribe(sticky = true,
            threadMode = ThreadMode.MAIN)
    public void fromNewsListMessage(AudioStateEvent audioStateEvent) {
        // Cleared on every message and set again only in the isCompletion branch, so completion
        // messages carry a news detail only for tracks started there.
        currentNewsDetail = null;
        // Flags are tested in this order, so when several are set the first true one decides.
        if (audioStateEvent.isPlaying) {
            Logger.debug("fromNewsListMessage ", "isNext");
            // newsId is used directly as the media URL.
            AudioService.audioUrl = audioStateEvent.newsId;
            curNewsDetailInfo = audioStateEvent.newsDetailInfo;
            //原来的title显示， 如果有的话
            if (curNewsDetailInfo != null) {
                audioTitle = MapUtils.getString(curNewsDetailInfo, "title");
            }
            Logger.debug("curAudioUrl 2 ", audioUrl + "");
            startPlayback();
        } else if (audioStateEvent.isKill) {

            // Resumes the current track if it is paused.
            if (!player.isPlaying()) {
                player.start();
            }
        } else if (audioStateEvent.isStop) {
            if (player.isPlaying()) {
                player.pause();
            }
        } else if (audioStateEvent.isNewDetail) {
            // Clears all static playback state, tells listeners through isKill that the audio is
            // gone, then asks the service to stop.
            AudioService.audioUrl = null;
            AudioService.audioTitle = null;
            AudioService.audioDuration = null;
            AudioService.currentNewsDetail = null;
            curNewsDetailInfo = null;
            AudioDurationEvent event = new AudioDurationEvent();
            event.duration = "0";
            AudioService.audioDuration = "0";
            event.flag = 1;
            event.isCurPlaying = false;
            event.isKill = true;
            EventBus.getDefault().post(event);

            this.stopSelf();
        } else if (audioStateEvent.isCompletion) {
            AudioService.currentNewsDetail = audioStateEvent.newsDetailResponse;
            if (currentNewsDetail != null) {
                AudioService.audioTitle = currentNewsDetail.title;
            }
            AudioService.audioUrl = audioStateEvent.newsId;
            Logger.debug("curAudioUrl 2 ", audioUrl + "");
            startPlayback();
        }
    }

    //本地进程间通信
    @Override
    public IBinder onBind(Intent intent) {
        // LocalBinder exposes no methods, so binding gives clients no direct handle on the player.
        return binder;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Logger.debug("onCompletion", "onCompletion");
        // Carries the news detail set by the isCompletion branch, or null after a track started
        // through isPlaying.
        AudioMessageEvent messageEvent = new AudioMessageEvent();
        messageEvent.isAudioCompletion = true;
        messageEvent.newsDetailResponse = currentNewsDetail;
        if (currentNewsDetail != null) {
            audioTitle = currentNewsDetail.title;
        }
        messageEvent.audioUrl = audioUrl;
        EventBus.getDefault().post(messageEvent);
    }

    //service create
    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service lifetime; startPlayback reuses it for every track by resetting
        // it.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
        // Sticky subscribers get the most recent AudioStateEvent immediately on registration, so a
        // message posted before the service existed still reaches it.
        EventBus.getDefault().register(this);
    }

    //service destroy ，资源释放
    @Override
    public void onDestroy() {
        try {
            if (player.isPlaying()) {
                player.pause();
                player.seekTo(0);
                player.reset();
            }
            // Runs even when the player was not playing; after it, the static reference points at
            // a released player.
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string rather than null marks that nothing is loaded.
        AudioService.audioUrl = "";
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != null) {
            mp.reset();
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener, which posts a completion message.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request restarts audioUrl from the beginning.
        startPlayback();
        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    //获取当前服务是否运行
    public static boolean isServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions this list is limited to the caller's own services, which still
        // covers this check.
        List<ActivityManager.RunningServiceInfo> info = am.getRunningServices(Integer.MAX_VALUE);
        if (info.size() == 0) return false;
        boolean isRunning = false;
        for (int i = 0; i < info.size(); ++i) {
            String runningActivity = info.get(i).service.getClassName().toString();

            if (runningActivity.equals(serviceClassName)) {
                isRunning = true;
                Logger.debug("++++++++++++++++++++++++:", runningActivity + " : " + serviceClassName);
                break;
            }
        }
        return isRunning;
    }

    //定义本地Binder
    public class LocalBinder extends Binder {
    }
}
