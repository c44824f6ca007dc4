/*
 * Keeps one process-wide list of picture download progress listeners, changed only under the class
 * lock.
 */
package com.quatevio.product.core.glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners that follow picture downloads.
 */
public class GlideProgressHelper {
    private static final List<GlideProgressListener> listeners = new ArrayList<>();

    public static synchronized void addListener(GlideProgressListener listener) {
        // Null and an already registered listener are ignored, so each listener is held at most
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(GlideProgressListener listener) {
        listeners.remove(listener);
    }
}
