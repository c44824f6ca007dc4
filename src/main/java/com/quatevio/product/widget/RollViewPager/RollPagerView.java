/*
 * Hosts a ViewPager that fills this frame and derives its height from its width by ratio. It
 * advances pages through a main-thread handler. The next runnable moves to the following page,
 * wrapping from the last to the first, then reposts itself through schedule. schedule always
 * removes any pending post before posting, so setAdapter, setPlayDelay, resume and attaching never
 * leave two timers running. pause and detaching remove the post, and paused keeps schedule from
 * posting again until resume.
 */
package com.quatevio.product.widget.RollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A carousel: a ViewPager whose height follows its width by a width/height ratio and which moves
 * to the next page every playDelay ms (0 = no auto play).
 */
public class RollPagerView extends FrameLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private double ratio;
    private int playDelay;
    private boolean paused;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                // With 4 pages, (3 + 1) % 4 = 0 takes the last page back to the first; with no
                // adapter or a single page nothing moves, but the timer is still reposted.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(RollPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        schedule();
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        schedule();
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(next);
    }

    public void resume() {
        paused = false;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(next);
        // A playDelay of 0 or less turns auto play off; a pending post has already been removed
        // above.
        if (playDelay > 0 && !paused) {
            handler.postDelayed(next, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height = width / ratio: a width of 1080 px with ratio 2.0 gives an exact height of
            // 540 px; a ratio of 0 leaves the parent's height spec as it was.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
