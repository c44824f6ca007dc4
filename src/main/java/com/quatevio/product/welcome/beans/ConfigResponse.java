package com.quatevio.product.welcome.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The app config the server answers with (cached as "cache_config"): the web and template
 * addresses, the theme, and the settings of the user-center tab.
 */
public class ConfigResponse implements Serializable {

    /** Base address of the web API; may be the literal text "null". */
    public String webUrl;
    /** Address of the news-detail template zip; its last path segment names the template. */
    public String templateUrl;
    public ThemeEntity theme;

    /** "1" shows the user-center tab, "" counts as "0". */
    private String ucTabisShow;
    private String ucTabPosition;
    private String ucTabString;
    /** Icon of the user-center tab when selected. */
    private String ucTabIcon;
    /** Icon of the user-center tab when not selected. */
    public String ucTabUncheckIcon;
    /** "1" asks the user to log in again. */
    public String ucTabOut;

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static ConfigResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ConfigResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getUcTabisShow() {
        return ucTabisShow;
    }

    public String getUcTabPosition() {
        return ucTabPosition;
    }

    public String getUcTabString() {
        return ucTabString;
    }

    public String getUcTabIcon() {
        return ucTabIcon;
    }

    public static class ThemeEntity implements Serializable {
        /** e.g. "#RRGGBB"; empty means the theme_color resource. */
        public String themeColor;
        /** 1 turns the whole app grey. */
        public int themeGray;
        /** Background image of the top bar. */
        public String themTopBg;
        public boolean isHideAllReadCount;
        public boolean isHideAllPublishDate;
        /** Placeholder images for pictures, audio and video. */
        public String placeholderImg;
        public String placeVoice;
        public String placeVideo;
    }

    /**
     * An advertisement; passed in a Bundle ("AdArticalContent") to the home screen, which opens it.
     * type 0 is a link, 4 an article.
     */
    public static class AdvEntity implements Serializable {
        private int advID;
        private int type;
        private String title;
        private String imgUrl;
        private String contentUrl;

        public int getAdvID() {
            return advID;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
