package com.quatevio.product.common.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quatevio.product.ReaderApplication;

/**
 * Keeps the reminders the reader set, one preference entry per fileID.
 */
public class ReminderManager {

    private static volatile ReminderManager instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private ReminderManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("reminders", Context.MODE_PRIVATE);
    }

    public static ReminderManager getInstance() {
        if (instance == null) {
            synchronized (ReminderManager.class) {
                if (instance == null) {
                    instance = new ReminderManager(ReaderApplication.applicationContext);
                }
            }
        }
        return instance;
    }

    public void save(ReminderBean bean) {
        prefs.edit().putString(String.valueOf(bean.getFileId()), gson.toJson(bean)).apply();
    }

    public void add(ReminderBean bean) { save(bean); }

    public void addReminder(ReminderBean bean) { save(bean); }

    public void delete(ReminderBean bean) {
        prefs.edit().remove(String.valueOf(bean.getFileId())).apply();
    }

    public void remove(ReminderBean bean) { delete(bean); }

    public void removeReminder(ReminderBean bean) { delete(bean); }

    public ReminderBean get(int fileId) {
        String json = prefs.getString(String.valueOf(fileId), null);
        return json == null ? null : gson.fromJson(json, ReminderBean.class);
    }
}
