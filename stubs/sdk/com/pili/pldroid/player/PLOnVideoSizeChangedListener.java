// Stand-in for the Qiniu PLDroidPlayer SDK (not on Maven Central): a player callback.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
