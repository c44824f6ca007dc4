// Stand-in for the Aliyun player SDK (com.aliyun.player, not on Maven Central): the prepared media's length.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final int duration;

    public MediaInfo(int duration) { this.duration = duration; }

    public int getDuration() { return duration; }
}
