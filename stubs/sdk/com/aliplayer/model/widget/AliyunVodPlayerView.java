// Stand-in for the Aliyun player UI kit (com.aliplayer.model, vendored, not on Maven Central): a player view with
// its control bar; it keeps the source, play state, position and screen mode and calls the listeners set on it.
package com.aliplayer.model.widget;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliplayer.model.view.control.ControlView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Play state lives only in flags, and no clock moves the position. setUrlSource resets the flags,
 * start sets them, and pause, stop and resetOnCompletion clear parts of them. getPlayerState reads
 * them back, and the end of a video arrives only when a caller invokes resetOnCompletion.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    public interface OnScreenBrightnessListener { void onScreenBrightness(int brightness); }

    public interface OnVolumeListener { void onVolumeChanged(float volume); }

    public interface OnShowOrHideNetAlertListener { void onNetAlertChanged(); }

    public interface OnPlayerInfoListener { void onPlayerInfo(long position); }

    private final Activity activity;
    private final SurfaceView playerView;
    private final ControlView controlView;
    private PlayerConfig playerConfig = new PlayerConfig();
    private UrlSource source;
    private MediaInfo mediaInfo;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private boolean playing;
    private boolean started;
    private boolean completed;
    private boolean autoPlay;
    private boolean loopPlay;
    private boolean openGesture = true;
    private boolean cacheEnabled;
    private String cacheDir;
    private int brightness;
    private float volume = 1f;
    private long position;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnRenderingStartListener firstFrameListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnErrorListener errorListener;
    private OnScreenBrightnessListener brightnessListener;
    private OnVolumeListener volumeListener;
    private OnShowOrHideNetAlertListener netAlertListener;
    private OnPlayerInfoListener playerInfoListener;

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean gray) {
        super(context);
        this.activity = activity;
        playerView = new SurfaceView(context);
        controlView = new ControlView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getPlayerView() { return playerView; }

    public ControlView getmControlView() { return controlView; }

    public PlayerConfig getPlayerConfig() { return playerConfig; }

    public void setPlayerConfig(PlayerConfig config) { this.playerConfig = config; }

    /** Takes the source and prepares it; with autoplay (or start) the prepared video plays. */
    public void setUrlSource(UrlSource urlSource, boolean fromStart) {
        this.source = urlSource;
        this.position = 0;
        this.started = false;
        this.completed = false;
        this.mediaInfo = new MediaInfo(0);
        playerView.setVisibility(VISIBLE);
        if (preparedListener != null) preparedListener.onPrepared();
        if (autoPlay) start();
    }

    public UrlSource getUrlSource() { return source; }

    public MediaInfo getCurrentMediaInfo() { return mediaInfo; }

    public MediaInfo getMediaInfo() { return mediaInfo; }

    public void start() {
        if (source == null) return;
        // The first-frame listener fires only on the first start after setUrlSource, stop or
        // completion, because those clear started; pause keeps started, so resumePlayer does not
        // fire it again.
        boolean first = !started;
        playing = true;
        started = true;
        completed = false;
        if (first && firstFrameListener != null) firstFrameListener.onRenderingStart();
    }

    public void pause() { playing = false; }

    public void pausePlayer() { pause(); }

    public void stop() {
        playing = false;
        started = false;
        position = 0;
    }

    public void resumePlayer() { start(); }

    public void rePlay() {
        position = 0;
        start();
    }

    public boolean isPlaying() { return playing; }

    /** The player state as the SDK numbers it: 0 idle, 2 prepared, 3 started, 4 paused, 6 completed. */
    public int getPlayerState() {
        if (source == null) return 0;
        if (playing) return 3;
        if (completed) return 6;
        return started ? 4 : 2;
    }

    public void seekTo(int millis) {
        position = millis;
        if (playerInfoListener != null) playerInfoListener.onPlayerInfo(position);
        if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
    }

    /** The video reached its end: stops and tells the completion listener (looping starts again). */
    public void resetOnCompletion() {
        playing = false;
        started = false;
        completed = true;
        position = 0;
        if (loopPlay) {
            start();
        } else if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    public void onDestroy() {
        playing = false;
        source = null;
        removeAllViews();
    }

    public void destroy() { onDestroy(); }

    public void updateLayout() { requestLayout(); }

    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) { this.screenMode = mode; }

    public AliyunScreenMode getScreenMode() { return screenMode; }

    /**
     * maxDuration and maxSize are ignored.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        this.cacheEnabled = enable;
        this.cacheDir = saveDir;
    }

    public void setVideoScalingMode(IPlayer.ScaleMode mode) { this.scaleMode = mode; }

    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    public void setLoopPlay(boolean loopPlay) { this.loopPlay = loopPlay; }

    public void setOpenGesture(boolean openGesture) { this.openGesture = openGesture; }

    public void setScreenBrightness(int brightness) { this.brightness = brightness; }

    public void setCurrentVolume(float volume) {
        this.volume = volume;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) { preparedListener = l; }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) { firstFrameListener = l; }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) { seekCompleteListener = l; }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) { completionListener = l; }

    public void setOnErrorListener(IPlayer.OnErrorListener l) { errorListener = l; }

    public void setOnScreenBrightness(OnScreenBrightnessListener l) { brightnessListener = l; }

    public void setOnVolumeListener(OnVolumeListener l) { volumeListener = l; }

    public void setShowOrHideNetAlertListener(OnShowOrHideNetAlertListener l) { netAlertListener = l; }

    public void setOnPlayerInfoListener(OnPlayerInfoListener l) { playerInfoListener = l; }

    private boolean autoFullScreen;

    /** Whether turning the device to landscape switches to full screen (SubDetailAdapter turns it off). */
    public void setAutoFullScreen(boolean autoFullScreen) { this.autoFullScreen = autoFullScreen; }

    /** Sets the screen mode without the rotation changeScreenMode does (the list fragments move the view themselves). */
    public void setScreenMode(AliyunScreenMode mode) { this.screenMode = mode; }
}
