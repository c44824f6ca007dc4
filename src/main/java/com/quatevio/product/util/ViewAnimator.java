/*
 * Both methods fade over 200 ms and return early when the view is null or already in the target
 * state, so repeated calls do not restart a fade.
 */
package com.quatevio.product.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/** Shows or hides a view with a short fade (the audio bar of a news column). */
public class ViewAnimator {

    private static final long DURATION = 200;

    public static void show(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(DURATION);
        // The view becomes visible before the fade starts, so it appears from alpha 0.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fade);
    }

    public static void hide(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(DURATION);
        view.startAnimation(fade);
        // GONE is set right after the fade starts, so the view gives up its layout space at once.
        view.setVisibility(View.GONE);
    }
}
