package com.quatevio.product.subscribe.bean;

import java.io.Serializable;
import java.util.HashMap;

/** A followable column as the subscribe replies give it, with whether the user follows it. */
public class SubColumnBean implements Serializable {
    private int columnID;
    private String columnName;
    private String imgUrl;
    private String description;
    private boolean isSubscribed;

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public boolean isIsSubscribed() {
        return isSubscribed;
    }

    /** The row SubscribeMoreAdapter shows; a missing field reads "null", as in MoreSubscribeFragment. */
    public HashMap<String, String> toItem() {
        HashMap<String, String> item = new HashMap<>();
        item.put("id", "" + columnID);
        item.put("url", "" + imgUrl);
        item.put("name", "" + columnName);
        item.put("context", "" + description);
        item.put("state", "" + isSubscribed);
        return item;
    }
}
