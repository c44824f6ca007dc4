/*
 * Starts one Glide request per call, tied to the application context rather than to a screen. It
 * reports the loaded drawable, or null, to the listener. Either way the requested URL comes back
 * with it, so a caller with several loads running can tell them apart.
 */
package com.quatevio.product.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatevio.product.ReaderApplication;

/**
 * Loads an image by URL and hands the drawable to a listener (null when the load failed).
 */
public class ImageLoader {

    public interface ImageLoadListener {
        void onLoadComplete(Drawable drawable, String url);
    }

    public void load(final String url, final ImageLoadListener listener) {
        Glide.with(ReaderApplication.applicationContext).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The listener is called without a null check, so a null listener would fail at
                // delivery time, not at the call.
                listener.onLoadComplete(resource, url);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onLoadComplete(null, url);
            }

            // The drawable already handed to the listener is not withdrawn when Glide clears the
            // target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
