// Stand-in for the Aliyun player SDK (com.aliyun.player, not on Maven Central): network settings of a player.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
}
