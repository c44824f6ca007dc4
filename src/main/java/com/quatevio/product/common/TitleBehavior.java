/*
 * Moves a TextView title in step with a Toolbar inside a CoordinatorLayout and switches its line
 * mode. The first dependency change caches the toolbar's starting Y, half its height and a
 * threshold at its vertical middle. Every change then places the title by interpolating between
 * those values using the toolbar's current Y and the status bar height. Once the title's Y falls
 * below half the threshold, it becomes one ellipsized line; otherwise it may take up to three
 * lines.
 */
package com.quatevio.product.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.founder.newaircloudCommon.util.Logger;

/**
 * 类似QQ空间标题效果
 */
public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {

    private int startY;
    private int halfHeight;
    private float threshold;
    private final Context context;

    /**
     * attrs is unused, but CoordinatorLayout needs this two-argument signature to create the
     * behavior from a layout_behavior attribute.
     */
    public TitleBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        updateOffsets(child, dependency);

        int statusHeight = getStatusBarHeight();
        // Example: a toolbar first at Y 300 with height 200 gives startY 300, halfHeight 100 and
        // threshold 400, and a 60 px status bar makes distance 340. With the toolbar at Y 300 and
        // a title 80 px tall, per is about 0.882 and dY is about 200 × 0.118 + 20 ≈ 43.5, so the
        // title sits near 256; at toolbar Y 0, dY is 220 and the title sits at 80.
        int distance = (int) (threshold - statusHeight);
        float per = dependency.getY() / distance;
        // child.getHeight() / 4 is integer division, so an 82 px title adds 20.
        float dY = (startY - halfHeight) * (1 - per) + child.getHeight() / 4;

        child.setY(startY - dY);


        // With the example numbers, 256 stays above threshold / 2 = 200 and keeps up to three
        // lines, while 80 falls below it and collapses to one ellipsized line.
        if (startY - dY < threshold / 2) {
            //控制标题的长度
            child.setSingleLine(true);
            child.setEllipsize(TextUtils.TruncateAt.END);
            child.invalidate();
            Logger.info("", "onDependentViewChanged---Y---0:");
        } else {
            //控制标题的长度
            child.setMaxLines(3);
            child.setSingleLine(false);
            child.setEllipsize(null);
            child.invalidate();
            Logger.info("", "onDependentViewChanged---Y---1:");
        }

        // Setting the same params back requests a new layout, so the line-mode change is measured.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        child.setLayoutParams(lp);

        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }


    @SuppressLint("PrivateResource")
    private void updateOffsets(TextView child, View dependency) {
        // Zero means not yet captured, so each value is read once from the toolbar, and a value
        // that is truly 0 is read again on later calls.
        if (0 == startY) {
            startY = (int) dependency.getY();
        }

        if (0 == halfHeight) {
            halfHeight = dependency.getHeight() / 2;
        }

        if (0 == threshold) {
            threshold = dependency.getY() + dependency.getHeight() / 2;
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name; if it is not found, the id is
        // 0, the height stays 0 and distance equals threshold.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
