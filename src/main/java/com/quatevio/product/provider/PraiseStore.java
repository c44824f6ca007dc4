package com.quatevio.product.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The discussions praised on this device, each with the count saved at the time of the praise.
 * A count above 0 means "already praised".
 */
public class PraiseStore {

    private static final String PREFS = "topic_discuss_praise";

    private final SharedPreferences prefs;

    public PraiseStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void savePraise(int discussID, int praiseCount) {
        prefs.edit().putInt(String.valueOf(discussID), praiseCount).apply();
    }

    /**
     * The count saved for the discussion, or 0 when it was never praised here.
     */
    public int getPraise(int discussID) {
        return prefs.getInt(String.valueOf(discussID), 0);
    }
}
