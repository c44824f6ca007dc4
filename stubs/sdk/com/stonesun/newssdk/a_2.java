// Stand-in for the Stonesun news SDK's entry class (the "人民日报推荐" column): it records the settings the app makes and hands out the SDK's recommendation list fragment.
package com.stonesun.newssdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private static Context context;
    private static boolean debug;
    private static final Map<String, Activity> detailPages = new HashMap<>();
    private static final Map<String, String[]> lists = new HashMap<>();

    /** Initialises the SDK. */
    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Debug logging on or off. */
    public static void a(boolean debugMode) {
        debug = debugMode;
    }

    /** The app's own detail page for articles of the list registered under key. */
    public static void a(Activity detailPage, String key) {
        detailPages.put(key, detailPage);
    }

    /** Registers a recommendation list: its name, the ad spot tag and the detail page key. */
    public static void a(String listName, String spotTag, String detailKey) {
        lists.put(listName, new String[]{spotTag, detailKey});
    }

    /** The recommendation list fragment for a registered list name. */
    public static com.stonesun.newssdk.e.a_2 a(String listName) {
        return new com.stonesun.newssdk.e.a_2();
    }
}
