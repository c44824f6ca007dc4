package com.quatevio.product;

import android.content.Context;
import android.graphics.Typeface;

import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.quatevio.product.welcome.beans.IpLocationBean;

/**
 * The Application class. It holds the app-wide state: the login flags (restored from the cached
 * "login" account at start-up), the cache, the config web address and the home location column.
 */
public class ReaderApplication extends ThemeData {

    private static ReaderApplication instance;

    /** The application object itself (so it can be cast to ThemeData). */
    public static Context applicationContext;
    /** Column id of the location column shown on the home screen; 0 when none. */
    public static int homeCurrentLocationId;
    /** The device's IP location, once looked up (see IpLocationLoader). */
    public static IpLocationBean iplbsAddressBean;
    public static ColumnClassifyResponse.ColumnBean homeLocationColumn;
    /** Set for a pull-to-refresh so that the next column download skips the 5-minute cache. */
    public static boolean isManualFlush;
    public static int currentColumnID;

    public boolean isLoginOthers;
    /** Web address of the app's static pages (aboutus.html, protocol.html), without a trailing "/". */
    public String configUrl;
    public CacheManager mCache;
    /** The app's package name, read at start-up. */
    public String packageName;

    private Typeface typeface;
    /** The activities alive now, in start order, so exitApp can close them all. */
    private final java.util.List<android.app.Activity> activities = new java.util.ArrayList<>();

    public static ReaderApplication getInstace() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        applicationContext = this;
        super.onCreate();
        mCache = CacheManager.get(this);
        packageName = getPackageName();
        // With the quatevio.server setting the static pages come from that server, as ServiceFactory
        // sends the API there; the "/" added for it is taken off again.
        String pages = ServiceFactory.serverUrl(getString(R.string.config_url) + "/");
        configUrl = pages.substring(0, pages.length() - 1);

        // Same rule as the home screen: a login counts with a successful account and a nickname.
        Account account = getAccountInfo();
        isLogins = account != null && account.isSuccess()
                && account.getNickName() != null && account.getNickName().length() > 0;
        isLoginOthers = isLogins && account.isIsThirdPartyLogin();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(android.app.Activity activity, android.os.Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(android.app.Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(android.app.Activity activity) {
            }

            @Override
            public void onActivityResumed(android.app.Activity activity) {
            }

            @Override
            public void onActivityPaused(android.app.Activity activity) {
            }

            @Override
            public void onActivityStopped(android.app.Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle outState) {
            }
        });
    }

    /** The activity started last of those still alive, or null. */
    public android.app.Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Leaves the app: every activity still open is finished. */
    public void exitApp() {
        for (android.app.Activity activity : new java.util.ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * The app font, assets/fonts/&lt;font_name&gt;, or the default typeface when font_name is empty
     * or the font cannot be loaded.
     */
    public Typeface getTypeface() {
        if (typeface == null) {
            String fontName = getString(R.string.font_name);
            if (fontName.length() > 0) {
                try {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }
}
