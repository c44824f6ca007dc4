package com.quatevio.product.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A column (栏目) as the column services list it. columnStyle decides how the column opens
 * ("新闻", "外链", "个人中心", ...); keyword holds extra settings as a JSON text.
 */
public class NewColumn implements Serializable {

    public int columnID;
    public String columnName;
    public String columnStyle;
    public String description;
    public String imgUrl;
    /** Tab icon when the column is not selected (imgUrl when it is). */
    public String imgUrlUncheck;
    public String linkUrl;
    public String channelType;
    public String keyword;
    /** The full path of the column, e.g. "新闻~本地". */
    public String fullColumn;
    /** Changes whenever the server changes the column. */
    public String version;
    /** 0 visible, 1 hidden. */
    public int isHide;
    /** 1 shown by default, 0 only offered in the column editor. */
    public int defaultShow;
    public int topCount;
    public int hasSubColumn;
    /** 1 keeps the column at its place in the column editor. */
    public int fixedPosition;
    /** 1 makes the column the tab selected at start. */
    public int defaultSwitchPostion;
    /** "2" shows the column as a raised tab in the bottom bar. */
    public String colNaviType;
    /** "1" shows read counts, "1" for showColPubTime shows publish times. */
    public String showColRead;
    public String showColPubTime;
    /** Kind of the linked subscription (1 to 4) and the id it points at. */
    public int colSubType;
    public String colSubRelID;
    /** 1 opens a mini program (linkmpUserName, linkmpPath), otherwise the Android app linkappAndroidpkg. */
    public int linkAppType;
    public String linkmpUserName;
    public String linkmpPath;
    public String linkappAndroidpkg;

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static NewColumn objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewColumn.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getColSubRelID() {
        return colSubRelID;
    }
}
