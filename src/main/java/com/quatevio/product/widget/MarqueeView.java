/*
 * Shows a list of strings as a ViewFlipper with one TextView child per string, fading to the next
 * child every 3000 ms. startWithList first clears the old children and items through resetMarquee,
 * then adds one child per string in list order, so a child's index always equals its item's index;
 * onClick relies on this to pass getDisplayedChild to the listener. pause/stop and resume/start
 * only stop or restart flipping, and flipping is never started for fewer than two items.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quatevio.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flips through one line of text per item (the quick-news strip). A tap reports the index of the
 * line on show.
 */
public class MarqueeView extends ViewFlipper implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private final List<String> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.flipper_fade_in);
        setOutAnimation(context, R.anim.flipper_fade_out);
    }

    /** Shows the lines from the first one and starts flipping when there is more than one. */
    public void startWithList(List<String> list) {
        // Clearing first keeps a second call from appending its lines after the previous ones.
        resetMarquee();
        items.addAll(list);
        for (String text : items) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv);
        }
        // With one line, or none, flipping would only replay the same view, so the flipper stays
        // still.
        if (items.size() > 1) {
            startFlipping();
        }
    }

    public void resetMarquee() {
        stopFlipping();
        removeAllViews();
        items.clear();
    }

    public void pause() {
        stopFlipping();
    }

    public void resume() {
        if (items.size() > 1) {
            startFlipping();
        }
    }

    public void start() {
        resume();
    }

    public void stop() {
        pause();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Empty items means there are no children, so the displayed child index would name no
        // item.
        if (onItemClickListener != null && !items.isEmpty()) {
            onItemClickListener.onItemClick(getDisplayedChild());
        }
    }
}
