package com.quatevio.product.home.model;

import com.google.gson.Gson;

/**
 * The result of sending a tip-off as the tip-off screen reads it: {success, msg}. msg
 * "submitVideoing" marks a video still uploading in the background.
 */
public class BaoliaoResponse {

    public boolean success;
    public String msg;

    /** Throws on text that is not JSON. */
    public static BaoliaoResponse objectFromData(String str) {
        return new Gson().fromJson(str, BaoliaoResponse.class);
    }
}
