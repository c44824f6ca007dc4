package com.quatevio.product.widget;

import android.content.Context;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * The shop browser of the web tab, reporting its scrolling so the tab can turn pull-to-refresh on
 * only at the top of the page.
 */
public class CustomYouzanBrowser extends YouzanBrowser {

    private ScrollWebViewNative.NativeScrollListener scrollListener;

    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    public void setScrollViewListener(ScrollWebViewNative.NativeScrollListener listener) {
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
