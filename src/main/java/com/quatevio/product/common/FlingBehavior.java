/*
 * App bar behavior that rewrites the consumed flag of nested flings from scrolling views before
 * the base behavior handles them.
 */
package com.quatevio.product.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 根据滚动视图的滚动偏移决定fling是否已被消费
 */
public final class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior()
    {
    }

    public FlingBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout parent, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed)
    {
        if (target instanceof androidx.core.view.ScrollingView)
        {
            final androidx.core.view.ScrollingView scrollView = (androidx.core.view.ScrollingView) target;
            // True when velocityY is positive or the content is scrolled off its top. Only a fling
            // with velocityY of 0 or less at offset 0 reports unconsumed; for example, -1500 at
            // offset 0 gives false.
            consumed = velocityY > 0 || scrollView.computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(parent, abl, target, velocityX, velocityY, consumed);
    }
}
