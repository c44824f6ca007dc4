package com.quatevio.product.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.quatevio.product.ReaderApplication;

import java.util.List;

/**
 * Whether the app, or one activity, is in the foreground.
 */
public class AppStateUtils {

    /** True when the app's process is the foreground process. */
    public static boolean isAppForeground() {
        Context context = ReaderApplication.applicationContext;
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** True while the activity is not finishing and has window focus. */
    public static boolean isForeground(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.hasWindowFocus();
    }
}
