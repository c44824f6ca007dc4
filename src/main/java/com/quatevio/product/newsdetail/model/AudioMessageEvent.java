/*
 * Message object for the audio player that says what happened or what to do: play next, stop,
 * playing, kill, or completed. It also carries the audio URL and the news item involved, as public
 * fields. toString() lists these fields but leaves out index.
 */
package com.quatevio.product.newsdetail.model;

import com.quatevio.product.newsdetail.bean.NewsDetailResponse;

public class AudioMessageEvent {

    public boolean isNext; //是播放下一首
    public boolean isStop; //是停止播放
    public boolean isPlaying; //是否在播放
    public boolean isKill; //是否关闭
    public String audioUrl; //播放的哪一个url
    public NewsDetailResponse newsDetailResponse; //播放的哪一条
    public boolean isNewDetail; //是播放的当前的，还是新进来的
    public boolean isAudioCompletion; //是否播放结束
    public int  index;



    @Override
    public String toString() {
        // index is not printed, so two events that differ only in index log the same text.
        return "AudioMessageEvent{" +
                "isNext=" + isNext +
                ", isStop=" + isStop +
                ", isPlaying=" + isPlaying +
                ", isKill=" + isKill +
                ", audioUrl='" + audioUrl + '\'' +
                ", newsDetailResponse=" + newsDetailResponse +
                ", isNewDetail=" + isNewDetail +
                ", isAudioCompletion=" + isAudioCompletion +
                '}';
    }
}
