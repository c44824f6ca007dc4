package com.quatevio.product.core.glide;

/**
 * Told how far a picture download has got.
 */
public interface GlideProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
