package com.quatevio.product.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * dp/px conversion with the display density, and view sizes in px.
 */
public class DensityUtils {

    /** dp to px, rounded. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** px to dp, rounded. */
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int toDp(Context context, float px) {
        return pxToDp(context, px);
    }

    public static int px2dp(Context context, float px) {
        return pxToDp(context, px);
    }

    /** Sets the view's layout height in px. */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        setViewHeight(view, height);
    }

    /** Sets the view's top margin in px (when its layout params have margins). */
    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }
}
