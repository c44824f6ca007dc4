package com.quatevio.product.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;

/**
 * Status bar colors: the app theme color (grey in the gray theme), a color resource, or a color
 * under a DrawerLayout.
 */
public class StatusBarUtils {

    /** Lets the window draw the status bar background itself. */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** The theme color: one_key_grey when themeGray == 1, else the configured themeColor. */
    public static void applyThemeStatusBar(Activity activity) {
        ReaderApplication app = ReaderApplication.getInstace();
        int color;
        if (app.themeGray == 1 || StringUtils.isBlank(app.themeColor)) {
            color = activity.getResources().getColor(app.themeGray == 1 ? R.color.one_key_grey : R.color.theme_color);
        } else {
            color = Color.parseColor(app.themeColor);
        }
        initStatusBar(activity);
        activity.getWindow().setStatusBarColor(color);
    }

    /** The color of a color resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        initStatusBar(activity);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /**
     * The color (darkened by alpha/255 toward black; 0 keeps it) on the status bar and as the
     * DrawerLayout's status bar background.
     */
    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        int shaded = Color.rgb((int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5));
        initStatusBar(activity);
        activity.getWindow().setStatusBarColor(shaded);
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackgroundColor(shaded);
        }
    }
}
