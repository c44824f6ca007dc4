package com.quatevio.product.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * A web view that reports its scrolling to a {@link NativeScrollListener}; the shop browser
 * (CustomYouzanBrowser) reports through the same listener.
 */
public class ScrollWebViewNative extends WebView {

    public interface NativeScrollListener {
        void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy);
    }

    private NativeScrollListener scrollListener;

    public ScrollWebViewNative(Context context) {
        super(context);
    }

    public ScrollWebViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(NativeScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
