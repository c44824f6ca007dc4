package com.quatevio.product;

import android.app.Application;

import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.welcome.beans.ConfigResponse;

/**
 * The app-wide theme and display settings, held by the application object (ReaderApplication
 * extends this class, and screens cast the application to it). The home screen fills them from
 * the server config ("cache_config"); until then the theme colour is the theme_color resource.
 */
public class ThemeData extends Application {

    /**
     * 1: grey (mourning) mode; 0: use themeColor; any other value: use the theme_color resource.
     */
    public int themeGray = 0;
    /** Theme colour as "#RRGGBB". */
    public String themeColor;
    /** Placeholder image URL from the config; empty when the bundled placeholders are used. */
    public String placeholderImg;
    /** Placeholder images for audio and video items. */
    public String placeVoice;
    public String placeVideo;
    /** Background image URL of the top bar. */
    public String themTopBg;
    public boolean isHideAllReadCount;
    public boolean isHideAllPublishDate;
    /** Load images only on Wi-Fi. */
    public boolean isWiFi;
    /** Auto-play videos in lists. */
    public boolean isAutoPlay;
    /** The config loaded at start-up, when there is one. */
    public ConfigResponse configResponse;
    public boolean isLogins;

    @Override
    public void onCreate() {
        super.onCreate();
        themeColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.theme_color));
    }

    /**
     * The account cached under "login", or null when no one is logged in.
     */
    public Account getAccountInfo() {
        String json = CacheManager.get(ReaderApplication.applicationContext).getAsString("login");
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        return Account.objectFromData(json);
    }
}
