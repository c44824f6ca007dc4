/*
 * Extends the SDK's WebView so that every scroll change, after the base class has handled it, is
 * passed on with the new and old offsets to a single listener set through setScrollViewListener.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * An X5 web view that reports its scrolling to a {@link ScrollListener}.
 */
public class ScrollWebView extends WebView {

    public interface ScrollListener {
        void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling works as usual and nothing is reported; setting a new
        // listener replaces the previous one.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
