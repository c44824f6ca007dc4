package com.quatevio.product.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A device id that stays the same for as long as the app is installed: a random UUID made on first
 * use and kept in SharedPreferences.
 */
public class DeviceIdGenerator {

    private static final String PREFS_NAME = "device_uuid";
    private static final String KEY_DEVICE_ID = "device_uuid";

    private final Context context;

    public DeviceIdGenerator(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getDeviceId() {
        synchronized (DeviceIdGenerator.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_DEVICE_ID, null);
            if (id == null || id.length() == 0) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_DEVICE_ID, id).commit();
            }
            return id;
        }
    }
}
