package com.quatevio.product.common.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Sets and cancels the local alarm that reminds the reader of a live/activity start; the
 * reminders themselves are kept by ReminderManager.
 */
public class ReminderHelper {

    public static final String ACTION_REMIND = "com.quatevio.product.action.REMIND";

    private static PendingIntent alarmIntent(Context context, ReminderBean bean) {
        Intent intent = new Intent(ACTION_REMIND).setPackage(context.getPackageName());
        intent.putExtra("fileId", bean.getFileId());
        intent.putExtra("linkID", bean.getLinkID());
        intent.putExtra("title", bean.getTitle());
        return PendingIntent.getBroadcast(context, bean.getFileId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static boolean isReminderSet(Context context, int fileId) {
        return ReminderManager.getInstance().get(fileId) != null;
    }

    public static boolean hasAlarm(Context context, int fileId) {
        return isReminderSet(context, fileId);
    }

    /** Sets the alarm at triggerAtMillis (kept on the bean) and records the reminder. */
    public static void addReminder(Context context, ReminderBean bean, long triggerAtMillis) {
        bean.setAlarm(triggerAtMillis);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent(context, bean));
        }
        ReminderManager.getInstance().save(bean);
    }

    public static void setAlarm(Context context, ReminderBean bean, long triggerAtMillis) {
        addReminder(context, bean, triggerAtMillis);
    }

    public static void setReminder(Context context, ReminderBean bean, long triggerAtMillis) {
        addReminder(context, bean, triggerAtMillis);
    }

    public static void cancelReminder(Context context, ReminderBean bean) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(alarmIntent(context, bean));
        }
        ReminderManager.getInstance().delete(bean);
    }

    public static void cancelAlarm(Context context, ReminderBean bean) {
        cancelReminder(context, bean);
    }

    public static void removeReminder(Context context, ReminderBean bean) {
        cancelReminder(context, bean);
    }
}
