/*
 * Tracks open activities in one static list that callers add to and remove from, and closes them
 * all on demand. The lazily created instance only gives access to that shared list. addActivity,
 * removeActivity and finishAll are synchronized on that instance.
 */
package com.quatevio.product.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.quatevio.product.ReaderApplication;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    /**
     * Static, so every caller shares the same list.
     */
    private static List<Activity> activities = new LinkedList<>();
    private static ActivityStack instance;

    // 单例的懒汉模式 如下
    /**
     * 私有的无参构造函数
     */
    private ActivityStack() {

    }
    public static ActivityStack getInstance() {
        // Double-checked creation. The outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }

        }
        return instance;
    }
    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public int getActivityCount(){
        return  activities.size();
    }
    /**
     * 从栈中移除Activity
     */
    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that was never added does nothing.
        if (activities.contains(activity)){
            activities.remove(activity);
        }
    }

    /**
     * 关闭所有的Activity
     * <br>对于 Android 5.0 以上系统，直接使用 finishAndRemoveTask() 关闭所有 Task
     * <br>对于 Android 5.0 以下系统，则手动遍历栈，逐个关闭所有 Task 中的所有 Activity
     * <p>
     */
    public synchronized void finishAll() {
        // On API 21 and above, every task of the app is finished through ActivityManager and the
        // list is simply cleared, without calling finish on each entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager manager = (ActivityManager) ReaderApplication.getInstace().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTaskList = manager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTaskList) {
                appTask.finishAndRemoveTask();
            }
            activities.clear();
        } else {
            // The index is recomputed from the shrinking list on each pass, so it always takes the
            // last entry. With three entries it finishes index 2, then 1, then 0, and it stops
            // when the size is 0 and the index is -1.
            for (int index = activities.size() -1; index > -1; index = activities.size() -1) {
                Activity activity = activities.get(index);
                removeActivity(activity);
                activity.finish();
            }
        }
    }

}
