// Stand-in for the Qiniu PLDroidPlayer SDK (not on Maven Central): named player options
// (kept; the stand-in player does not read them).
package com.pili.pldroid.player;

import java.util.HashMap;

public class AVOptions {
    private final HashMap<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }
}
